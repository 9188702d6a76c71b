/*
 * Builds a fresh config on each call by reading the "open_crash" preference, which defaults to 0
 * when absent; nothing is cached between calls.
 */
package com.syledor.tapatalkpro.bean;

import android.content.Context;

import com.syledor.tapatalkpro.util.PreferencesUtil;

/**
 * Feature switches kept in the app's preferences.
 */
public class FunctionConfig {

    /**
     * Boxed, but never null in a config from getFunctionConfig.
     */
    private Integer openCrash;

    public static FunctionConfig getFunctionConfig(Context context) {
        FunctionConfig config = new FunctionConfig();
        config.openCrash = PreferencesUtil.getPreferences(context).getInt("open_crash", 0);
        return config;
    }

    public Integer getOpenCrash() {
        return openCrash;
    }
}
