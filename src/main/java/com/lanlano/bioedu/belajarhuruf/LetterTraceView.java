/*
 * LetterTraceView checks a child's tracing of a letter or digit against the letter's own pixels.
 * The constructor reads the bitmap once into a flag for each opaque pixel and counts them. Touch
 * events then build a Path in view coordinates for drawing, while traceSegment maps the same
 * segments into bitmap pixels and markAround clears flags and raises tracedCount. onTouchEvent
 * checks the completion share after every event it handles, and onDraw scales the stroke width so
 * the line drawn matches the marking radius. A drawable must be set before touches arrive or
 * drawing happens, since traceSegment and onDraw both read its intrinsic size.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a letter or digit and draws the child's finger strokes over it. The letter's own opaque
 * pixels decide completion: every opaque pixel within the stroke's reach of the finger counts as
 * traced, and once COMPLETE_SHARE of them are, the callback (the context that creates this view)
 * is told, once.
 */
public class LetterTraceView extends AppCompatImageView {

    /**
     * The creating context implements these; the stroke calls come on each finger down and up, and
     * the completion call comes at most once for each view.
     */
    public interface TraceCallback {
        void onTraceCompleted();

        void onStrokeStarted();

        void onStrokeEnded();
    }

    /**
     * The share of opaque pixels that must be traced: with 1000 opaque pixels, completion fires
     * once tracedCount reaches 800.
     */
    private static final float COMPLETE_SHARE = 0.8f;
    private final TraceCallback callback;
    private final int bitmapWidth;
    private final int bitmapHeight;
    /** True for each opaque pixel of the letter not traced yet. */
    private final boolean[] untraced;
    private final int opaqueCount;
    private int tracedCount = 0;
    /** Half the stroke's width, in the letter bitmap's pixels. */
    private final float strokeRadius;
    private final Path strokePath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean completed = false;

    public LetterTraceView(Context context, Bitmap letter) {
        super(context);
        // The creating context must implement TraceCallback; any other context makes this cast
        // throw ClassCastException.
        callback = (TraceCallback) context;
        setAdjustViewBounds(true);
        bitmapWidth = letter.getWidth();
        bitmapHeight = letter.getHeight();
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        letter.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        untraced = new boolean[pixels.length];
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Alpha above 127 counts as part of the letter, so faint antialiased edge pixels never
            // need tracing.
            if (Color.alpha(pixels[i]) > 127) {
                untraced[i] = true;
                count++;
            }
        }
        opaqueCount = count;
        // A 300x600 bitmap gives a radius of 50, so the stroke covers a band 100 bitmap pixels
        // wide.
        strokeRadius = Math.min(bitmapWidth, bitmapHeight) / 6f;
        strokePaint.setColor(0xCCFF5722);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                strokePath.moveTo(x, y);
                lastX = x;
                lastY = y;
                callback.onStrokeStarted();
                // A zero-length segment marks a full disc at the touch point, so a plain tap
                // already counts.
                traceSegment(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched history points are traced in order, so a fast swipe leaves no gaps
                // between samples.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    extendStroke(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                extendStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
                extendStroke(x, y);
                callback.onStrokeEnded();
                break;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and leave the path and
                // counts unchanged.
                return false;
        }
        invalidate();
        // The completed flag limits the callback to one call; an opaqueCount of zero meets the
        // share on the first handled event.
        if (!completed && tracedCount >= COMPLETE_SHARE * opaqueCount) {
            completed = true;
            callback.onTraceCompleted();
        }
        return true;
    }

    private void extendStroke(float x, float y) {
        strokePath.lineTo(x, y);
        traceSegment(lastX, lastY, x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Maps the segment's ends from view to bitmap pixels and marks the letter's pixels along it.
     */
    private void traceSegment(float x0, float y0, float x1, float y1) {
        // The inverted image matrix takes view points into drawable units. The padding shift is
        // applied to the point first, and the final scale turns drawable units into bitmap pixels
        // when the drawable's intrinsic size differs from the bitmap's.
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.preTranslate(-getPaddingLeft(), -getPaddingTop());
        toBitmap.postScale((float) bitmapWidth / getDrawable().getIntrinsicWidth(),
                (float) bitmapHeight / getDrawable().getIntrinsicHeight());
        float[] points = {x0, y0, x1, y1};
        toBitmap.mapPoints(points);
        float length = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        // Samples are at most half a radius apart. With a 120-pixel segment and a radius of 40,
        // ceil(120/20) gives 6 steps and 7 disc centres at t = 0, 1/6 … 1.
        int steps = Math.max(1, (int) Math.ceil(length / (strokeRadius / 2)));
        for (int s = 0; s <= steps; s++) {
            float t = (float) s / steps;
            markAround(points[0] + t * (points[2] - points[0]), points[1] + t * (points[3] - points[1]));
        }
    }

    private void markAround(float cx, float cy) {
        // The disc's bounding box is clipped to the bitmap, so strokes beyond the letter's edges
        // never index outside untraced.
        int left = Math.max(0, (int) Math.floor(cx - strokeRadius));
        int right = Math.min(bitmapWidth - 1, (int) Math.ceil(cx + strokeRadius));
        int top = Math.max(0, (int) Math.floor(cy - strokeRadius));
        int bottom = Math.min(bitmapHeight - 1, (int) Math.ceil(cy + strokeRadius));
        for (int py = top; py <= bottom; py++) {
            for (int px = left; px <= right; px++) {
                int i = py * bitmapWidth + px;
                // Each pixel's centre, at an offset of 0.5, is tested against the radius; clearing
                // its flag means it is counted at most once.
                if (untraced[i] && Math.hypot(px + 0.5f - cx, py + 0.5f - cy) <= strokeRadius) {
                    untraced[i] = false;
                    tracedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] scale = new float[9];
        getImageMatrix().getValues(scale);
        // MSCALE_X maps drawable units to view pixels, and intrinsic width over bitmapWidth maps
        // bitmap pixels to drawable units. The drawn width is therefore twice strokeRadius in view
        // pixels. Only the horizontal scale is used.
        strokePaint.setStrokeWidth(2 * strokeRadius * scale[Matrix.MSCALE_X] * getDrawable().getIntrinsicWidth() / bitmapWidth);
        // The path is drawn after the image, so it lies over the letter.
        canvas.drawPath(strokePath, strokePaint);
    }
}
