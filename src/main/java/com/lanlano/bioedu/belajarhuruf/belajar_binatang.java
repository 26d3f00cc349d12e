/*
 * Runs a lesson screen with one button per item (apel, ceri, jeruk, lemon, mangga, nanas, pisang,
 * tomat). A click stops any sound and reveal timer still running, loads that item's sound and five
 * pictures, hides the pictures, plays the sound, and starts a timer that reveals the pictures one
 * per second, each with its own animation. The click handlers share mediaPlayer, countDownTimer
 * and countdown with the helper methods, so each new click cleans up the previous one before
 * starting. While the activity is started it binds to and starts MusicService, and it unbinds and
 * stops it on stop and destroy. The system bars are hidden whenever the window gains focus.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class belajar_binatang extends AppCompatActivity {

    /**
     * Five pictures make up one item. They start hidden and are revealed in a fixed order by the
     * timer: huruf, gambar, kata, suku1, suku2.
     */
    ImageView hurufImage;
    ImageView kataImage;
    ImageView suku1Image;
    ImageView suku2Image;
    ImageView gambarImage;
    ImageButton backButton;
    /**
     * Step counter for the reveal timer. startLetterAnimation sets it to 10, and each tick
     * decrements it before checking which picture to show.
     */
    int countdown = 10;
    /**
     * Holds only the most recent reveal timer, so cancelCountDown can stop it when another item is
     * clicked.
     */
    CountDownTimer countDownTimer;
    /**
     * Set only while the binder connection is live. Nothing in this class reads it.
     */
    private MusicService musicService;
    /**
     * Guards unbindService, which may only be called for a binding that is still held.
     */
    private boolean isServiceBound = false;
    /**
     * Player for the current item's sound. A new one is created on every item click.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Receives the binder from MusicService. The cast expects the service to return its own
     * LocalBinder, so the binding only works with that service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            musicService = null;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_binatang);


        hurufImage = findViewById(R.id.t_huruf);
        gambarImage = findViewById(R.id.t_gambar);
        suku1Image = findViewById(R.id.t_suku1);
        suku2Image = findViewById(R.id.t_suku2);
        kataImage = findViewById(R.id.t_kata);

        // Hidden at start so nothing shows until an item is picked and the timer reveals it.
        gambarImage.setVisibility(View.INVISIBLE);
        hurufImage.setVisibility(View.INVISIBLE);
        kataImage.setVisibility(View.INVISIBLE);
        suku1Image.setVisibility(View.INVISIBLE);
        suku2Image.setVisibility(View.INVISIBLE);



        ImageButton id_apel = findViewById(R.id.id_apel);
        id_apel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old player and timer must be stopped first. Otherwise two sounds would
                // overlap, and the old timer's remaining ticks would keep revealing pictures while
                // the new item loads.
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_apel);
                gambarImage.setImageResource(R.drawable.s_apel_gamb);
                hurufImage.setImageResource(R.drawable.s_apel_huruf);
                kataImage.setImageResource(R.drawable.s_apel_kata);
                suku1Image.setImageResource(R.drawable.s_apel_1);
                suku2Image.setImageResource(R.drawable.s_apel_2);
                // Runs after the new images are set, so they stay hidden until their reveal tick.
                // It also clears any half-finished animation from the previous item.
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });

        // Same sequence as the apel handler, using the ceri sound and images.
        ImageButton id_ceri = findViewById(R.id.id_ceri);
        id_ceri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_ceri);
                gambarImage.setImageResource(R.drawable.s_ceri_gamb);
                hurufImage.setImageResource(R.drawable.s_ceri_huruf);
                kataImage.setImageResource(R.drawable.s_ceri_kata);
                suku1Image.setImageResource(R.drawable.s_ceri_1);
                suku2Image.setImageResource(R.drawable.s_ceri_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        // Same sequence as the apel handler, using the jeruk resources.
        ImageButton id_jeruk = findViewById(R.id.id_jeruk);
        id_jeruk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_jeruk);
                gambarImage.setImageResource(R.drawable.s_jeruk_gamb);
                hurufImage.setImageResource(R.drawable.s_jeruk_huruf);
                kataImage.setImageResource(R.drawable.s_jeruk_kata);
                suku1Image.setImageResource(R.drawable.s_jeruk_1);
                suku2Image.setImageResource(R.drawable.s_jeruk_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        ImageButton id_lemon = findViewById(R.id.id_lemon);
        id_lemon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_lemon);
                gambarImage.setImageResource(R.drawable.s_lemon_gamb);
                hurufImage.setImageResource(R.drawable.s_lemon_huruf);
                kataImage.setImageResource(R.drawable.s_lemon_kata);
                suku1Image.setImageResource(R.drawable.s_lemon_1);
                suku2Image.setImageResource(R.drawable.s_lemon_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        ImageButton id_mangga = findViewById(R.id.id_mangga);
        id_mangga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_mangga);
                gambarImage.setImageResource(R.drawable.s_mangga_gamb);
                hurufImage.setImageResource(R.drawable.s_mangga_huruf);
                kataImage.setImageResource(R.drawable.s_mangga_kata);
                suku1Image.setImageResource(R.drawable.s_mangga_1);
                suku2Image.setImageResource(R.drawable.s_mangga_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        ImageButton id_nanas = findViewById(R.id.id_nanas);
        id_nanas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_nanas);
                gambarImage.setImageResource(R.drawable.s_nanas_gamb);
                hurufImage.setImageResource(R.drawable.s_nanas_huruf);
                kataImage.setImageResource(R.drawable.s_nanas_kata);
                suku1Image.setImageResource(R.drawable.s_nanas_1);
                suku2Image.setImageResource(R.drawable.s_nanas_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        // Same sequence as the apel handler, using the pisang resources.
        ImageButton id_pisang = findViewById(R.id.id_pisang);
        id_pisang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_pisang);
                gambarImage.setImageResource(R.drawable.s_pisang_gamb);
                hurufImage.setImageResource(R.drawable.s_pisang_huruf);
                kataImage.setImageResource(R.drawable.s_pisang_kata);
                suku1Image.setImageResource(R.drawable.s_pisang_1);
                suku2Image.setImageResource(R.drawable.s_pisang_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });


        // Same sequence as the apel handler, using the tomat resources.
        ImageButton id_tomat = findViewById(R.id.id_tomat);
        id_tomat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMediaPlayer();
                cancelCountDown();
                mediaPlayer = MediaPlayer.create(belajar_binatang.this, R.raw.s_tomat);
                gambarImage.setImageResource(R.drawable.s_tomat_gamb);
                hurufImage.setImageResource(R.drawable.s_tomat_huruf);
                kataImage.setImageResource(R.drawable.s_tomat_kata);
                suku1Image.setImageResource(R.drawable.s_tomat_1);
                suku2Image.setImageResource(R.drawable.s_tomat_2);
                hideAllImages();

                // Start the new media player with the specified audio resource
                mediaPlayer.start();
                startLetterAnimation();
            }


        });

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Belajar_huruf_Activity without calling finish, so this screen stays in the
                // back stack.
                Intent i = new Intent(belajar_binatang.this, Belajar_huruf_Activity.class);
                startActivity(i);
                // The first animation is applied to the incoming activity and the second to this
                // outgoing one.
                overridePendingTransition (R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before the service is unbound and stopped.
        stopMediaPlayer();

        // Unbind from the MusicService
        unbindMusicService();

        // Stop the MusicService if it was started
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key releases the player and drops the reference, then closes this
        // screen. Returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If there is a MediaPlayer, stop and release it and drop the reference
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // Finish the current activity
            finish();

            // Return true to consume the back button event
            return true;
        }

        // For other key events, let the superclass handle them
        return super.onKeyDown(keyCode, event);

    }


    private void hideSystemUi()
    {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat (API 19). Older versions get the
        // same flags without it, so the bars hide but return permanently on the first touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );

        }
        else
        {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    @Override

    protected void onStart() {
        super.onStart();
        // Bind to the MusicService when the activity starts
        bindMusicService();
        // Start the MusicService
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // From Android O, a background-restricted app must use startForegroundService. The started
        // service is then expected to call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);

        }
    }

    @Override
    protected void onStop() {
        // A service that is both started and bound is destroyed only once it is stopped and has no
        // bound clients. So both the unbind and the stopService are needed here to let it end.
        super.onStop();
        // Unbind from the MusicService when the activity stops
        unbindMusicService();
        // Stop the MusicService if it was started
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Only on gaining focus, for example after a dialog closes or the app returns. At those
        // points the system may have shown the bars again.
        if (hasFocus)
        {
            hideSystemUi();
        }
    }


    /**
     * Stops and releases the player but keeps the reference. The next item click replaces it with
     * a new player.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();

        }
    }

    /**
     * Cancelling removes the timer's pending ticks, so a reveal in progress stops where it is. The
     * reference is kept and is replaced by the next startLetterAnimation.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();


        }
    }


    /**
     * The flag is set as soon as the bind is requested, not when onServiceConnected runs. This
     * lets onStop unbind even if the connection has not arrived yet.
     */
    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
    }

    void unbindMusicService() {
        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    /**
     * The five animations are loaded fresh on each call, so every item click gets its own
     * Animation instances.
     */
    public void startLetterAnimation() {
        // Load animations
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anime_scale);
        Animation kataAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_kata);
        Animation suku1Animation = AnimationUtils.loadAnimation(this, R.anim.anim_suku1);
        Animation suku2Animation = AnimationUtils.loadAnimation(this, R.anim.anim_suku2);
        Animation gambarAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_gambkata);

        // Show and start animations for each image with a delay

        // Timer that reveals one image per tick
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Start next scene of image transition
                countdown--;

                if (countdown == 9) {
                    hurufImage.setVisibility(View.VISIBLE);
                    hurufImage.startAnimation(scaleAnimation);
                }

                if (countdown == 8) {
                    gambarImage.setVisibility(View.VISIBLE);
                    gambarImage.startAnimation(gambarAnimation);
                }

                if (countdown == 7) {
                    kataImage.setVisibility(View.VISIBLE);
                    kataImage.startAnimation(kataAnimation);
                }

                if (countdown == 6) {
                    suku1Image.setVisibility(View.VISIBLE);
                    suku1Image.startAnimation(suku1Animation);
                }

                if (countdown == 5) {
                    suku2Image.setVisibility(View.VISIBLE);
                    suku2Image.startAnimation(suku2Animation);
                }
            }

            @Override
            public void onFinish() {
                // Timer finished
            }
        }.start();

        // This reset takes effect before the first tick, because CountDownTimer.start only posts a
        // message to the main thread's handler and onTick runs later. If this line moved after the
        // first tick, huruf would be skipped. Without the reset, a second click would start
        // counting from whatever value the cancelled timer left.
        countdown = 10; // Reset the countdown variable
    }



    // Function to hide all images
    public void hideAllImages() {
        // INVISIBLE keeps each view's layout space, so revealing a picture does not shift the
        // others.
        gambarImage.setVisibility(View.INVISIBLE);
        hurufImage.setVisibility(View.INVISIBLE);
        kataImage.setVisibility(View.INVISIBLE);
        suku1Image.setVisibility(View.INVISIBLE);
        suku2Image.setVisibility(View.INVISIBLE);
        // Clearing the animations leaves no running animation from the previous reveal on any
        // view, so the next startAnimation begins from its starting state.
        gambarImage.clearAnimation();
        hurufImage.clearAnimation();
        kataImage.clearAnimation();
        suku1Image.clearAnimation();
        suku2Image.clearAnimation();
    }
}
