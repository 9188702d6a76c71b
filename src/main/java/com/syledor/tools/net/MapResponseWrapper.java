package com.syledor.tools.net;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Reads over an XML-RPC struct. Base64 values arrive as byte[] and are read as UTF-8 text.
 */
public final class MapResponseWrapper {

    private final HashMap map;

    public MapResponseWrapper(HashMap map) {
        this.map = map;
    }

    private Object get(String key) {
        Object value = map == null ? null : map.get(key);
        // Decoded again on every read; nothing is cached.
        return value instanceof byte[] ? new String((byte[]) value, Charset.forName("UTF-8")) : value;
    }

    /** 0 when absent or not a number. */
    public final Integer getInteger(String key) {
        return optInteger(key, 0);
    }

    public final Integer optInteger(String key, int defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            // Fractions are truncated: 2.9 gives 2.
            return ((Number) value).intValue();
        }
        try {
            // " 7 " parses as 7. A missing key ("null"), a Boolean or "12.0" fails and gives the
            // default.
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** True for true, 1, "1" and "true". */
    public final boolean getBoolean(String key) {
        String value = String.valueOf(get(key));
        // Boolean true and Integer 1 both count; every other number is false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public final String optString(String key, String defaultValue) {
        Object value = get(key);
        // Non-string values come back as text, so Boolean true gives "true" and bytes give their
        // UTF-8 text.
        return value == null ? defaultValue : String.valueOf(value);
    }
}
