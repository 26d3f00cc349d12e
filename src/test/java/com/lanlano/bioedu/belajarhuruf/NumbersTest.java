/*
 * Checks the two numbers screens, angka and angka_eng: paging with btn_next and btn_back, the
 * images Glide loads into the tiles, the sound each tile plays and the navigation buttons. Paging
 * is checked against the screen's pageImageIds array, read by reflection and laid out as 24
 * drawable ids per page. An image counts as shown once the centre pixel of the view's bitmap
 * matches the drawable's reference pixel. A second tap on a tile must leave the first tap's player
 * released.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = new AppHost();
    }

    @Test
    public void indonesianTilePlaysItsPageSlotAndPagesKeepTheirButtons() throws Exception {
        assertEquals(angka.class, click(host.launch(menu_gambar.class), R.id.btn_angka));
        angka screen = host.launch(angka.class);
        checkPaging(screen);
        // checkPaging leaves the screen on page 4, so two backs reach page 2, which the next
        // assertion confirms.
        click(screen, R.id.btn_back);
        click(screen, R.id.btn_back);
        assertEquals(2, screen.pageIndex);
        // The tile's picture lets the tap through to the tile.
        AppHost.tap(screen, R.id.a_4a);
        // The first tap's player is kept so the second tap can be shown to release it (state END)
        // and start a new one on this slot's raw sound.
        MediaPlayer replaced = screen.soundPlayer;
        AppHost.tap(screen, R.id.a_4a);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        assertEquals(R.raw.j_37, shadowOf(screen.soundPlayer).getSourceResId());
        assertTrue(screen.soundPlayer.isPlaying());
    }

    @Test
    public void englishTilePlaysItsPageSlotAndPagesKeepTheirButtons() throws Exception {
        assertEquals(angka_eng.class, click(host.launch(menu_eng_Activity.class), R.id.btn_angka_eng));
        angka_eng screen = host.launch(angka_eng.class);
        checkPaging(screen);
        assertEquals(4, screen.pageIndex);
        click(screen, R.id.a12);
        MediaPlayer replaced = screen.soundPlayer;
        click(screen, R.id.a12);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        assertEquals(R.raw.ca_69, shadowOf(screen.soundPlayer).getSourceResId());
        assertTrue(screen.soundPlayer.isPlaying());
    }

    /** Pages 0 to 7 and back to 4, checking the buttons' states and the last tile's image. */
    private void checkPaging(Activity screen) throws Exception {
        // Reflection ties this test to a field named pageImageIds; index page * 24 + slot picks a
        // tile, so page 7, slot 23 is index 191.
        int[] images = (int[]) screen.getClass().getDeclaredField("pageImageIds").get(screen);
        assertFalse(screen.findViewById(R.id.btn_back).isEnabled());
        for (int page = 1; page <= 7; page++) {
            click(screen, R.id.btn_next);
            assertTrue(screen.findViewById(R.id.btn_back).isEnabled());
            // Next is disabled only on page 7, the last of the eight pages 0 to 7.
            assertEquals(page < 7, screen.findViewById(R.id.btn_next).isEnabled());
            assertShows(screen, R.id.a_12a, images[page * 24 + 23]);
        }
        for (int page = 6; page >= 4; page--) {
            click(screen, R.id.btn_back);
            assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
            assertShows(screen, R.id.a_1, images[page * 24]);
        }
    }

    /** Waits for Glide to put the drawable's picture (told apart by its centre colour) into the view. */
    private static void assertShows(Activity screen, int viewId, int drawableId) throws InterruptedException {
        // The reference colour is the decoded drawable's pixel at (24, 24), compared below with
        // the centre pixel of whatever bitmap the view holds.
        int expected = BitmapFactory.decodeResource(screen.getResources(), drawableId).getPixel(24, 24);
        ImageView view = screen.findViewById(viewId);
        int shown = 0;
        // Polls at most 300 times, 10 ms apart, calling AppHost.idle each round, which gives Glide
        // about three seconds; the loop stops early once the colours match.
        for (int i = 0; i < 300 && shown != expected; i++) {
            Thread.sleep(10);
            AppHost.idle();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
        }
        assertEquals(Integer.toHexString(expected), Integer.toHexString(shown));
    }

    @Test
    public void navigationButtonsFollowTheInterstitialRule() {
        host.assertInterstitialRule(angka.class, R.id.kembali, menu_gambar.class);
        host.assertInterstitialRule(angka.class, R.id.angkakecil, angkakecil.class);
        host.assertInterstitialRule(angka.class, R.id.b_eng, angka_eng.class);
        host.assertInterstitialRule(angka_eng.class, R.id.kembali, menu_eng_Activity.class);
        host.assertInterstitialRule(angka_eng.class, R.id.angkakecil, angkakecil_eng.class);
        host.assertInterstitialRule(angka_eng.class, R.id.b_indo, angka.class);
    }
}
