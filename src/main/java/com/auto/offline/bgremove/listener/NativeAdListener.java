/*
 * Listens to the edit screen's native ad request and hides its ad container when no ad can be
 * loaded.
 */
package com.auto.offline.bgremove.listener;

import android.view.View;

import com.auto.offline.bgremove.activity.EditActivity;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Hides the edit screen's native ad space when no ad comes.
 */
public class NativeAdListener implements MoPubNative.MoPubNativeNetworkListener {
    public final EditActivity activity;

    public NativeAdListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * GONE rather than INVISIBLE, so the empty container also gives up its layout space.
     */
    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        activity.adContainer.setVisibility(View.GONE);
    }
}
