package com.syledor.tapatalkpro.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syledor.tapatalkpro.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class AvatarLoader {

    /** The decoded image at the url (file: urls work too), null when empty or unreadable. */
    public static Bitmap loadAvatarBitmap(Context context, String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null for data that is not an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
