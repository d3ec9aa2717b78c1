package com.mopub.nativeads;

import java.util.EnumSet;

/** Stand-in for the ad SDK's request parameters: keeps nothing. */
public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, SPONSORED }

    public static class Builder {
        /**
         * Values are dropped; the SDK's builder keeps them.
         */
        public Builder keywords(String s) { return this; }
        public Builder userDataKeywords(String s) { return this; }
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
