package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ad SDK's request configuration; with no ad server it carries nothing.
 */
public class RequestConfiguration {
    public static class Builder {
        /**
         * Ids dropped; the SDK keeps them.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
