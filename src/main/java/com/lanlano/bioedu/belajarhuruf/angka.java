/*
 * Shows eight pages of twelve tiles, each tile built from two image buttons, and plays a sound for
 * a tile when it is tapped. The shared state is pageIndex. back and next move it and call
 * loadPageImages, which fills all 24 buttons from a 24-entry slice of pageImageIds. suaraklik
 * reads the same index to choose the tile's clip from a 12-entry slice of pageSoundIds. Three
 * header buttons open other activities, passing through an interstitial ad when one has loaded. A
 * MusicService is bound and started in onStart and released in onStop and onDestroy, and the
 * system bars are hidden on each focus gain.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class angka extends AppCompatActivity {
    /**
     * Starts disabled in onCreate because the first page is index 0; back and next switch it on or
     * off so that taps cannot move pageIndex below 0.
     */
    ImageButton backButton;
    /**
     * Created in onCreate with only its unit id set; its first load request is made by
     * showInterstitialAd, so the first header tap normally finds no ad loaded and navigates
     * directly.
     */
    InterstitialAd interstitialAd;
    /**
     * The 24 buttons form twelve pairs: button N and button Na belong to tile N and receive the
     * two images at offsets 2(N-1) and 2(N-1)+1 of the current page's slice in pageImageIds.
     */
    ImageButton letterButton1;
    ImageButton letterButton10;
    ImageButton letterButton10a;
    ImageButton letterButton11;
    ImageButton letterButton11a;
    ImageButton letterButton12;
    ImageButton letterButton12a;
    ImageButton letterButton1a;
    ImageButton letterButton2;
    ImageButton letterButton2a;
    ImageButton letterButton3;
    ImageButton letterButton3a;
    ImageButton letterButton4;
    ImageButton letterButton4a;
    ImageButton letterButton5;
    ImageButton letterButton5a;
    ImageButton letterButton6;
    ImageButton letterButton6a;
    ImageButton letterButton7;
    ImageButton letterButton7a;
    ImageButton letterButton8;
    ImageButton letterButton8a;
    ImageButton letterButton9;
    ImageButton letterButton9a;
    /**
     * Tile containers; suaraklik matches the tapped view's id against the ids of these layouts and
     * animates the matching one.
     */
    LinearLayout letterLayout1;
    LinearLayout letterLayout10;
    LinearLayout letterLayout11;
    LinearLayout letterLayout12;
    LinearLayout letterLayout2;
    LinearLayout letterLayout3;
    LinearLayout letterLayout4;
    LinearLayout letterLayout5;
    LinearLayout letterLayout6;
    LinearLayout letterLayout7;
    LinearLayout letterLayout8;
    LinearLayout letterLayout9;
    /**
     * Overwritten on every click; each player releases itself on completion, so this field only
     * points at the newest one.
     */
    private MediaPlayer clickPlayer;
    ImageButton engButton;
    ImageButton menuButton;
    ImageButton nextButton;
    /**
     * Player for the last tile sound; stopSound releases it before a new one is created, so at
     * most one tile clip plays at a time.
     */
    MediaPlayer soundPlayer;
    /**
     * Zero-based page number used as the multiplier for both arrays, 24 images and 12 sounds per
     * page; the button enabled states keep it between 0 and 7.
     */
    int pageIndex = 0;
    // 24 images per page, 8 pages
    int[] pageImageIds = {R.drawable.p_11, R.drawable.p_0, R.drawable.p_11, R.drawable.p_11, R.drawable.p_11, R.drawable.p_2, R.drawable.p_11, R.drawable.p_3, R.drawable.p_11, R.drawable.p_4, R.drawable.p_11, R.drawable.p_5, R.drawable.p_11, R.drawable.p_6, R.drawable.p_11, R.drawable.p_7, R.drawable.p_11, R.drawable.p_8, R.drawable.p_11, R.drawable.p_9, R.drawable.p_2, R.drawable.p_0, R.drawable.p_2, R.drawable.p_11, R.drawable.p_2, R.drawable.p_2, R.drawable.p_2, R.drawable.p_3, R.drawable.p_2, R.drawable.p_4, R.drawable.p_2, R.drawable.p_5, R.drawable.p_2, R.drawable.p_6, R.drawable.p_2, R.drawable.p_7, R.drawable.p_2, R.drawable.p_8, R.drawable.p_2, R.drawable.p_9, R.drawable.p_3, R.drawable.p_0, R.drawable.p_3, R.drawable.p_11, R.drawable.p_3, R.drawable.p_2, R.drawable.p_3, R.drawable.p_3, R.drawable.p_3, R.drawable.p_4, R.drawable.p_3, R.drawable.p_5, R.drawable.p_3, R.drawable.p_6, R.drawable.p_3, R.drawable.p_7, R.drawable.p_3, R.drawable.p_8, R.drawable.p_3, R.drawable.p_9, R.drawable.p_4, R.drawable.p_0, R.drawable.p_4, R.drawable.p_11, R.drawable.p_4, R.drawable.p_2, R.drawable.p_4, R.drawable.p_3, R.drawable.p_4, R.drawable.p_4, R.drawable.p_4, R.drawable.p_5, R.drawable.p_4, R.drawable.p_6, R.drawable.p_4, R.drawable.p_7, R.drawable.p_4, R.drawable.p_8, R.drawable.p_4, R.drawable.p_9, R.drawable.p_5, R.drawable.p_0, R.drawable.p_5, R.drawable.p_11, R.drawable.p_5, R.drawable.p_2, R.drawable.p_5, R.drawable.p_3, R.drawable.p_5, R.drawable.p_4, R.drawable.p_5, R.drawable.p_5, R.drawable.p_5, R.drawable.p_6, R.drawable.p_5, R.drawable.p_7, R.drawable.p_5, R.drawable.p_8, R.drawable.p_5, R.drawable.p_9, R.drawable.p_6, R.drawable.p_0, R.drawable.p_6, R.drawable.p_11, R.drawable.p_6, R.drawable.p_2, R.drawable.p_6, R.drawable.p_3, R.drawable.p_6, R.drawable.p_4, R.drawable.p_6, R.drawable.p_5, R.drawable.p_6, R.drawable.p_6, R.drawable.p_6, R.drawable.p_7, R.drawable.p_6, R.drawable.p_8, R.drawable.p_6, R.drawable.p_9, R.drawable.p_7, R.drawable.p_0, R.drawable.p_7, R.drawable.p_11, R.drawable.p_7, R.drawable.p_2, R.drawable.p_7, R.drawable.p_3, R.drawable.p_7, R.drawable.p_4, R.drawable.p_7, R.drawable.p_5, R.drawable.p_7, R.drawable.p_6, R.drawable.p_7, R.drawable.p_7, R.drawable.p_7, R.drawable.p_8, R.drawable.p_7, R.drawable.p_9, R.drawable.p_8, R.drawable.p_0, R.drawable.p_8, R.drawable.p_11, R.drawable.p_8, R.drawable.p_2, R.drawable.p_8, R.drawable.p_3, R.drawable.p_8, R.drawable.p_4, R.drawable.p_8, R.drawable.p_5, R.drawable.p_8, R.drawable.p_6, R.drawable.p_8, R.drawable.p_7, R.drawable.p_8, R.drawable.p_8, R.drawable.p_8, R.drawable.p_9, R.drawable.p_9, R.drawable.p_0, R.drawable.p_9, R.drawable.p_11, R.drawable.p_9, R.drawable.p_2, R.drawable.p_9, R.drawable.p_3, R.drawable.p_9, R.drawable.p_4, R.drawable.p_9, R.drawable.p_5, R.drawable.p_9, R.drawable.p_6, R.drawable.p_9, R.drawable.p_7, R.drawable.p_9, R.drawable.p_8, R.drawable.p_9, R.drawable.p_9, R.drawable.p_0, R.drawable.p_11, R.drawable.p_0, R.drawable.p_2, R.drawable.p_0, R.drawable.p_3, R.drawable.p_0, R.drawable.p_4, R.drawable.p_0, R.drawable.p_5, R.drawable.p_0, R.drawable.p_6};
    // 12 sounds per page, 8 pages
    private int[] pageSoundIds = {R.raw.j_10, R.raw.j_11, R.raw.j_12, R.raw.j_13, R.raw.j_14, R.raw.j_15, R.raw.j_16, R.raw.j_17, R.raw.j_18, R.raw.j_19, R.raw.j_20, R.raw.j_21, R.raw.j_22, R.raw.j_23, R.raw.j_24, R.raw.j_25, R.raw.j_26, R.raw.j_27, R.raw.j_28, R.raw.j_29, R.raw.j_30, R.raw.j_31, R.raw.j_32, R.raw.j_33, R.raw.j_34, R.raw.j_35, R.raw.j_36, R.raw.j_37, R.raw.j_38, R.raw.j_39, R.raw.j_40, R.raw.j_41, R.raw.j_42, R.raw.j_43, R.raw.j_44, R.raw.j_45, R.raw.j_46, R.raw.j_47, R.raw.j_48, R.raw.j_49, R.raw.j_50, R.raw.j_51, R.raw.j_52, R.raw.j_53, R.raw.j_54, R.raw.j_55, R.raw.j_56, R.raw.j_57, R.raw.j_58, R.raw.j_59, R.raw.j_60, R.raw.j_61, R.raw.j_62, R.raw.j_63, R.raw.j_64, R.raw.j_65, R.raw.j_66, R.raw.j_67, R.raw.j_68, R.raw.j_69, R.raw.j_70, R.raw.j_71, R.raw.j_72, R.raw.j_73, R.raw.j_74, R.raw.j_75, R.raw.j_76, R.raw.j_77, R.raw.j_78, R.raw.j_79, R.raw.j_80, R.raw.j_81, R.raw.j_82, R.raw.j_83, R.raw.j_84, R.raw.j_85, R.raw.j_86, R.raw.j_87, R.raw.j_88, R.raw.j_89, R.raw.j_90, R.raw.j_91, R.raw.j_92, R.raw.j_93, R.raw.j_94, R.raw.j_95, R.raw.j_96, R.raw.j_97, R.raw.j_98, R.raw.j_99, R.raw.j_1, R.raw.j_2, R.raw.j_3, R.raw.j_4, R.raw.j_5, R.raw.j_6};
    /**
     * Set and cleared only by musicConnection, so it is null until the binding completes and after
     * the service disconnects; pauseMusic checks for that.
     */
    private MusicService musicService;
    /**
     * Set to true as soon as bindService is called, before the connection callback runs, and used
     * by unbindMusicService to avoid unbinding twice.
     */
    private boolean serviceBound = false;
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the binder returned by MusicService to be its LocalBinder, which
            // holds when the service runs in this same process.
            angka.this.musicService = ((MusicService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference turns later pauseMusic calls into no-ops instead of calls on
            // a dead service.
            angka.this.musicService = null;
        }
    };

    /**
     * Runs from onWindowFocusChanged, so the flags are set again on every focus gain. The two flag
     * sets differ only by SYSTEM_UI_FLAG_IMMERSIVE_STICKY, which is applied only from API 19.
     */
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Stops and releases the last tile sound. Does nothing before the first tile tap, while
     * soundPlayer is still null.
     */
    private void stopSound() {
        if (this.soundPlayer != null) {
            this.soundPlayer.stop();
            this.soundPlayer.release();
        }
    }

    /**
     * Decrements first and then updates the buttons; for example, going from page 1 to page 0
     * takes the first branch, disables back and reloads page 0's images.
     */
    public void back(View view) {
        this.pageIndex--;
        // At 0 only back is disabled; next is left as it was, since any step back from page 7
        // already re-enabled it.
        if (this.pageIndex < 1) {
            this.backButton.setEnabled(false);
            loadPageImages();
            // The view here is the back button, whose id matches no tile case in suaraklik, so
            // that call only reaches the default branch.
            suaraklik(view);
        }
        // The two checks are separate ifs on the new value; only one of them matches, so the
        // images are loaded once per tap.
        if (this.pageIndex >= 1) {
            this.backButton.setEnabled(true);
            this.nextButton.setEnabled(true);
            loadPageImages();
            suaraklik(view);
        }
    }

    /**
     * Increments and then updates the buttons: moving from page 6 to 7 disables next, so 7 is the
     * last page and index 7 reads images 168 to 191, the last entries of pageImageIds.
     */
    public void next(View view) {
        this.pageIndex++;
        // On reaching page 7 back is not touched; it is already enabled, because next was tapped
        // from a page of at least 1.
        if (this.pageIndex >= 7) {
            this.nextButton.setEnabled(false);
            loadPageImages();
            suaraklik(view);
        } else if (this.pageIndex < 8) {
            this.backButton.setEnabled(true);
            this.nextButton.setEnabled(true);
            loadPageImages();
            suaraklik(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page's images come from this layout; loadPageImages does not run until back or
        // next is tapped.
        setContentView(R.layout.activity_angka);
        ((AdView) findViewById(R.id.admob_1)).loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));
        this.letterButton1 = findViewById(R.id.a_1);
        this.letterButton1a = findViewById(R.id.a_1a);
        this.letterButton2 = findViewById(R.id.a_2);
        this.letterButton2a = findViewById(R.id.a_2a);
        this.letterButton3 = findViewById(R.id.a_3);
        this.letterButton3a = findViewById(R.id.a_3a);
        this.letterButton4 = findViewById(R.id.a_4);
        this.letterButton4a = findViewById(R.id.a_4a);
        this.letterButton5 = findViewById(R.id.a_5);
        this.letterButton5a = findViewById(R.id.a_5a);
        this.letterButton6 = findViewById(R.id.a_6);
        this.letterButton6a = findViewById(R.id.a_6a);
        this.letterButton7 = findViewById(R.id.a_7);
        this.letterButton7a = findViewById(R.id.a_7a);
        this.letterButton8 = findViewById(R.id.a_8);
        this.letterButton8a = findViewById(R.id.a_8a);
        this.letterButton9 = findViewById(R.id.a_9);
        this.letterButton9a = findViewById(R.id.a_9a);
        this.letterButton10 = findViewById(R.id.a_10);
        this.letterButton10a = findViewById(R.id.a_10a);
        this.letterButton11 = findViewById(R.id.a_11);
        this.letterButton11a = findViewById(R.id.a_11a);
        this.letterButton12 = findViewById(R.id.a_12);
        this.letterButton12a = findViewById(R.id.a_12a);
        this.letterLayout1 = findViewById(R.id.a1);
        this.letterLayout2 = findViewById(R.id.a2);
        this.letterLayout3 = findViewById(R.id.a3);
        this.letterLayout4 = findViewById(R.id.a4);
        this.letterLayout5 = findViewById(R.id.a5);
        this.letterLayout6 = findViewById(R.id.a6);
        this.letterLayout7 = findViewById(R.id.a7);
        this.letterLayout8 = findViewById(R.id.a8);
        this.letterLayout9 = findViewById(R.id.a9);
        this.letterLayout10 = findViewById(R.id.a10);
        this.letterLayout11 = findViewById(R.id.a11);
        this.letterLayout12 = findViewById(R.id.a12);
        this.backButton = findViewById(R.id.btn_back);
        this.nextButton = findViewById(R.id.btn_next);
        this.backButton.setEnabled(false);
        this.menuButton = findViewById(R.id.kembali);
        // This listener stays attached to the view with id kembali even though menuButton is
        // reassigned below; the field only holds the last button found.
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready, music is paused and navigation waits for onAdClosed;
                // otherwise a new ad request is made and the next activity opens at once.
                if (angka.this.interstitialAd.isLoaded()) {
                    angka.this.interstitialAd.show();
                    angka.this.pauseMusic();
                    angka.this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Requests a fresh ad for the next tap and calls onResume directly
                            // before starting the target activity, so the next screen opens only
                            // after the ad is dismissed.
                            angka.this.showInterstitialAd();
                            angka.this.onResume();
                            Intent intent = new Intent(angka.this, menu_gambar.class);
                            angka.this.startActivity(intent);
                        }
                    });
                } else {
                    angka.this.showInterstitialAd();
                    Intent intent = new Intent(angka.this, menu_gambar.class);
                    angka.this.startActivity(intent);
                }
                // Runs in both branches right after the click, even when navigation is deferred
                // until the ad closes.
                angka.this.overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                angka.this.playButtonSound();
            }
        });
        // menuButton now points at a second header button; the same ad-then-navigate pattern is
        // repeated here for the angkakecil activity.
        this.menuButton = findViewById(R.id.angkakecil);
        // One Animation instance is started on both this button and engButton, so the two buttons
        // share its timing.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_setting);
        this.menuButton.startAnimation(animation);
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (angka.this.interstitialAd.isLoaded()) {
                    angka.this.interstitialAd.show();
                    angka.this.pauseMusic();
                    angka.this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            angka.this.showInterstitialAd();
                            angka.this.onResume();
                            Intent intent = new Intent(angka.this, angkakecil.class);
                            angka.this.startActivity(intent);
                        }
                    });
                } else {
                    angka.this.showInterstitialAd();
                    Intent intent = new Intent(angka.this, angkakecil.class);
                    angka.this.startActivity(intent);
                }
                angka.this.overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                angka.this.playButtonSound();
            }
        });
        // Third header button with the same ad flow, opening angka_eng.
        this.engButton = findViewById(R.id.b_eng);
        this.engButton.startAnimation(animation);
        this.engButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (angka.this.interstitialAd.isLoaded()) {
                    angka.this.interstitialAd.show();
                    angka.this.pauseMusic();
                    angka.this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            angka.this.showInterstitialAd();
                            angka.this.onResume();
                            Intent intent = new Intent(angka.this, angka_eng.class);
                            angka.this.startActivity(intent);
                            // onResume is called a second time here, after startActivity; the
                            // other two listeners call it only once.
                            angka.this.onResume();
                        }
                    });
                } else {
                    angka.this.showInterstitialAd();
                    Intent intent = new Intent(angka.this, angka_eng.class);
                    angka.this.startActivity(intent);
                }
                angka.this.overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                angka.this.playButtonSound();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding again after onStop is harmless because unbindMusicService checks serviceBound,
        // which onStop already cleared.
        super.onDestroy();
        unbindMusicService();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Stops the service as well as unbinding, so the music does not outlive this screen.
        stopService(serviceIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds first so that pauseMusic can reach the service, then starts it explicitly so it
        // keeps running on its own.
        bindMusicService();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // From API 26 a service started from the app must be started with startForegroundService;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each onStart/onStop pair binds and unbinds once, so the binding count stays balanced
        // across visits to this screen.
        unbindMusicService();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only on gaining focus, for example after an ad or dialog closes, because the system can
        // show the bars again while focus is away.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    public void playButtonSound() {
        // A new player is created on each tap, so rapid taps overlap instead of restarting one
        // sound.
        this.clickPlayer = MediaPlayer.create(this, R.raw.buttonaudio);
        // Each click sound releases its player when it ends.
        this.clickPlayer.setOnCompletionListener(MediaPlayer::release);
        this.clickPlayer.start();
    }

    void bindMusicService() {
        // BIND_AUTO_CREATE creates the service if it is not running; musicService stays null until
        // onServiceConnected runs.
        bindService(new Intent(this, MusicService.class), this.musicConnection, BIND_AUTO_CREATE);
        this.serviceBound = true;
    }

    /**
     * Handles taps on the tile layouts. All twelve animations are loaded on every call, though at
     * most one is started.
     */
    public void suaraklik(View v) {
        Animation animation_suara = AnimationUtils.loadAnimation(this, R.anim.anim_ba);
        Animation animation_suara2 = AnimationUtils.loadAnimation(this, R.anim.anim_bi);
        Animation animation_suara3 = AnimationUtils.loadAnimation(this, R.anim.anim_bu);
        Animation animation_suara4 = AnimationUtils.loadAnimation(this, R.anim.anim_be);
        Animation animation_suara5 = AnimationUtils.loadAnimation(this, R.anim.anim_bo);
        Animation animation_suara6 = AnimationUtils.loadAnimation(this, R.anim.anim_ca);
        Animation animation_suara7 = AnimationUtils.loadAnimation(this, R.anim.anim_ci);
        Animation animation_suara8 = AnimationUtils.loadAnimation(this, R.anim.anim_cu);
        Animation animation_suara9 = AnimationUtils.loadAnimation(this, R.anim.anim_ce);
        Animation animation_suara10 = AnimationUtils.loadAnimation(this, R.anim.anim_co);
        Animation animation_suara11 = AnimationUtils.loadAnimation(this, R.anim.anim_da);
        Animation animation_suara12 = AnimationUtils.loadAnimation(this, R.anim.anim_di);
        // The case order does not matter: each tile id maps to the sound at pageIndex * 12 plus
        // the tile number minus one.
        switch (v.getId()) {
            case R.id.a1:
                stopSound();
                // For example, on page 2 tile 1 plays pageSoundIds[24] and tile 10 plays
                // pageSoundIds[33]; page 7 tile 12 reaches index 95, the last of the 96 entries.
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 0]);
                this.soundPlayer.start();
                this.letterLayout1.startAnimation(animation_suara);
                return;
            case R.id.a10:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 9]);
                this.soundPlayer.start();
                this.letterLayout10.startAnimation(animation_suara10);
                return;
            case R.id.a11:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 10]);
                this.soundPlayer.start();
                this.letterLayout11.startAnimation(animation_suara11);
                return;
            case R.id.a12:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 11]);
                this.soundPlayer.start();
                this.letterLayout12.startAnimation(animation_suara12);
                return;
            case R.id.a2:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 1]);
                this.soundPlayer.start();
                this.letterLayout2.startAnimation(animation_suara2);
                return;
            case R.id.a3:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 2]);
                this.soundPlayer.start();
                this.letterLayout3.startAnimation(animation_suara3);
                return;
            case R.id.a4:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 3]);
                this.soundPlayer.start();
                this.letterLayout4.startAnimation(animation_suara4);
                return;
            case R.id.a5:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 4]);
                this.soundPlayer.start();
                this.letterLayout5.startAnimation(animation_suara5);
                return;
            case R.id.a6:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 5]);
                this.soundPlayer.start();
                this.letterLayout6.startAnimation(animation_suara6);
                return;
            case R.id.a7:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 6]);
                this.soundPlayer.start();
                this.letterLayout7.startAnimation(animation_suara7);
                return;
            case R.id.a8:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 7]);
                this.soundPlayer.start();
                this.letterLayout8.startAnimation(animation_suara8);
                return;
            case R.id.a9:
                stopSound();
                this.soundPlayer = MediaPlayer.create(this, this.pageSoundIds[this.pageIndex * 12 + 8]);
                this.soundPlayer.start();
                this.letterLayout9.startAnimation(animation_suara9);
                return;
            // Any other view id, such as a back or next button, plays nothing and starts no
            // animation.
            default:
                return;
        }
    }

    /**
     * Guarded by serviceBound because unbindService on a connection that is not bound throws
     * IllegalArgumentException, and both onStop and onDestroy call this.
     */
    void unbindMusicService() {
        if (this.serviceBound) {
            unbindService(this.musicConnection);
            this.serviceBound = false;
        }
    }

    /**
     * Only issues a new ad load request; showing the ad happens in the header listeners once
     * isLoaded reports true.
     */
    public void showInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only acts once the binding has connected; before that the tap proceeds without pausing the
     * music.
     */
    public void pauseMusic() {
        if (this.musicService != null) {
            this.musicService.pause();
        }
    }

    /**
     * Glide loads each drawable asynchronously into its button; the offsets 0 to 23 cover the
     * whole slice for the current page.
     */
    public void loadPageImages() {
        // For example, page 1 fills letterButton1 from pageImageIds[24] and letterButton1a from
        // pageImageIds[25].
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 0]).into(this.letterButton1);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 1]).into(this.letterButton1a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 2]).into(this.letterButton2);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 3]).into(this.letterButton2a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 4]).into(this.letterButton3);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 5]).into(this.letterButton3a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 6]).into(this.letterButton4);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 7]).into(this.letterButton4a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 8]).into(this.letterButton5);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 9]).into(this.letterButton5a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 10]).into(this.letterButton6);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 11]).into(this.letterButton6a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 12]).into(this.letterButton7);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 13]).into(this.letterButton7a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 14]).into(this.letterButton8);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 15]).into(this.letterButton8a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 16]).into(this.letterButton9);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 17]).into(this.letterButton9a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 18]).into(this.letterButton10);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 19]).into(this.letterButton10a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 20]).into(this.letterButton11);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 21]).into(this.letterButton11a);
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 22]).into(this.letterButton12);
        // Offset 23 on page 7 is index 191, the end of pageImageIds, so pageIndex must stay at 7
        // or below.
        Glide.with(this).load(this.pageImageIds[(this.pageIndex * 24) + 23]).into(this.letterButton12a);
    }
}
