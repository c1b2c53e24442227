package app.stub;

import app.plugin.PayPlugin;

/** Stand-in PayPlugin: see StandIn. */
public class StandInPay extends StandIn implements PayPlugin {
}
