/*
 * Plays a looping background track for the activities that bind to and start it. onCreate()
 * prepares a quiet looping player without starting it, and each onStartCommand() starts it.
 * Clients call pause(), resume(), stop() and play() through the LocalBinder. From API 26 on,
 * onCreate() and onStartCommand() both show an ongoing low-importance notification and move the
 * service to the foreground with it. The player field is null after stop(), an error or
 * onDestroy(). pause(), resume(), stop() and onStartCommand() check it for null; play() creates a
 * new player.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class MusicService extends Service implements MediaPlayer.OnErrorListener {
    MediaPlayer player;
    private final IBinder binder = new LocalBinder();
    /**
     * Playback position in milliseconds, saved by pause() and used by resume(); it stays 0 until
     * the first pause.
     */
    private int pausedPosition = 0;


    /**
     * Reads the position after pausing so resume() can seek back to it.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedPosition = player.getCurrentPosition();
        }
    }
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.seekTo(pausedPosition);
            player.start();
        }
    }
    /**
     * Builds a player with the same settings as onCreate() and starts it at once. If create()
     * returns null, nothing plays and the field is null.
     */
    public void play() {
        player = MediaPlayer.create(this, R.raw.smile);
        if (player != null) {
            player.setOnErrorListener(this);
            player.setLooping(true);
            // Volume runs from 0.0 to 1.0 per channel, so 0.2 sets both channels to a fifth of
            // full.
            player.setVolume(0.2f,0.2f);
            player.start();
        }
    }

    /**
     * After release() the object cannot be reused. Nulling the field makes pause(), resume() and
     * onStartCommand() skip it.
     */
    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;//Service Connection
    }

    /**
     * Hands out the service instance itself, so callers must be in the same process.
     */
    public class LocalBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";//id harus diuniqkan, artinya tidak boleh sama dengan channes id lain pada aplikasi kamu.
            String channelName = "Channel human readable title";//untuk channel name kamu bebas, bisa digunakan sebagai notification category yang akan tampil di setting device.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentTitle("Belajar Huruf dan Angka");
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentText("Belajar Huruf dan Angka");
            // The notification id passed to startForeground() must not be 0.
            startForeground(1, notificationBuilder.build());
        }
        player = MediaPlayer.create(this, R.raw.smile);
        if (player != null) {
            player.setOnErrorListener(this);
            player.setLooping(true);
            player.setVolume(0.2f,0.2f);
        }

        // Replaces the service listener set just above. It forwards to onError() with the player
        // field and returns true, so MediaPlayer treats the error as handled.
        if (player != null) player.setOnErrorListener(new MediaPlayer.OnErrorListener(){

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MusicService.this.onError(player,what,extra);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The finally block nulls the field even if stop() throws IllegalStateException.
            try {
                player.stop();
                player.release();
            } finally {
                player = null;
            }
        }
    }




    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Toast.makeText(this, "Music player failed", Toast.LENGTH_SHORT).show();
        if (player != null) {
            try {
                player.stop();
                player.release();
            } finally {
                player = null;
            }
        }
        // false reports the error as unhandled. This applies to players from play(), whose
        // listener is the service itself.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated so that every start through startForegroundService() is followed by
        // startForeground(). Creating a channel that already exists with the same values does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";//id harus diuniqkan, artinya tidak boleh sama dengan channes id lain pada aplikasi kamu.
            String channelName = "Channel human readable title";//untuk channel name kamu bebas, bisa digunakan sebagai notification category yang akan tampil di setting device.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentTitle("Belajar Huruf dan Angka");
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentText("Belajar Huruf dan Angka");
            startForeground(1, notificationBuilder.build());
        }

            // Starts the player prepared in onCreate() or by play(). After stop() or an error the
            // field is null, and nothing plays until play() is called.
            if (player != null) {
                player.start();
            }

        // If the process is killed, the system recreates the service and calls this again with a
        // null intent.
        return START_STICKY;
    }

}
