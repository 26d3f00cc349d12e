/*
 * Shows eight pages of twelve number tiles, each tile drawn from two images, and plays a number
 * sound with an animation when a tile is tapped. pageIndex selects the page: loadPageImages reads
 * 24 entries of pageImageIds from pageIndex*24, and suaraklik reads one of 12 entries of
 * pageSoundIds from pageIndex*12. Both arrays hold 8 pages: 192 image ids and 96 sound ids. back
 * and next move pageIndex and switch the arrow buttons on or off so it stays within 0 to 7.
 * Background music is bound in onStart and released in onStop; three navigation buttons may show
 * an interstitial ad before opening another activity.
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

/**
 * Tile views, arrow buttons and the ad are looked up in onCreate, so every method that touches
 * them depends on onCreate having run first.
 */
public class angka_eng extends AppCompatActivity {
    //nyambungin dgn MusicService.java
    private MusicService musicService;
    /**
     * Holds the player of the most recent click sound only; earlier players are not reachable from
     * here once replaced.
     */
    private MediaPlayer clickPlayer;

    /**
     * Created in onCreate with only an ad unit id set; the first ad request is made in
     * showInterstitialAd, which runs only when a navigation button is tapped.
     */
    InterstitialAd interstitialAd;
    ImageButton backButton;
    ImageButton nextButton;
    /**
     * Reused in onCreate for two views, first R.id.kembali and then R.id.angkakecil, so after
     * onCreate it refers to the second one.
     */
    ImageButton navButton;
    ImageButton indoButton;

    /**
     * Tap targets for the twelve tiles; their ids a1 to a12 are what suaraklik switches on to pick
     * the sound slot and the view to animate.
     */
    LinearLayout letterLayout1;
    LinearLayout letterLayout2;
    LinearLayout letterLayout3;
    LinearLayout letterLayout4;
    LinearLayout letterLayout5;
    LinearLayout letterLayout6;
    LinearLayout letterLayout7;
    LinearLayout letterLayout8;
    LinearLayout letterLayout9;
    LinearLayout letterLayout10;
    LinearLayout letterLayout11;
    LinearLayout letterLayout12;

    /**
     * First image view of each tile pair; loadPageImages fills it from the even offsets 0, 2, 4 …
     * 22 of the current page.
     */
    ImageButton letterButton1;
    ImageButton letterButton2;
    ImageButton letterButton3;
    ImageButton letterButton4;
    ImageButton letterButton5;
    ImageButton letterButton6;
    ImageButton letterButton7;
    ImageButton letterButton8;
    ImageButton letterButton9;
    ImageButton letterButton10;
    ImageButton letterButton11;
    ImageButton letterButton12;

    /**
     * Second image view of each tile pair, filled from the odd offsets 1, 3, 5 … 23 of the current
     * page.
     */
    ImageButton letterButton1a;
    ImageButton letterButton2a;
    ImageButton letterButton3a;
    ImageButton letterButton4a;
    ImageButton letterButton5a;
    ImageButton letterButton6a;
    ImageButton letterButton7a;
    ImageButton letterButton8a;
    ImageButton letterButton9a;
    ImageButton letterButton10a;
    ImageButton letterButton11a;
    ImageButton letterButton12a;

    /**
     * Player for the current number sound; suaraklik stops and releases the old one before
     * creating the next, so only one number sound plays at a time.
     */
    MediaPlayer soundPlayer;

    /*Index halaman yang sedang ditampilkan*/
    int pageIndex = 0;

