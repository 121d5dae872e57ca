/*
 * Names the event strings used for event tracing, the source that raised an event, and two nested
 * sets of identifiers.
 */
package com.telvonix.sdk.constant;

/**
 * Define the event is applied in the plug-in, used for event tracing
 */
public final class TPFEvent {

    public static final String APP_START = "app_start";
    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    /**
     * Constant names and values differ here: PAY_SUC is sent as coin_pay and ORDER as coin_order,
     * just as GAME_TASK becomes game_quest and PROP_TRADE becomes item_trade.
     */
    public static final String PAY_SUC = "coin_pay";
    public static final String AD = "ad";
    public static final String ORDER = "coin_order";
    public static final String HEART = "heart";
    public static final String CUSTOM_EVENT = "custom_event";
    public static final String LOGIN_TRACK = "login_track";
    public static final String GAME_TASK = "game_quest";
    public static final String GAME_LEVEL = "game_level";
    public static final String USER_EVENT = "user_event";
    public static final String COIN_TRADE = "coin_trade";
    public static final String PROP_TRADE = "item_trade";

    /**
     * Event source
     */
    public static final String SOURCE_SDK = "tpfsdk";
    /**
     * Source tags separate events raised inside the SDK from client ones.
     */
    public static final String SOURCE_CLIENT = "client";

    public static final class ID {
        public static final String PAY = "tpf_3000";
        public static final String IDENTIFY = "tpf_3001";
        public static final String PUSH_ID = "tpf_3002";
    }

    /**
     * TYPE values are named strings while ID values are numbered codes; PAY and PUSH_ID appear in
     * both sets.
     */
    public static final class TYPE {
        public static final String PAY = "tpf_pay_fail";
        public static final String ORDER = "tpf_order_fail";
        public static final String IDENTIFY_AUTH = "tpf_identify_auth";
        public static final String PUSH_ID = "tpf_push_id";
    }
}
