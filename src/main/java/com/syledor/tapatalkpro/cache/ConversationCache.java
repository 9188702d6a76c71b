package com.syledor.tapatalkpro.cache;

import android.content.Context;

import com.syledor.tapatalkpro.TapatalkApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Objects kept as serialized files in the app's cache directory, one file per key.
 */
public final class ConversationCache {

    /** The key of the user names met in one account's conversations; safe as a file name. */
    public static String getUserNamesCacheKey(Context context, String url, String userName) {
        // Every character outside letters, digits, dot, underscore and hyphen becomes "_". url
        // "f/x" with user "Ann Lee" gives "conversation_usernames_f_x_Ann_Lee". Because of this,
        // "a/b" and "a:b" give the same key.
        return ("conversation_usernames_" + url + "_" + userName).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Null when nothing readable is stored under the key. */
    public static Object readCache(String key) {
        File file = new File(TapatalkApp.getInstance().getCacheDir(), key);
        // A missing file and an unreadable one both give null.
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites any file already under the key. Failures are printed and dropped, so the caller
     * cannot tell whether the write happened.
     */
    public static void writeCache(String key, Object value) {
        File file = new File(TapatalkApp.getInstance().getCacheDir(), key);
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
