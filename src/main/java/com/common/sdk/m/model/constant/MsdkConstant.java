/*
 * String keys for the maps the game passes to CommonSdk, plus callback message strings;
 * CommonSdk.submitRoleInfo sets the "event" key itself.
 */
package com.common.sdk.m.model.constant;

public class MsdkConstant {

    /* 回调消息 */
    public static final String CALLBACK_LOGIN_CANCEL = "login_cancel";
    public static final String CALLBACK_SWITCH_CANCEL = "switch_cancel";
    public static final String CALLBACK_PAY_CANCEL = "pay_cancel";
    public static final String CALLBACK_PAY_FAIL = "pay_fail";

    /* 支付参数 */
    public static final String PAY_MONEY = "pay_money";
    /**
     * CommonSdk.userPay reads each pay key from the game's map, and a key the game leaves out
     * gives a null PayInfo field.
     */
    public static final String PAY_ORDER_NO = "order_no";
    public static final String PAY_ORDER_NAME = "order_name";
    public static final String PAY_ORDER_EXTRA = "order_extra";
    /**
     * role_id, role_name, role_level, server_id and server_name are the same strings as the
     * matching SUBMIT keys, so one map can carry role fields for both pay and a role report.
     */
    public static final String PAY_ROLE_ID = "role_id";
    public static final String PAY_ROLE_NAME = "role_name";
    public static final String PAY_ROLE_LEVEL = "role_level";
    public static final String PAY_SERVER_ID = "server_id";
    public static final String PAY_SERVER_NAME = "server_name";

    /* 角色上报参数 */
    public static final String SUBMIT_EVENT = "event";
    public static final String SUBMIT_SERVER_ID = "server_id";
    public static final String SUBMIT_SERVER_NAME = "server_name";
    public static final String SUBMIT_ROLE_ID = "role_id";
    public static final String SUBMIT_ROLE_LEVEL = "role_level";
    public static final String SUBMIT_ROLE_NAME = "role_name";
    public static final String SUBMIT_ROLE_NAME_OLD = "role_name_old";
    public static final String SUBMIT_TIME_CREATE = "time_create";
    public static final String SUBMIT_TIME_LEVELUP = "time_levelup";
    public static final String SUBMIT_ROLE_GENDER = "role_gender";
    public static final String SUBMIT_ROLE_VIP = "role_vip";
    public static final String SUBMIT_ROLE_BALANCE = "role_balance";
    public static final String SUBMIT_ROLE_FIGHTVALUE = "role_fightvalue";
    public static final String SUBMIT_ROLE_PROFESSION = "role_profession";
    public static final String SUBMIT_ROLE_PARTYNAME = "role_partyname";
    public static final String SUBMIT_EXTRA = "extra";
}
