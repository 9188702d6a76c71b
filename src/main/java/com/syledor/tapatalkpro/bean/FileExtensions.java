package com.syledor.tapatalkpro.bean;

import android.webkit.MimeTypeMap;

public class FileExtensions {

    /** A value that is already a mime type stays; an extension is looked up (null when unknown). */
    public static String toMimeType(String extOrMime) {
        if (extOrMime.contains("/")) {
            return extOrMime;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extOrMime.toLowerCase());
    }
}
