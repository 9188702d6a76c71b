/*
 * Builds a pending intent that opens the system chooser to share a push's "msg" extra as plain
 * text.
 */
package com.syledor.tapatalkpro.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tapatalk.memurlarkafecom.R;

public final class ShareActionHelper {

    /** A chooser to share the push's message; the key gives the request code. */
    public static PendingIntent createShareIntent(Context context, Intent push, String key) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, push.getStringExtra("msg"));
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share));
        // Keys with different hashes get separate request codes and so separate pending intents;
        // keys with the same hash share one code.
        return PendingIntent.getActivity(context, key.hashCode(), chooser, 0);
    }
}
