/*
 * Tests the fruit-word screen, reached from the letters menu. Tapping a fruit plays its sound and
 * reveals five views, one each second. A second fruit tapped midway restarts the reveal with its
 * own images. The back key ends the sound and finishes the screen, and the back button opens the
 * letters menu.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FruitWordsTest {
    private belajar_binatang activity;
    /**
     * These are the views in the order they must become visible.
     */
    private final int[] reveal = {R.id.t_huruf, R.id.t_gambar, R.id.t_kata, R.id.t_suku1, R.id.t_suku2};

    @Before
    public void openFromLettersMenu() {
        AppHost host = new AppHost();
        assertEquals(belajar_binatang.class, click(host.launch(Belajar_huruf_Activity.class), R.id.binatang1));
        activity = host.launch(belajar_binatang.class);
    }

    /**
     * Counts the visible views at the front of the order, then asserts that all the rest are
     * INVISIBLE, so a gap in the order fails instead of being counted.
     */
    private int visibleCount() {
        int n = 0;
        while (n < reveal.length && activity.findViewById(reveal[n]).getVisibility() == View.VISIBLE) {
            n++;
        }
        for (int i = n; i < reveal.length; i++) {
            assertEquals(View.INVISIBLE, activity.findViewById(reveal[i]).getVisibility());
        }
        return n;
    }

    /** Lets millis pass in short steps, so that each tick of the reveal timer runs on time. */
    private static void advance(long millis) {
        // Time passes in 50 ms steps so that each repeating tick runs at its due time; a length
        // that is not a multiple of 50 is rounded up.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void fruitPlaysItsSoundAndRevealsOneASecondInOrder() {
        assertEquals(0, visibleCount());
        activity.findViewById(R.id.id_apel).performClick();
        // The first view appears within 100 ms of the click, before a full second has passed.
        advance(100);
        assertTrue(AppHost.player(activity, "mediaPlayer").isPlaying());
        assertEquals(1, visibleCount());
        // Each further second adds exactly one view, so all five are visible about 4.1 s after the
        // click.
        for (int shown = 2; shown <= 5; shown++) {
            advance(1000);
            assertEquals(shown, visibleCount());
        }
        assertEquals(R.drawable.s_apel_gamb, shadowOf(((ImageView) activity.findViewById(R.id.t_gambar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void secondFruitMidwayRestartsWithItsOwnImages() {
        activity.findViewById(R.id.id_apel).performClick();
        // 2.1 s after the apple, three views are visible: the first at once, then one more at 1 s
        // and at 2 s.
        advance(2100);
        assertEquals(3, visibleCount());
        // Tapping the tomato midway hides the apple's views and starts the reveal again from one.
        activity.findViewById(R.id.id_tomat).performClick();
        advance(100);
        assertEquals(1, visibleCount());
        advance(1000);
        assertEquals(2, visibleCount());
        assertEquals(R.drawable.s_tomat_huruf, shadowOf(((ImageView) activity.findViewById(R.id.t_huruf)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.s_tomat_gamb, shadowOf(((ImageView) activity.findViewById(R.id.t_gambar)).getDrawable()).getCreatedFromResId());
        // Five seconds later the tomato's reveal has stopped at five.
        advance(5000);
        assertEquals(5, visibleCount());
    }

    @Test
    public void cherryPlaysItsOwnSoundWhichTheBackKeyEndsAndFinishes() {
        activity.findViewById(R.id.id_ceri).performClick();
        // The player is read straight after the click, before any idling, so it is the cherry's
        // own player.
        android.media.MediaPlayer player = AppHost.player(activity, "mediaPlayer");
        assertEquals(R.raw.s_ceri, shadowOf(player).getSourceResId());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonOpensTheLettersMenu() {
        assertEquals(Belajar_huruf_Activity.class, click(activity, R.id.btn_back));
        // The back button opens the menu without finishing this screen.
        assertFalse(activity.isFinishing());
    }
}
