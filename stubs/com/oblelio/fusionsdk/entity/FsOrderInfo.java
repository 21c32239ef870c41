package com.oblelio.fusionsdk.entity;

import org.json.JSONObject;

/**
 * Stand-in for the fusion host's order, built from the game's JSON.
 */
public class FsOrderInfo {

    private final JSONObject json;

    public FsOrderInfo(JSONObject json) {
        this.json = json;
    }

    public int getPayMoney() {
        return json.optInt("payMoney");
    }

    public String getFsBillNo() {
        return json.optString("fsBillNo");
    }

    public String getGoodsName() {
        return json.optString("goodsName");
    }
}
