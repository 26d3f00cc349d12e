/*
 * Lets the user pick one of 26 letter buttons; each replaces the content of the llMain container
 * with a LetterTraceView built from the matching afc_ drawable, and onTraceCompleted shows a
 * non-cancelable dialog. The dialog button and the back button share one InterstitialAd: with an
 * ad loaded they show it, pause music and defer their follow-up to onAdClosed; otherwise they
 * request a load and act at once. MusicService is bound and started in onStart and unbound and
 * stopped in onStop and onDestroy, so musicService stays null until the binding connects.
 * Immersive system-UI flags are reapplied whenever the window gains focus.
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
 * Implements LetterTraceView.TraceCallback; of its three callbacks only onTraceCompleted does
 * anything here.
 */
public class menggambar extends AppCompatActivity implements LetterTraceView.TraceCallback {
    private MediaPlayer mediaPlayer;
    ImageButton backButton;
    AlertDialog.Builder dialogBuilder;
    /**
     * Created and given its ad unit id in onCreate, but no load is requested there; loads start
     * only from the dialog and back-button handlers.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by musicConnection once the binding connects and cleared on disconnect, so any caller
     * must check it for null, as pauseMusic does.
     */
    private MusicService musicService;
    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that is not
     * registered; onStop and onDestroy both call unbindMusicService, and the flag makes the second
     * call a no-op.
     */
    private boolean isMusicBound = false;

