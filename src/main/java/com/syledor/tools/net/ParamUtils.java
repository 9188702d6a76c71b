package com.syledor.tools.net;

import android.os.Build;

import com.syledor.tapatalkpro.util.StringUtil;

public final class ParamUtils {

    /**
     * The query parameters every service request carries, without a leading "&".
     */
    public static String getParams() {
        // Build values such as the model name can contain spaces, hence the encoding.
        return "platform=android"
                + "&os_version=" + StringUtil.urlEncode(Build.VERSION.RELEASE)
                + "&device_model=" + StringUtil.urlEncode(Build.MODEL);
    }
}
