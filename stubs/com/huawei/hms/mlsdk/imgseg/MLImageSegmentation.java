package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/** Stand-in for the segmentation SDK's result: the cut-out. */
public class MLImageSegmentation {
    public Bitmap foreground;

    public Bitmap getForeground() { return foreground; }
}
