package com.auto.offline.bgremove.listener;

import android.graphics.Bitmap;

import com.auto.offline.bgremove.activity.EditActivity;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * The edge seek bar: shrinks the cut-out's edge by as many blur passes as the progress gives.
 */
public class RadiusSeekListener implements OnSeekChangeListener {
    public final EditActivity activity;

    public RadiusSeekListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        render(activity, seekParams.progress);
    }

    // Renders the cut-out for the edge seek bar's progress as a new request and shows it.
    public static void render(EditActivity activity, int radiusProgress) {
        // Each render gets a new, higher state number.
        Bitmap bitmap = activity.renderHistoryBitmap(activity.progressToRadius(radiusProgress), ++activity.state);
        // A null result leaves the shown cut-out as it is.
        if (bitmap != null) {
            // The rendered bitmap is shown as is, without a copy.
            activity.mHoverView.updateMask(bitmap, false);
        }
    }
}
