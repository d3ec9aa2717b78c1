package com.mopub.nativeads;

/** Stand-in for an ad view binder: keeps nothing. */
public class GooglePlayServicesViewBinder {
    public static class Builder {
        /**
         * Layout and ids are discarded; the SDK's builder stores them.
         */
        public Builder(int layout) { }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder mediaLayoutId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }
        public GooglePlayServicesViewBinder build() { return new GooglePlayServicesViewBinder(); }
    }
}
