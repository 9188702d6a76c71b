/*
 * Keeps the running Application in a static field so code without a Context, such as the cache
 * classes, can reach it.
 */
package com.syledor.tapatalkpro;

import android.app.Application;

public class TapatalkApp extends Application {
    private static TapatalkApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until the platform calls onCreate, getInstance returns null.
        instance = this;
    }

    /** The running application. */
    public static TapatalkApp getInstance() {
        return instance;
    }
}
