package com.oblelio.fusionsdk.entity;

import org.json.JSONObject;

/**
 * Stand-in for the fusion host's role info, built from the game's JSON.
 */
public class GameRoleInfo {

    private final JSONObject json;

    public GameRoleInfo(JSONObject json) {
        this.json = json;
    }

    public int getDataType() {
        return json.optInt("dataType");
    }

    public int getServerID() {
        return json.optInt("serverID");
    }

    public String getServerName() {
        return json.optString("serverName");
    }

    public String getRoleID() {
        return json.optString("roleID");
    }

    public String getRoleName() {
        return json.optString("roleName");
    }

    public int getRoleLevel() {
        return json.optInt("roleLevel");
    }

    public long getCreateRoleTime() {
        return json.optLong("createRoleTime");
    }

    public long getLevelupTime() {
        return json.optLong("levelupTime");
    }

    public String getRoleGender() {
        return json.optString("roleGender");
    }

    public int getVipLevel() {
        return json.optInt("vipLevel");
    }

    public String getCoinNum() {
        return json.optString("coinNum");
    }

    public String getRolePower() {
        return json.optString("rolePower");
    }

    public String getFamilyName() {
        return json.optString("familyName");
    }
}
