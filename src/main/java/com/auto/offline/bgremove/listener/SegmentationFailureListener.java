package com.auto.offline.bgremove.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.activity.EditActivity;
import com.auto.offline.bgremove.model.MessageEvent;
import com.huawei.hmf.tasks.OnFailureListener;

import org.greenrobot.eventbus.EventBus;

/**
 * When no cut-out can be made, the whole picture serves as the cut-out.
 */
public class SegmentationFailureListener implements OnFailureListener {
    public final EditActivity activity;
    public final Bitmap bitmap;

    public SegmentationFailureListener(EditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailure(Exception e) {
        // A copy, since the edit screen recycles the cut-out and the picture on their own.
        MvpApp.instance.maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Hidden before posting, the same as on success.
        activity.processing_layout.setVisibility(View.GONE);
        // Screens read the cut-out from MvpApp again on this event.
        EventBus.getDefault().post(new MessageEvent());
    }
}
