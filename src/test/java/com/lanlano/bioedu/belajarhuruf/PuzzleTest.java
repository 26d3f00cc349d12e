/*
 * Checks the puzzle picker and the puzzle screen. The picker must list one child per file in the
 * assets' img folder and start puzzle_start with the chosen file's name in the assetName extra.
 * Opened with bola.png, the puzzle screen must lay out twelve loose pieces in its layout. Pieces
 * are moved with AppHost.drag and judged by their RelativeLayout margins: a drop near originX,
 * originY snaps and fixes the piece, and placing the last one shows the finish dialog, whose
 * button returns to the picker.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static com.lanlano.bioedu.belajarhuruf.AppHost.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    private AppHost host;
    private Intent withPicture;

    @Before
    public void startHost() {
        host = new AppHost();
        // Every puzzle_start launch in these tests reuses this intent, so all of them work on the
        // same asset picture.
        withPicture = new Intent(host.app, puzzle_start.class).putExtra("assetName", "bola.png");
    }

    @Test
    public void pickerListsThePicturesAndOpensTheChosenOne() throws Exception {
        assertEquals(puzzle.class, click(host.launch(MainActivity.class), R.id.puzzlebutton));
        puzzle picker = host.launch(puzzle.class);
        LinearLayout list = picker.findViewById(R.id.daftargambar);
        String[] pictures = host.app.getAssets().list("img");
        assertEquals(pictures.length, list.getChildCount());
        assertTrue(pictures.length > 0);
        // Clicking the second child needs at least two files in the img asset folder.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(puzzle_start.class.getName(), opened.getComponent().getClassName());
        assertEquals(pictures[1], opened.getStringExtra("assetName"));
        assertEquals(MainActivity.class, click(picker, R.id.btn_back));
    }

    @Test
    public void placingEveryPieceShowsTheFinishDialog() {
        puzzle_start screen = host.launch(withPicture, puzzle_start.class);
        assertEquals(12, screen.pieces.size());
        RelativeLayout layout = screen.findViewById(R.id.layout);
        for (PuzzlePiece piece : screen.pieces) {
            assertEquals(layout, piece.getParent());
            assertTrue(piece.unplaced);
        }
        // The drag offsets below are taken from the current margins, so the piece ends with its
        // left and top margins at exactly 200 and 300.
        PuzzlePiece first = screen.pieces.get(0);
        // Dropped far from its place: it stays where it was dropped, loose.
        moveBy(first, 200 - margins(first)[0], 300 - margins(first)[1]);
        assertTrue(first.unplaced);
        assertEquals(Arrays.toString(new int[]{200, 300}), Arrays.toString(margins(first)));

        for (PuzzlePiece piece : screen.pieces) {
            // The dialog must not appear while any piece is still loose, so this is checked before
            // each placement.
            assertNull(ShadowDialog.getLatestDialog());
            int[] at = margins(piece);
            // Dropped a few pixels beside its place: it snaps onto it.
            moveBy(piece, piece.originX - at[0] + 3, piece.originY - at[1] - 2);
            assertFalse(piece.unplaced);
            assertEquals(Arrays.toString(new int[]{piece.originX, piece.originY}), Arrays.toString(margins(piece)));
            // A placed piece no longer moves, and lies beneath the loose ones.
            moveBy(piece, 50, 50);
            assertEquals(piece.originX, margins(piece)[0]);
            for (PuzzlePiece other : screen.pieces) {
                if (other.unplaced) {
                    // Placed pieces must come before every loose piece in the layout's child
                    // order, so the loose ones draw on top.
                    assertTrue(layout.indexOfChild(piece) < layout.indexOfChild(other));
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Selesai", ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles before asking AppHost which screen the positive button opened.
        AppHost.idle();
        assertEquals(puzzle.class, AppHost.opened(screen));
    }

    /**
     * Returns a piece's position as [leftMargin, topMargin]; this requires the piece's layout
     * params to be RelativeLayout ones.
     */
    private static int[] margins(PuzzlePiece piece) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        return new int[]{params.leftMargin, params.topMargin};
    }

    private static void moveBy(PuzzlePiece piece, float dx, float dy) {
        // Drags from (0, 0) to (dx, dy) and passes the halfway point as well, so the gesture has a
        // move between the touch down and the release.
        drag(piece, 0, 0, dx / 2, dy / 2, dx, dy);
    }

    @Test
    public void floatingButtonShowsTheWholePicture() {
        puzzle_start screen = host.launch(withPicture, puzzle_start.class);
        screen.findViewById(R.id.floatinggambar).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Gambar pada puzzle", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.puzzleselesai)).getDrawable());
        // Showing the whole picture must not place any piece.
        assertTrue(screen.pieces.get(0).unplaced);
    }

    @Test
    public void backFollowsTheInterstitialRule() {
        host.assertInterstitialRule(withPicture, puzzle_start.class, R.id.back, puzzle.class);
    }
}
