package com.mopub.nativeads;

/** Stand-in for an ad renderer and its view binder: keeps nothing. */
public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder binder) { }

    public static class FacebookViewBinder {
        public static class Builder {
            /**
             * Layout and ids are dropped here; the SDK's builder keeps them for binding.
             */
            public Builder(int layout) { }
            public Builder titleId(int id) { return this; }
            public Builder textId(int id) { return this; }
            public Builder mediaViewId(int id) { return this; }
            public Builder adIconViewId(int id) { return this; }
            public Builder callToActionId(int id) { return this; }
            public Builder adChoicesRelativeLayoutId(int id) { return this; }
            public FacebookViewBinder build() { return new FacebookViewBinder(); }
        }
    }
}
