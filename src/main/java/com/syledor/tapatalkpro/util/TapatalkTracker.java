/*
 * Records usage events only as debug log lines under the "TapatalkTracker" tag; the singleton
 * instance holds no state and trackEvent is static.
 */
package com.syledor.tapatalkpro.util;

import com.syledor.tools.DebugLog;

/**
 * Usage events; they go to the debug log.
 */
public final class TapatalkTracker {
    public enum TrackerType {
        ALL
    }

    private static final TapatalkTracker INSTANCE = new TapatalkTracker();

    public static TapatalkTracker getInstance() {
        return INSTANCE;
    }

    public static void trackEvent(String event, TrackerType type) {
        DebugLog.log("TapatalkTracker", event + " (" + type + ")");
    }
}
