package com.syledor.tapatalkpro.bean;

import android.webkit.MimeTypeMap;

public class FileExtensions {

    /** A value that is already a mime type stays; an extension is looked up, or kept when unknown. */
    public static String toMimeType(String extOrMime) {
        // extOrMime must not be null. A slash marks it as a mime type, such as image/png.
        if (extOrMime.contains("/")) {
            return extOrMime;
        }
        // Lower-cased because the lookup is by lower-case extension, so "JPG" finds image/jpeg.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extOrMime.toLowerCase());
        return mime == null ? extOrMime : mime;
    }
}
