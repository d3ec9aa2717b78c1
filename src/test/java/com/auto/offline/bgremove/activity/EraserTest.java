/*
 * Opens the edit screen on a 100 x 100 white picture with a red square and presses erase.
 * EraserActivity is built from the intent that starts, and a drag across its hover view is then
 * expected to change the app's shared mask, the edit screen's mask and the image it shows.
 */
package com.auto.offline.bgremove.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The eraser, opened from the edit screen: a stroke rubs out the cut-out under it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    @Test
    public void strokeClearsCutOutUnderIt() throws Exception {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        // The clip confines the red fill to x and y from 20 to 79.
        canvas.clipRect(20, 20, 80, 80);
        canvas.drawColor(Color.RED);
        EditActivity edit = EditTest.open(picture).get();
        edit.findViewById(R.id.btn_erase).performClick();
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();

        // 200 x 200 view: image coordinates are view coordinates halved
        View view = eraser.hoverView;
        int size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 200, 200);
        // A drag from view x 60 to 140 at view y 60 covers image x 30 to 70 at y 30, inside the
        // square; the square's row at y 70 stays untouched.
        touch(view, MotionEvent.ACTION_DOWN, 60);
        touch(view, MotionEvent.ACTION_MOVE, 100);
        touch(view, MotionEvent.ACTION_UP, 140);

        for (Bitmap mask : new Bitmap[]{MvpApp.instance.maskBitmap, edit.maskBitmap, edit.mHoverView.imageBitmap}) {
            assertEquals(0, Color.alpha(mask.getPixel(50, 30)));
            assertEquals(Color.RED, mask.getPixel(50, 70));
        }
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 60, 0));
    }
}
