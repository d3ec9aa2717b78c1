package com.mopub.nativeads;

import android.content.Context;

/** Stand-in for the ad SDK's native loader: each request fails at once with no fill. */
public class MoPubNative {
    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) { }

    public void makeRequest(RequestParameters parameters) {
        // Calls back before makeRequest returns; the SDK reports later.
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }

    public interface MoPubNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);
    }
}
