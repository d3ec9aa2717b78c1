package com.warkiz.widget;

/** Stand-in for the seek bar library's change report. */
public class SeekParams {
    public int progress;
}
