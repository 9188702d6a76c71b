package com.syledor.tapatalkpro.settings;

import android.content.Context;

import com.syledor.tapatalkpro.util.PreferencesUtil;

/**
 * The user's choice between the light and the dark theme.
 */
public class ThemeSettings {

    /** Preference holding true for the light theme; absent means light. */
    private static final String KEY_LIGHT_THEME = "light_theme";

    public static boolean isLightTheme(Context context) {
        // Read from the default preferences on every call; nothing is cached.
        return PreferencesUtil.getPreferences(context).getBoolean(KEY_LIGHT_THEME, true);
    }
}
