package com.auto.offline.bgremove.listener;

import com.auto.offline.bgremove.activity.EditActivity;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * The blur seek bar: sets the blur radius (0 to 10) and renders the cut-out again.
 */
public class BlurSeekListener implements OnSeekChangeListener {
    public final EditActivity activity;

    public BlurSeekListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Progress 0 to 100 gives a radius of 0 to 10; for example, 35 gives 3.5.
        activity.blurRadius = seekParams.progress / 10f;
        // The cached passes were drawn with the old radius.
        activity.maskHistory.clear();
        // Renders with the edge bar's current progress, so only the blur changes.
        RadiusSeekListener.render(activity, activity.seekbarRadius.getProgress());
    }
}
