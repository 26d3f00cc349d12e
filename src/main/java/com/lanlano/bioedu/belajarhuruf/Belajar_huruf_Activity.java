/*
 * Shows the letter menu: it loads a banner ad, starts animations on the decoration images and
 * wires five buttons that each open another screen, possibly after an interstitial ad. While the
 * screen is visible it keeps MusicService started and bound: onStart() binds and starts it,
 * onStop() unbinds and stops it, and the binding delivers the service object that pauseMusic()
 * uses. The serviceBound flag keeps bind and unbind calls paired. onWindowFocusChanged() hides the
 * system bars again each time the window gains focus. One InterstitialAd is shared by every button
 * and is reloaded after each use.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Menu screen for letters, words and animals. Every navigation button follows the same rule. When
 * interstitialAd.isLoaded() is true, it calls show(), pauses the music and leaves the screen change to the
 * listener's onAdClosed(). Otherwise it requests a new ad and navigates at once.
 */
public class Belajar_huruf_Activity extends AppCompatActivity {

    /**
     * navButton is reassigned for each of four buttons in onCreate(); afterwards it holds the back
     * button. None of the listeners reads this field.
     */
    ImageButton navButton, engButton;
    ImageView kataImage, gunungImage,huruf2Image, awan1Image, awan2Image, awan3Image,binatangImage;
    /**
     * Null until onServiceConnected() runs, which happens after bindService() returns, and null
     * again after onServiceDisconnected(); pauseMusic() checks for null before using it.
     */
    private MusicService musicService;
    /**
     * Created once in onCreate() with only a unit id. Until loadInterstitialAd() has run and a
     * load has finished, isLoaded() is false, so the first click on any button navigates directly.
     */
    InterstitialAd interstitialAd;
    private MediaPlayer buttonSound;


