package com.syledor.tapatalkpro.util;

import android.util.Base64;

/**
 * Decodes base64 XML-RPC values.
 */
public final class TextCodec {

    /** The bytes of a base64 value; whitespace and line breaks are skipped. */
    public static byte[] a(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] b(String base64) {
        return a(base64);
    }
}