    /*Resource id gambar digit angka, dua gambar per angka, 24 gambar per halaman*/
    int[] pageImageIds = {R.drawable.p_11, R.drawable.p_0, R.drawable.p_11, R.drawable.p_11, R.drawable.p_11, R.drawable.p_2, R.drawable.p_11, R.drawable.p_3, R.drawable.p_11, R.drawable.p_4, R.drawable.p_11,
            R.drawable.p_5, R.drawable.p_11, R.drawable.p_6, R.drawable.p_11, R.drawable.p_7, R.drawable.p_11, R.drawable.p_8, R.drawable.p_11, R.drawable.p_9, R.drawable.p_2, R.drawable.p_0, R.drawable.p_2,
            R.drawable.p_11, R.drawable.p_2, R.drawable.p_2, R.drawable.p_2, R.drawable.p_3, R.drawable.p_2, R.drawable.p_4, R.drawable.p_2, R.drawable.p_5, R.drawable.p_2, R.drawable.p_6, R.drawable.p_2, R.drawable.p_7,
            R.drawable.p_2, R.drawable.p_8, R.drawable.p_2, R.drawable.p_9, R.drawable.p_3, R.drawable.p_0, R.drawable.p_3, R.drawable.p_11, R.drawable.p_3, R.drawable.p_2, R.drawable.p_3, R.drawable.p_3, R.drawable.p_3,
            R.drawable.p_4, R.drawable.p_3, R.drawable.p_5, R.drawable.p_3, R.drawable.p_6, R.drawable.p_3, R.drawable.p_7, R.drawable.p_3, R.drawable.p_8, R.drawable.p_3, R.drawable.p_9, R.drawable.p_4, R.drawable.p_0,
            R.drawable.p_4, R.drawable.p_11, R.drawable.p_4, R.drawable.p_2, R.drawable.p_4, R.drawable.p_3, R.drawable.p_4, R.drawable.p_4, R.drawable.p_4, R.drawable.p_5, R.drawable.p_4, R.drawable.p_6, R.drawable.p_4,
            R.drawable.p_7, R.drawable.p_4, R.drawable.p_8, R.drawable.p_4, R.drawable.p_9, R.drawable.p_5, R.drawable.p_0, R.drawable.p_5, R.drawable.p_11, R.drawable.p_5, R.drawable.p_2, R.drawable.p_5, R.drawable.p_3,
            R.drawable.p_5, R.drawable.p_4, R.drawable.p_5, R.drawable.p_5, R.drawable.p_5, R.drawable.p_6, R.drawable.p_5, R.drawable.p_7, R.drawable.p_5, R.drawable.p_8, R.drawable.p_5, R.drawable.p_9, R.drawable.p_6, R.drawable.p_0,
            R.drawable.p_6, R.drawable.p_11, R.drawable.p_6, R.drawable.p_2, R.drawable.p_6, R.drawable.p_3, R.drawable.p_6, R.drawable.p_4, R.drawable.p_6, R.drawable.p_5, R.drawable.p_6, R.drawable.p_6, R.drawable.p_6, R.drawable.p_7,
            R.drawable.p_6, R.drawable.p_8, R.drawable.p_6, R.drawable.p_9, R.drawable.p_7, R.drawable.p_0, R.drawable.p_7, R.drawable.p_11, R.drawable.p_7, R.drawable.p_2, R.drawable.p_7, R.drawable.p_3,
            R.drawable.p_7, R.drawable.p_4, R.drawable.p_7, R.drawable.p_5, R.drawable.p_7, R.drawable.p_6, R.drawable.p_7, R.drawable.p_7, R.drawable.p_7, R.drawable.p_8, R.drawable.p_7, R.drawable.p_9, R.drawable.p_8, R.drawable.p_0,
            R.drawable.p_8, R.drawable.p_11, R.drawable.p_8, R.drawable.p_2, R.drawable.p_8, R.drawable.p_3, R.drawable.p_8, R.drawable.p_4, R.drawable.p_8, R.drawable.p_5, R.drawable.p_8, R.drawable.p_6, R.drawable.p_8, R.drawable.p_7,
            R.drawable.p_8, R.drawable.p_8, R.drawable.p_8, R.drawable.p_9, R.drawable.p_9, R.drawable.p_0, R.drawable.p_9, R.drawable.p_11, R.drawable.p_9, R.drawable.p_2, R.drawable.p_9, R.drawable.p_3, R.drawable.p_9, R.drawable.p_4,
            R.drawable.p_9, R.drawable.p_5, R.drawable.p_9, R.drawable.p_6, R.drawable.p_9, R.drawable.p_7, R.drawable.p_9, R.drawable.p_8, R.drawable.p_9, R.drawable.p_9, R.drawable.p_0, R.drawable.p_11, R.drawable.p_0, R.drawable.p_2,
            R.drawable.p_0, R.drawable.p_3, R.drawable.p_0, R.drawable.p_4, R.drawable.p_0, R.drawable.p_5, R.drawable.p_0, R.drawable.p_6,
    };

