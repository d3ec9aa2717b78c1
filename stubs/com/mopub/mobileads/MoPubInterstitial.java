/*
 * show() only clears readiness here, so no ad appears and no shown or dismissed callback fires,
 * unlike the ad SDK.
 */
package com.mopub.mobileads;

import android.app.Activity;

/** Stand-in for the ad SDK's interstitial: nothing loads unless a test calls onAdLoaded(); ready from then until show(). */
public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) { }
    public void setInterstitialAdListener(InterstitialAdListener l) { listener = l; }
    public void load() { }
    public void forceRefresh() { }
    public boolean isReady() { return ready; }
    public void show() { ready = false; }
    public void destroy() { ready = false; }

    public void onAdLoaded() {
        ready = true;
        listener.onInterstitialLoaded(this);
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial ad);
        void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode code);
        void onInterstitialShown(MoPubInterstitial ad);
        void onInterstitialClicked(MoPubInterstitial ad);
        void onInterstitialDismissed(MoPubInterstitial ad);
    }
}
