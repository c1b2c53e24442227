package app.stub;

import android.content.Context;

import app.util.Logger;

import java.util.Map;

/**
 * Stand-in for the ad, pay, statistics and share networks behind the plugins, which are outside
 * services and are not rebuilt here. It only writes each call it gets, with its arguments, to the
 * log under its class name; the subclasses give it the plugin types that Configs.json names.
 */
public abstract class StandIn {
    void called(String call) {
        Logger.log(getClass().getSimpleName(), call);
    }

    public void doAttachBaseContext(Context context) {
        called("doAttachBaseContext " + context.getPackageName());
    }

    public void doApplication(Context context) {
        called("doApplication " + context.getPackageName());
    }

    public void doOnEventObject(String eventId, Map map) {
        called("doOnEventObject " + eventId + " " + map);
    }

    public void initNativeBanner() {
        called("initNativeBanner");
    }

    public void initNativeInterstitial() {
        called("initNativeInterstitial");
    }

    public void hideBanner(String adName) {
        called("hideBanner " + adName);
    }

    public void showVideo() {
        called("showVideo");
    }
}
