package com.syledor.tapatalkpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the app's layouts use for its labels.
 */
public class TtfTypeTextView extends TextView {

    /**
     * Only the inflation constructor is declared; code that creates this view directly must pass
     * attrs, which may be null.
     */
    public TtfTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
