/*
 * Builds the picker at run time. Each file listed under img is decoded into an ImageButton and
 * appended to daftargambar. A click opens puzzle_start through MusicActivity.open, with the file
 * name in the assetName extra.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Puzzle picker: one button for each picture in assets/img/, the folder that
 * puzzle_start.loadAssetImage reads. Choosing one opens puzzle_start with its file name.
 */
public class puzzle extends MusicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        openOnClick(R.id.btn_back, MainActivity.class);
        LinearLayout list = findViewById(R.id.daftargambar);
        try {
            // An IOException from listing or opening any file ends the loop, keeps the buttons
            // added so far, and shows the message as a short toast.
            for (final String assetName : getAssets().list("img")) {
                ImageButton picture = new ImageButton(this);
                // try-with-resources closes each stream once its bitmap is decoded.
                try (InputStream is = getAssets().open("img/" + assetName)) {
                    picture.setImageBitmap(BitmapFactory.decodeStream(is));
                }
                // The file name also serves as the button's accessibility label.
                picture.setContentDescription(assetName);
                // A new assetName exists for each pass of the loop, so each lambda keeps its own
                // file name.
                picture.setOnClickListener(v -> open(new Intent(this, puzzle_start.class).putExtra("assetName", assetName)));
                list.addView(picture);
            }
        } catch (IOException ex) {
            Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
