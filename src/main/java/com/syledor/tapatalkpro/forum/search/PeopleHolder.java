/*
 * Holds the views of one member row so a list adapter can reuse them; the package-private fields
 * start null and carry no logic.
 */
package com.syledor.tapatalkpro.forum.search;

import android.widget.ImageView;

import com.syledor.tapatalkpro.view.TtfTypeTextView;
import com.syledor.tools.roundedimageview.RoundedImageView;

/**
 * Views of a member row (types 2 and 5).
 */
final class PeopleHolder {
    RoundedImageView avatarImage;
    ImageView followImage;
    ImageView statusImage;
    TtfTypeTextView nameText;
}
