/*
 * Draws imageBitmap fitted and centred in the view: the tiled pattern under the image's rectangle,
 * then an optional background stretched to the image, then the image, and in erase mode the stroke
 * being drawn. In erase mode, touches map back to image pixels and are drawn into drawingBitmap.
 * On lift, every pixel the stroke covers is cleared in the pixels buffer, the buffer is written to
 * imageBitmap, and the listener is called. setMode(eraseMode) needs imageBitmap already set, since
 * it sizes the overlay and snapshots pixels from it.
 */
package com.auto.offline.bgremove.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture or cut-out fitted into the view over the chosen background (or the tiled
 * transparency pattern). In erase mode a touch stroke clears the cut-out's pixels under it.
 */
public class HoverView extends View {

    public interface OnHoverChangeListener {
        void onHoverChange();
    }

    public final int previewMode = 0, eraseMode = 1;
    public int mode;
    public Bitmap imageBitmap;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    /**
     * One int per pixel, row by row, snapshotted from imageBitmap in setMode; applyPixels writes
     * this whole buffer back, so setMode must be called again after imageBitmap is replaced.
     */
    public int[] pixels;
    public OnHoverChangeListener listener;

    private Bitmap backgroundImage;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint patternPaint = new Paint();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Path path = new Path();

    public HoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Half-transparent red, 40 px wide in image pixels, because it is drawn on the image-sized
        // drawingCanvas, so its width on screen scales with fit.
        strokePaint.setColor(0x80FF0000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(40);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImage(Bitmap bitmap, int w, int h) {
        imageBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        invalidate();
    }

    public void setBackGroundBitmap(Bitmap bitmap) {
        // The shader is not transformed and onDraw uses it before concat, so the pattern tiles in
        // view coordinates at screen scale.
        patternPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        invalidate();
    }

    /**
     * With null, only the pattern shows through the image's transparent pixels.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == eraseMode) {
            // Allocates w*h ints: a 1000x800 image takes 800,000 ints, about 3.2 MB, plus an
            // ARGB_8888 overlay of the same size.
            int w = imageBitmap.getWidth(), h = imageBitmap.getHeight();
            pixels = new int[w * h];
            imageBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);
        }
        invalidate();
    }

    public void updateMask(Bitmap mask, boolean copy) {
        // copy=true leaves the caller's bitmap untouched and gives a mutable one, which
        // applyPixels needs; with false, the caller's bitmap itself is shown and erased.
        imageBitmap = copy ? mask.copy(Bitmap.Config.ARGB_8888, true) : mask;
        invalidate();
    }

    public void applyPixels() {
        // pixels.length must equal width times height, which holds while imageBitmap keeps the
        // size it had at setMode.
        int w = imageBitmap.getWidth();
        imageBitmap.setPixels(pixels, 0, w, 0, 0, w, imageBitmap.getHeight());
    }

    public void refresh(boolean clearDrawing) {
        if (clearDrawing) {
            // CLEAR mode makes every overlay pixel fully transparent; drawing transparent in the
            // default mode would blend and change nothing.
            drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    public Bitmap getBitmapSave() {
        // The output is at image resolution and leaves out the pattern, so transparent parts stay
        // transparent unless a background is set.
        Bitmap result = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawImage(new Canvas(result));
        return result;
    }

    // the chosen background scaled to the image, then the image over it, in image coordinates
    private void drawImage(Canvas canvas) {
        if (backgroundImage != null) {
            // The null source rectangle stretches the whole background to the image's size,
            // whatever its aspect ratio.
            canvas.drawBitmap(backgroundImage, null, new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()), paint);
        }
        canvas.drawBitmap(imageBitmap, 0, 0, paint);
    }

    // scales the image to fit the view, centred
    private void fit() {
        int w = imageBitmap.getWidth(), h = imageBitmap.getHeight();
        // A 1080x1920 view and a 1000x800 image give scale min(1.08, 2.4) = 1.08, so the image is
        // drawn 1080x864, offset (0, 528).
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw because the view's size can change; onTouchEvent recomputes it
        // too, so drawing and touch use the same mapping.
        fit();
        RectF rect = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        matrix.mapRect(rect);
        // Drawn before concat, in view coordinates, so the pattern covers only the image's
        // rectangle on screen.
        canvas.drawRect(rect, patternPaint);
        canvas.concat(matrix);
        drawImage(canvas);
        if (mode == eraseMode) {
            canvas.drawBitmap(drawingBitmap, 0, 0, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside erase mode lets the touch go to parent views.
        if (mode != eraseMode) return false;
        fit();
        // The inverse maps a screen touch to image pixels: with scale 1.08 and offset (0, 528), a
        // touch at (540, 960) lands on (500, 400).
        matrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each ACTION_DOWN starts a new path, and lineTo also runs on DOWN, so a plain tap
            // leaves a round dot through the round cap.
            path.reset();
            path.moveTo(point[0], point[1]);
        }
        path.lineTo(point[0], point[1]);
        // The overlay is cleared and the whole path redrawn on each event, so it shows only the
        // current stroke.
        refresh(true);
        drawingCanvas.drawPath(path, strokePaint);

        if (action == MotionEvent.ACTION_UP) {
            // every pixel the stroke touched is cleared in the cut-out
            int w = drawingBitmap.getWidth();
            // Sized like pixels so the indices line up; any overlay pixel with nonzero alpha,
            // anti-aliased edge pixels included, sets the cut-out pixel to 0, fully transparent.
            int[] stroke = new int[pixels.length];
            drawingBitmap.getPixels(stroke, 0, w, 0, 0, w, drawingBitmap.getHeight());
            for (int i = 0; i < stroke.length; i++) {
                if (Color.alpha(stroke[i]) != 0) {
                    pixels[i] = 0;
                }
            }
            // The buffer is written to the cut-out, the overlay is cleared, and then the listener
            // is called; the listener must not be null.
            applyPixels();
            refresh(true);
            listener.onHoverChange();
        }
        // Consuming ACTION_DOWN makes the view keep receiving the MOVE and UP events of the same
        // stroke.
        return true;
    }
}
