package com.syledor.tapatalkpro.forum.search;

import com.syledor.tapatalkpro.view.TtfTypeTextView;

/**
 * Views of a subforum row (type 3).
 */
final class SubforumHolder {
    /**
     * Package-private fields with no accessors; code in this package sets and reads them directly.
     */
    TtfTypeTextView nameText;
    TtfTypeTextView descText;
}
