package app.stub;

import app.plugin.SharePlugin;

/** Stand-in SharePlugin: see StandIn. */
public class StandInShare extends StandIn implements SharePlugin {
}
