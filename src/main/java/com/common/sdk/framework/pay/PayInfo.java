/*
 * Order fields, all strings, that CommonSdk.userPay fills from the game's map and passes on.
 */
package com.common.sdk.framework.pay;

/**
 * 订单信息
 */
public class PayInfo {
    public String money;
    public String orderNo;
    public String orderName;
    public String orderExtra;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
}
