/*
 * Writes debug-level messages to the Android log through Log.d.
 */
package com.syledor.tools;

import android.util.Log;

public final class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
