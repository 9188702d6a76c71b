package com.syledor.tapatalkpro.bean;

import android.app.Activity;
import android.view.View;

/**
 * An item that can show itself as a view; subclasses with a view override getItemView.
 */
public class BaseItemView {

    /**
     * Null here means the item has no view of its own.
     */
    public View getItemView(Activity context) {
        return null;
    }
}
