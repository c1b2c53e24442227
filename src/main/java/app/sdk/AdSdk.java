/*
 * Loads SDK configuration and plugin instances at startup, then acts as a static hub through which
 * the app drives them. loadConfigs reads the enabled ids from manifest meta-data and parses the
 * bundled Configs.json with Gson into sdkConfig. It keeps only the configs whose id is enabled,
 * creates each plugin by reflection from its class path and hands each plugin the context.
 * attachApplication, sendEventObject and the ad calls then pass each request to every registered
 * plugin; the ad calls run on the UI thread of the Activity held in the static context field,
 * which loadConfigs does not set. buildConfigJson turns sdkConfig and the AdConfig named by
 * sdkConfig.adName into configJson, which the getters read and getClientData returns as text.
 */
package app.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.plugin.AdPlugin;
import app.plugin.PayPlugin;
import app.plugin.SharePlugin;
import app.plugin.StatisticsPlugin;
import app.util.AppInfo;
import app.util.Logger;

import com.google.gson.Gson;
import com.yzxx.configs.AdConfig;
import com.yzxx.configs.PayConfig;
import com.yzxx.configs.SdkConfig;
import com.yzxx.configs.ShareConfig;
import com.yzxx.configs.StatisticsConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdk {

    public static int intervalA = 0;
    public static int intervalB = 0;
    public static int intervalC = 0;
    public static int intervalD = 0;
    public static int intervalE = 0;

    public static boolean flagA = true;
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = true;

    public static int countA = 0;
    public static int countB = 0;
    public static int countC = 0;

    /**
     * Plugin registries keyed by config.name. A later config with the same name replaces the
     * earlier instance through put, and iteration over values follows HashMap order, not config
     * order.
     */
    public static HashMap<String, PayPlugin> payPlugins = new HashMap();
    public static HashMap<String, StatisticsPlugin> statisticsPlugins = new HashMap();
    public static HashMap<String, AdPlugin> adPlugins = new HashMap();
    public static HashMap<String, SharePlugin> sharePlugins = new HashMap();
    /**
     * Filled by loadConfigs in the order the entries appear in Configs.json and read by
     * getAdConfig, which returns the first entry whose name matches.
     */
    public static List<AdConfig> adConfigs = new ArrayList<>();
    public static List<StatisticsConfig> statisticsConfigs = new ArrayList<>();
    public static List<PayConfig> payConfigs = new ArrayList<>();
    public static List<ShareConfig> shareConfigs = new ArrayList<>();

    /**
     * Shared by isNetworkConnected, getDeviceInfo and the UI helpers, which cast it to Activity.
     * The caller must assign it to a live Activity before those helpers run, because the
     * loadConfigs parameter only shadows it.
     */
    public static Context context = null;
    public static AppInfo appInfo = null;
    public static DisplayMetrics displayMetrics = null;
    /**
     * Replaced with a new object on every buildConfigJson call. Before the first call it is null:
     * the getters then catch the NullPointerException and return their defaults, while hasKey lets
     * it through.
     */
    public static JSONObject configJson = null;
    public static SdkConfig sdkConfig = null;

    public static RelativeLayout nativeBannerLayout = null;
    public static RelativeLayout nativeInterstitialLayout = null;

    /**
     * Must run before any member that reads sdkConfig or the plugin maps. It first builds four id
     * sets, then reads and parses the asset, then filters the configs, instantiates the plugins
     * and only then attaches the context to each one. If it is called again, the static lists and
     * maps keep their earlier entries and gain new ones.
     */
    public static void loadConfigs(Context context) {
        HashSet<Integer> payIds = new HashSet<Integer>();
        HashSet<Integer> statisticsIds = new HashSet<Integer>();
        HashSet<Integer> adIds = new HashSet<Integer>();
        HashSet<Integer> shareIds = new HashSet<Integer>();

        // A new AppInfo is made on every call. Its versionName and appName stay unset if the
        // package lookup fails before reaching them.
        appInfo = new AppInfo();

        // Only NameNotFoundException is caught here. A non-numeric id segment makes parseInt throw
        // NumberFormatException out of loadConfigs, and a manifest without meta-data makes
        // metaData null, so the first get throws.
        try {
            // Enabled plugin ids come from the manifest meta-data as "-"-separated lists
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            Object payIdsValue = metaData.get("PayIds");
            if (payIdsValue != null) {
                // Example: the meta-data value "1-3-3" splits into "1", "3", "3" and gives the set
                // {1, 3}. An integer stored in the manifest, such as 5, becomes "5" through
                // String.valueOf and gives {5}.
                for (String str : String.valueOf(payIdsValue).split("-")) {
                    Integer num = Integer.parseInt(str);
                    if (!payIds.contains(num)) {
                        payIds.add(num);
                    }
                }
            }

            Object statisticsIdsValue = metaData.get("StatisticsIds");
            if (statisticsIdsValue != null) {
                for (String str : String.valueOf(statisticsIdsValue).split("-")) {
                    Integer num = Integer.parseInt(str);
                    if (!statisticsIds.contains(num)) {
                        statisticsIds.add(num);
                    }
                }
            }

            Object adIdsValue = metaData.get("AdIds");
            if (adIdsValue != null) {
                for (String str : String.valueOf(adIdsValue).split("-")) {
                    Integer num = Integer.parseInt(str);
                    if (!adIds.contains(num)) {
                        adIds.add(num);
                    }
                }
            }

            // This key is "Shares", not a name ending in Ids like the other three.
            Object shareIdsValue = metaData.get("Shares");
            if (shareIdsValue != null) {
                for (String str : String.valueOf(shareIdsValue).split("-")) {
                    Integer num = Integer.parseInt(str);
                    if (!shareIds.contains(num)) {
                        shareIds.add(num);
                    }
                }
            }

            appInfo.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Looks up the app_name string resource by name at run time. If it is absent,
            // getIdentifier returns 0 and getString throws Resources.NotFoundException, which this
            // catch does not handle.
            appInfo.appName = context.getResources().getString(context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
        }

        String json = null;
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open("Configs.json");
            // The buffer is sized by available() and filled by a single read call, and new String
            // decodes the bytes with the platform default charset.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            json = new String(buffer);
        } catch (IOException e) {
            // When the asset cannot be read, json stays null. Gson's fromJson returns null for
            // null input, so sdkConfig becomes null and the field access just below throws.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Gson gson = new Gson();
        sdkConfig = gson.fromJson(json, SdkConfig.class);

        // Keep only the configs whose id is enabled in the meta-data
        if (sdkConfig.payConfig != null) {
            // Example: with payIds {2} and pay configs of id 1 and 2, only the id-2 config is kept
            // in payConfigs.
            for (PayConfig config : sdkConfig.payConfig) {
                if (payIds.contains(config.id) && !AdSdk.payConfigs.contains(config)) {
                    AdSdk.payConfigs.add(config);
                }
            }
        }

        if (sdkConfig.statisticsConfig != null) {
            for (StatisticsConfig config : sdkConfig.statisticsConfig) {
                if (statisticsIds.contains(config.id) && !AdSdk.statisticsConfigs.contains(config)) {
                    AdSdk.statisticsConfigs.add(config);
                }
            }
        }

        if (sdkConfig.adConfig != null) {
            for (AdConfig config : sdkConfig.adConfig) {
                if (adIds.contains(config.id) && !AdSdk.adConfigs.contains(config)) {
                    AdSdk.adConfigs.add(config);
                }
            }
        }

        if (sdkConfig.shareConfig != null) {
            for (ShareConfig config : sdkConfig.shareConfig) {
                if (shareIds.contains(config.id) && !AdSdk.shareConfigs.contains(config)) {
                    AdSdk.shareConfigs.add(config);
                }
            }
        }

        // Instantiate each plugin from the class named in its config
        if (AdSdk.payConfigs != null) {
            for (PayConfig config : AdSdk.payConfigs) {
                try {
                    // config.path must name a class with an accessible no-argument constructor
                    // that implements PayPlugin. A class of another type throws an uncaught
                    // ClassCastException, while lookup or construction failures are only printed
                    // and that config gets no plugin.
                    PayPlugin payPlugin = (PayPlugin) Class.forName(config.path).newInstance();
                    AdSdk.payPlugins.put(config.name, payPlugin);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        if (AdSdk.statisticsConfigs != null) {
            for (StatisticsConfig config : AdSdk.statisticsConfigs) {
                try {
                    StatisticsPlugin statisticsPlugin = (StatisticsPlugin) Class.forName(config.path).newInstance();
                    AdSdk.statisticsPlugins.put(config.name, statisticsPlugin);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        if (AdSdk.adConfigs != null) {
            for (AdConfig config : AdSdk.adConfigs) {
                try {
                    // The key stored here is the config name that getAdConfig and buildConfigJson
                    // later match against sdkConfig.adName.
                    AdPlugin adPlugin = (AdPlugin) Class.forName(config.path).newInstance();
                    AdSdk.adPlugins.put(config.name, adPlugin);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        if (AdSdk.shareConfigs != null) {
            for (ShareConfig config : AdSdk.shareConfigs) {
                try {
                    SharePlugin sharePlugin = (SharePlugin) Class.forName(config.path).newInstance();
                    AdSdk.sharePlugins.put(config.name, sharePlugin);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        // Contexts are attached only after all four categories are instantiated, category by
        // category in the order pay, statistics, ad, share.
        if (AdSdk.payPlugins != null) {
            for (PayPlugin payPlugin : AdSdk.payPlugins.values()) {
                payPlugin.doAttachBaseContext(context);
            }
        }

        if (AdSdk.statisticsPlugins != null) {
            for (StatisticsPlugin statisticsPlugin : AdSdk.statisticsPlugins.values()) {
                statisticsPlugin.doAttachBaseContext(context);
            }
        }

        if (AdSdk.adPlugins != null) {
            for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
                adPlugin.doAttachBaseContext(context);
            }
        }

        if (AdSdk.sharePlugins != null) {
            for (SharePlugin sharePlugin : AdSdk.sharePlugins.values()) {
                sharePlugin.doAttachBaseContext(context);
            }
        }
    }

    /**
     * Returns false for a missing key, a value that is not boolean, or a null configJson. org.json
     * also accepts the strings "true" and "false" here, ignoring case.
     */
    public static boolean getBoolean(String key) {
        boolean result = false;
        try {
            result = configJson.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 stands for a missing key, a non-numeric value or no configJson, so callers cannot tell it
     * from a stored -1. org.json coerces numeric strings and truncates doubles, so 2.7 gives 2.
     */
    public static int getInt(String key) {
        int result = -1;
        try {
            result = configJson.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Example: {"k":["a","b"]} returns that array, {"k":"x"} returns ["x"], and {"k":5} returns
     * ["5"] because getString coerces the number. A missing key or null configJson returns null,
     * and the exception is dropped without printing.
     */
    public static JSONArray getJsonArray(String key) {
        JSONArray result = null;
        try {
            // A plain string value is wrapped into a one-element array
            result = configJson.optJSONArray(key);
            if (result == null) {
                String obj = configJson.getString(key);
                if (obj != null)
                    result = new JSONArray().put(obj);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the key is absent or configJson has not been built;
     * non-string values come back coerced to text.
     */
    public static String getString2(String key) {
        String result = null;
        try {
            result = configJson.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rebuilds configJson on each call, so the result reflects the current sdkConfig and device
     * state. It then logs the object and returns it as text; sdkConfig must already be loaded.
     */
    public static String getClientData() {
        buildConfigJson();

        Logger.log(sdkConfig.adName + ":返回给到客户端数据>>>>" + configJson);

        return configJson.toString();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Acts only on API 28 and later: it makes the status bar translucent and lets the window
     * extend into the display cutout on the short edges. On older versions it does nothing.
     */
    public static void enableNotchDisplay(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns true only when all three permissions are granted. INTERNET is a normal permission
     * granted at install, so the result depends in practice on the other two.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Collects build fields, telephony identifiers and screen metrics into a JSON string. It reads
     * the static context field rather than its parameter, so AdSdk.context must be set. Any
     * exception, such as a SecurityException from the telephony getters, makes it return an empty
     * string rather than partial data.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceInfo(Context context) {
        JSONObject mJSONObject = new JSONObject();
        Logger.log(sdkConfig.adName, "上报设备信息");

        try {
            TelephonyManager tm = (TelephonyManager) AdSdk.context.getSystemService(Context.TELEPHONY_SERVICE);
            WindowManager wm = (WindowManager) AdSdk.context.getSystemService(Context.WINDOW_SERVICE);

            mJSONObject.put("MODEL", Build.MODEL);
            mJSONObject.put("MANUFACTURER", Build.MANUFACTURER);
            mJSONObject.put("BRAND", Build.BRAND);
            mJSONObject.put("PRODUCT", Build.PRODUCT);
            mJSONObject.put("CPU_ABI", Build.CPU_ABI);
            mJSONObject.put("VERSION_RELEASE", Build.VERSION.RELEASE);
            mJSONObject.put("NETWORK_OPERATOR", tm.getNetworkOperatorName());
            mJSONObject.put("SIM_SERIAL", tm.getSimSerialNumber());
            mJSONObject.put("IMEI", tm.getDeviceId());
            mJSONObject.put("IMSI", tm.getSubscriberId());

            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(mDisplayMetrics);

            // Example: a 1080 by 2340 pixel screen gives "1080*2340". The key names are the exact
            // strings consumers of this JSON receive, so keep their spelling.
            mJSONObject.put("WIDTH_HEIGH", mDisplayMetrics.widthPixels + "*" + mDisplayMetrics.heightPixels);
            mJSONObject.put("DISPALY_DENSITY", mDisplayMetrics.density);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return mJSONObject.toString();
    }

    public static boolean hasKey(String key) {
        return configJson.has(key);
    }

    /**
     * A linear search that returns the first config with a matching name, or null. buildConfigJson
     * dereferences the result directly, so sdkConfig.adName must name an enabled AdConfig.
     */
    public static AdConfig getAdConfig(String name) {
        for (AdConfig config : adConfigs) {
            if (config.name.equals(name)) {
                return config;
            }
        }

        return null;
    }

    /**
     * True as soon as any network reported by getAllNetworkInfo is CONNECTED; the loop stops at
     * the first match. It needs the static context to be set.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        boolean network = false;

        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (null != networkInfo) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        network = true;
                        break;
                    }
                }

            }
        }

        return network;
    }

    public static void setFullScreenFlags(Activity activity) {
        // These flags hide the navigation bar and lay content out behind the system bars.
        // SYSTEM_UI_FLAG_IMMERSIVE keeps the bar hidden until the user swipes in from the edge.
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Copies every key of json2 into json1, overwriting keys that already exist, and returns json1
     * itself, so the first argument is changed in place. Example: {a:1,b:2} merged with {b:3}
     * leaves json1 as {a:1,b:3}.
     */
    public static JSONObject mergeJson(JSONObject json1, JSONObject json2) throws JSONException {
        Iterator<String> keys = json2.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            json1.put(key, json2.get(key));
        }

        return json1;
    }

    /**
     * Values come from sdkConfig, from the AdConfig whose name equals sdkConfig.adName, and from
     * fixed constants. The whole body is in one try, so the first failure ends the build and
     * leaves configJson with only the keys already put. Examples are malformed array text, or a
     * null id on which equals is called.
     */
    public static void buildConfigJson() {
        configJson = new JSONObject();

        try {
            configJson.put("intersititia_delay_show_time", sdkConfig.intersititia_delay_show_time);

            // OppoAd takes the position ids as JSON arrays
            if (sdkConfig.adName.equals("OppoAd")) {
                // Each of these ids must be JSON array text such as ["a","b"]. Anything else
                // throws JSONException and ends the build.
                String video_pos_id = getAdConfig(sdkConfig.adName).video_pos_id;
                JSONArray mjson = new JSONArray(video_pos_id);
                configJson.put("video_pos_id", mjson);

                String unified_intersititial_video_pos_id = getAdConfig(sdkConfig.adName).unified_intersititial_video_pos_id;
                mjson = new JSONArray(unified_intersititial_video_pos_id);
                configJson.put("unified_intersititial_video_pos_id", mjson);

                String intersititia_pos_id = getAdConfig(sdkConfig.adName).intersititia_pos_id;
                mjson = new JSONArray(intersititia_pos_id);
                configJson.put("intersititia_pos_id", mjson);

                String banner_pos_id = getAdConfig(sdkConfig.adName).banner_pos_id;
                mjson = new JSONArray(banner_pos_id);
                configJson.put("banner_pos_id", mjson);

                String splash_pos_id = getAdConfig(sdkConfig.adName).splash_pos_id;
                mjson = new JSONArray(splash_pos_id);
                configJson.put("splash_pos_id", mjson);
                // Only this branch puts splash_pos_id, polling_interval_time and over_ban_time.
                // For other ad names these keys are absent, so getInt on them returns -1.
                configJson.put("polling_interval_time", 0);
                configJson.put("over_ban_time", 0);
            } else {
                configJson.put("video_pos_id", getAdConfig(sdkConfig.adName).video_pos_id);
                configJson.put("unified_intersititial_video_pos_id", getAdConfig(sdkConfig.adName).unified_intersititial_video_pos_id);
                configJson.put("intersititia_pos_id", getAdConfig(sdkConfig.adName).intersititia_pos_id);
                configJson.put("banner_pos_id", getAdConfig(sdkConfig.adName).banner_pos_id);
            }
            // An empty string means no id. A value containing "[" is parsed as an array; any other
            // value is stored as the raw string, so "abc" stays "abc" and ["abc"] becomes a
            // one-element array. The field must be non-null here, since equals is called on it.
            if (!getAdConfig(sdkConfig.adName).native_intersititial_pos_id.equals("")) {
                if (getAdConfig(sdkConfig.adName).native_intersititial_pos_id.indexOf("[") > -1) {
                    String native_intersititial_pos_id = getAdConfig(sdkConfig.adName).native_intersititial_pos_id;
                    JSONArray mjson = new JSONArray(native_intersititial_pos_id);
                    configJson.put("native_intersititial_pos_id", mjson);
                } else {
                    configJson.put("native_intersititial_pos_id", getAdConfig(sdkConfig.adName).native_intersititial_pos_id);
                }
            }
            System.out.println("system json >>>" + configJson.toString());
            // Unlike the interstitial id above, any non-empty value here must be array text.
            if (!getAdConfig(sdkConfig.adName).native_banner_pos_id.equals("")) {
                String native_banner_pos_id = getAdConfig(sdkConfig.adName).native_banner_pos_id;
                JSONArray mjson = new JSONArray(native_banner_pos_id);
                configJson.put("native_banner_pos_id", mjson);
            }
            // Matches the two ad names ignoring case. These two ids are checked for null as well
            // as empty before being parsed as arrays.
            if (sdkConfig.adName.equalsIgnoreCase("xiaomiAd") || sdkConfig.adName.equalsIgnoreCase("vivoAd")) {
                if (getAdConfig(sdkConfig.adName).new_native_intersititial_pos_id != null && !getAdConfig(sdkConfig.adName).new_native_intersititial_pos_id.equals("")) {
                    String new_native_intersititial_pos_id = getAdConfig(sdkConfig.adName).new_native_intersititial_pos_id;
                    JSONArray mjson = new JSONArray(new_native_intersititial_pos_id);
                    configJson.put("new_native_intersititial_pos_id", mjson);
                }
                if (getAdConfig(sdkConfig.adName).new_native_banner_pos_id != null && !getAdConfig(sdkConfig.adName).new_native_banner_pos_id.equals("")) {
                    String new_native_banner_pos_id = getAdConfig(sdkConfig.adName).new_native_banner_pos_id;
                    JSONArray mjson = new JSONArray(new_native_banner_pos_id);
                    configJson.put("new_native_banner_pos_id", mjson);
                }
            }

            String intersititia_new_pos_id = getAdConfig(sdkConfig.adName).intersititia_new_pos_id;
            configJson.put("intersititial_first_ad", sdkConfig.intersititial_first_ad);
            configJson.put("intersititia_new_pos_id", intersititia_new_pos_id);

            String native_floaticon_pos_id = getAdConfig(sdkConfig.adName).native_floaticon_pos_id;
            configJson.put("native_floaticon_pos_id", native_floaticon_pos_id);

            configJson.put("banner_first_ad", sdkConfig.banner_first_ad);
            configJson.put("hidden_banner", true);
            configJson.put("default_banner_refresh_time", sdkConfig.default_banner_refresh_time);
            configJson.put("refresh_ad_time", sdkConfig.refresh_ad_time);
            configJson.put("is_native_refresh", sdkConfig.is_native_refresh);
            configJson.put("hidden_banner", sdkConfig.hidden_banner);
            configJson.put("is_privacy", sdkConfig.is_privacy);

            configJson.put("float_ad", sdkConfig.float_ad);
            configJson.put("float_x", sdkConfig.float_x);
            configJson.put("float_y", sdkConfig.float_y);
            configJson.put("intersititia_delay_time", sdkConfig.intersititia_delay_time);
            configJson.put("is_show_log_view", sdkConfig.is_show_log_view);
            configJson.put("is_more_game", sdkConfig.is_more_game);
            configJson.put("version", sdkConfig.version);
            configJson.put("app_id", sdkConfig.umId);

            configJson.put("channel", sdkConfig.channel);
            configJson.put("isSplash", sdkConfig.isSplash);
            configJson.put("cd", sdkConfig.cd);
            configJson.put("device_info", getDeviceInfo(context));
            configJson.put("show_game_exit_dialog", sdkConfig.show_game_exit_dialog);
            configJson.put("more_game_type", sdkConfig.more_game_type);
            configJson.put("device_info", sdkConfig.device_info);
            configJson.put("app_list", sdkConfig.app_list);

            // Optional: null or empty skips the key; otherwise the value must be array text.
            if (getAdConfig(sdkConfig.adName).native_banner_configs != null && !getAdConfig(sdkConfig.adName).native_banner_configs.equals("")) {
                String native_banner_configs = getAdConfig(sdkConfig.adName).native_banner_configs;
                JSONArray mjson = new JSONArray(native_banner_configs);
                configJson.put("native_banner_configs", mjson);
            }

            configJson.put("isInterstitalhideBanner", getAdConfig(sdkConfig.adName).isInterstitalhideBanner);
            configJson.put("isSceneRefresh", getAdConfig(sdkConfig.adName).isSceneRefresh);
            configJson.put("is_Over_Ban", getAdConfig(sdkConfig.adName).is_Over_Ban);
            configJson.put("refresh_banner_ad_time", getAdConfig(sdkConfig.adName).refresh_banner_ad_time);
            // From here on the values are fixed, not read from sdkConfig. org.json accepts the
            // single-quoted strings in these array literals.
            configJson.put("interstitial_ad_sort", new JSONArray("['mod','diy']"));
            configJson.put("banner_ad_sort", new JSONArray("['mod','diy']"));
            configJson.put("native_style_level", 3);
            configJson.put("delay_level_interstitial", 0);
            configJson.put("show_praise", 0);
            configJson.put("delay_level_cache", true);
            configJson.put("native_style_mod", new JSONArray("[2,0,1]"));
            configJson.put("regLevel", 5);
            configJson.put("show_default_interval", 0);
            configJson.put("show_insert_interval", 0);
            configJson.put("request_interstitial_count", 0);
            configJson.put("native_style_mod2", new JSONArray("[3,4]"));
            configJson.put("wai_interval_time", 50);
            configJson.put("isInterval_receive", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the current counter and then increments it: the first call gives 0, the next 1, and
     * after Integer.MAX_VALUE the value wraps to negative.
     */
    public static int nextId() {
        return idCounter++;
    }

    public static int idCounter = 0;

    /**
     * className must be fully qualified. The current activity is finished only if the class is
     * found.
     */
    public static void startActivityByName(Activity activity, String className) {
        try {
            Class activityClass = Class.forName(className);
            Intent intent = new Intent(activity, activityClass);
            activity.startActivity(intent);
            // Only ClassNotFoundException is caught. Other failures, such as
            // ActivityNotFoundException for an activity not declared in the manifest, propagate
            // out of startActivityByName before finish runs.
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Application callback to every plugin, category by category in the order pay,
     * statistics, ad, share. It must follow loadConfigs, because before that the maps are empty
     * and nothing is called.
     */
    public static void attachApplication(Context context) {
        for (PayPlugin payPlugin : AdSdk.payPlugins.values()) {
            payPlugin.doApplication(context);
        }

        for (StatisticsPlugin statisticsPlugin : AdSdk.statisticsPlugins.values()) {
            statisticsPlugin.doApplication(context);
        }

        for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
            adPlugin.doApplication(context);
        }

        for (SharePlugin sharePlugin : AdSdk.sharePlugins.values()) {
            sharePlugin.doApplication(context);
        }
    }

    /**
     * Prefixes the event id with the configured channel and an underscore; channel "c1" with id
     * "login" becomes "c1_login". The same map object goes to every statistics plugin.
     */
    public static void sendEventObject(String eventId, Map map) {
        for (StatisticsPlugin statisticsPlugin : AdSdk.statisticsPlugins.values()) {
            statisticsPlugin.doOnEventObject(sdkConfig.channel + "_" + eventId, map);
        }
    }

    /**
     * Posts the work to the UI thread of the Activity in the static context, so it can be called
     * from any thread. If that context is not an Activity, the cast throws ClassCastException.
     */
    public static void loadNativeBanner() {
        Logger.log(sdkConfig.adName, ">>>>:加载原生banner");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
                    adPlugin.initNativeBanner();
                }
            }
        });
    }

    public static void loadNativeInterstitial() {
        Logger.log(sdkConfig.adName, ">>>>:加载原生插屏");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
                    adPlugin.initNativeInterstitial();
                }
            }
        });
    }

    /**
     * Shows a long toast centred on screen, posted through the static Activity so it can be called
     * from any thread.
     */
    public static void showToast(final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                toast.show();
            }
        });
    }

    /**
     * adName is passed unchanged to every registered ad plugin; this loop does not filter by name.
     */
    public static void hideBanner(final String adName) {
        Logger.log(sdkConfig.adName, ">>>>:隐藏banner");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
                    adPlugin.hideBanner(adName);
                }
            }
        });
    }

    /**
     * Asks every registered ad plugin to show a video, one after another in HashMap order, on the
     * UI thread.
     */
    public static void showVideo() {
        Logger.log(sdkConfig.adName, ">>>>:11视频广告" + context);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdPlugin adPlugin : AdSdk.adPlugins.values()) {
                    Log.i("ceshi", "run: " + adPlugin);
                    adPlugin.showVideo();
                }
            }
        });
    }
}
