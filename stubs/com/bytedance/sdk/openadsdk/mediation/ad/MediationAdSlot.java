package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's mediation settings of a request.
 */
public class MediationAdSlot {

    private final Map<String, Object> extraObjects = new HashMap<>();

    public static class Builder {
        private final MediationAdSlot mediationAdSlot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            mediationAdSlot.extraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return mediationAdSlot;
        }
    }
}
