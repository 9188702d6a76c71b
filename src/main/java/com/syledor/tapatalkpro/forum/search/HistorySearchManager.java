/*
 * Saves and reads recent search keywords under one preferences key as a JSON array string.
 * saveSearch puts the new keyword at index 0 and copies the older ones after it without the same
 * keyword, so each keyword is stored once and order is newest first. getSearchHistory turns each
 * stored string back into an AdvancesearchContrast holding only its keyword. The list has no size
 * limit.
 */
package com.syledor.tapatalkpro.forum.search;

import android.content.Context;

import com.syledor.tapatalkpro.util.AdvancesearchContrast;
import com.syledor.tapatalkpro.util.PreferencesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Recent searches, newest first, kept as a JSON array of keywords in the app's preferences.
 */
public class HistorySearchManager {

    private static final String KEY_SEARCH_HISTORY = "forum_search_history";

    /**
     * Only KEYWORD is restored; other search fields are not stored.
     */
    public static ArrayList<AdvancesearchContrast> getSearchHistory(Context context) {
        ArrayList<AdvancesearchContrast> contrasts = new ArrayList<AdvancesearchContrast>();
        JSONArray keywords = readKeywords(context);
        for (int i = 0; i < keywords.length(); i++) {
            AdvancesearchContrast contrast = new AdvancesearchContrast();
            contrast.KEYWORD = keywords.optString(i);
            contrasts.add(contrast);
        }
        return contrasts;
    }

    /** Puts the search first; an earlier search for the same keyword is dropped. */
    public static void saveSearch(Context context, AdvancesearchContrast contrast) {
        JSONArray keywords = new JSONArray();
        keywords.put(contrast.KEYWORD);
        JSONArray old = readKeywords(context);
        // Stored ["a","b","c"] and saving "b" gives ["b","a","c"]; matching is exact and
        // case-sensitive.
        for (int i = 0; i < old.length(); i++) {
            if (!contrast.KEYWORD.equals(old.optString(i))) {
                keywords.put(old.optString(i));
            }
        }
        // apply() writes in the background, but a read right after already sees the new value in
        // memory.
        PreferencesUtil.getPreferences(context).edit().putString(KEY_SEARCH_HISTORY, keywords.toString()).apply();
    }

    public static void removeSearchHistory(Context context) {
        PreferencesUtil.getPreferences(context).edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    private static JSONArray readKeywords(Context context) {
        try {
            return new JSONArray(PreferencesUtil.getPreferences(context).getString(KEY_SEARCH_HISTORY, "[]"));
        } catch (JSONException e) {
            // An unreadable stored value counts as empty history, and the next save overwrites it.
            return new JSONArray();
        }
    }
}
