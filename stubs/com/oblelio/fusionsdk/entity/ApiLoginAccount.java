package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * Stand-in for the fusion host's login account: the token and params handed to the game.
 */
public class ApiLoginAccount {

    private final String token;
    private final Map<String, String> params;

    public ApiLoginAccount(String token, Map<String, String> params) {
        this.token = token;
        this.params = params;
    }

    @Override
    public String toString() {
        return "token=" + token + " params=" + params;
    }
}
