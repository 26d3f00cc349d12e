/*
 * Runs a 4-by-3 jigsaw game. Once the layout is measured, a picture from the app's assets is
 * loaded into the main image view and cut into twelve shaped pieces that remember their home
 * positions. The pieces are then shuffled and dropped at random heights along the left edge.
 * Touches on the pieces go to a separate listener. When every piece is marked placed,
 * showFinishDialog shows the finished picture and leads on to the puzzle activity, possibly
 * through an interstitial ad. Background music runs in a bound service that is started in onStart
 * and stopped in onStop and onDestroy.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class puzzle_start extends AppCompatActivity {

    /**
     * Filled by the runnable posted in onCreate and null until that runs, so allPiecesPlaced
     * cannot be used before then.
     */
    ArrayList<PuzzlePiece> pieces;
    /**
     * This field, inflater and finishedImageView are shared with ShowFinishDialogListener and its
     * runnable, which overwrite them each time the reference dialog opens.
     */
    AlertDialog.Builder dialogBuilder;
    LayoutInflater inflater;
    ImageView finishedImageView;
    private MediaPlayer buttonSound;
    private MusicService musicService;
    ImageButton backButton;
    InterstitialAd interstitialAd;
    ImageView backgroundView;
    /**
     * Guards unbindMusicService so that onStop and onDestroy, which both call it, unbind at most
     * once per bind.
     */
    private boolean serviceBound = false;

    /**
     * Hides the status and navigation bars; from KitKat on the sticky immersive flag is added, and
     * older versions get the same flags without it. onWindowFocusChanged reapplies them whenever
     * the window regains focus.
     */
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().
                    getDecorView().
                    setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
        } else {
            this.getWindow().
                    getDecorView().
                    setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns false at the first piece still flagged unplaced; an empty list counts as all placed.
     */
    private boolean allPiecesPlaced() {
        for (PuzzlePiece p : pieces) {
            if (p.unplaced) {
                return false;
            }
        }
        return true;
    }


    /**
     * Slices the picture shown in imageView into a 4-column, 3-row grid of PuzzlePiece views. The
     * drawable must be a BitmapDrawable, so the asset has to be loaded first, and the view must
     * already be laid out for the bounds and getLeft/getTop to hold real values.
     */
    private ArrayList<PuzzlePiece> createPuzzlePieces() {
        ImageView imageView = findViewById(R.id.imageView);
        ArrayList<PuzzlePiece> pieces = new ArrayList<PuzzlePiece>(12);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int[] imageBounds = this.computeImageBounds(imageView);

        int imageX = imageBounds[0];
        int imageY = imageBounds[1];
        int imageWidth = imageBounds[2];
        int imageHeight = imageBounds[3];

        // The scaled image can overhang the view on both sides, and removing that overhang keeps
        // only the visible part. Example: a 500x400 drawable scaled by 2 in a 1000x600 view gives
        // bounds (0, -100, 1000, 800), so the crop is 1000x600 starting 100 pixels down.
        int croppedWidth = imageWidth - (2 * Math.abs(imageX));
        int croppedHeight = imageHeight - (2 * Math.abs(imageY));
        // The source is rescaled to its on-screen size first, so crop coordinates and piece sizes
        // are in screen pixels.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);

        Bitmap croppedBitmap = Bitmap.createBitmap(resizedBitmap, Math.abs(imageX), Math.abs(imageY), croppedWidth, croppedHeight);

        // Integer division drops any remainder pixels at the right and bottom; with the 1000x600
        // crop each cell is 250x200.
        int pieceWidth = croppedWidth / 4;
        int pieceHeight = croppedHeight / 3;

        int yCoord = 0;
        for (int row = 0; row < 3; row++) {
            int xCoord = 0;
            for (int col = 0; col < 4; col++) {
                // A piece outside the first column reaches a third of a cell further left, and one
                // outside the first row a third further up, leaving room for the tabs on its left
                // and top sides. Example with 250x200 cells: the piece at row 1, column 1 is cut
                // from (167, 134) and is 333x266.
                int offsetX = (col > 0 ? pieceWidth / 3 : 0);
                int offsetY = (row > 0 ? pieceHeight / 3 : 0);

                Bitmap pieceBitmap = Bitmap.createBitmap(croppedBitmap, xCoord - offsetX, yCoord - offsetY, pieceWidth + offsetX, pieceHeight + offsetY);
                PuzzlePiece piece = new PuzzlePiece(getApplicationContext());
                piece.setImageBitmap(pieceBitmap);
                // The home position is the cut origin shifted by the image view's position in its
                // parent, so it is where the piece lines up with the picture.
                piece.originX = xCoord - offsetX + imageView.getLeft();
                piece.originY = yCoord - offsetY + imageView.getTop();
                piece.pieceWidth = pieceWidth + offsetX;
                piece.pieceHeight = pieceHeight + offsetY;

                // Membuat bentuk puzzle dengan menggunakan Path
                Bitmap bitmapMask = Bitmap.createBitmap(pieceWidth + offsetX, pieceHeight + offsetY, Bitmap.Config.ARGB_8888);
                Canvas canvasMask = new Canvas(bitmapMask);
                Path path = new Path();

                // Tab depth comes from cell height for horizontal and vertical edges alike, so it
                // is the same on every side.
                int lekukanSize = pieceHeight / 4; // 1/4 dari tinggi piece
                // The outline starts at the cell's top-left corner, inside the extra margin, and
                // runs clockwise through top, right, bottom and left.
                path.moveTo(offsetX, offsetY);

                // Top side
                if (row == 0) {
                    path.lineTo(pieceBitmap.getWidth(), offsetY);
                } else {
                    // Inner top edges bulge upward by the tab depth into the margin, between the
                    // first and second third of the edge.
                    path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3, offsetY);
                    path.cubicTo(
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6, offsetY - lekukanSize,
                            offsetX + ((pieceBitmap.getWidth() - offsetX) / 6)*5, offsetY - lekukanSize,
                            offsetX + ((pieceBitmap.getWidth() - offsetX) / 3)*2, offsetY
                    );
                    // Tepi atas
                    path.lineTo(pieceBitmap.getWidth(), offsetY);
                }

                // Right side
                if (col == 3) {
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                } else {
                    // Inner right edges dent inward by the tab depth, forming the socket that the
                    // right neighbour's left-side tab fills, since that neighbour's margin
                    // overlaps this strip.
                    path.lineTo(pieceBitmap.getWidth(), offsetY + (pieceBitmap.getHeight() - offsetY) / 3);
                    path.cubicTo(
                            pieceBitmap.getWidth() - lekukanSize, offsetY + (pieceBitmap.getHeight() - offsetY) / 6,
                            pieceBitmap.getWidth() - lekukanSize, offsetY + (pieceBitmap.getHeight() - offsetY) / 6 * 5,
                            pieceBitmap.getWidth(), offsetY + (pieceBitmap.getHeight() - offsetY) / 3 * 2
                    );

                    // Tepi kanan
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                }

                // Bottom side
                if (row == 2) {
                    path.lineTo(offsetX, pieceBitmap.getHeight());
                } else {
                    // Inner bottom edges dent upward to match the tab on the top side of the piece
                    // below; the edge is traced right to left because the path goes clockwise.
                    path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3 * 2, pieceBitmap.getHeight());
                    path.cubicTo(
                            offsetX + ((pieceBitmap.getWidth() - offsetX) / 6)*5, pieceBitmap.getHeight() - lekukanSize,
                            offsetX + (pieceBitmap.getWidth() - offsetX) / 6, pieceBitmap.getHeight() - lekukanSize,
                            offsetX + ((pieceBitmap.getWidth() - offsetX) / 3), pieceBitmap.getHeight()
                    );
                    // Tepi bawah
                    path.lineTo(offsetX, pieceBitmap.getHeight());
                }

                // Left side
                if (col == 0) {
                    path.close();
                } else {
                    // Inner left edges bulge into the left margin and are traced bottom to top;
                    // close() then joins back to the start point.
                    path.lineTo(offsetX, offsetY + (pieceBitmap.getHeight() - offsetY) / 3 * 2);
                    path.cubicTo(
                            offsetX - lekukanSize, offsetY + (pieceBitmap.getHeight() - offsetY) / 6*5,
                            offsetX - lekukanSize, offsetY + (pieceBitmap.getHeight() - offsetY) / 6,
                            offsetX, offsetY + (pieceBitmap.getHeight() - offsetY) / 3
                    );
                    // Tepi kiri
                    path.close();
                }


                // The filled path becomes an opaque mask, and SRC_IN then draws the cut bitmap
                // only where the mask is opaque. Pixels outside the outline therefore stay
                // transparent, including the parts of the margin not covered by a tab.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                canvasMask.drawPath(path, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvasMask.drawBitmap(pieceBitmap, 0, 0, paint);

                // A wide translucent white stroke and a thinner translucent dark stroke along the
                // same path give each piece a visible edge.
                Paint outlinePaint = new Paint();
                outlinePaint.setColor(0x80ffffff); // Transparan putih
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(8); // Ukuran lebar outline
                canvasMask.drawPath(path, outlinePaint);
                Paint shadowPaint = new Paint();
                shadowPaint.setColor(0x80000000); // Transparan abu
                shadowPaint.setStyle(Paint.Style.STROKE);
                shadowPaint.setStrokeWidth(3); // Ukuran lebar outline
                canvasMask.drawPath(path, shadowPaint);
                // The masked bitmap replaces the rectangular cut set earlier, and its size equals
                // the pieceWidth and pieceHeight stored on the piece.
                piece.setImageBitmap(bitmapMask);
                pieces.add(piece);
                // Advancing by whole cells, not by the enlarged piece size, keeps neighbouring
                // cuts overlapping by exactly the margin.
                xCoord += pieceWidth;
            }
            yCoord += pieceHeight;
        }

        return pieces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_start);

        RelativeLayout layout = this.findViewById(R.id.layout);
        final ImageView imageView = this.findViewById(R.id.imageView);
        Intent intent = getIntent();
        final String assetName = intent.getStringExtra("assetName");
        String mCurrentPhotoPath = intent.getStringExtra("mCurrentPhotoPath");
        String mCurrentPhotoUri = intent.getStringExtra("mCurrentPhotoUri");
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        int langganan = sharedPreferences.getInt("langganan", 0);

        backgroundView = findViewById(R.id.belakang);
        Glide.with(this)
                .load(R.drawable.belakangmasuk1)
                .into(backgroundView);

        // No ad is requested here; requestAd is called from the back and finish handlers.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.BHK_insterstitial));
        FloatingActionButton fab = findViewById(R.id.floatinggambar);
        // Opens the reference picture at any time, whether or not the puzzle is solved.
        fab.setOnClickListener(new ShowFinishDialogListener(this, assetName));

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, music is paused and navigation waits until the ad is closed;
                // then a new ad is requested, the puzzle activity is started and onResume is
                // called directly. Without one, a new ad is requested and navigation happens at
                // once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    stopMusic();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestAd();
                            Intent intent = new Intent(puzzle_start.this, puzzle.class);
                            startActivity(intent);
                            onResume();
                        }
                    });
                } else {
                    requestAd();
                    //Jika iklan belum dimuat, lanjut ke aktivitas berikutnya
                    Intent intent = new Intent(puzzle_start.this, puzzle.class);
                    startActivity(intent);
                }
                // The transition and click sound run right after the press in both branches, not
                // after the ad closes.
                overridePendingTransition(R.anim.anime_fadeactivity, R.anim.anim_fadeactivitymasuk);
                playButtonSound();
            }
        });

        // Posting waits until the view is laid out, so loadAssetImage and computeImageBounds see
        // its real size. Loading must come before slicing because createPuzzlePieces reads the
        // bitmap from this view.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (assetName != null) {
                    loadAssetImage(assetName, imageView);
                }

                pieces = puzzle_start.this.createPuzzlePieces();
                PieceTouchListener touchListener = new PieceTouchListener(puzzle_start.this);

                // Shuffling changes the order in which pieces are added, so which piece draws on
                // top in the starting pile is random.
                Collections.shuffle(pieces);

                for (PuzzlePiece piece : pieces) {
                    piece.setOnTouchListener(touchListener);
                    layout.addView(piece);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) piece.getLayoutParams();
                    // Pieces start at the left edge at a random height. nextInt needs a positive
                    // bound, so the layout must be taller than each piece.
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = new Random().nextInt(layout.getHeight() - piece.pieceHeight);
                    piece.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both this method and onStop unbind and stop the service; the serviceBound flag turns the
        // second unbind into a no-op.
        unbindMusicService();
        // Hentikan Service musik
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Bind ke MusicService
        bindMusicService();

        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);

        // From Android O on the service is started as a foreground service, which the platform
        // requires to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(musicIntent);
        } else {
            startService(musicIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(focused);
        // Reapplied on each focus gain because dialogs and system interactions can bring the bars
        // back.
        if (focused) {
            this.hideSystemUi();
        }
    }


    public void playButtonSound() {
        // A new MediaPlayer is created on every call, and it releases itself when its sound ends.
        buttonSound = MediaPlayer.create(this, R.raw.buttonaudio);
        buttonSound.setOnCompletionListener(MediaPlayer::release);
        buttonSound.start();
    }

    public void showFinishDialog() {
        // Nothing happens until every piece has its unplaced flag cleared.
        if (allPiecesPlaced()) {

            dialogBuilder = new AlertDialog.Builder(this);
            inflater = this.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.activity_puzzle_selesai, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);

            //Ambil nama dari aset untuk ditampilkan
            final Intent resultIntent = getIntent();
            final String assetName = resultIntent.getStringExtra("assetName");

            finishedImageView = dialogView.findViewById(R.id.puzzleselesai);
            // Loading waits for the dialog's image view to be laid out, since the decode size
            // comes from its dimensions.
            finishedImageView.post(new Runnable() {
                @Override
                public void run() {
                    if (assetName != null) {
                        loadAssetImage(assetName, finishedImageView);
                    }
                }
            });

            dialogBuilder.setPositiveButton("Selesai", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
                    int langganan = sharedPreferences.getInt("langganan", 0);

                    // A stored langganan value of 1 skips the interstitial. Any other value,
                    // including the default 0, goes through the same ad-or-navigate flow as the
                    // back button.
                    if (langganan == 1) {
                        Intent intent = new Intent(puzzle_start.this, puzzle.class);
                        startActivity(intent);
                    } else {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            stopMusic();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    requestAd();
                                    onResume();
                                    Intent intent = new Intent(puzzle_start.this, puzzle.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            requestAd();
                            //Jika iklan belum dimuat, lanjut ke aktivitas berikutnya
                            Intent intent = new Intent(puzzle_start.this, puzzle.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            dialogBuilder.show();
        }
    }


    // Koneksi ke layanan musik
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

    // Method untuk membind ke MusicService
    void bindMusicService() {
        // BIND_AUTO_CREATE creates the service if needed; the flag is set at once, before the
        // connection callback arrives.
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    // Method untuk meng-unbind dari MusicService
    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void stopMusic() {
        // Before the connection callback arrives, or after a disconnect, pausing is skipped.
        if (musicService != null) {
            musicService.pause();
        }
    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes with a
     * reduction factor so the bitmap is not far larger than the view. Example: a 2000x1500 asset
     * for a 1000x600 view gives min(2, 2) = 2, decoding to 1000x750.
     */
    void loadAssetImage(String imgName, ImageView imageView) {
        // Mendapatkan ukuran target gambar
        int targetWidth = imageView.getWidth();
        int targetHeight = imageView.getHeight();

        AssetManager assetManager = this.getAssets();
        InputStream is = null;

        try {
            is = assetManager.open("img/" + imgName);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, new Rect(-1, -1, -1, -1), options);
            int width = options.outWidth;
            int height = options.outHeight;

            // The smaller ratio keeps the decoded image at least as large as the view on both
            // axes. A ratio of 0, for an asset smaller than the view, is treated as 1 by the
            // decoder.
            int scale = Math.min(width / targetWidth, height / targetHeight);

            // The stream is rewound so the second pass decodes from the start after the
            // bounds-only pass.
            is.reset();
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            options.inPurgeable = true;

            Bitmap bitmap = BitmapFactory.decodeStream(is, new Rect(-1, -1, -1, -1), options);
            imageView.setImageBitmap(bitmap);
            is.close();
        } catch (IOException ex) {
            // When the asset is missing or unreadable, the view keeps its previous image and the
            // error message is shown as a toast.
            ex.printStackTrace();
            Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns x, y, width and height of the drawable as displayed, taking it as centered in the
     * view. x and y are negative when the scaled image is larger than the view. All four stay 0 if
     * the view or its drawable is null.
     */
    private int[] computeImageBounds(ImageView imageView) {
        int[] imageBounds = new int[4]; // x, y, width, height

        if (imageView != null && imageView.getDrawable() != null) {
            float[] values = new float[9];
            imageView.getImageMatrix().getValues(values);

            float scaleX = values[Matrix.MSCALE_X];
            float scaleY = values[Matrix.MSCALE_Y];

            Drawable drawable = imageView.getDrawable();
            int actualWidth = drawable.getIntrinsicWidth();
            int actualHeight = drawable.getIntrinsicHeight();

            int scaledWidth = Math.round(actualWidth * scaleX);
            int scaledHeight = Math.round(actualHeight * scaleY);

            imageBounds[2] = scaledWidth;
            imageBounds[3] = scaledHeight;

            int imageX = (imageView.getWidth() - scaledWidth) / 2;
            int imageY = (imageView.getHeight() - scaledHeight) / 2;

            imageBounds[0] = imageX;
            imageBounds[1] = imageY;
        }

        return imageBounds;
    }




}
