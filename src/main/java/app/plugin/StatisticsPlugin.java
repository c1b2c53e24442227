/*
 * A statistics plugin takes two Context start-up hooks, plus events given as an id with a raw Map
 * of values.
 */
package app.plugin;

import android.content.Context;

import java.util.Map;

public interface StatisticsPlugin {
    void doAttachBaseContext(Context context);

    void doApplication(Context context);

    void doOnEventObject(String eventId, Map map);
}
