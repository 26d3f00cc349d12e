/*
 * Drives MusicService directly: setup takes the service from a new AppHost and calls
 * onStartCommand, after which service.player is expected to be playing. The tests pause and
 * resume, stop and play again, and fire an error through Robolectric's ShadowMediaPlayer. They
 * read the player field anew each time, because stop and errors set it to null.
 */
package com.lanlano.bioedu.belajarhuruf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private MusicService service;

    @Before
    public void startService() {
        service = new AppHost().service;
        service.onStartCommand(new Intent(), 0, 1);
    }

    @Test
    public void pauseKeepsThePositionForResume() {
        // Advances Robolectric's clock by 300 ms so playback reaches a position above zero, and
        // the later equality check compares a real offset.
        SystemClock.sleep(300);
        service.pause();
        assertFalse(service.player.isPlaying());
        int position = service.player.getCurrentPosition();
        assertTrue(position > 0);
        service.resume();
        assertTrue(service.player.isPlaying());
        assertEquals(position, service.player.getCurrentPosition());
    }

    @Test
    public void stopReleasesAndPlayBuildsANewLoopingPlayer() {
        MediaPlayer old = service.player;
        service.stop();
        assertNull(service.player);
        // END is the state a MediaPlayer enters after release(), so the old player was released
        // and not only stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        service.play();
        assertNotSame(old, service.player);
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
        assertEquals(0.2f, shadowOf(service.player).getLeftVolume(), 0.001f);
        assertEquals(0.2f, shadowOf(service.player).getRightVolume(), 0.001f);
    }

    @Test
    public void anErrorShowsTheToastAndReleasesThePlayer() {
        // Fires the error listener that the service registered; afterwards the service must have
        // shown the toast and cleared its player field.
        shadowOf(service.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("Music player failed", ShadowToast.getTextOfLatestToast());
        assertNull(service.player);
    }
}
