package com.syledor.tools.net;

import android.content.Context;

import com.syledor.tapatalkpro.action.ActionListener;
import com.syledor.tools.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends GET requests on a background thread and discards the answer. When the system property
 * {@code app.server} is set (e.g. {@code http://127.0.0.1:8089}), its scheme, host and port replace
 * those of every requested url.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";

    public HttpRequester(Context context) {
    }

    /**
     * The listener is not called: every caller passes null.
     */
    public void request(final String url, ActionListener listener) {
        // One thread per request, so requests may finish in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                get(url);
            }
        }).start();
    }

    private static void get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) toServer(url).openConnection();
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream on 4xx and 5xx, so the error stream is
            // read instead; that stream may be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                    // the answer is not used
                }
                in.close();
            }
            // Every status code ends the same way; 4xx and 5xx answers are only logged.
            DebugLog.log(TAG, code + " " + url);
        } catch (IOException e) {
            DebugLog.log(TAG, "failed " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static URL toServer(String url) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("app.server");
        if (server == null) {
            return target;
        }
        URL base = new URL(server);
        return new URL(base.getProtocol(), base.getHost(), base.getPort(), target.getFile());
    }
}
