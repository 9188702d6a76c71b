package com.syledor.tapatalkpro.forum.search;

import android.widget.RelativeLayout;

import com.syledor.tapatalkpro.view.TtfTypeTextView;

/**
 * Views of a section title row (type 0).
 */
final class SectionHolder {
    /**
     * Package-private fields with no accessors; code in this package sets and reads them directly.
     */
    TtfTypeTextView titleText;
    TtfTypeTextView actionText;
    RelativeLayout titleLayout;
}
