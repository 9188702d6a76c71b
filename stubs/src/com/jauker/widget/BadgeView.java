package com.jauker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the badge widget library (com.jauker.widget), which is not available here: a
 * TextView whose badge background is a rounded shape of one colour.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets a rounded background of the given colour, with corners of radiusDip dips.
     */
    public void setBackground(int radiusDip, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radiusDip * getResources().getDisplayMetrics().density);
        background.setColor(color);
        setBackgroundDrawable(background);
    }
}
