package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service (not rebuilt here): an ad request, which only records its test devices. */
public class AdRequest {
    public final List<String> testDevices = new ArrayList<>();

    public static class Builder {
        public final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            // Returns the same request on every call; the library builds a new one.
            return request;
        }
    }
}
