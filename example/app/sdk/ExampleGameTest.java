package app.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's side, run under Robolectric by `mvn test -Pexample`: starts the SDK as a game's
 * Activity does, prints what the SDK returns, and the log shows what the stand-in plugins were asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        AdSdk.context = game;
        AdSdk.loadConfigs(game);
        AdSdk.attachApplication(game);

        // getClientData runs before the value getters, which read what it builds, as in AdSdkTest.
        System.out.println("client data: " + AdSdk.getClientData());
        System.out.println("channel " + AdSdk.getString2("channel") + ", cd " + AdSdk.getInt("cd")
                + ", is_privacy " + AdSdk.getBoolean("is_privacy") + ", video ids " + AdSdk.getJsonArray("video_pos_id"));

        AdSdk.showVideo();
        AdSdk.hideBanner("OppoAd");
        AdSdk.loadNativeBanner();
        AdSdk.loadNativeInterstitial();
        Map<String, Object> event = new HashMap<>();
        event.put("level", 1);
        AdSdk.sendEventObject("level_start", event);
    }
}
