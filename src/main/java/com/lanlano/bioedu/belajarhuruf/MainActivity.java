/*
 * Runs the home screen. It initializes the Mobile Ads SDK and logs each adapter's status, loads a
 * banner, starts animations, and wires four navigation controls, a rating area and a settings
 * panel. The four navigation clicks share one InterstitialAd. If an ad is loaded, the click shows
 * it, pauses the music and passes this activity to a separate listener object for the ad's events.
 * If none is loaded, the click requests an ad and opens the target screen directly. The settings
 * panel's play and stop buttons call the bound MusicService, and their enabled states show which
 * action is available.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * settingButton is read inside its own listener and by the close button's listener, which
     * enables it again.
     */
    ImageButton menuButton, settingButton, puzzleButton, engButton;
    ImageView menggambarImage, awan1Image, awan2Image, awan3Image;
    LottieAnimationView burungHantuAnimation, burungHomeAnimation;
    /**
     * playButton starts disabled. Each click on play or stop that reaches the service disables the
     * clicked button and enables the other one.
     */
    Button soundStopButton, playButton, closeButton;
    InterstitialAd interstitialAd;
    /**
     * settingPanel is assigned on the first settings click, not in onCreate(). The close button's
     * listener reads it from this field.
     */
    LinearLayout settingPanel, bintangLayout;
    /**
     * Set by onServiceConnected() and cleared by onServiceDisconnected(). The play, stop and pause
     * paths check it for null before use.
     */
    private MusicService musicService;
    /**
     * Pairs each unbindService() with an earlier bindService(), so onStop() followed by
     * onDestroy() unbinds only once.
     */
    private boolean serviceBound = false;
    private MediaPlayer buttonSound;

    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works because MusicService.onBind() returns its LocalBinder to clients in
            // the same process.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) iBinder;
            musicService = binder.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    /**
     * From API 19 on, immersive sticky mode keeps the bars hidden after a swipe reveals them.
     * Older versions get only the layout and hide flags.
     */
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // hide nav bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    // Set the content to appear under the system bars so that the content
                    // doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN /*fullscreen*/);
        }

    }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // Initialization runs asynchronously. The banner and interstitial setup below does not
            // wait for the callback.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    // Each key is an adapter class name, mapped to that adapter's initialization
                    // status.
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        // %d needs an integral value from getLatency(). Any other type throws
                        // IllegalFormatConversionException when this log line runs.
                        Log.d("MyApp", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                }
            });

            AdView adView = this.findViewById(R.id.admob_bawah);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


            // Only the unit id is set here. The first request comes from loadInterstitialAd(), on
            // a click that finds no ad loaded.
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));

            // The Lottie views are moved with ordinary view animations loaded from anim resources.
            burungHantuAnimation = findViewById(R.id.burunghantu);
            Animation anim_hantumuncul = AnimationUtils.loadAnimation(this, R.anim.hantumuncul);
            burungHantuAnimation.startAnimation(anim_hantumuncul);

            burungHomeAnimation = findViewById(R.id.burunghome);
            Animation anim_burunghome = AnimationUtils.loadAnimation(this, R.anim.anim_burunghome);
            burungHomeAnimation.startAnimation(anim_burunghome);

            awan1Image = findViewById(R.id.awan1);
            Animation anim_awan1 = AnimationUtils.loadAnimation(this, R.anim.anim_awan1);
            awan1Image.startAnimation(anim_awan1);

            awan2Image = findViewById(R.id.awan2);
            Animation anim_awan2 = AnimationUtils.loadAnimation(this, R.anim.anim_awan2);
            awan2Image.startAnimation(anim_awan2);

            awan3Image = findViewById(R.id.awan3);
            Animation anim_awan3 = AnimationUtils.loadAnimation(this, R.anim.anim_awan3);
            awan3Image.startAnimation(anim_awan3);

            menuButton = findViewById(R.id.btn_menuutama);
            // Inside a lambda, this is the enclosing MainActivity, so each ad listener below
            // receives the activity itself. In an anonymous class, this would be the listener.
            menuButton.setOnClickListener(v -> {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    // Set after show(). It replaces any listener from an earlier click, so the
                    // most recent button decides what happens on the ad's events.
                    interstitialAd.setAdListener(new HurufAdListener(this));
                } else {
                    loadInterstitialAd();
                    Intent intent = new Intent(MainActivity.this, Belajar_huruf_Activity.class);
                    startActivity(intent);

                }
                // On this screen the transition is set before the click sound, in both branches.
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            });

        // ini tombol bahasa inggris
            engButton = findViewById(R.id.b_eng2);
            // The English button uses the same anim_setting resource as the settings and puzzle
            // icons.
            Animation anim_setting = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
            engButton.startAnimation(anim_setting);

            engButton.setOnClickListener(v -> {
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new MenuEngAdListener(this));
                }else{
                    loadInterstitialAd();

                    Intent intent = new Intent(MainActivity.this, menu_eng_Activity.class);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            });

