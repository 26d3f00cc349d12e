package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens added without ads share the convention of the others: MusicService is bound and
 * started while the screen is visible, the system bars stay hidden, and a button plays the button
 * sound and fades into the next screen.
 */
abstract class MusicActivity extends AppCompatActivity {
    private boolean serviceBound = false;
    private MediaPlayer buttonSound;

    // These screens only keep the service bound while visible; they never call it.
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void bindMusicService() {
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    private void stopMusic() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        stopService(new Intent(this, MusicService.class));
    }

    /**
     * Opens the given intent's screen with the fade and the button sound.
     */
    void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
        buttonSound = MediaPlayer.create(this, R.raw.buttonaudio);
        buttonSound.start();
    }

    /**
     * Makes the view with the given id open the given screen.
     */
    void openOnClick(int viewId, final Class<?> target) {
        findViewById(viewId).setOnClickListener(v -> open(new Intent(this, target)));
    }
}
