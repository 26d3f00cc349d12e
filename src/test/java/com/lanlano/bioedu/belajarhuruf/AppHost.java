package com.lanlano.bioedu.belajarhuruf;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;

/**
 * The host's part under Robolectric: it creates MusicService for bindService, lets MediaPlayer
 * know the media, pauses the Choreographer (the confetti runs forever) and starts screens.
 */
final class AppHost {
    final Application app = RuntimeEnvironment.getApplication();
    final MusicService service;

    AppHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent()));
    }

    <T extends Activity> T launch(Class<T> screen) {
        return launch(new Intent(app, screen), screen);
    }

    <T extends Activity> T launch(Intent intent, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The interstitial rule on a fresh screen: without a loaded ad the button opens the target at
     * once (and requests an ad); with one, the ad is shown, the music paused, and the target opens
     * when the ad closes.
     */
    void assertInterstitialRule(Class<? extends Activity> screen, int buttonId, Class<?> target) {
        assertInterstitialRule(new Intent(app, screen), screen, buttonId, target);
    }

    void assertInterstitialRule(Intent intent, Class<? extends Activity> screen, int buttonId, Class<?> target) {
        Activity activity = launch(intent, screen);
        service.onStartCommand(new Intent(), 0, 1);
        assertEquals(target, click(activity, buttonId));
        activity.findViewById(buttonId).performClick();
        assertNull(opened(activity));
        assertFalse(service.player.isPlaying());
        idle();
        assertEquals(target, opened(activity));
    }

    /** The screen's own sound player, held in a private field of the given name. */
    static MediaPlayer player(Activity screen, String field) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (MediaPlayer) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the player's one-second sound run out, then checks that the player was released. */
    static void assertReleasedWhenDone(MediaPlayer player) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the view and returns the screen that the activity opened, or null. */
    static Class<?> click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
        return opened(activity);
    }

    static Class<?> opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap on the screen at the middle of the view, found as a user's tap is. */
    static void tap(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        drag(activity.getWindow().getDecorView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger gesture on the view: down at the first point, moves through the rest, up at the last. */
    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + last + 1, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }
}