    /**
     * True from bindMusicService() until unbindMusicService(). It stops onStop() and onDestroy()
     * from both calling unbindService(), which throws IllegalArgumentException for a connection
     * that is not registered.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds because MusicService.onBind() returns its LocalBinder, and it works
            // only for a binding within this process.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) iBinder;
            musicService = binder.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system calls this when the service's process dies, not on unbindService().
            // Clearing the field turns pauseMusic() into a no-op until the next connection.
            musicService = null;
        }


    };
    /**
     * Hides the status and navigation bars and lets the layout extend under them. From API 19 on,
     * IMMERSIVE_STICKY keeps the bars hidden, and a swipe only shows them briefly. Below API 19
     * that flag is not supported, so the else branch sets only the other flags.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_huruf_);


        // The banner is requested once per onCreate(). The interstitial below gets only its unit
        // id here and no request.
        AdView adView = this.findViewById(R.id.admob_bawah);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);

        // The unit id must be set before the first loadAd(), which happens in
        // loadInterstitialAd().
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));

        gunungImage = findViewById(R.id.gunung);
        // Glide decodes the drawable off the main thread and then sets it on the view.
        Glide.with(this).load(R.drawable.menuutama1).into(gunungImage);

        navButton = findViewById(R.id.huruf1);
        navButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    // setAdListener replaces any earlier listener, so the most recent click
                    // decides where onAdClosed() navigates.
                    interstitialAd.setAdListener(new AdListener(){

                        @Override
                        public void onAdClosed(){
                            // The next ad is requested as soon as this one closes, so a later
                            // click can show an ad again once that load finishes.
                            loadInterstitialAd(); //memanggil objek ads admob ke method loadInterstitialAd
                            onResume();

                            // Both branches of this button open isi_belajar_huruf_Activity; if the
                            // destination changes, update it in both places.
                            Intent intent = new Intent(Belajar_huruf_Activity.this, isi_belajar_huruf_Activity.class);
                            startActivity(intent);
                        }
                    }
                    );
                } else {
                    loadInterstitialAd();
                    Intent intent = new Intent(Belajar_huruf_Activity.this, isi_belajar_huruf_Activity.class);
                    startActivity(intent);
                }
                // Runs on every click in both branches, right after show() or startActivity(), so
                // the click sound also starts when the ad is shown.
                playButtonSound();
                // The first argument is the enter animation for the incoming screen and the second
                // is the exit animation for this one.
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }
        });

        huruf2Image = findViewById(R.id.huruf2);
        // Each decoration view gets its own Animation object, loaded from its own anim resource,
        // and starts it in onCreate().
        Animation anim_huruf1 = AnimationUtils.loadAnimation(this, R.anim.anim_huruf1); // nama animasi anim_huruf1
        huruf2Image.startAnimation(anim_huruf1);

        kataImage = findViewById(R.id.kata2);
        Animation anim_kata1 = AnimationUtils.loadAnimation(this, R.anim.anim_kata1);
        kataImage.startAnimation(anim_kata1);

        binatangImage = findViewById(R.id.binatang2);
        Animation anim_binatang1 = AnimationUtils.loadAnimation(this, R.anim.anim_binatang1);
        binatangImage.startAnimation(anim_binatang1);

        awan1Image = findViewById(R.id.awan1);
        Animation anim_awan1 = AnimationUtils.loadAnimation(this, R.anim.anim_awan1);
        awan1Image.startAnimation(anim_awan1);

        awan2Image = findViewById(R.id.awan2);
        Animation anim_awan2 = AnimationUtils.loadAnimation(this, R.anim.anim_awan2);
        awan2Image.startAnimation(anim_awan2);

        awan3Image = findViewById(R.id.awan3);
        Animation anim_awan3 = AnimationUtils.loadAnimation(this, R.anim.anim_awan3);
        awan3Image.startAnimation(anim_awan3);

        // The field is reused for the second button, which opens suku through the same ad rule.
        navButton = findViewById(R.id.kata1);
        navButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new AdListener(){ //untuk pemangggilan ads

                        @Override
                        public void onAdClosed(){
                            loadInterstitialAd(); //memanggil objek ads admob ke method loadInterstitialAd
                            onResume();

                            Intent intent = new Intent(Belajar_huruf_Activity.this, suku.class);
                            startActivity(intent);
                        }
                    }
                    );
                }else{
                    loadInterstitialAd();
                    Intent intent = new Intent(Belajar_huruf_Activity.this, suku.class);
                    startActivity(intent);
                }
                playButtonSound();
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }

        });

        // Same ad rule; the destination is belajar_binatang.
        navButton = findViewById(R.id.binatang1);
        navButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                interstitialAd.setAdListener(new AdListener(){ //untuk pemangggilan ads

                        @Override
                        public void onAdClosed(){
                           loadInterstitialAd(); //memanggil objek ads admob ke method loadInterstitialAd
                            onResume();

                            Intent intent = new Intent(Belajar_huruf_Activity.this, belajar_binatang.class);
                            startActivity(intent);
                        }
                    }
                );
                }else{
                    loadInterstitialAd();
                    Intent intent = new Intent(Belajar_huruf_Activity.this, belajar_binatang.class);
                    startActivity(intent);
                }
                playButtonSound();
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }

        });




        // The back button opens MainActivity through the same ad rule.
        navButton = findViewById(R.id.btn_back);
        navButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new AdListener(){

                        @Override
                        public void onAdClosed(){
                            loadInterstitialAd(); //memanggil objek ads admob ke method loadInterstitialAd
                            onResume();

                            Intent intent = new Intent(Belajar_huruf_Activity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                    );
                }else{
                    loadInterstitialAd();
                    Intent intent = new Intent(Belajar_huruf_Activity.this, MainActivity.class);
                    startActivity(intent);
                }
                playButtonSound();
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }

        });


// ini tombol bahasa inggris
        engButton = findViewById(R.id.b_eng3);
        // The English button reuses the anim_setting animation that the settings icons use on the
        // home screen.
        Animation anim_setting = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
        engButton.startAnimation(anim_setting);

        engButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //menjeda musik

                    interstitialAd.setAdListener(new AdListener(){

                        @Override
                        public void onAdClosed(){
                            loadInterstitialAd(); //memanggil objek ads admob ke method loadInterstitialAd
                            onResume();

                            Intent intent = new Intent(Belajar_huruf_Activity.this, menu_eng_Activity.class);
                            startActivity(intent);
                        }
                    }
                    );
                }else{
                    loadInterstitialAd();
                    Intent intent = new Intent(Belajar_huruf_Activity.this, menu_eng_Activity.class);
                    startActivity(intent);
                }
                playButtonSound();
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);

            }
        });

    }

    /**
     * If onStop() has already unbound, unbindMusicService() does nothing here. Calling
     * stopService() for a service that is not running also does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the start call delivers
     * onStartCommand(), which starts the music. From API 26 on, startForegroundService() requires
     * the service to call startForeground() promptly. MusicService does this in both onCreate()
     * and onStartCommand().
     */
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

    /**
     * Unbinds the service and stops it each time this screen stops being visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    /**
     * The system can clear the hide flags, for example when the user swipes the bars in. Each time
     * the window regains focus they are set again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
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
     * serviceBound becomes true as soon as bindService() is called. The same connection object is
     * used for every bind and unbind.
     */
    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Builds a fresh request on every call. It runs on each click that goes straight through, and
     * after an ad's onAdClosed().
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Only pauses the music. It does nothing before the service connects or after it disconnects,
     * and MusicService.pause() also ignores a player that is not playing.
     */
    public void pauseMusic() {
        if (musicService != null) {
            musicService.pause();
        }
    }
}
