package com.mopub.common.logging;

/** Stand-in for the ad SDK's logger: its levels. */
public class MoPubLog {
    public enum LogLevel { INFO, NONE }
}
