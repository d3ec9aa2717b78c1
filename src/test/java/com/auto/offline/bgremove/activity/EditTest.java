/*
 * Robolectric tests, with native graphics so that bitmap pixels are real, that open EditActivity
 * as the gallery does and read the pixels it produces. The expected cut-outs match the
 * segmentation analyser in stubs, which makes pixels near the top-left corner's colour
 * transparent. A white picture with a red square therefore loses the white and keeps the square.
 * picture() and open() are shared with the eraser and preview tests.
 */
package com.auto.offline.bgremove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.data.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The edit screen, opened as the gallery opens it: cut-out, backgrounds, blur and edge, flip and the
 * interstitial counter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    // A white 40 x 40 picture with a red square left of the middle (x 4..19, y 10..29).
    public static Bitmap picture(boolean withSquare) {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // withSquare sits in the loop condition, so false leaves the picture all white.
        for (int x = 4; withSquare && x < 20; x++) {
            for (int y = 10; y < 30; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        return picture;
    }

    // Opens the edit screen on the picture, as a file Uri in URI_IMAGE, and lets the cut-out finish.
    public static ActivityController<EditActivity> open(Bitmap picture) throws Exception {
        // Written as a PNG at full quality to a temporary file, so the screen reads back exactly
        // these pixels.
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("URI_IMAGE", Uri.fromFile(file).toString());
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        // Runs the posted work, including the analyser task's listener, so the cut-out is done
        // before any check.
        shadowOf(Looper.getMainLooper()).idle();
        // The processing overlay being gone shows that the cut-out has finished.
        assertEquals(View.GONE, controller.get().processing_layout.getVisibility());
        return controller;
    }

    @Test
    public void cutOutKeepsThePersonAndClearsTheBackground() throws Exception {
        EditActivity activity = open(picture(true)).get();
        // (30, 5) is white background and must be cleared, while (10, 20) lies in the square and
        // must stay red, in both the mask and the shown image.
        for (Bitmap bitmap : new Bitmap[]{activity.maskBitmap, activity.mHoverView.imageBitmap}) {
            assertEquals(0, Color.alpha(bitmap.getPixel(30, 5)));
            assertEquals(Color.RED, bitmap.getPixel(10, 20));
        }
    }

    @Test
    public void pictureOfOneColourServesWhole() throws Exception {
        // With no colour apart from the corner's, the analyser fails, and the screen is expected
        // to keep the whole picture instead.
        EditActivity activity = open(picture(false)).get();
        assertEquals(Color.WHITE, activity.mHoverView.imageBitmap.getPixel(30, 5));
    }

    @Test
    public void colourBackgroundGoesBehindTheCutOut() throws Exception {
        EditActivity activity = open(picture(true)).get();
        // The colour item at adapter position 4 is expected to put blue behind the cut-out in the
        // saved bitmap.
        activity.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Bitmap saved = activity.mHoverView.getBitmapSave();
        assertEquals(Color.BLUE, saved.getPixel(30, 5));
        assertEquals(Color.RED, saved.getPixel(10, 20));
    }

    @Test
    public void seekBarsRenderTheCutOutAgain() throws Exception {
        EditActivity activity = open(picture(true)).get();
        // x 4 is the square's left edge, so full blur drops its alpha below 255, and a full edge
        // radius drops it further.
        activity.seekbarblur.setProgress(100);
        int blurred = Color.alpha(activity.mHoverView.imageBitmap.getPixel(4, 20));
        assertTrue(blurred < 255);
        activity.seekbarRadius.setProgress(100);
        assertTrue(Color.alpha(activity.mHoverView.imageBitmap.getPixel(4, 20)) < blurred);
    }

    @Test
    public void flipMirrorsPictureAndCutOut() throws Exception {
        EditActivity activity = open(picture(true)).get();
        // Mirroring a picture 40 pixels wide moves x to 39 - x, so the square's column 10 lands at
        // 29 and the old spot is cleared; the original bitmap is mirrored too.
        activity.findViewById(R.id.btn_flip).performClick();
        // Butterknife takes clicks again once its posted runnable has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, activity.mHoverView.imageBitmap.getPixel(29, 20));
        assertEquals(0, Color.alpha(activity.mHoverView.imageBitmap.getPixel(10, 20)));
        assertEquals(Color.RED, activity.originalBitmap.getPixel(29, 20));
        // The toolbar's flip item mirrors them back.
        activity.toolbar.getMenu().findItem(R.id.menu_flip_horizontally).getActionView().performClick();
        assertEquals(Color.RED, activity.mHoverView.imageBitmap.getPixel(10, 20));
    }

    @Test
    public void interstitialIsDueEveryThirdResume() throws Exception {
        ActivityController<EditActivity> controller = open(picture(true));
        assertEquals(View.GONE, controller.get().adContainer.getVisibility());
        // At 3 the ad is due: not ready, so it is refreshed and the count waits; once it has loaded
        // its listener moves the count on, and at 6 it is ready and shown.
        for (int expected : new int[]{2, 3, 3, 4, 5, 6, 6}) {
            if (expected == 4) {
                controller.get().interstitial.onAdLoaded();
            } else {
                controller.pause().resume();
            }
            assertEquals(expected, PrefsHelper.getInt(controller.get(), "KEY_COUNT_ADS", 1).intValue());
        }
        // Showing the ad at 6 cleared its ready flag.
        assertFalse(controller.get().interstitial.isReady());
    }

    @Test
    public void edgeRadiusAndCachedPasses() throws Exception {
        EditActivity activity = open(picture(true)).get();
        // These four points fit progress divided by ten in integer division: 5 gives 0 and 50
        // gives 5.
        assertEquals(0, activity.progressToRadius(0));
        assertEquals(0, activity.progressToRadius(5));
        assertEquals(5, activity.progressToRadius(50));
        assertEquals(10, activity.progressToRadius(100));

        // Rendering pass 2 leaves three entries in the mask history.
        activity.renderHistoryBitmap(2, activity.state);
        assertEquals(3, activity.maskHistory.size());
        int[] cached = activity.maskHistory.get(1);
        // Asking again for pass 1 reuses the cached pixels: the history does not grow, and pixel
        // (10, 20) matches index 20 * 40 + 10 = 810 of the cached row-major array.
        Bitmap again = activity.renderHistoryBitmap(1, activity.state);
        assertEquals(3, activity.maskHistory.size());
        assertEquals(cached[20 * 40 + 10], again.getPixel(10, 20));
        // A state older than the current one gives null.
        assertNull(activity.renderHistoryBitmap(1, activity.state - 1));
    }
}
