package com.syledor.tapatalkpro.util;

import android.app.Activity;
import android.content.Context;

import com.syledor.tapatalkpro.settings.ThemeSettings;
import com.tapatalk.memurlarkafecom.R;

/**
 * Picks the theme and the themed resources from ThemeSettings.
 */
public class ThemeUtil {

    /** Sets the light or dark AppCompat theme; call before the activity inflates any view. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(getThemeResId(activity, R.style.AppTheme_Light, R.style.AppTheme_Dark));
    }

    /** The light resource under the light theme, the dark one otherwise. */
    public static int getThemeResId(Context context, int lightResId, int darkResId) {
        // Read on each call, so a changed setting reaches only activities that apply the theme
        // afterwards.
        return ThemeSettings.isLightTheme(context) ? lightResId : darkResId;
    }
}
