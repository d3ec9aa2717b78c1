package com.mopub.nativeads;

/** Stand-in for an ad renderer: renders nothing. */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder binder) { }
}
