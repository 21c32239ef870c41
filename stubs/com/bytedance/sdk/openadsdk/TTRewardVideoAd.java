package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for a loaded rewarded video: a show plays it through show, complete, reward and close;
 * a destroyed ad plays nothing but onVideoError.
 */
public class TTRewardVideoAd {

    public static final int AD_PRIORITY = 1;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public class MediationManager {
        public void destroy() {
            destroyed = true;
            Log.d("TTRewardVideoAd", "destroy");
        }
    }

    private final AdSlot adSlot;
    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;
    private boolean destroyed;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /**
     * The activity is ignored, and the four callbacks run one after another inside this call on
     * the caller's thread, unlike the real SDK, which shows the video in that activity and reports
     * as it plays.
     */
    public void showRewardVideoAd(Activity activity) {
        if (destroyed) {
            listener.onVideoError();
            return;
        }
        Bundle extraInfo = new Bundle();
        extraInfo.putString("code_id", adSlot.codeId);
        extraInfo.putInt("priority", AD_PRIORITY);
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
    }
}
