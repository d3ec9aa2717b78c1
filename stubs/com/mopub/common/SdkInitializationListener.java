package com.mopub.common;

/** Stand-in for the ad SDK's init callback. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
