package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service (not rebuilt here): an ad request, which only records its test devices. */
public class AdRequest {
    public final List<String> testDevices = new ArrayList<>();

    public static class AdRequestBuilder {
        public final AdRequest request = new AdRequest();

        public AdRequestBuilder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }

    /** The same builder under its short names: b adds a test device, a builds. */
    public static class Builder extends AdRequestBuilder {
        public Builder b(String deviceId) {
            addTestDevice(deviceId);
            return this;
        }

        public AdRequest a() {
            return build();
        }
    }
}
