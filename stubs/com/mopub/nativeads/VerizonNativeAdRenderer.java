package com.mopub.nativeads;

/** Stand-in for an ad renderer: renders nothing. */
public class VerizonNativeAdRenderer implements MoPubAdRenderer {
    public VerizonNativeAdRenderer(ViewBinder binder) { }
}
