package com.syledor.tapatalkpro.view;

import android.view.View;

public interface SectionTitleListener {

    /**
     * Shows the title of the section at position in the given title view.
     */
    void bindSectionTitle(View view, int position);
}