    @Override
    public void onTraceCompleted() {
        // A new builder and dialog are made on every completion; setCancelable(false) means back
        // presses and outside taps do not close it, so the positive button is the only way out.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Berhasil menulis huruf");
        dialogBuilder.setPositiveButton("Kembali", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // menampilkan iklan jika tersedia
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // pauseMusic does nothing if the MusicService binding has not connected yet.
                    pauseMusic();
                    // atur aksi lanjutan melalui listener iklan
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        // setAdListener replaces any listener from an earlier press. In this
                        // branch the dialog is dismissed only from onAdClosed(), not right after show().
                        @Override
                        public void onAdClosed() {
                            // Requests the next ad before the dialog goes away, so a later
                            // completion or back press can show it.
                            loadInterstitialAd();
                            // Calls the lifecycle method onResume() directly; this class defines
                            // no override, so only the inherited AppCompatActivity code runs.
                            onResume();
                            dialog.dismiss();
                        }
                    });
                } else {
                    // load iklan baru jika iklan belum di-load
                    loadInterstitialAd();
                    // When isLoaded() is false the dialog closes at once, and music is not paused.
                    dialog.dismiss();
                }
            }
        });

        // show() returns at once; the click handler above runs later, on the button press.
        dialogBuilder.show();


    }

    /**
     * Stroke start and end need no reaction here, so both callbacks are empty.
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
        // The layout must be set before findViewById, or btn_back2 and later llMain would not be
        // found.
        setContentView(R.layout.activity_menggambar);
        interstitialAd = new InterstitialAd(this);
        // The unit id is set once here and must be in place before any loadAd call made by
        // loadInterstitialAd.
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));

        backButton = findViewById(R.id.btn_back2); // Menginisialisasi ImageButton
        // Mirrors the dialog flow: with an ad loaded, navigation waits for the ad to close;
        // without one, a load is requested and menu_gambar opens right away.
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
                        // Refills the ad before leaving so the next press has a chance of finding
                        // one loaded.
                        loadInterstitialAd();
                        // In this branch menu_gambar is opened only from the listener, after onAdClosed()
                        // is called, not at the press itself.
                        Intent intent = new Intent(menggambar.this, menu_gambar.class);
                        startActivity(intent);
                        // Runs after startActivity has queued menu_gambar, and calls the inherited
                        // onResume() directly since this class has no override.
                        onResume();
                    }
                });
            } else {
                // load iklan baru jika iklan belum di-load
                loadInterstitialAd();
                Intent intent = new Intent(menggambar.this, menu_gambar.class);
                startActivity(intent);
            }
            // Runs at the press in both branches, so in the ad branch it follows show() and comes
            // before the deferred startActivity in onAdClosed.
            overridePendingTransition(R.anim.anime_fadeactivity,R.anim.anim_fadeactivitymasuk);
                // The click sound also plays at the press in both branches, even while the ad is
                // on screen.
                playClickSound();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // When onStop has already run, isMusicBound is false and the unbind is skipped;
        // stopService on a service that is not running just returns false.
        super.onDestroy();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding with BIND_AUTO_CREATE creates the service if needed; the explicit start that
        // follows keeps it running as a started service, not only while bound.
        bindMusicService();
        Intent startIntent = new Intent();
        startIntent.setClass(this, MusicService.class);
        // From API 26 a start made while the app is in the background must go through
        // startForegroundService, and the service then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(startIntent);
        } else {
            startService(startIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding and stopping on every onStop ends the music whenever this screen is hidden;
        // the next onStart binds and starts it again.
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects MusicService's onBind to return a LocalBinder; getService then
            // gives direct access to the service object.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process dies unexpectedly, not on unbindService; clearing
            // the field turns later pauseMusic calls into no-ops.
            musicService = null;
        }
    };

    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        // The flag is set right after the call, without looking at the boolean bindService
        // returns.
        isMusicBound = true;
    }

    void unbindMusicService() {
        if (isMusicBound) {
            unbindService(musicConnection);
            isMusicBound = false;
        }
    }

    public void pauseMusic() {
        // Covers the gap between bindService and onServiceConnected, which arrives asynchronously.
        if (musicService != null) {
            musicService.pause();
        }
    }

    public void loadInterstitialAd() {
        // A fresh AdRequest on each call; loadAd works asynchronously, so isLoaded() turns true
        // only later.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    private void applySystemUiFlags() {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19 (KitKat), so only that branch adds
        // it; older versions get the same flags without it.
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
        // Reapplied on each focus gain, such as after the dialog or an ad closes, since the flags
        // may be cleared while another window has focus.
        if (hasFocus) {
            applySystemUiFlags();
        }
    }
    public void playClickSound() {
        // A new MediaPlayer is created on each click, and the field keeps only the latest one.
        // Each player releases itself when its sound ends.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonaudio);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * Maps the tapped button's id to one letter drawable and shows it in a fresh LetterTraceView;
     * for example, a tap on afc_c removes whatever tracer was shown and adds one built from
     * R.drawable.afc_c.
     */
    public void suaraklik(View view){

        // Looked up on every call; all 26 cases add their tracer to this same container.
        LinearLayout llMain = findViewById(R.id.llMain);

        // Any id other than afc_a to afc_z matches no case and leaves the container unchanged.
        switch(view.getId()){
            case R.id.afc_a:
                // Clearing first keeps exactly one tracer on screen; the old view and its bitmap
                // are dropped from the layout.
                llMain.removeAllViews();
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_a);
                // The activity, which implements LetterTraceView.TraceCallback, is the first
                // argument, and the decoded bitmap goes both to the constructor and to
                // setImageBitmap on the next line.
                final LetterTraceView tracer1 = new LetterTraceView(menggambar.this, bmp1);
                tracer1.setImageBitmap(bmp1);
                llMain.addView(tracer1);
                break;
            case R.id.afc_b:
                llMain.removeAllViews();
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_b);
                final LetterTraceView tracer2 = new LetterTraceView(menggambar.this, bmp2);
                tracer2.setImageBitmap(bmp2);
                llMain.addView(tracer2);
                break;
            case R.id.afc_c:
                llMain.removeAllViews();
                Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_c);
                final LetterTraceView tracer3 = new LetterTraceView(menggambar.this, bmp3);
                tracer3.setImageBitmap(bmp3);
                llMain.addView(tracer3);
                break;
            case R.id.afc_d:
                llMain.removeAllViews();
                Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_d);
                final LetterTraceView tracer4 = new LetterTraceView(menggambar.this, bmp4);
                tracer4.setImageBitmap(bmp4);
                llMain.addView(tracer4);
                break;
            case R.id.afc_e:
                llMain.removeAllViews();
                Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_e);
                final LetterTraceView tracer5 = new LetterTraceView(menggambar.this, bmp5);
                tracer5.setImageBitmap(bmp5);
                llMain.addView(tracer5);
                break;
            case R.id.afc_f:
                llMain.removeAllViews();
                Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_f);
                final LetterTraceView tracer6 = new LetterTraceView(menggambar.this, bmp6);
                tracer6.setImageBitmap(bmp6);
                llMain.addView(tracer6);
                break;
            case R.id.afc_g:
                llMain.removeAllViews();
                Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_g);
                final LetterTraceView tracer7 = new LetterTraceView(menggambar.this, bmp7);
                tracer7.setImageBitmap(bmp7);
                llMain.addView(tracer7);
                break;
            case R.id.afc_h:
                llMain.removeAllViews();
                Bitmap bmp8 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_h);
                final LetterTraceView tracer8 = new LetterTraceView(menggambar.this, bmp8);
                tracer8.setImageBitmap(bmp8);
                llMain.addView(tracer8);
                break;
            case R.id.afc_i:
                llMain.removeAllViews();
                Bitmap bmp9 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_i);
                final LetterTraceView tracer9 = new LetterTraceView(menggambar.this, bmp9);
                tracer9.setImageBitmap(bmp9);
                llMain.addView(tracer9);
                break;
            case R.id.afc_j:
                llMain.removeAllViews();
                Bitmap bmp10 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_j);
                final LetterTraceView tracer10 = new LetterTraceView(menggambar.this, bmp10);
                tracer10.setImageBitmap(bmp10);
                llMain.addView(tracer10);
                break;
            case R.id.afc_k:
                llMain.removeAllViews();
                Bitmap bmp11 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_k);
                final LetterTraceView tracer11 = new LetterTraceView(menggambar.this, bmp11);
                tracer11.setImageBitmap(bmp11);
                llMain.addView(tracer11);
                break;
            case R.id.afc_l:
                llMain.removeAllViews();
                Bitmap bmp12 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_l);
                final LetterTraceView tracer12 = new LetterTraceView(menggambar.this, bmp12);
                tracer12.setImageBitmap(bmp12);
                llMain.addView(tracer12);
                break;
            case R.id.afc_m:
                llMain.removeAllViews();
                Bitmap bmp13 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_m);
                final LetterTraceView tracer13 = new LetterTraceView(menggambar.this, bmp13);
                tracer13.setImageBitmap(bmp13);
                llMain.addView(tracer13);
                break;
            case R.id.afc_n:
                llMain.removeAllViews();
                Bitmap bmp14 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_n);
                final LetterTraceView tracer14 = new LetterTraceView(menggambar.this, bmp14);
                tracer14.setImageBitmap(bmp14);
                llMain.addView(tracer14);
                break;
            case R.id.afc_o:
                llMain.removeAllViews();
                Bitmap bmp15 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_o);
                final LetterTraceView tracer15 = new LetterTraceView(menggambar.this, bmp15);
                tracer15.setImageBitmap(bmp15);
                llMain.addView(tracer15);
                break;
            case R.id.afc_p:
                llMain.removeAllViews();
                Bitmap bmp16 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_p);
                final LetterTraceView tracer16 = new LetterTraceView(menggambar.this, bmp16);
                tracer16.setImageBitmap(bmp16);
                llMain.addView(tracer16);
                break;
            case R.id.afc_q:
                llMain.removeAllViews();
                Bitmap bmp17 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_q);
                final LetterTraceView tracer17 = new LetterTraceView(menggambar.this, bmp17);
                tracer17.setImageBitmap(bmp17);
                llMain.addView(tracer17);
                break;
            case R.id.afc_r:
                llMain.removeAllViews();
                Bitmap bmp18 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_r);
                final LetterTraceView tracer18 = new LetterTraceView(menggambar.this, bmp18);
                tracer18.setImageBitmap(bmp18);
                llMain.addView(tracer18);
                break;
            case R.id.afc_s:
                llMain.removeAllViews();
                Bitmap bmp19 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_s);
                final LetterTraceView tracer19 = new LetterTraceView(menggambar.this, bmp19);
                tracer19.setImageBitmap(bmp19);
                llMain.addView(tracer19);
                break;
            case R.id.afc_t:
                llMain.removeAllViews();
                Bitmap bmp20 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_t);
                final LetterTraceView tracer20 = new LetterTraceView(menggambar.this, bmp20);
                tracer20.setImageBitmap(bmp20);
                llMain.addView(tracer20);
                break;
            case R.id.afc_u:
                llMain.removeAllViews();
                Bitmap bmp21 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_u);
                final LetterTraceView tracer21 = new LetterTraceView(menggambar.this, bmp21);
                tracer21.setImageBitmap(bmp21);
                llMain.addView(tracer21);
                break;
            case R.id.afc_v:
                llMain.removeAllViews();
                Bitmap bmp22 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_v);
                final LetterTraceView tracer22 = new LetterTraceView(menggambar.this, bmp22);
                tracer22.setImageBitmap(bmp22);
                llMain.addView(tracer22);
                break;
            case R.id.afc_w:
                llMain.removeAllViews();
                Bitmap bmp23 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_w);
                final LetterTraceView tracer23 = new LetterTraceView(menggambar.this, bmp23);
                tracer23.setImageBitmap(bmp23);
                llMain.addView(tracer23);
                break;
            case R.id.afc_x:
                llMain.removeAllViews();
                Bitmap bmp24 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_x);
                final LetterTraceView tracer24 = new LetterTraceView(menggambar.this, bmp24);
                tracer24.setImageBitmap(bmp24);
                llMain.addView(tracer24);
                break;
            case R.id.afc_y:
                llMain.removeAllViews();
                Bitmap bmp25 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_y);
                final LetterTraceView tracer25 = new LetterTraceView(menggambar.this, bmp25);
                tracer25.setImageBitmap(bmp25);
                llMain.addView(tracer25);
                break;
            case R.id.afc_z:
                llMain.removeAllViews();
                Bitmap bmp26 = BitmapFactory.decodeResource(getResources(), R.drawable.afc_z);
                final LetterTraceView tracer26 = new LetterTraceView(menggambar.this, bmp26);
                tracer26.setImageBitmap(bmp26);
                llMain.addView(tracer26);
                break;
        }
    }
}
