/*
 * Base activity that lets subclasses install a Toolbar as the AppCompat action bar.
 */
package com.syledor.tools.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity {

    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
