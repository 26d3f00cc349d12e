/*
 * Opens a dialog that shows the whole puzzle picture for reference when the button it listens on
 * is clicked. It writes the dialog builder, inflater and image view into the activity's shared
 * fields. A posted runnable reads those fields back to load the picture.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

class ShowFinishDialogListener implements View.OnClickListener {
    final puzzle_start puzzleStart;
    final String assetName;

    ShowFinishDialogListener(puzzle_start puzzleStart, String assetName) {
        this.puzzleStart = puzzleStart;
        this.assetName = assetName;
    }


    @Override
    public void onClick(View v) {
        puzzleStart.dialogBuilder = new AlertDialog.Builder(puzzleStart);
        puzzleStart.inflater = puzzleStart.getLayoutInflater();
        final View dialogView = puzzleStart.inflater.inflate(R.layout.activity_puzzle_selesai, null);

        puzzleStart.dialogBuilder.setView(dialogView);
        puzzleStart.dialogBuilder.setTitle("Gambar pada puzzle");
        puzzleStart.dialogBuilder.setCancelable(true);

        // Tampilkan gambar selesai yang belum disusun
        puzzleStart.finishedImageView = dialogView.findViewById(R.id.puzzleselesai);
        // Posting defers loading until the dialog's image view is laid out, because loadAssetImage
        // sizes the decoded bitmap from that view's width and height.
        puzzleStart.finishedImageView.post(new ShowFinishImageRunnable(this));

        puzzleStart.dialogBuilder.setPositiveButton("Tutup", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        puzzleStart.dialogBuilder.show();
    }
}
