package com.syledor.tapatalkpro.ics.slidingMenu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syledor.tapatalkpro.bean.TapatalkForum;

/**
 * The forum screen; it shows the name of the forum it was opened for.
 */
public class SlidingMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "forum" extra is optional; without it the default title stays.
        TapatalkForum forum = (TapatalkForum) getIntent().getSerializableExtra("forum");
        if (forum != null) {
            setTitle(forum.getName());
        }
    }
}
