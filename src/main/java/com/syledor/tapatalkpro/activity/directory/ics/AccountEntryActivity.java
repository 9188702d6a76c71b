package com.syledor.tapatalkpro.activity.directory.ics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syledor.tapatalkpro.util.PreferencesUtil;
import com.tapatalk.memurlarkafecom.R;

/**
 * The launcher screen. A chat notification's Mute action opens it with the room to mute.
 */
public class AccountEntryActivity extends AppCompatActivity {
    public static final String EXTRA_NAVIGATION_ID = "navigation_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_entry);
        Intent intent = getIntent();
        String roomId = intent.getStringExtra("chat_mute_single");
        // When both extras are present, chat_mute_single wins; chat_mute_muti is read only when it
        // is absent.
        if (roomId == null) {
            roomId = intent.getStringExtra("chat_mute_muti");
        }
        // The flag is stored under the room id plus "_noti_key", so room 17 gives "17_noti_key".
        // This screen only ever sets it true.
        if (roomId != null) {
            // ChatPushNotifier skips rooms whose key is set.
            PreferencesUtil.getPreferences(this).edit().putBoolean(roomId + "_noti_key", true).apply();
        }
    }
}
