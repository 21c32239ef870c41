/*
 * Loads and shows rewarded video ads through the ad SDK, tracking each request by a key read from
 * the request JSON. Four static concurrent maps share that key: the loaded ad, the latest
 * callback, the latest request parameters and a flag asking for display once caching ends. Calling
 * showRewardVideo before an ad exists sets the flag and starts loadRewardVideo, whose cache
 * listener then calls showRewardVideo again. A load error or closing the ad runs destroyAd, which
 * clears every map entry for the key, so the next show loads afresh.
 */
package com.common.sdk.ad.gromore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.common.sdk.open.interfaces.AdCallback;
import com.common.sdk.open.utils.C;
import com.common.sdk.open.utils.OUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RewardVideoManager {

    //存储广告对象
    private static Map<String, TTRewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();
    //存储回调函数
    private static Map<String, AdCallback> callbacks = new ConcurrentHashMap<>();
    //存储广告请求参数
    private static Map<String, JSONObject> slotParams = new ConcurrentHashMap<>();
    //是否在缓存完成后立即展示
    private static Map<String, Boolean> showPending = new ConcurrentHashMap<>();

    /**
     * 加载激励视频
     */
    public static void loadRewardVideo(final Activity activity, final JSONObject adRequestBean, final AdCallback callback) {
        // The same key indexes all four maps, so a later call with an equal key replaces the
        // stored callback and parameters, and events from an earlier load then go to the newer
        // callback.
        final String key = adRequestBean.optString(C.o(""));
        //初始化回调
        callbacks.put(key, callback);
        slotParams.put(key, adRequestBean);
        String codeId = adRequestBean.optString(C.o(""));
        String rewardName = adRequestBean.optString(C.o(""), C.o(""));
        // The reward amount falls back to 1 when the request lacks that field.
        int rewardAmount = adRequestBean.optInt(C.o(""), 1);
        String userId = adRequestBean.optString(C.o(""));

        //1. 每次加载都新建AdNative
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        /**
         * 2.1 封装广告参数
         */
        AdSlot.Builder builder = new AdSlot.Builder()
                                   .setCodeId(codeId)//广告id
                                   .setRewardName(rewardName)
                                   .setRewardAmount(rewardAmount)
                                   .setMediationAdSlot(new MediationAdSlot.Builder()
                                            .setExtraObject(C.o(""), C.o(""))
                                            .setExtraObject(C.o(""), C.o(""))
                                            .setExtraObject(C.o(""), C.o(""))
                                            .build());

        // The user ID is set only when non-empty and the orientation only when the request holds
        // that field; otherwise the SDK keeps its own values.
        if (!TextUtils.isEmpty(userId)) {
            builder.setUserID(userId);//用户id
        }
        if (adRequestBean.has(C.o(""))) {
            builder.setOrientation(adRequestBean.optInt(C.o("")));//期望视频的播放方向
        }
        AdSlot adslot = builder.build();

        //3. 加载激励视频
        adNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log(C.o("") + code + C.o("") + message);
                // The callback is looked up in the map when the event fires rather than taken from
                // the parameter, and the code and message are joined into one string; destroyAd
                // must come after this call because it removes that callback.
                OUtils.callback(callbacks.get(key), 2, code + C.o("") + message);

                //销毁当前广告对象
                destroyAd(key);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLogger.log(C.o("") + ad);
                // The ad is stored again here after onRewardVideoAdLoad has already stored it, so
                // the map holds it from load onward.
                rewardVideoAds.put(key, ad);

                //用于是否需要即时显示视频
                boolean showNow = OUtils.isShowNow(showPending, key);

                // The caller hears about the cached ad before any pending display starts.
                OUtils.callback(callbacks.get(key), 1);

                if(showNow){
                    // The flag is cleared first so a later cache event for this key does not show
                    // again; showRewardVideo now finds the stored ad and displays it instead of
                    // reloading.
                    showPending.put(key, false);
                    showRewardVideo(activity, adRequestBean, callbacks.get(key));
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLogger.log(C.o("") + ad);
                // The ad is stored as soon as the object arrives, before caching finishes, so a
                // showRewardVideo call in between finds it and displays it without waiting for the
                // cache event.
                rewardVideoAds.put(key, ad);
            }
        });
    }

    /**
     * 展示激励视频
     */
    public static void showRewardVideo(final Activity activity, final JSONObject adRequestBean,final AdCallback callback) {
        final String key = adRequestBean.optString(C.o(""));
        //初始化回调
        callbacks.put(key, callback);
        slotParams.put(key, adRequestBean);

        TTRewardVideoAd rewardVideoAd = rewardVideoAds.get(key);
        // With no stored ad, display is deferred: the flag tells the cache listener in
        // loadRewardVideo to call back here once the ad is ready.
        if(rewardVideoAd == null){
            showPending.put(key, true);
            loadRewardVideo(activity, adRequestBean, callbacks.get(key));
            return;
        }

        //设置广告交互监听并展示广告
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                AdLogger.log(C.o(""));
                OUtils.callback(callbacks.get(key), 4);
            }

            @Override
            public void onAdVideoBarClick() {
                AdLogger.log(C.o(""));
                OUtils.callback(callbacks.get(key), 5);
            }

            @Override
            public void onAdClose() {
                AdLogger.log(C.o(""));
                // Closing ends the ad's life: destroyAd frees its mediation resources and clears
                // all entries for the key, so the next showRewardVideo loads a new ad.
                OUtils.callback(callbacks.get(key), 37);

                //销毁当前广告对象
                destroyAd(key);
            }

            @Override
            public void onVideoComplete() {
                AdLogger.log(C.o(""));
                OUtils.callback(callbacks.get(key), 6);
            }

            @Override
            public void onVideoError() {
                AdLogger.log(C.o(""));
                // Unlike a load error, a playback error does not call destroyAd, so the ad and
                // callback stay stored until onAdClose.
                OUtils.callback(callbacks.get(key), 2, C.o(""));
            }

            /**
             * 激励视频奖励回调
             */
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                AdLogger.log(C.o("") + isRewardValid + C.o("") + rewardType + C.o("") + extraInfo);
                AdParams adParams = new AdParams(extraInfo);
                AdLogger.log(C.o("") + adParams);
                // Only a valid reward is reported; the type value comes from the request captured
                // by this listener, replaced by the latest stored request for the key when one
                // exists.
                if(isRewardValid) {
                    String typeNo = adRequestBean.optString(C.o(""));
                    JSONObject params = slotParams.get(key);
                    if(params != null){
                        typeNo = params.optString(C.o(""));
                    }
                    // Priority and code ID come from the extra bundle through AdParams, and the
                    // priority is turned into text by string concatenation.
                    OUtils.callback(callbacks.get(key), 7, C.o(""), C.o("") + adParams.getPriority(),
                            C.o(""), adParams.getCodeId(),
                            C.o(""), typeNo);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String s1) {
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.log(C.o(""));
                OUtils.callback(callbacks.get(key), 35);
            }
        });

        // The listener is attached before showing so that display events reach it.
        rewardVideoAd.showRewardVideoAd(activity);
    }

    //销毁当前广告对象
    private static void destroyAd(String key){
        // Destruction and removal sit in separate try blocks so the map entries are still cleared
        // if the SDK destroy call throws.
        try {
            TTRewardVideoAd ad = rewardVideoAds.get(key);
            if (ad != null && ad.getMediationManager() != null) {
                ad.getMediationManager().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rewardVideoAds.remove(key);
            slotParams.remove(key);
            showPending.remove(key);
            callbacks.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
