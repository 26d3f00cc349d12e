/*
 * Checks the two tracing screens: a letter button puts one LetterTraceView into the holder layout,
 * and drags over it are judged against the letter's bitmap. Strokes that miss the letter or cover
 * only half of it must not open the dialog. The stroke that completes it must open a success
 * dialog whose text depends on the screen, and after that dialog is dismissed, a later stroke must
 * not show another. Choosing a second letter replaces the tracer in the holder.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static com.lanlano.bioedu.belajarhuruf.AppHost.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TracingTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = new AppHost();
    }

    @Test
    public void tracingALetterShowsTheSuccessDialog() {
        assertEquals(menggambar.class, click(host.launch(menu_gambar.class), R.id.btn_menggambar));
        traceAndClose(host.launch(menggambar.class), R.id.afc_a, R.id.afc_b, R.id.llMain, "Berhasil menulis huruf");
    }

    @Test
    public void tracingADigitShowsTheSuccessDialog() {
        assertEquals(menggambar_angka.class, click(host.launch(menu_gambar.class), R.id.btn_menggambar_angka));
        traceAndClose(host.launch(menggambar_angka.class), R.id.abcd_3, R.id.abcd_4, R.id.tempatangka, "Berhasil menulis huruf besar");
    }

    /**
     * The placeholder letter is a bar across the bitmap's middle (x 8..56, y 24..40 of 64). A
     * stroke beside it or along half of it does not complete the trace; the rest of it does, once.
     */
    private static void traceAndClose(Activity screen, int button, int otherButton, int holderId, String message) {
        LinearLayout holder = screen.findViewById(holderId);
        click(screen, button);
        assertEquals(1, holder.getChildCount());
        LetterTraceView tracer = (LetterTraceView) holder.getChildAt(0);

        // The x, y pairs are in bitmap coordinates: (0,8) to (64,8) runs above the bar, (0,32) to
        // (32,32) covers its left half, and (32,32) to (64,32) covers the rest.
        float[] p = {0, 8, 64, 8, 0, 32, 32, 32, 64, 32};
        // mapPoints turns the points into view coordinates through the image matrix, so the drags
        // hit the same bitmap pixels whatever scale the view applies.
        tracer.getImageMatrix().mapPoints(p);
        drag(tracer, p[0], p[1], p[2], p[3]);
        drag(tracer, p[4], p[5], p[6], p[7]);
        assertNull(ShadowDialog.getLatestDialog());

        drag(tracer, p[6], p[7], p[8], p[9]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());

        // This full-width stroke would complete the trace again; the latest dialog staying the
        // same object shows that no new one was made.
        drag(tracer, p[4], p[5], p[8], p[9]);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        click(screen, otherButton);
        assertEquals(1, holder.getChildCount());
        assertNotSame(tracer, holder.getChildAt(0));
    }

    @Test
    public void backButtonsFollowTheInterstitialRule() {
        host.assertInterstitialRule(menggambar.class, R.id.btn_back2, menu_gambar.class);
        host.assertInterstitialRule(menggambar_angka.class, R.id.btn_back2, menu_gambar.class);
    }
}
