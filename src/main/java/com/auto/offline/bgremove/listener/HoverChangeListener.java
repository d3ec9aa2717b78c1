package com.auto.offline.bgremove.listener;

import com.auto.offline.bgremove.activity.EraserActivity;
import com.auto.offline.bgremove.utils.HoverView;

/** Hands each erase stroke of the eraser screen's HoverView to the screen. */
public class HoverChangeListener implements HoverView.OnHoverChangeListener {

    public final EraserActivity host;

    public HoverChangeListener(EraserActivity host) {
        this.host = host;
    }

    @Override
    public void onHoverChange() {
        // Called once per finished stroke, after the erased pixels are written.
        host.onHoverChanged();
    }
}
