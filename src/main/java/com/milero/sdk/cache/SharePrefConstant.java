/*
 * String constants: a default store name plus key names for stored SDK values, implicitly public
 * static final as interface fields.
 */
package com.milero.sdk.cache;

public interface SharePrefConstant  {
    /**
     * Store name; the keys that follow each have a distinct value.
     */
    public static final String  NAME_DEFAULT            = "ppa_main_sdk";
    //开机首次开启app
    public static final String  KEY_IS_FIRSTSTART       = "key_is_firststart";
    //globalToken
    public static final String  KEY_LOGIN_TOKEN       = "key_token";
    //游戏开始运行的时间
    public static final String  KEY_START_GAME_TIME       = "key_start_game_time";
    //CPU芯片类型
    public static final String  KEY_CPU_TYPE       = "key_cpu_type";
    //GPU信息
    public static final String  KEY_GPU_INFO       = "key_gpu_info";
    //浮窗是否显示抽奖摇一摇窗口
    public static final String KEY_FLOAT_SHOW_SHAKE_WINDOW = "key_show_shake_window";
}
