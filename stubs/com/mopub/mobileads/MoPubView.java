package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's banner: an empty frame that loads nothing. */
public class MoPubView extends FrameLayout {
    public MoPubView(Context context) { super(context); }
    public MoPubView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdUnitId(String adUnitId) { }
    public void setAdSize(MoPubAdSize adSize) { }
    public void loadAd() { }
    public void destroy() { }

    public enum MoPubAdSize { HEIGHT_50 }
}
