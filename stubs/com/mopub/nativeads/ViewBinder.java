package com.mopub.nativeads;

/** Stand-in for an ad view binder: keeps nothing. */
public class ViewBinder {
    public static class Builder {
        /**
         * Layout and ids are dropped; the SDK's builder stores them.
         */
        public Builder(int layout) { }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder mainImageId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }
        public Builder sponsoredTextId(int id) { return this; }
        public ViewBinder build() { return new ViewBinder(); }
    }
}
