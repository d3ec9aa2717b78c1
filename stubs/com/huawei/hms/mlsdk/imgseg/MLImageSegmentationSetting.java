package com.huawei.hms.mlsdk.imgseg;

/** Stand-in for the segmentation SDK's settings: one kind of analyser. */
public class MLImageSegmentationSetting {
    public static class Factory {
        /**
         * The type is ignored here; the SDK segments by it.
         */
        public Factory setAnalyzerType(int type) { return this; }
        public MLImageSegmentationSetting create() { return new MLImageSegmentationSetting(); }
    }
}
