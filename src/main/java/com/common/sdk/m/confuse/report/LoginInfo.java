package com.common.sdk.m.confuse.report;

/**
 * A saved account: the user name is its key, the account is what the list shows.
 */
public class LoginInfo {

    String userName;
    String account;
    String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return account;
    }

    public String getKey() {
        return userName;
    }

    @Override
    public String toString() {
        return "LoginInfo{userName=" + userName + ", account=" + account + "}";
    }
}
