/*
 * Lets the user pick one of ten digit buttons, abcd_0 to abcd_9; each replaces the content of the
 * tempatangka container with a LetterTraceView built from the matching cfc_ drawable, and
 * onTraceCompleted opens a non-cancelable dialog. The dialog button and the back button both check
 * the shared InterstitialAd: a loaded ad is shown, music is paused and the follow-up waits for
 * onAdClosed; with none loaded, a load is requested and the follow-up runs at once. MusicService
 * is bound and started in onStart, unbound and stopped in onStop and onDestroy, and musicService
 * is null until the binding connects.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Implements LetterTraceView.TraceCallback; the two stroke callbacks below are empty.
 */
public class menggambar_angka extends AppCompatActivity implements LetterTraceView.TraceCallback {
    private MediaPlayer mediaPlayer;
    ImageButton backButton;
    AlertDialog.Builder dialogBuilder;
    /**
     * No ad is requested in onCreate, so isLoaded() is false on the first press of either button;
     * loadInterstitialAd then starts the first load.
     */
    InterstitialAd interstitialAd;
    private MusicService musicService;
    /**
     * Makes unbindMusicService safe to call from both onStop and onDestroy; a second unbindService
     * on the same connection would throw IllegalArgumentException.
     */
    private boolean isMusicBound = false;

