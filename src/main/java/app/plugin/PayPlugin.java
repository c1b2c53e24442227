/*
 * A pay plugin takes only two start-up hooks, each given a Context.
 */
package app.plugin;

import android.content.Context;

public interface PayPlugin {
    void doAttachBaseContext(Context context);

    void doApplication(Context context);
}
