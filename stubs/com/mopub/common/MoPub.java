package com.mopub.common;

import android.content.Context;

/** Stand-in for the ad SDK's entry point: initialising does nothing. */
public class MoPub {
    /**
     * Unlike the SDK, this never calls the listener.
     */
    public static void initializeSdk(Context c, SdkConfiguration config, SdkInitializationListener l) { }
}
