package com.agrawalsuneet.loaderspack.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for the loaders library's arc loader: a spinner. */
public class ArcProgressLoader extends ProgressBar {
    public ArcProgressLoader(Context context, AttributeSet attrs) { super(context, attrs); }
}
