package com.common.sdk.open.interfaces;

public interface AdCallback extends CommonCallback {

    String ARGS_SCENES = "scenes";
    String ARGS_REWARD_GOODS = "reward_goods";
    String ARGS_REWARD_AMT = "reward_amt";
    String ARGS_REWARD_EXTRA = "reward_extra";
}
