package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/** Stand-in for the ad SDK's configuration: holds nothing. */
public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) { }
        public Builder withLogLevel(MoPubLog.LogLevel level) { return this; }
        public SdkConfiguration build() { return new SdkConfiguration(); }
    }
}
