/*
 * On a successful segmentation, stores the foreground as the cut-out in MvpApp.maskBitmap, hides
 * the edit screen's progress layout and posts MessageEvent so subscribed screens read the new
 * cut-out.
 */
package com.auto.offline.bgremove.listener;

import android.view.View;

import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.activity.EditActivity;
import com.auto.offline.bgremove.model.MessageEvent;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the cut-out of a finished segmentation to the edit screen.
 */
public class SegmentationSuccessListener implements OnSuccessListener<MLImageSegmentation> {
    public final EditActivity activity;

    public SegmentationSuccessListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MLImageSegmentation segmentation) {
        // Stored as returned, without a copy, unlike the failure path, which copies the picture.
        MvpApp.instance.maskBitmap = segmentation.getForeground();
        activity.processing_layout.setVisibility(View.GONE);
        // Posted last, so subscribers already find the new mask in MvpApp.
        EventBus.getDefault().post(new MessageEvent());
    }
}
