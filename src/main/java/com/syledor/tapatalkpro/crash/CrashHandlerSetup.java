/*
 * Installs the crash handler built by CrashHandler for the given activity as the process-wide
 * default uncaught exception handler.
 */
package com.syledor.tapatalkpro.crash;

import android.app.Activity;

import com.syledor.tapatalkpro.bean.FunctionConfig;
import com.syledor.tapatalkpro.util.CrashHandler;

public final class CrashHandlerSetup {

    public static void installCrashHandler(Activity activity) {
        FunctionConfig config = FunctionConfig.getFunctionConfig(activity);
        if (config != null) {
            config.getOpenCrash().intValue();
        }
        // Runs whether or not a FunctionConfig was found and replaces the default handler for all
        // threads.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.createHandler(activity));
    }
}
