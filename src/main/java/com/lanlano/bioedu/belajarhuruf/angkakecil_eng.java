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
 * English counterpart of the digit screen: the same nine buttons and images with the ca_ sounds,
 * and the back button leads to angka_eng. Background music from MusicService plays only while this
 * screen is visible.
 */
public class angkakecil_eng extends AppCompatActivity {

    /**
     * Player for the last digit chosen. A digit press stops and replaces it, and a tap on the
     * shown image plays it.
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
            // Binding completes after onStart returns, so musicService is null until here and each
            // use checks for that.
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection is lost, not on unbindService, so a normal unbind leaves
            // musicService set.
            musicService = null;
        }
    };

    ImageButton firstDigitButton, secondDigitButton;
    ImageButton letterImage;

    // Method to apply immersive mode
    private void applyImmersiveMode() {
        // The sticky immersive flag exists from API 19. Older versions show the bars again on the
        // first touch until the flags are reapplied.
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
     * Stops and releases the player. currentPlayer still refers to it after this, so callers
     * replace it at once. A released MediaPlayer cannot start again.
     */
    private void stopCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
        }
    }
    /**
     * interstitialAd must already exist from onCreate. onCreate only sets its ad unit, so no
     * interstitial is requested until the back button runs this.
     */
    public void loadInterstitialAd() {
        // Create an AdRequest and load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angkakecil_eng);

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

        // Shared by all digit buttons; each startAnimation restarts it.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anime_scale);

        final ImageButton la = findViewById(R.id.id_a);
        la.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping comes before the reassignment below; otherwise the previous sound would
                // keep playing with no reference left to stop it. setMaxVolume must follow create
                // because it reads currentPlayer.
                stopCurrentPlayer();
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_01);
                setMaxVolume();
                letterImage.setImageResource(R.drawable.p_11a);
                letterImage.startAnimation(scaleAnimation);
                // Each digit press replaces the image's listener. currentPlayer is read at tap
                // time, so the tap plays the digit chosen last. Until a digit is pressed, the
                // image has no listener from this code.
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_02);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_03);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_04);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_05);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_06);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_07);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_08);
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
                currentPlayer = MediaPlayer.create(angkakecil_eng.this, R.raw.ca_09);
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
                    // Music is paused before the interstitial takes the screen.
                    pauseMusicService();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            //Call next activity untuk memanggil layar berikut//
                            loadInterstitialAd();
                            onResume();
                            Intent i = new Intent(angkakecil_eng.this, angka_eng.class);
                            startActivity(i);

                        }
                    });
                } else {
                    // Requests a fresh interstitial before leaving. angka_eng is started without
                    // finishing this activity.
                    loadInterstitialAd();
                    Intent i = new Intent(angkakecil_eng.this, angka_eng.class);
                    startActivity(i);
                }

                // Runs whichever branch was taken above.
                playButtonSound();
                //Animasi Peralihan acitvity masuk dan keluar//
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound ();

            }
        });

        backgroundLayout = findViewById(R.id.konstrain);
        CommonConfetti.rainingConfetti(backgroundLayout, new int[]{Color.BLACK}).infinite();
    }


    //Saat mengatur volume Control nikmatnya media gue//
    public void setMaxVolume() {
        // Volume per channel runs from 0.0 to 1.0, so (1, 1) is full scale on both. Throws if
        // currentPlayer is null, which happens when MediaPlayer.create could not prepare the
        // resource.
        currentPlayer.setVolume(1,1);
    }

    // Listen for window focus changes to ensure immersive mode is always applied
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Another window taking focus can clear the flags, so they are reapplied whenever focus
        // comes back.
        if (hasFocus) {
            applyImmersiveMode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same steps as onStop. The serviceBound check and stopService on a stopped service make
        // the repeat change nothing.
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(angkakecil_eng.this, MusicService.class);
        // Stop the background music when the app is not in a certain activity
        stopService(i);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Music is tied to this screen being visible; leaving it for any other activity unbinds
        // and stops the service.
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(angkakecil_eng.this, MusicService.class);
        // Stop the background music when the app is not in a certain activity
        stopService(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Matches onStop, binding once per visible period. On API 26 and later, MusicService must
        // call startForeground within a few seconds of startForegroundService, or the system stops
        // it with an error.
        bindMusicService();
        // Define an Intent to start the MusicService
        Intent i = new Intent();
        i.setClass(angkakecil_eng.this, MusicService.class);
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
        // Returning true consumes the key so the default back handling does not run too. The digit
        // sound is stopped, released and cleared before finish so it ends with the screen.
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
        // Each call makes a new player; the field holds only the most recent. Each player
        // releases itself when its sound ends.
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
        // Set right after bindService, because unbindMusicService decides only from this flag.
        serviceBound = true;
    }
    // Method to unbind from the MusicService
    void unbindMusicService() {
        if (serviceBound) {
            // unbindService throws IllegalArgumentException for a connection that is not bound;
            // the flag stops a second unbind.
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }
    // Method to pause the MusicService when interstitial shows
    public void pauseMusicService() {
        // Stays null until the connection callback runs, and then there is nothing to pause.
        if (musicService != null) {
            // Pause the music playback
            musicService.pause();
        }
    }
}
