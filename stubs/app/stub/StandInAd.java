package app.stub;

import app.plugin.AdPlugin;

/** Stand-in AdPlugin: see StandIn. */
public class StandInAd extends StandIn implements AdPlugin {
}
