package com.warkiz.widget;

/** Stand-in for the seek bar library's listener. */
public interface OnSeekChangeListener {
    /**
     * The library's listener also has touch start and stop callbacks.
     */
    void onSeeking(SeekParams seekParams);
}
