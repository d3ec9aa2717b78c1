/*
 * The setting is ignored, and every call returns a new analyser.
 */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

/** Stand-in for the segmentation SDK's analyser factory. */
public class MLAnalyzerFactory {
    public static MLAnalyzerFactory getInstance() { return new MLAnalyzerFactory(); }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting s) {
        return new MLImageSegmentationAnalyzer();
    }
}