    /*Resource id audio angka, 12 audio per halaman*/
    private int[] pageSoundIds = {R.raw.ca_10, R.raw.ca_11, R.raw.ca_12, R.raw.ca_13, R.raw.ca_14, R.raw.ca_15, R.raw.ca_16, R.raw.ca_17, R.raw.ca_18, R.raw.ca_19, R.raw.ca_20, R.raw.ca_21, R.raw.ca_22,
            R.raw.ca_23, R.raw.ca_24, R.raw.ca_25, R.raw.ca_26, R.raw.ca_27, R.raw.ca_28, R.raw.ca_29, R.raw.ca_30, R.raw.ca_31, R.raw.ca_32, R.raw.ca_33, R.raw.ca_34, R.raw.ca_35, R.raw.ca_36,
            R.raw.ca_37, R.raw.ca_38, R.raw.ca_39, R.raw.ca_40, R.raw.ca_41, R.raw.ca_42, R.raw.ca_43, R.raw.ca_44, R.raw.ca_45, R.raw.ca_46, R.raw.ca_47, R.raw.ca_48, R.raw.ca_49, R.raw.ca_50, R.raw.ca_51,
            R.raw.ca_52, R.raw.ca_53, R.raw.ca_54, R.raw.ca_55, R.raw.ca_56, R.raw.ca_57, R.raw.ca_58, R.raw.ca_59, R.raw.ca_60, R.raw.ca_61, R.raw.ca_62, R.raw.ca_63, R.raw.ca_64, R.raw.ca_65,
            R.raw.ca_66, R.raw.ca_67, R.raw.ca_68, R.raw.ca_69, R.raw.ca_70, R.raw.ca_71, R.raw.ca_72, R.raw.ca_73, R.raw.ca_74, R.raw.ca_75, R.raw.ca_76, R.raw.ca_77, R.raw.ca_78, R.raw.ca_79, R.raw.ca_80,
            R.raw.ca_81, R.raw.ca_82, R.raw.ca_83, R.raw.ca_84, R.raw.ca_85, R.raw.ca_86, R.raw.ca_87, R.raw.ca_88, R.raw.ca_89, R.raw.ca_90, R.raw.ca_91, R.raw.ca_92, R.raw.ca_93,
            R.raw.ca_94, R.raw.ca_95, R.raw.ca_96, R.raw.ca_97, R.raw.ca_98, R.raw.ca_99, R.raw.ca_01, R.raw.ca_02, R.raw.ca_03, R.raw.ca_04, R.raw.ca_05, R.raw.ca_06,
    };

