/*
 * Robolectric tests of saving. PreviewActivity writes a PNG into the AIBackgroundRemover folder of
 * external storage and then reports on the main thread, with a dialog on success or a toast on
 * failure. The loops poll the main looper every 10 ms, for at most 500 rounds, until that report
 * appears.
 */
package com.auto.offline.bgremove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Save: the edit screen's composed picture goes to the preview, which writes it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    @Test
    public void saveWritesTheComposedPictureAndShowsItsPath() throws Exception {
        EditActivity edit = EditTest.open(EditTest.picture(true)).get();
        // The blue background is chosen first, so the saved file shows the composition and not the
        // bare cut-out.
        edit.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The preview is built from the intent that the edit screen's save started.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();

        shadowOf(preview).clickMenuItem(R.id.menu_save);
        // The file is written on a thread of its own, which then posts the dialog.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] files = new File(Environment.getExternalStorageDirectory(), "AIBackgroundRemover").listFiles();
        assertEquals(1, files.length);
        // Exactly one file, named img_ followed by digits and .png.
        assertTrue(files[0].getName().matches("img_\\d+\\.png"));
        byte[] png = Files.readAllBytes(files[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(Color.BLUE, saved.getPixel(30, 5));
        assertEquals(Color.RED, saved.getPixel(10, 20));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's layout is the vertical one built by MaterialDialog in stubs: the text
        // first, the button second.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The message ends with the saved file's full path.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().endsWith(files[0].getPath()));
        // The button's callback is expected to dismiss the dialog.
        content.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedSaveShowsNoSuccess() throws Exception {
        // A file in the folder's place makes the write fail.
        new File(Environment.getExternalStorageDirectory(), "AIBackgroundRemover").createNewFile();
        // The preview reads its picture from MvpApp.instance.previewBitmap, so this test sets that
        // field and builds the activity without an intent.
        MvpApp.instance.previewBitmap = EditTest.picture(true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        shadowOf(preview).clickMenuItem(R.id.menu_save);
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(preview.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // After the failure toast the loader is hidden and no dialog has appeared.
        assertEquals(View.GONE, preview.icLoader.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void previewWithoutBitmapCloses() {
        // With no bitmap to show, the preview finishes during setup.
        MvpApp.instance.previewBitmap = null;
        assertTrue(Robolectric.buildActivity(PreviewActivity.class).setup().get().isFinishing());
    }
}
