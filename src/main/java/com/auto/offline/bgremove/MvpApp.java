package com.auto.offline.bgremove;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application; it hands bitmaps from one screen to the next.
 */
public class MvpApp extends Application {
    public static MvpApp instance;

    // The composed picture that the preview shows and saves.
    public Bitmap previewBitmap;
    // The picture and its cut-out that the eraser works on; the eraser puts each new cut-out here.
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the app is created, before any activity, so every screen may read
        // MvpApp.instance.
        instance = this;
    }
}
