/*
 * Calls an ad plugin must take: two start-up hooks given a Context, native ad loads, banner hiding
 * and video.
 */
package app.plugin;

import android.content.Context;

public interface AdPlugin {
    void doAttachBaseContext(Context context);

    void doApplication(Context context);

    void initNativeBanner();

    void initNativeInterstitial();

    void hideBanner(String adName);

    void showVideo();
}
