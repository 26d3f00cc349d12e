/*
 * Robolectric tests for the Indonesian and English digit screens. Each screen is reached from its
 * numbers menu. checkDigit then confirms the confetti view, that picking another digit releases
 * the previous player, that the shown image plays its digit's sound, and that the back key ends
 * the sound and finishes the screen. A fresh AppHost before each test supplies the bound
 * MusicService and the paused Choreographer.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DigitsTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = new AppHost();
    }

    @Test
    public void indonesianDigitShowsItsImageWhichPlaysItsSound() throws Exception {
        // The click only records the intent, so the target screen is launched separately.
        assertEquals(angkakecil.class, click(host.launch(angka.class), R.id.angkakecil));
        checkDigit(host.launch(angkakecil.class), R.raw.j_3);
    }

    @Test
    public void englishDigitShowsItsImageWhichPlaysItsSound() throws Exception {
        assertEquals(angkakecil_eng.class, click(host.launch(angka_eng.class), R.id.angkakecil));
        checkDigit(host.launch(angkakecil_eng.class), R.raw.ca_03);
    }

    private static void checkDigit(Activity screen, int sound) throws Exception {
        ViewGroup konstrain = screen.findViewById(R.id.konstrain);
        boolean confetti = false;
        // The ConfettiView may be any direct child of konstrain; the loop does not depend on its
        // position.
        for (int i = 0; i < konstrain.getChildCount(); i++) {
            confetti |= konstrain.getChildAt(i) instanceof ConfettiView;
        }
        assertTrue(confetti);

        // id_d is clicked first so that a player exists for the id_c click to replace and release.
        click(screen, R.id.id_d);
        MediaPlayer replaced = AppHost.player(screen, "currentPlayer");
        click(screen, R.id.id_c);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        ImageView shown = screen.findViewById(R.id.id_huruftampil);
        // Both screens must show p_3a for id_c; only the sound differs, j_3 or ca_03.
        assertEquals(R.drawable.p_3a, shadowOf(shown.getDrawable()).getCreatedFromResId());
        click(screen, R.id.id_huruftampil);
        MediaPlayer player = AppHost.player(screen, "currentPlayer");
        assertEquals(sound, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        // onKeyDown is called directly, which tests the screen's own back handling.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonsFollowTheInterstitialRule() {
        // Each back button is checked first without a loaded interstitial and then with one.
        host.assertInterstitialRule(angkakecil.class, R.id.btn_back, angka.class);
        host.assertInterstitialRule(angkakecil_eng.class, R.id.btn_back, angka_eng.class);
    }
}
