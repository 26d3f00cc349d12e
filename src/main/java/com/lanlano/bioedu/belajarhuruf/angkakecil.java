package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.jinatonic.confetti.CommonConfetti;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen for the digits: nine buttons each load one sound and one image into id_huruftampil. The
 * back button leads to angka, and background music from MusicService plays only while this screen
 * is visible.
 */
public class angkakecil extends AppCompatActivity {

    /**
     * Holds the player for the last digit chosen. Each digit press stops it and replaces it, and
     * tapping the shown image plays it.
     */
    private MediaPlayer currentPlayer;
    ConstraintLayout backgroundLayout;
    private MediaPlayer buttonPlayer;
    ImageButton backButton;
    //API Intestatianl
    InterstitialAd interstitialAd;

// Declare an instance of your 'MusicService' object as 'musicService'
    private MusicService musicService;

    // Boolean flag to indicate whether a service is bound or not
    private boolean serviceBound = false;

    // ServiceConnection instance to monitor the state of the service
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Get LocalService instance from the service object
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            // musicService stays null until this callback runs, which is after onStart has
            // returned, so every use of it checks for null.
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs only when the connection is lost, not on unbindService, so after a normal
            // unbind musicService keeps its last value.
            musicService = null;
        }
    };


    ImageButton firstDigitButton, secondDigitButton;
    ImageButton letterImage;

    // Method to apply immersive mode
    private void applyImmersiveMode() {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19. Below that, the bars come back on
        // the first touch and stay until the flags are set again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    /**
     * Stops and releases the player; currentPlayer still points at it afterwards, so callers
     * assign a new player right away. A released MediaPlayer cannot start again.
     */
    private void stopCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
        }
    }

    /**
     * Needs interstitialAd from onCreate. onCreate only sets the ad unit, so the first
     * interstitial request is made from the back button.
     */
    public void loadInterstitialAd() {
        // Create an AdRequest and load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angkakecil);

        letterImage = findViewById(R.id.id_huruftampil);
        firstDigitButton = findViewById(R.id.id_a);
        secondDigitButton = findViewById(R.id.id_b);
        firstDigitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                letterImage.setVisibility(View.VISIBLE);
            }
        });
        secondDigitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                letterImage.setVisibility(View.INVISIBLE);
            }
        });
        //Pengaturan iklan admob unit after loading inter//
        AdView adView = this.findViewById(R.id.admob_bawah);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Create the InterstitialAd and set the adUnitId (interstitial ad unit).
        interstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));

        // One Animation instance serves every digit button; startAnimation restarts it on each
        // press.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anime_scale);

        final ImageButton la = findViewById(R.id.id_a);
        la.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The old player is stopped before currentPlayer is replaced; otherwise it would
                // keep sounding with no reference left to stop it. setMaxVolume reads
                // currentPlayer, so it must come after create.
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_1);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_11a);
                letterImage.startAnimation(scaleAnimation);
                // Replaces the image's click listener on every digit press. The listener reads
                // currentPlayer at tap time, so it plays the digit chosen last. Before any digit
                // is pressed, the image has no listener from this code and a tap does nothing.
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        final ImageButton lb = findViewById(R.id.id_b);
        lb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_2);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_2a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        final ImageButton lc = findViewById(R.id.id_c);
        lc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_3);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_3a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                        currentPlayer.setVolume(1, 1);
                    }});


            }
        });

        final ImageButton ld = findViewById(R.id.id_d);
        ld.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_4);
                setMaxVolume();
                letterImage .setImageResource(R.drawable.p_4a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                        currentPlayer.setVolume(1, 1);
                    }});


            }
        });

        final ImageButton le = findViewById(R.id.id_e);
        le.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_5);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_5a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        final ImageButton lf = findViewById(R.id.id_f);
        lf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_6);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_6a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });
        final ImageButton lg = findViewById(R.id.id_g);
        lg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_7);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_7a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        final ImageButton lh = findViewById(R.id.id_h);
        lh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_8);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_8a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        final ImageButton li = findViewById(R.id.id_i);
        li.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil.this, R.raw.j_9);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_9a);
                letterImage.startAnimation(scaleAnimation);
                letterImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        currentPlayer.start();
                    }});


            }
        });

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Background music is paused before the interstitial covers the screen.
                    pauseMusicService();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            //Call next activity untuk memanggil layar berikut//
                            loadInterstitialAd();
                            // Calls this class's onResume directly, which resumes musicService if
                            // it is connected, before angka is started.
                            onResume();
                            Intent i = new Intent(angkakecil.this, angka.class);
                            startActivity(i);

                        }
                    });
                } else {
                    // A fresh interstitial is requested before leaving. angka is started without
                    // finishing this activity.
                    loadInterstitialAd();
                    Intent i = new Intent(angkakecil.this, angka.class);
                    startActivity(i);
                }

                // Runs on both branches, after the choice above.
                playButtonSound();
                //Animasi Peralihan acitvity masuk dan keluar//
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }
        });

        backgroundLayout = findViewById(R.id.konstrain);
        CommonConfetti.rainingConfetti(backgroundLayout, new int[]{Color.BLACK}).infinite();
    }

    //Saat mengatur volume Control nikmatnya media gue//
    public void setMaxVolume() {
        // MediaPlayer volume runs from 0.0 to 1.0 per channel, so (1, 1) is full scale left and
        // right. Throws if currentPlayer is null; MediaPlayer.create returns null when the
        // resource cannot be prepared.
        currentPlayer.setVolume(1,1);
    }

    // Listen for window focus changes to ensure immersive mode is always applied
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags can be cleared while another window holds focus, so they are set again each
        // time focus returns.
        if (hasFocus) {
            applyImmersiveMode();
        }
    }

    /**
     * Also called from the back button's listener. Music resumes only if the service is already
     * connected.
     */
    protected void onResume() {
        super.onResume();
        if (musicService != null) {
            musicService.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats onStop's work. unbindMusicService is guarded by serviceBound, and stopService on
        // a service that is not running has no effect, so running it twice changes nothing.
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(angkakecil.this, MusicService.class);
        // Stop the background music when the app is not in a certain activity
        stopService(i);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding and stopping here keep the music tied to this screen being visible, including
        // when another activity of the app comes in front.
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(angkakecil.this, MusicService.class);
        // Stop the background music when the app is not in a certain activity
        stopService(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop, so each visible period binds once. From API 26 startForegroundService
        // requires MusicService to call startForeground within a few seconds, or the system stops
        // it with an error.
        bindMusicService();
        // Define an Intent to start the MusicService
        Intent i = new Intent();
        i.setClass(angkakecil.this, MusicService.class);
        // Start the MusicService as a foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For Android 8.0 (Oreo) and higher, start the service as a foreground service
            startForegroundService(i);
        } else {
            // For Android versions lower than 8.0, start the service normally
            startService(i);
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Consuming the key keeps the default back handling from also running. The digit sound is
        // stopped, released and dropped first so it does not outlast the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the currently playing MediaPlayer is not null, stop and release it before finishing
            if (currentPlayer != null) {
                currentPlayer.stop();
                currentPlayer.release();
                currentPlayer = null;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Suara tombol diaktifkan//
    public void playButtonSound() {
        // A new player is created on every call, and the field keeps only the latest one. Each
        // player releases itself when its sound ends.
        buttonPlayer = MediaPlayer.create(this, R.raw.buttonaudio);
        buttonPlayer.setOnCompletionListener(MediaPlayer::release);
        buttonPlayer.start();
    }


    //background music
    // Method to bind to the MusicService
    void bindMusicService() {
        // Create an intent to explicitly specify the target service class
        Intent serviceIntent = new Intent(this, MusicService.class);
        // Bind using the explicit intent and the ServiceConnection instance
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // unbindMusicService checks only this flag, so it is set as soon as bindService is called.
        serviceBound = true;
    }
    // Method to unbind from the MusicService
    void unbindMusicService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag keeps it from running twice.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }
    // Method to pause the MusicService when interstitial shows
    public void pauseMusicService() {
        // Null until the connection callback has run; until then there is nothing to pause.
        if (musicService != null) {
            // Pause the music playback
            musicService.pause();
        }
    }
    }
