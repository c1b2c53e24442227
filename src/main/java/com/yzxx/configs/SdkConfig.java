package com.yzxx.configs;

import java.util.List;

/**
 * The Configs.json asset: the plugin entries of each kind, the name of the ad entry whose ids
 * the game gets, and the values handed to the game as they are.
 */
public class SdkConfig {
    public List<PayConfig> payConfig;
    public List<StatisticsConfig> statisticsConfig;
    public List<AdConfig> adConfig;
    public List<ShareConfig> shareConfig;
    /**
     * getClientData reads the ad entry of this name at call time, e.g. OppoAd or vivoAd.
     */
    public String adName;

    public int intersititia_delay_show_time;
    public boolean intersititial_first_ad;
    public boolean banner_first_ad;
    public int default_banner_refresh_time;
    public int refresh_ad_time;
    public boolean is_native_refresh;
    public boolean hidden_banner;
    public boolean is_privacy;
    public boolean float_ad;
    public int float_x;
    public int float_y;
    public int intersititia_delay_time;
    public boolean is_show_log_view;
    public boolean is_more_game;
    public String version;
    public String umId;
    /**
     * Also goes in front of event ids sent to statistics, e.g. oppo gives oppo_level_start.
     */
    public String channel;
    public boolean isSplash;
    /**
     * Read back by getInt, e.g. 10.
     */
    public int cd;
    public boolean show_game_exit_dialog;
    public int more_game_type;
    public boolean device_info;
    public boolean app_list;
}
