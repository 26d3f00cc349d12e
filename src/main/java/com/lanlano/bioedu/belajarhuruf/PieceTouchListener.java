/*
 * Pieces move by rewriting their RelativeLayout margins. On ACTION_DOWN the listener keeps the
 * offset between the raw finger position and the margins, and on each move it applies that offset,
 * so the piece does not jump to the finger. A piece that has been placed swallows every touch.
 * When a piece snaps, its placed state is set before it is reordered, so isLoosePiece already
 * leaves it out while sendViewBehindLoosePieces finds its new index.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Drags a loose PuzzlePiece with the finger through its layout margins. A piece dropped near its
 * origin snaps onto it, becomes placed, stops moving and goes beneath the loose pieces; then the
 * activity is asked to show the finish dialog.
 */
class PieceTouchListener implements View.OnTouchListener {
    private final puzzle_start activity;
    /**
     * These hold the finger-to-margin offset from the last ACTION_DOWN. Each drag starts with a
     * down, so the offset is never carried from one piece to another.
     */
    private float xDelta;
    private float yDelta;

    PieceTouchListener(puzzle_start activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PuzzlePiece piece = (PuzzlePiece) view;
        // Returning true consumes the touch, so a placed piece neither moves nor passes the touch
        // on.
        if (!piece.unplaced) {
            return true;
        }
        // Raw screen coordinates are used because the piece moves under the finger; coordinates
        // relative to the view would shift along with it.
        float x = event.getRawX();
        float y = event.getRawY();
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (x - xDelta);
                lParams.topMargin = (int) (y - yDelta);
                view.setLayoutParams(lParams);
                break;
            case MotionEvent.ACTION_UP:
                // A 300x400 piece has a diagonal of 500, so a drop within 50 pixels of its origin
                // on both axes snaps.
                int xDiff = Math.abs(piece.originX - lParams.leftMargin);
                int yDiff = Math.abs(piece.originY - lParams.topMargin);
                // A tenth of the piece's diagonal.
                double tolerance = Math.hypot(piece.pieceWidth, piece.pieceHeight) / 10;
                if (xDiff <= tolerance && yDiff <= tolerance) {
                    lParams.leftMargin = piece.originX;
                    lParams.topMargin = piece.originY;
                    piece.setLayoutParams(lParams);
                    piece.unplaced = false;
                    sendViewBehindLoosePieces(piece);
                    // This runs after every snap, not only after the last piece.
                    activity.showFinishDialog();
                }
                break;
        }
        return true;
    }

    /**
     * The piece is put back just before the first loose sibling, or at the end if there is none.
     * Pieces still being dragged therefore stay above it.
     */
    private static void sendViewBehindLoosePieces(PuzzlePiece piece) {
        ViewGroup parent = (ViewGroup) piece.getParent();
        parent.removeView(piece);
        int index = 0;
        // The piece was removed first, so this index counts only the remaining children.
        while (index < parent.getChildCount() && !isLoosePiece(parent.getChildAt(index))) {
            index++;
        }
        parent.addView(piece, index);
    }

    private static boolean isLoosePiece(View view) {
        return view instanceof PuzzlePiece && ((PuzzlePiece) view).unplaced;
    }
}
