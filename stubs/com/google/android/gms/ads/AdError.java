/*
 * Only a code is kept, unlike the SDK's AdError, which also carries a message and domain.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's error, holding its code.
 */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
