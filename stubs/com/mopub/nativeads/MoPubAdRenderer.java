package com.mopub.nativeads;

/** Stand-in for the ad SDK's renderer type. */
public interface MoPubAdRenderer { }