    @Override
    public void onTraceCompleted() {
        // Built anew on each completion; not cancelable, so only the Kembali button closes it.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Berhasil menulis huruf besar");
        dialogBuilder.setPositiveButton("Kembali", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // menampilkan iklan jika tersedia
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Pauses only when onServiceConnected has already set musicService.
                    pauseMusic();
                    // atur aksi lanjutan melalui listener iklan
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        // setAdListener replaces any earlier listener. In this branch the dialog
                        // is dismissed only from onAdClosed().
                        @Override
                        public void onAdClosed() {
                            // The next ad is requested before dismissing, ready for a later press.
                            loadInterstitialAd();
                            // Direct call to the inherited onResume(); this class does not
                            // override it.
                            onResume();
                            dialog.dismiss();
                        }
                    });
                } else {
                    // load iklan baru jika iklan belum di-load
                    loadInterstitialAd();
                    // When isLoaded() is false the dialog closes at once, and music keeps playing.
                    dialog.dismiss();
                }
            }
        });


        // show() returns immediately; the button handler runs only when pressed.
        dialogBuilder.show();
    }

    /**
     * Stroke start and end are ignored; only completion shows the dialog.
     */
    @Override
    public void onStrokeStarted() {

    }

    @Override
    public void onStrokeEnded() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find btn_back2 or, later, tempatangka.
        setContentView(R.layout.activity_menggambar_angka);
        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set here before loadInterstitialAd's first loadAd call.
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));
        backButton = findViewById(R.id.btn_back2); // Menginisialisasi ImageButton
        // Ad-loaded path defers navigation to onAdClosed; the other path requests an ad and opens
        // menu_gambar at once.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menampilkan iklan jika tersedia
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pauseMusic();
                    // atur aksi lanjutan melalui listener iklan
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Queues a new ad before navigating so the next back press may find
                            // one ready.
                            loadInterstitialAd();
                            // In this branch menu_gambar opens only once onAdClosed() is called, not at the
                            // press.
                            Intent intent = new Intent(menggambar_angka.this, menu_gambar.class);
                            startActivity(intent);
                            onResume();
                        }
                    });
                } else {
                    // load iklan baru jika iklan belum di-load
                    loadInterstitialAd();
                    Intent intent = new Intent(menggambar_angka.this, menu_gambar.class);
                    startActivity(intent);
                }
                // Runs at the press in both paths, so with an ad showing it precedes the
                // startActivity that onAdClosed makes later.
                overridePendingTransition(R.anim.anime_fadeactivity,R.anim.anim_fadeactivitymasuk);
                // Click sound plays at the press either way.
                playClickSound();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onStop already ran, the flag is false and this unbind is skipped.
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds first so musicService can be set once connected, then starts the service so it
        // also runs as a started service.
        bindMusicService();
        Intent startIntent = new Intent();
        startIntent.setClass(this, MusicService.class);
        // API 26 and later need startForegroundService for starts from the background, and the
        // service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(startIntent);
        } else {
            startService(startIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music ends each time this screen stops being visible and resumes only through the next
        // onStart.
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Expects MusicService to return its LocalBinder; getService exposes the service
            // instance for pauseMusic.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service's process dies unexpectedly, not on unbind; afterwards
            // pauseMusic does nothing.
            musicService = null;
        }
    };

    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        // Set without checking the boolean bindService returns.
        isMusicBound = true;
    }

    void unbindMusicService() {
        if (isMusicBound) {
            unbindService(musicConnection);
            isMusicBound = false;
        }
    }

    public void pauseMusic() {
        if (musicService != null) {
            musicService.pause();
        }
    }

    public void loadInterstitialAd() {
        // loadAd is asynchronous; isLoaded() stays false until it finishes.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    private void applySystemUiFlags() {
        // IMMERSIVE_STICKY is available from API 19, so older versions get the other flags only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus gain, for example when the dialog or an ad closes.
        if (hasFocus) {
            applySystemUiFlags();
        }
    }

    public void playClickSound() {
        // One player per click; the field holds only the newest, and each player frees itself on
        // completion.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonaudio);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * Maps a digit button id to its cfc_ drawable; for example abcd_7 clears the container and
     * adds a tracer built from R.drawable.cfc_7. Ids outside abcd_0 to abcd_9 match no case and
     * change nothing.
     */
    public void suaraklik(View view){

        LinearLayout llMain = findViewById(R.id.tempatangka);

        switch(view.getId()){
            case R.id.abcd_0:
                // Clearing first leaves only the new tracer in tempatangka.
                llMain.removeAllViews();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_0);
                // The activity, a LetterTraceView.TraceCallback, is passed in, and the same bitmap
                // goes to the constructor and to setImageBitmap.
                final LetterTraceView tracer1 = new LetterTraceView(menggambar_angka.this, bmp1);
                tracer1.setImageBitmap(bmp1);
                llMain.addView(tracer1);
                break;
            case R.id.abcd_1:
                llMain.removeAllViews();
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_1);
                final LetterTraceView tracer2 = new LetterTraceView(menggambar_angka.this, bmp2);
                tracer2.setImageBitmap(bmp2);
                llMain.addView(tracer2);
                break;
            case R.id.abcd_2:
                llMain.removeAllViews();
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_2);
                final LetterTraceView tracer3 = new LetterTraceView(menggambar_angka.this, bmp3);
                tracer3.setImageBitmap(bmp3);
                llMain.addView(tracer3);
                break;
            case R.id.abcd_3:
                llMain.removeAllViews();
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_3);
                final LetterTraceView tracer4 = new LetterTraceView(menggambar_angka.this, bmp4);
                tracer4.setImageBitmap(bmp4);
                llMain.addView(tracer4);
                break;
            case R.id.abcd_4:
                llMain.removeAllViews();
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_4);
                final LetterTraceView tracer5 = new LetterTraceView(menggambar_angka.this, bmp5);
                tracer5.setImageBitmap(bmp5);
                llMain.addView(tracer5);
                break;
            case R.id.abcd_5:
                llMain.removeAllViews();
                Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_5);
                final LetterTraceView tracer6 = new LetterTraceView(menggambar_angka.this, bmp6);
                tracer6.setImageBitmap(bmp6);
                llMain.addView(tracer6);
                break;
            case R.id.abcd_6:
                llMain.removeAllViews();
                Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_6);
                final LetterTraceView tracer7 = new LetterTraceView(menggambar_angka.this, bmp7);
                tracer7.setImageBitmap(bmp7);
                llMain.addView(tracer7);
                break;
            case R.id.abcd_7:
                llMain.removeAllViews();
                Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_7);
                final LetterTraceView tracer8 = new LetterTraceView(menggambar_angka.this, bmp8);
                tracer8.setImageBitmap(bmp8);
                llMain.addView(tracer8);
                break;
            case R.id.abcd_8:
                llMain.removeAllViews();
                Bitmap bmp9 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_8);
                final LetterTraceView tracer9 = new LetterTraceView(menggambar_angka.this, bmp9);
                tracer9.setImageBitmap(bmp9);
                llMain.addView(tracer9);
                break;
            case R.id.abcd_9:
                llMain.removeAllViews();
                Bitmap bmp10 = BitmapFactory.decodeResource(getResources(), R.drawable.cfc_9);
                final LetterTraceView tracer10 = new LetterTraceView(menggambar_angka.this, bmp10);
                tracer10.setImageBitmap(bmp10);
                llMain.addView(tracer10);
                break;
        }
    }
}
