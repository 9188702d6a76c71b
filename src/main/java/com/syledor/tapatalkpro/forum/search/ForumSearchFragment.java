/*
 * Builds the forum search start screen: a list backed by SearchResultsAdapter, a keyword box
 * handled by SearchController, and a button that shows the advanced search fragment. The
 * ForumStatus from the arguments feeds the adapter and the subscribed subforums. On creation and
 * after each submitted keyword, initSearchView empties the box and reloads the list with the saved
 * history. A submitted keyword goes to HistorySearchManager first, so the reloaded list already
 * shows it at the top.
 */
package com.syledor.tapatalkpro.forum.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.ics.advancesearch.AdvanceSearchFragment;
import com.syledor.tapatalkpro.ui.fragment.BaseSearchFragment;
import com.syledor.tapatalkpro.util.AdvancesearchContrast;
import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

/**
 * The first screen of the forum search: a search box over a list that starts with the recent
 * searches and the forum's subscribed subforums.
 */
public class ForumSearchFragment extends BaseSearchFragment {
    SearchController searchController;
    private ForumStatus forumStatus;
    private SearchResultsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_search_fragment, container, false);
        // The arguments must carry a ForumStatus under "tag_javabean_forumstatus"; initSearchView
        // also reads its forum's subscribed subforums.
        this.forumStatus = (ForumStatus) this.getArguments().getSerializable("tag_javabean_forumstatus");
        this.adapter = new SearchResultsAdapter(this.getActivity(), this, this.forumStatus);
        ((ListView) view.findViewById(R.id.forum_search_list)).setAdapter(this.adapter);
        // The host activity must be a ForumSearchActivity, or this cast fails on click.
        view.findViewById(R.id.forum_search_advance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ForumSearchActivity) getActivity()).showFragment(new AdvanceSearchFragment());
            }
        });
        // Created after adapter and forumStatus are set, because initSearchView uses both at once.
        this.searchController = new SearchController((EditText) view.findViewById(R.id.forum_search_box));
        this.searchController.initSearchView();
        return view;
    }

    /**
     * The search box: a submitted keyword is saved as a recent search and the start list is shown
     * again.
     */
    final class SearchController implements TextView.OnEditorActionListener {
        private final EditText searchBox;

        SearchController(EditText searchBox) {
            this.searchBox = searchBox;
            searchBox.setOnEditorActionListener(this);
        }

        /** Empties the box and shows the start list. */
        final void initSearchView() {
            this.searchBox.setText("");
            // Only the history in the first slot and the subscribed subforums in the third are
            // filled; the other slots stay null.
            adapter.setResults(HistorySearchManager.getSearchHistory(getActivity()), null,
                    forumStatus.tapatalkForum.getSubscribeSubForums(), null, null, null);
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            String keyword = this.searchBox.getText().toString().trim();
            // A blank or all-space keyword saves nothing and leaves the list as it is.
            if (!StringUtil.isEmpty(keyword)) {
                AdvancesearchContrast contrast = new AdvancesearchContrast();
                contrast.KEYWORD = keyword;
                HistorySearchManager.saveSearch(getActivity(), contrast);
                // Reloads the list so the saved keyword appears first, and clears the box.
                initSearchView();
            }
            // true for every action, blank input included, so the editor action is always consumed
            // here.
            return true;
        }
    }
}
