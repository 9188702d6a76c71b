package com.syledor.tapatalkpro.forum.search;

import android.widget.ImageView;

import com.syledor.tapatalkpro.view.TtfTypeTextView;

/**
 * Views of a keyword row (types 1 and 4).
 */
final class InterestHolder {
    /**
     * Package-private fields with no accessors; code in this package sets and reads them directly.
     */
    TtfTypeTextView nameText;
    ImageView iconImage;
    ImageView arrowImage;
}
