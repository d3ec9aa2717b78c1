package com.mopub.nativeads;

/** Stand-in for the ad SDK's native error codes. */
public enum NativeErrorCode { NETWORK_NO_FILL }
