/*
 * Tests the main menu with MusicService started by hand. Robolectric only records the start
 * intent, so the setup passes that intent to onStartCommand. The tests cover the foreground
 * notification and the looping music, the four menu buttons under the interstitial rule, the
 * settings panel's stop and play, and the rate button's review flow that pauses the music.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static com.lanlano.bioedu.belajarhuruf.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private AppHost host;
    private MainActivity activity;

    @Before
    public void startApp() {
        host = new AppHost();
        activity = host.launch(MainActivity.class);
        // The first started service must be MusicService; its own intent is then delivered to
        // onStartCommand.
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        host.service.onStartCommand(started, 0, 1);
    }

    @Test
    public void startShowsMenuAndPlaysMusicInForeground() {
        assertNotNull(activity.findViewById(R.id.btn_menuutama));
        assertEquals(View.GONE, activity.findViewById(R.id.setting2).getVisibility());
        // The foreground notification must use id 1, and the channel my_channel_01 must exist.
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(1, shadowOf(host.service).getLastForegroundNotificationId());
        assertNotNull(host.app.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_01"));
        assertTrue(host.service.player.isPlaying());
        assertTrue(host.service.player.isLooping());
    }

    @Test
    public void menuButtonsOpenTheirScreensDirectlyThenAfterTheAd() {
        int[] buttons = {R.id.btn_menuutama, R.id.b_eng2, R.id.puzzlebutton, R.id.menggambar};
        Class<?>[] screens = {Belajar_huruf_Activity.class, menu_eng_Activity.class, puzzle.class, menu_gambar.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new MainActivity is used each round, so no ad is loaded at the first click.
            MainActivity menu = host.launch(MainActivity.class);
            // No ad loaded: the screen opens at once and an ad is requested for the next click.
            assertEquals(screens[i], click(menu, buttons[i]));
            // The first click requested an ad, so one is now loaded for the second click.
            assertTrue(menu.interstitialAd.isLoaded());
            // With the ad: it is shown, the music paused, and the screen opens once the ad closes.
            host.service.resume();
            menu.findViewById(buttons[i]).performClick();
            // Nothing opens while the ad is showing; once the main looper idles, the target screen
            // is started.
            assertNull(AppHost.opened(menu));
            assertFalse(host.service.player.isPlaying());
            idle();
            assertEquals(screens[i], AppHost.opened(menu));
            // The ad's close requests the next ad, so one is loaded again.
            assertTrue(menu.interstitialAd.isLoaded());
        }
    }

    @Test
    public void settingsPanelStopsAndRestartsTheMusic() {
        click(activity, R.id.setting);
        // The click sound is kept so the test can check at the end that it is released once it
        // finishes.
        android.media.MediaPlayer clickSound = AppHost.player(activity, "buttonSound");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting2).getVisibility());
        assertFalse(activity.findViewById(R.id.setting).isEnabled());

        click(activity, R.id.soundstop);
        // Stopping drops the service's player altogether: it becomes null rather than paused.
        assertNull(host.service.player);
        assertTrue(activity.findViewById(R.id.play).isEnabled());
        assertFalse(activity.findViewById(R.id.soundstop).isEnabled());

        // Play starts the music again, and the enabled states of the two buttons swap back.
        click(activity, R.id.play);
        assertTrue(host.service.player.isPlaying());
        assertFalse(activity.findViewById(R.id.play).isEnabled());
        assertTrue(activity.findViewById(R.id.soundstop).isEnabled());

        click(activity, R.id.tutup);
        assertEquals(View.GONE, activity.findViewById(R.id.setting2).getVisibility());
        assertTrue(activity.findViewById(R.id.setting).isEnabled());
        // The sound is checked last, after its one second has run out.
        AppHost.assertReleasedWhenDone(clickSound);
    }

    @Test
    public void rateTheAppLaunchesTheReviewFlowAndPausesMusic() {
        click(activity, R.id.bintang1);
        assertFalse(host.service.player.isPlaying());
        // The review flow is detected through a log line under the ReviewManager tag.
        boolean launched = ShadowLog.getLogsForTag("ReviewManager").stream()
                .anyMatch(log -> log.msg.contains("review flow launched"));
        assertTrue(launched);
    }
}