//puzzle
            puzzleButton = findViewById(R.id.puzzlebutton);
            // A separate Animation object is loaded from anim_setting for each control, not shared
            // between views.
            Animation anim_icon_setting = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
            puzzleButton.startAnimation(anim_icon_setting);
            puzzleButton.setOnClickListener(v -> {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new PuzzleAdCallback(this));
                } else {
                    loadInterstitialAd();
                    Intent intent = new Intent(MainActivity.this, puzzle.class);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            });
        // menggambar
            menggambarImage = findViewById(R.id.menggambar);
            Animation anim_icon_setting1 = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
            menggambarImage.startAnimation(anim_icon_setting1);
            // setOnClickListener also makes the ImageView clickable.
            menggambarImage.setOnClickListener(v -> {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new MenuGambarAdCallback(this));
                } else {
                    loadInterstitialAd();

                    Intent intent = new Intent(MainActivity.this, menu_gambar.class);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            });

            bintangLayout = findViewById(R.id.bintang1);
            // The manager is created once in onCreate() and captured by the rating click listener.
            ReviewManager manager = ReviewManagerFactory.create(this);

            bintangLayout.setOnClickListener(v -> {
                // requestReviewFlow() returns a Task that completes asynchronously.
                // ReviewRequestListener receives the activity and the manager for that result.
                // pauseMusic() runs right after the request starts, before the task completes.
                manager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(this, manager));
                pauseMusic();
            });

        settingButton = findViewById(R.id.setting);
        Animation anim_icon_setting11 = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
        settingButton.startAnimation(anim_icon_setting11);
        settingButton.setOnClickListener(v -> {
            // The panel is looked up again on each click. Disabling settingButton blocks repeated
            // opens until the close button enables it again.
            settingPanel = findViewById(R.id.setting2);
            settingPanel.setVisibility(View.VISIBLE);
            settingButton.setEnabled(false);
            playButtonSound();
        });

            soundStopButton = findViewById(R.id.soundstop);
            soundStopButton.setOnClickListener(v -> {
                // If the service is not connected, the click does nothing: no stop, no button
                // toggle and no click sound.
                if (musicService != null) {
                    // MusicService.stop() releases its player, so a later play() has to create a
                    // new one.
                    musicService.stop();
                    playButton.setEnabled(true);
                    soundStopButton.setEnabled(false);

                    playButtonSound();
                }
            });

            playButton = findViewById(R.id.play);
            playButton.setOnClickListener(v -> {
                if (musicService != null) {
                    // MusicService.play() creates and starts a new looping player on each call.
                    musicService.play();
                    playButton.setEnabled(false);
                    soundStopButton.setEnabled(true);

                    playButtonSound();
                }
            });

            closeButton = findViewById(R.id.tutup);
            closeButton.setOnClickListener(v -> {
                // Hides the panel and enables settingButton again so the panel can be reopened.
                settingPanel.setVisibility(View.GONE);
                settingButton.setEnabled(true);

                playButtonSound();
            });
            // Play starts disabled because onStart() starts the service, and its onStartCommand()
            // starts the music.
            playButton.setEnabled(false);
        }

        @Override
        protected void onDestroy () {
            // unbindMusicService() skips the unbind if onStop() already did it. stopService() on a
            // stopped service does nothing.
            super.onDestroy();
            unbindMusicService();
            Intent intent = new Intent();
            intent.setClass(this, MusicService.class);
            stopService(intent);
        }

        @Override
        protected void onStart () {
            // Binds first, then starts the service. From API 26 on, startForegroundService()
            // requires MusicService to call startForeground(), which it does in onCreate() and
            // onStartCommand().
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
        protected void onStop () {
            // Unbinds and stops the service each time this screen stops being visible.
            super.onStop();
            unbindMusicService();
            Intent intent = new Intent();
            intent.setClass(this, MusicService.class);
            stopService(intent);
        }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again each time the window regains focus, because the system can clear
        // the hide flags.
        if (hasFocus){
            hideSystemUi();
        }
    }

    /**
     * Each call creates a new player, and the field keeps only the latest one. Each player
     * releases itself when its sound ends.
     */
    public void playButtonSound() {
        buttonSound = MediaPlayer.create(this, R.raw.buttonaudio);
        buttonSound.setOnCompletionListener(MediaPlayer::release);
        buttonSound.start();
    }
    /**
     * final, so a subclass cannot change how the binding and serviceBound are paired.
     */
    final void bindMusicService() {
        bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }
    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void loadInterstitialAd() {
        // Each load needs a new AdRequest. The listener objects are handed the activity, so they
        // can reach this method.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing until the service is connected. MusicService.pause() also ignores a player that
     * is not playing.
     */
    public void pauseMusic() {
        if (musicService != null) {
            musicService.pause();
        }
    }
}