    /*Sembunyikan UI sistem (layar penuh)*/
    private void hideSystemUi() {
        // From KITKAT on, IMMERSIVE_STICKY is added so that bars pulled in by a swipe hide again
        // by themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // Older versions get the same flags without the sticky immersive flag, which they do
            // not have.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /*Hentikan suara angka yang sedang diputar*/
    private void stopSound() {
        // Stops and releases the previous number so two sounds never overlap. soundPlayer is null
        // only before the first number is tapped.
        if (soundPlayer != null) {
            // stop comes before release; after release this reference still points to the released
            // player until suaraklik assigns a new one.
            soundPlayer.stop();
            soundPlayer.release();
        }
    }

    /**
     * Steps one page back. It has no lower bound of its own and relies on backButton being
     * disabled once pageIndex reaches 0. For example, going back from 1 gives 0, which takes the
     * first branch and disables back.
     */
    public void back(View v){
        /*Indeksnya dikurangi, kembali ke halaman sebelumnya*/
        pageIndex--;
        /*Jika indeksnya < 1, maka tombol kembali dimatikan*/
        if(this.pageIndex<1){
            // Page 0 is the first page, so back is turned off; next is left as it was, and it is
            // already enabled after any forward step.
            backButton.setEnabled(false);
            this.loadPageImages();
            // v is the arrow button, whose id is none of a1 to a12, so suaraklik only loads its
            // animations here and plays no number sound.
            suaraklik(v);
        }
        /*Jika indeksnya >= 1, tombol kembali dan next aktif*/
        if(this.pageIndex>=1){
            // Any page from 1 up can go both ways, so both arrows are turned on again, including
            // next after leaving page 7.
            backButton.setEnabled(true);
            nextButton.setEnabled(true);
            this.loadPageImages();
            suaraklik(v);
        }
    }

    /**
     * Steps one page forward. Pages run from 0 to 7, which matches the 96 sounds / 12 and the 192
     * images / 24, so index 7 is the last page and uses sounds 84 to 95 and images 168 to 191.
     */
    public void next(View v){
        /*Indeksnya ditambah, lanjut ke halaman berikutnya*/
        this.pageIndex++;
        /*Jika indeksnya >= 7, maka tombol next dimatikan*/
        if(this.pageIndex>=7){
            // Reaching 7 disables next so pageIndex cannot go past the arrays; back stays enabled
            // from the previous step.
            nextButton.setEnabled(false);
            this.loadPageImages();
            suaraklik(v);
        }
        /*Selain dari itu tombol next aktif*/
        else if(this.pageIndex<8){
            // Pages 1 to 6 reach this branch, and back is enabled here because the step came from
            // a page where back may have been off (page 0).
            backButton.setEnabled(true);
            nextButton.setEnabled(true);
            this.loadPageImages();
            suaraklik(v);
        }
    }
    //--------------------------------------------------------------------
    //Menghubungkan ServiceConnection (Musik) dengan halaman yang diakses
    private boolean serviceBound = false;
    /**
     * Fills musicService when the bind completes and clears it on disconnect; pauseMusic checks it
     * for null because it stays null until the connection arrives.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only for the binder returned by MusicService; a binder of any other
            // kind would throw ClassCastException here.
            MusicService.LocalBinder myBinder = (MusicService.LocalBinder) service;
            musicService = myBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    // binding music service
    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        // The flag is set as soon as bindService is called, whatever its result, so
        // unbindMusicService will try to unbind after any bind attempt.
        serviceBound = true;
    }

    // membatalkan musik sevices
    void unbindMusicService() {
        // The guard makes unbinding happen once per bind, so the unbind in onDestroy after onStop
        // has already unbound is skipped.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    // Memuat iklan
    public void showInterstitialAd() {
        // Only requests a new ad; it is shown later by a navigation button once isLoaded returns
        // true.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    // jeda musik
    public void pauseMusic() {
        // Does nothing while the service is not yet connected or after it has disconnected.
        if (musicService != null) {
            musicService.pause();
        }
    }

    // memanggil diawal
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angka_eng);

        //iklan
        AdView adView = findViewById(R.id.admob_1);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner in R.id.admob_1 is requested once when the activity is created.
        adView.loadAd(adRequest);

        // Membuat dan memuat iklan
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));
        // Each tile pair is two ImageButtons, ids a_N and a_Na, and both are filled by
        // loadPageImages from neighbouring image entries.
        letterButton1=findViewById(R.id.a_1);
        letterButton1a=findViewById(R.id.a_1a);
        letterButton2=findViewById(R.id.a_2);
        letterButton2a=findViewById(R.id.a_2a);
        letterButton3=findViewById(R.id.a_3);
        letterButton3a=findViewById(R.id.a_3a);
        letterButton4=findViewById(R.id.a_4);
        letterButton4a=findViewById(R.id.a_4a);
        letterButton5=findViewById(R.id.a_5);
        letterButton5a=findViewById(R.id.a_5a);
        letterButton6=findViewById(R.id.a_6);
        letterButton6a=findViewById(R.id.a_6a);
        letterButton7=findViewById(R.id.a_7);
        letterButton7a=findViewById(R.id.a_7a);
        letterButton8=findViewById(R.id.a_8);
        letterButton8a=findViewById(R.id.a_8a);
        letterButton9=findViewById(R.id.a_9);
        letterButton9a=findViewById(R.id.a_9a);
        letterButton10=findViewById(R.id.a_10);
        letterButton10a = findViewById(R.id.a_10a);
        letterButton11=findViewById(R.id.a_11);
        letterButton11a=findViewById(R.id.a_11a);
        letterButton12=findViewById(R.id.a_12);
        letterButton12a=findViewById(R.id.a_12a);

        // These layouts are the views animated by suaraklik; their ids are also the switch cases
        // that choose the sound.
        letterLayout1=findViewById(R.id.a1);
        letterLayout2=findViewById(R.id.a2);
        letterLayout3=findViewById(R.id.a3);
        letterLayout4=findViewById(R.id.a4);
        letterLayout5=findViewById(R.id.a5);
        letterLayout6=findViewById(R.id.a6);
        letterLayout7=findViewById(R.id.a7);
        letterLayout8=findViewById(R.id.a8);
        letterLayout9=findViewById(R.id.a9);
        letterLayout10=findViewById(R.id.a10);
        letterLayout11=findViewById(R.id.a11);
        letterLayout12=findViewById(R.id.a12);

        backButton=findViewById(R.id.btn_back);
        nextButton=findViewById(R.id.btn_next);
        // The activity opens on page 0, so going back is disabled from the start.
        backButton.setEnabled(false);

        navButton = findViewById(R.id.kembali);
        // Opens the menu activity. With an ad ready, it shows the ad and pauses the music;
        // otherwise it requests an ad and opens the menu at once.
        navButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //hentikan musik background
                    // The listener is attached after show(). Its onAdClosed requests the next ad
                    // and then opens the menu, so in this branch navigation waits for onAdClosed.
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            showInterstitialAd();
                            onResume();
                            Intent intent = new Intent(angka_eng.this,menu_eng_Activity.class);
                            startActivity(intent);

                        }
                    });
                }else{
                    showInterstitialAd();
                    Intent intent = new Intent(angka_eng.this,menu_eng_Activity.class);
                    startActivity(intent);
                }
                // This runs right after show() or startActivity on the same tap; in the ad branch
                // the activity starts later from onAdClosed.
                overridePendingTransition(R.anim.anime_fadeactivity,R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            }
        });
        // Same ad flow as the menu button above, but the target activity is angkakecil_eng.
        navButton = findViewById(R.id.angkakecil);
        // One Animation object is started on both this button and indoButton.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.anim_setting);
        navButton.startAnimation(animation);
        navButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(interstitialAd.isLoaded() ){
                    interstitialAd.show();
                    pauseMusic(); //hentikan musik background
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            showInterstitialAd();
                            onResume();
                            Intent intent = new Intent(angka_eng.this,angkakecil_eng.class);
                            startActivity(intent);

                        }
                    });
                }else{
                    showInterstitialAd();
                    Intent intent = new Intent(angka_eng.this,angkakecil_eng.class);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.anime_fadeactivity,R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            }
        });

        indoButton = findViewById(R.id.b_indo);
        indoButton.startAnimation(animation);
        // Same ad flow again, with angka as the target; here onResume is called both before and
        // after startActivity in onAdClosed.
        indoButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    pauseMusic(); //hentikan musik background
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            showInterstitialAd();
                            onResume();
                            Intent intent = new Intent(angka_eng.this,angka.class);
                            startActivity(intent);
                            onResume();

                        }
                    });
                }else{
                    showInterstitialAd();
                    Intent intent = new Intent(angka_eng.this,angka.class);
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.anime_fadeactivity,R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            }
        });
    }
    /**
     * Unbinds again in case onStop did not, then stops MusicService, so the music ends when this
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //unbind musik
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(this, MusicService.class);
        stopService(i);
    }
    @Override
    protected void onStart() {
        // Binds and starts MusicService on every start; onStop undoes both, so each visible period
        // has its own bind and start.
        super.onStart();
        bindMusicService();
        Intent i = new Intent();
        i.setClass(this, MusicService.class);
        // From Android O on, the service is started with startForegroundService instead of
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(i);
        } else {
            startService(i);
        }
    }
    // onstop memanggil unbind
    @Override
    protected void onStop() {
        // Unbinds and stops the service whenever the activity is no longer visible, which includes
        // opening another activity from the navigation buttons.
        super.onStop();
        unbindMusicService();
        Intent i = new Intent();
        i.setClass(this, MusicService.class);
        stopService(i);
    }


    //Pemanggilan dengan menyembunyikan tampilan sistem UI
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode can be lost when the window loses focus, for example while an ad is
        // shown, so it is applied again each time focus returns.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    //munculkan suara klik
    public void playButtonSound() {
        // A new player is created on every tap; clickPlayer keeps only the latest one. Each
        // player releases itself when its sound ends.
        clickPlayer = MediaPlayer.create(angka_eng.this,R.raw.buttonaudio);
        clickPlayer.setOnCompletionListener(MediaPlayer::release);
        clickPlayer.start();
    }

    /*Fungsi untuk ketika angka ditunjuk oleh user maka angka tersebut beranimasi dan memunculkan suara angka*/
    public void suaraklik(View v) {
        // All twelve animations are loaded on every call, even though only the one for the tapped
        // tile is used.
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

        // Each case uses slot N-1 of the current page for both sound and view. For example, on
        // page 2 tapping a5 reads pageSoundIds[2*12 + 4] = pageSoundIds[28], which is R.raw.ca_38,
        // and animates letterLayout5.
        switch(v.getId()) {

            case R.id.a1:
                stopSound();
                // Offsets 0 to 11 plus pageIndex*12 stay within the 96 sound ids only while
                // pageIndex is between 0 and 7, which back and next maintain.
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 0]);
                soundPlayer.start();
                letterLayout1.startAnimation(animation_suara);
                break;
            case R.id.a2:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 1]);
                soundPlayer.start();
                letterLayout2.startAnimation(animation_suara2);
                break;
            case R.id.a3:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 2]);
                soundPlayer.start();
                letterLayout3.startAnimation(animation_suara3);
                break;
            case R.id.a4:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 3]);
                soundPlayer.start();
                letterLayout4.startAnimation(animation_suara4);
                break;
            case R.id.a5:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 4]);
                soundPlayer.start();
                letterLayout5.startAnimation(animation_suara5);
                break;
            case R.id.a6:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 5]);
                soundPlayer.start();
                letterLayout6.startAnimation(animation_suara6);
                break;
            case R.id.a7:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 6]);
                soundPlayer.start();
                letterLayout7.startAnimation(animation_suara7);
                break;
            case R.id.a8:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 7]);
                soundPlayer.start();
                letterLayout8.startAnimation(animation_suara8);
                break;
            case R.id.a9:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 8]);
                soundPlayer.start();
                letterLayout9.startAnimation(animation_suara9);
                break;
            case R.id.a10:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 9]);
                soundPlayer.start();
                letterLayout10.startAnimation(animation_suara10);
                break;
            case R.id.a11:
                stopSound();
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 10]);
                soundPlayer.start();
                letterLayout11.startAnimation(animation_suara11);
                break;
            case R.id.a12:
                stopSound();
                // On the last page, pageIndex 7, this reads index 95, the final entry R.raw.ca_06.
                soundPlayer = MediaPlayer.create(this, pageSoundIds[pageIndex*12 + 11]);
                soundPlayer.start();
                letterLayout12.startAnimation(animation_suara12);
                break;
        }
    }

    /*Fungsi untuk menampilkan gambar angka pada halaman yang aktif*/
    public void loadPageImages(){
        // Fills the 24 image views of the current page in order, two per tile. For example, on
        // page 1 letterButton3 gets pageImageIds[24 + 4] = [28] and letterButton3a gets [29].
        // Glide loads each drawable into its button, tied to this activity.
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 0])
                .into(letterButton1);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 1])
                .into(letterButton1a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 2])
                .into(letterButton2);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 3])
                .into(letterButton2a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 4])
                .into(letterButton3);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 5])
                .into(letterButton3a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 6])
                .into(letterButton4);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 7])
                .into(letterButton4a);

        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 8])
                .into(letterButton5);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 9])
                .into(letterButton5a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 10])
                .into(letterButton6);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 11])
                .into(letterButton6a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 12])
                .into(letterButton7);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 13])
                .into(letterButton7a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 14])
                .into(letterButton8);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 15])
                .into(letterButton8a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 16])
                .into(letterButton9);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 17])
                .into(letterButton9a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 18])
                .into(letterButton10);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 19])
                .into(letterButton10a);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 20])
                .into(letterButton11);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 21])
                .into(letterButton11a);

        // The last pair reads offsets 22 and 23, so page 7 ends at index 191, the final entry of
        // the 192-entry array.
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 22])
                .into(letterButton12);
        Glide.with(this)
                .load(pageImageIds[pageIndex*24 + 23])
                .into(letterButton12a);
    }
}
