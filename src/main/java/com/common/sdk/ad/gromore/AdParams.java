package com.common.sdk.ad.gromore;

import android.os.Bundle;

/**
 * What the ad SDK's reward extra info tells: the code id and priority of the ad that played.
 */
public class AdParams {

    private final int priority;
    private final String codeId;

    public AdParams(Bundle extraInfo) {
        priority = extraInfo.getInt("priority");
        codeId = extraInfo.getString("code_id");
    }

    public int getPriority() {
        return priority;
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "AdParams{priority=" + priority + ", codeId=" + codeId + "}";
    }
}
