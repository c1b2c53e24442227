package com.yzxx.configs;

/**
 * An ad network's entry. Position ids are strings: for OppoAd, and for every native banner id,
 * they hold JSON array text.
 */
public class AdConfig extends PluginConfig {
    public String video_pos_id;
    public String unified_intersititial_video_pos_id;
    public String intersititia_pos_id;
    public String banner_pos_id;
    public String splash_pos_id;
    public String native_intersititial_pos_id;
    public String native_banner_pos_id;
    public String new_native_intersititial_pos_id;
    public String new_native_banner_pos_id;
    public String intersititia_new_pos_id;
    public String native_floaticon_pos_id;
    /**
     * JSON array text of objects, e.g. OppoAd's first has height 120 in the client data.
     */
    public String native_banner_configs;
    public boolean isInterstitalhideBanner;
    public boolean isSceneRefresh;
    public boolean is_Over_Ban;
    /**
     * Copied into the client data, e.g. 45 for OppoAd.
     */
    public int refresh_banner_ad_time;
}
