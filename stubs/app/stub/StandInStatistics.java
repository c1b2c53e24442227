package app.stub;

import app.plugin.StatisticsPlugin;

/** Stand-in StatisticsPlugin: see StandIn. */
public class StandInStatistics extends StandIn implements StatisticsPlugin {
}
