package com.syledor.tapatalkpro.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StringUtil {

    /** The device id once known; null until then, and callers read the id source instead. */
    public static String deviceId;

    public static boolean isEmpty(String text) {
        // Unlike isBlank, whitespace-only text does not count as empty here.
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch is not expected to run;
            // rethrowing unchecked spares callers a try.
            throw new IllegalStateException(e);
        }
    }

    /** Like urlEncode, with null giving "" (the device id source may be unset). */
    public static String encodeParam(String text) {
        return text == null ? "" : urlEncode(text);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /** The int in the trimmed text, 0 when it is not a number. */
    public static int toInt(String text) {
        try {
            // Only NumberFormatException is caught, so text must not be null.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // " 42 " gives 42, while "4.2" and "" give 0.
            return 0;
        }
    }

    public static List<String> splitByComma(String text) {
        List<String> parts = new ArrayList<String>();
        // String.split drops trailing empty strings, so "a, b,," gives [a, b], while ",a" keeps a
        // leading empty entry.
        for (String part : text.split(",")) {
            parts.add(part.trim());
        }
        return parts;
    }

    public static String getDeviceIdSource(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    public static int getBuildNumber(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** When the installed package was last updated, in milliseconds. */
    public static long getBuildTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details; versionCode and lastUpdateTime are filled
            // regardless.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE reflects the debuggable attribute built into the installed app's
        // manifest.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isFollowDisabled(Context context) {
        return PreferencesUtil.getPreferences(context).getBoolean("follow_disabled", false);
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Decodes the image at the uri, sampled down by the smallest power of two that makes it fit
     * within width x height.
     */
    public static Bitmap loadScaledBitmap(Activity activity, Uri uri, int width, int height)
            throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(activity, uri, options);
        int sample = 1;
        // Doubles until both sides fit: a 4000x3000 image into 1000x1000 tries 1 and 2, then stops
        // at 4, since 1000 and 750 fit.
        while (options.outWidth / sample > width || options.outHeight / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(activity, uri, options);
    }

    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options)
            throws FileNotFoundException {
        // Each decode opens its own stream because the bounds pass consumes the first; a missing
        // uri throws FileNotFoundException to the caller.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // A close failure is only printed; the decoded bitmap is still returned.
                e.printStackTrace();
            }
        }
    }
}
