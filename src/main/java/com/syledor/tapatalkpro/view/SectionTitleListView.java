package com.syledor.tapatalkpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list whose group rows are section titles.
 */
public class SectionTitleListView extends ExpandableListView {

    public SectionTitleListView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor.
     */
    public SectionTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
