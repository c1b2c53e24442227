/*
 * Checks AdSdk's static entry points under Robolectric by reading what the app.stub plugin classes
 * write to the log under their simple class names. AdSdk keeps its state in static fields, so
 * before each test a new Activity becomes AdSdk.context, loadConfigs runs once and the log is
 * cleared. After that, each test sees only the log lines its own calls produce. The calls helper
 * reads those lines back for one class, so a test can assert how many plugins of a kind were
 * reached and in what order.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.stub.StandInAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Each job of AdSdk, after the game's start with the shipped manifest and Configs.json. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private Activity activity;

    @Before
    public void start() {
        // setup() takes the Activity through create, start and resume, so it has a window and
        // resources for the window and toast tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.context = activity;
        AdSdk.loadConfigs(activity);
        // Clearing here drops the doAttachBaseContext lines that this loadConfigs writes, which
        // would otherwise be counted by every test's calls().
        ShadowLog.clear();
    }

    /** What the stand-in of that class was asked, in order. */
    private static List<String> calls(String standIn) {
        // getLogsForTag returns items in the order they were logged, so the returned list also
        // fixes the call order.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(standIn)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void loadConfigsKeepsEnabledEntriesAndAttachesOnePluginEach() {
        // The log was cleared after the first load, so the lines checked below come from this
        // second load. The sizes staying at 1, 1, 1 and 2 show that loading the same file again
        // adds no duplicate entries.
        AdSdk.loadConfigs(activity);

        assertEquals(1, AdSdk.payConfigs.size());
        assertEquals(1, AdSdk.statisticsConfigs.size());
        assertEquals(1, AdSdk.shareConfigs.size());
        assertEquals(2, AdSdk.adConfigs.size());
        // The key set is copied into a TreeSet so the expected text does not depend on the map's
        // iteration order.
        assertEquals("[OppoAd, vivoAd]", new TreeSet<>(AdSdk.adPlugins.keySet()).toString());
        assertTrue(AdSdk.adPlugins.get("vivoAd") instanceof StandInAd);
        assertEquals("[Statistics]", AdSdk.statisticsPlugins.keySet().toString());
        // Two identical lines mean each of the two ad plugins was attached once, with the package
        // name read from the Context.
        assertEquals(Collections.nCopies(2, "doAttachBaseContext app.sdk.game"), calls("StandInAd"));
        assertEquals(1, calls("StandInPay").size());
        assertEquals(1, calls("StandInStatistics").size());
        assertEquals(1, calls("StandInShare").size());
        assertEquals("1.0.3", AdSdk.appInfo.versionName);
        assertEquals("Sdk Game", AdSdk.appInfo.appName);
    }

    @Test
    public void attachApplicationReachesEveryPlugin() {
        AdSdk.attachApplication(activity);

        // One doApplication line per ad plugin, as with the attach lines of the load.
        assertEquals(Collections.nCopies(2, "doApplication app.sdk.game"), calls("StandInAd"));
        assertEquals(1, calls("StandInPay").size());
        assertEquals(1, calls("StandInStatistics").size());
        assertEquals(1, calls("StandInShare").size());
    }

    @Test
    public void clientDataOfOppoAdHoldsPositionIdsAsArrays() throws Exception {
        // Uses the ad entry named by sdkConfig.adName as loaded.
        JSONObject json = new JSONObject(AdSdk.getClientData());

        assertEquals(2, json.getJSONArray("video_pos_id").length());
        assertEquals("oppo_splash_1", json.getJSONArray("splash_pos_id").getString(0));
        assertEquals(2, json.getJSONArray("native_intersititial_pos_id").length());
        assertEquals("oppo_native_banner_1", json.getJSONArray("native_banner_pos_id").getString(0));
        assertEquals(120, json.getJSONArray("native_banner_configs").getJSONObject(0).getInt("height"));
        // polling_interval_time and native_style_mod are not fields of AdConfig or SdkConfig, yet
        // the output must hold them.
        assertEquals(0, json.getInt("polling_interval_time"));
        assertFalse(json.has("new_native_banner_pos_id"));
        // channel is a SdkConfig field and refresh_banner_ad_time an AdConfig field, so the single
        // object carries values of both.
        assertEquals("oppo", json.getString("channel"));
        assertEquals(45, json.getInt("refresh_banner_ad_time"));
        assertEquals(3, json.getJSONArray("native_style_mod").length());
    }

    @Test
    public void clientDataOfOtherAdKeepsPlainIdsAndAddsNewNativeIds() throws Exception {
        // Switching adName changes which entry getClientData reads.
        AdSdk.sdkConfig.adName = "vivoAd";
        JSONObject json = new JSONObject(AdSdk.getClientData());

        // Here video and native interstitial ids come back as plain strings, while both new_native
        // ids are arrays. The splash and native banner keys are absent altogether.
        assertEquals("vivo_video_1", json.getString("video_pos_id"));
        assertEquals("vivo_native_inter_1", json.getString("native_intersititial_pos_id"));
        assertFalse(json.has("splash_pos_id"));
        assertFalse(json.has("native_banner_pos_id"));
        assertFalse(json.has("native_banner_configs"));
        assertEquals("vivo_new_native_banner_1", json.getJSONArray("new_native_banner_pos_id").getString(0));
        assertEquals("vivo_new_native_inter_1", json.getJSONArray("new_native_intersititial_pos_id").getString(0));
        assertTrue(json.getBoolean("isSceneRefresh"));
    }

    @Test
    public void configValuesReadTheClientData() {
        // Called only for its effect; the returned string is dropped before the getters below are
        // checked.
        AdSdk.getClientData();

        assertTrue(AdSdk.getBoolean("is_privacy"));
        // Each getter has its own answer for an unknown key: false, -1, null and null.
        assertFalse(AdSdk.getBoolean("no_such_key"));
        assertEquals(10, AdSdk.getInt("cd"));
        assertEquals(-1, AdSdk.getInt("no_such_key"));
        assertEquals(2, AdSdk.getJsonArray("video_pos_id").length());
        assertEquals("[\"oppo_inter_new_1\"]", AdSdk.getJsonArray("intersititia_new_pos_id").toString());
        assertNull(AdSdk.getJsonArray("no_such_key"));
        assertEquals("1.0.3", AdSdk.getString2("version"));
        assertNull(AdSdk.getString2("no_such_key"));
        // app_id is no field of either config class, so hasKey must look beyond their fields.
        assertTrue(AdSdk.hasKey("app_id"));
        assertFalse(AdSdk.hasKey("no_such_key"));
        assertEquals(4, AdSdk.getAdConfig("vivoAd").id);
        // A name with no ad entry yields null rather than an exception.
        assertNull(AdSdk.getAdConfig("xiaomiAd"));
    }

    @Test
    public void mergeJsonCopiesEveryKeyWithTheSecondWinning() throws Exception {
        // Worked case: a=1 only in the first object, b is 2 then 3, c=4 only in the second. The
        // result keeps all three keys with b=3, and the string compare also fixes the order a, b,
        // c.
        JSONObject merged = AdSdk.mergeJson(new JSONObject("{a:1,b:2}"), new JSONObject("{b:3,c:4}"));

        assertEquals("{\"a\":1,\"b\":3,\"c\":4}", merged.toString());
    }

    @Test
    public void deviceInfoIsJsonOrEmptyWhenPhoneStateIsRefused() throws Exception {
        JSONObject info = new JSONObject(AdSdk.getDeviceInfo(activity));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        assertEquals(Build.MODEL, info.getString("MODEL"));
        // WIDTH_HEIGH is width, a star, then height, e.g. "1080*1920" for a 1080 by 1920 display.
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, info.getString("WIDTH_HEIGH"));

        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // Once phone state is refused, the result is an empty string, not a JSON object without
        // the phone fields.
        assertEquals("", AdSdk.getDeviceInfo(activity));
    }

    @Test
    public void networkIsConnectedOnlyWhileANetworkReportsConnected() {
        // Robolectric starts with a connected mobile network.
        assertTrue(AdSdk.isNetworkConnected());

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Replacing that network's info with a disconnected one turns the result false, so the
        // check follows the reported state.
        assertFalse(AdSdk.isNetworkConnected());
    }

    @Test
    public void requiredPermissionsNeedAllThreeGranted() {
        // Nothing is granted yet.
        assertFalse(AdSdk.hasRequiredPermissions(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE);
        // Two of the three permissions are still not enough.
        assertFalse(AdSdk.hasRequiredPermissions(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AdSdk.hasRequiredPermissions(activity));
    }

    @Test
    public void windowSetupSetsCutoutModeAndFullScreenFlags() {
        AdSdk.enableNotchDisplay(activity);
        AdSdk.setFullScreenFlags(activity);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        // Masking with both flags checks that each is set, without requiring the other window
        // flags to be clear.
        int translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        assertEquals(translucent, lp.flags & translucent);
        // An exact compare: all five UI flags are set and no others.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void startActivityByNameStartsTheClassAndFinishesTheCaller() {
        // An unknown class name starts nothing and leaves the caller running, so the failure is
        // absorbed rather than thrown.
        AdSdk.startActivityByName(activity, "app.sdk.NoSuchActivity");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        AdSdk.startActivityByName(activity, "android.app.Activity");
        assertEquals("android.app.Activity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The caller is finished only after a successful start.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendEventObjectGivesStatisticsTheChannelPrefixedEvent() {
        AdSdk.sendEventObject("level_start", Collections.singletonMap("level", 3));

        // The event id gets the channel and an underscore in front, e.g. level_start becomes
        // oppo_level_start; the map arrives as given.
        assertEquals(Collections.singletonList("doOnEventObject oppo_level_start {level=3}"), calls("StandInStatistics"));
    }

    @Test
    public void adCallsReachEveryAdPlugin() {
        AdSdk.showVideo();
        AdSdk.hideBanner("vivoAd");
        AdSdk.loadNativeBanner();
        AdSdk.loadNativeInterstitial();

        // Each call reaches both ad plugins before the next call is made, so the lines come in
        // pairs in call order.
        assertEquals(Arrays.asList("showVideo", "showVideo", "hideBanner vivoAd", "hideBanner vivoAd",
                "initNativeBanner", "initNativeBanner", "initNativeInterstitial", "initNativeInterstitial"), calls("StandInAd"));
    }

    /** Robolectric builds text toasts without the message view that an app targeting 28 gets on a device. */
    @Implements(Toast.class)
    public static class ShadowTextToast extends ShadowToast {
        /**
         * Delegates to ShadowToast.makeText, then attaches a TextView with the id
         * android.R.id.message as the toast's view, so code that finds the message view by that id
         * gets one.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            toast.setView(message);
            return toast;
        }
    }

    @Test
    @Config(shadows = ShadowTextToast.class)
    public void showToastShowsALongCentredToast() {
        AdSdk.showToast("hello");

        // The text, centred gravity and long duration are read back from the toast that showToast
        // made.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    /** On Android 11 and later a text toast has no view to look the message up in. */
    @Test
    public void showToastShowsAToastThatHasNoView() {
        // Without that shadow the toast's getView is null, yet the text still shows, so showToast
        // copes with a missing message view.
        AdSdk.showToast("hello");

        assertNull(ShadowToast.getLatestToast().getView());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idsCountUpAndTimeIsNow() {
        // The counter is static and may have moved in earlier tests, so only the step of one
        // between calls is checked.
        int id = AdSdk.nextId();
        assertEquals(id + 1, AdSdk.nextId());

        long before = System.currentTimeMillis();
        long time = AdSdk.getCurrentTime();
        // The time must fall between two clock reads taken around the call.
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}
