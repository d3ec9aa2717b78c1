package com.mopub.nativeads;

/** Stand-in for an ad renderer: renders nothing. */
public class PangleAdRenderer implements MoPubAdRenderer {
    public PangleAdRenderer(PangleAdViewBinder binder) { }
}
