package com.syledor.tapatalkpro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.syledor.tapatalkpro.util.PreferencesUtil;

/**
 * The signed-in Tapatalk account, read from the app's preferences on every getInstance.
 */
public final class UserSession {
    private static final String KEY_AUID = "auid";
    private static final String KEY_USER_ID = "user_id";

    private final int auid;
    private final String userId;

    private UserSession(int auid, String userId) {
        this.auid = auid;
        this.userId = userId;
    }

    public static UserSession getInstance(Context context) {
        SharedPreferences prefs = PreferencesUtil.getPreferences(context);
        // -1 and null when nobody has signed in. Each call reads the preferences again, so a
        // sign-in shows on the next getInstance.
        return new UserSession(prefs.getInt(KEY_AUID, -1), prefs.getString(KEY_USER_ID, null));
    }

    /** Stores the account a sign-in returned. */
    public static void signIn(Context context, int auid, String userId) {
        // apply writes to disk later, but the in-memory preferences change at once, so getInstance
        // right after sees the new account.
        PreferencesUtil.getPreferences(context).edit().putInt(KEY_AUID, auid).putString(KEY_USER_ID, userId).apply();
    }

    /** The account id, -1 when nobody is signed in. */
    public int getAuId() {
        return auid;
    }

    public String getUserId() {
        return userId;
    }
}
