// Stand-in for the Google Mobile Ads SDK: a request keeps what its builder was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public String testDevice;
    public boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevice = deviceId;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            request.childDirected = childDirected;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.put(adapterClass, extras);
            return this;
        }

        /**
         * Returns the same request on every call, unlike the SDK, which builds a new one.
         */
        public AdRequest build() {
            return request;
        }
    }
}
