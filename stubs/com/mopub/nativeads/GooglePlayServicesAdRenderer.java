package com.mopub.nativeads;

/** Stand-in for an ad renderer: renders nothing. */
public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder binder) { }
}
