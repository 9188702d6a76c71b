package com.syledor.tapatalkpro.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The type of every screen ForumSearchActivity stacks in its container.
 */
public class BaseSearchFragment extends Fragment {
}
