package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

/**
 * Stand-in for the segmentation SDK's analyser: pixels near the top-left corner's colour become
 * transparent, the rest keep theirs; a picture with nothing left fails.
 */
public class MLImageSegmentationAnalyzer {
    /** Largest per-channel difference from the corner colour. */
    static final int TOLERANCE = 24;

    /**
     * Unlike the SDK's model, this keys on the top-left colour; alpha is not compared.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap source = frame.bitmap;
        int w = source.getWidth(), h = source.getHeight(), kept = 0;
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int corner = px[0];
        for (int i = 0; i < px.length; i++) {
            if (near(px[i], corner)) px[i] = 0; else kept++;
        }
        if (kept == 0) return new Task<>(null, new IllegalStateException("No foreground"));
        MLImageSegmentation result = new MLImageSegmentation();
        result.foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.foreground.setPixels(px, 0, w, 0, 0, w, h);
        return new Task<>(result, null);
    }

    /** Releases the analyser; this stand-in holds nothing. */
    public void stop() throws IOException { }

    static boolean near(int a, int b) {
        for (int s = 0; s < 24; s += 8) {
            if (Math.abs((a >> s & 255) - (b >> s & 255)) > TOLERANCE) return false;
        }
        return true;
    }
}
