/*
 * Image view for one puzzle piece, holding its size, its home position in the layout, and whether
 * it still needs placing.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzlePiece extends AppCompatImageView {

    public int pieceWidth;
    public int pieceHeight;
    public int originX;
    public int originY;
    public boolean unplaced = true;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
