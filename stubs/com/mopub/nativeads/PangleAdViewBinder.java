package com.mopub.nativeads;

/** Stand-in for an ad view binder: keeps nothing. */
public class PangleAdViewBinder {
    public static class Builder {
        /**
         * Ids are discarded; the SDK builder stores them.
         */
        public Builder(int layout) { }
        public Builder callToActionId(int id) { return this; }
        public Builder decriptionTextId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder mediaViewIdId(int id) { return this; }
        public PangleAdViewBinder build() { return new PangleAdViewBinder(); }
    }
}
