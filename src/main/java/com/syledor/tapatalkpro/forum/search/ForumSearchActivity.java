/*
 * Hosts the forum search screens in one frame and keeps its own stack of search fragments beside
 * the fragment manager. onCreate reads the ForumStatus from the intent and shows a
 * ForumSearchFragment with it. Later screens go through showFragment, which pushes new fragments
 * and only hides the old one. The Back key and the toolbar's home button both call goBack, which
 * pops back a screen or finishes the activity. A result for request 52 hands a picked subforum to
 * an AdvanceSearchFragment on top.
 */
package com.syledor.tapatalkpro.forum.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.ics.advancesearch.AdvanceSearchFragment;
import com.syledor.tapatalkpro.ui.fragment.BaseSearchFragment;
import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tools.activity.ToolbarActivity;
import com.tapatalk.memurlarkafecom.R;

import java.util.Stack;

public class ForumSearchActivity extends ToolbarActivity{
    /**
     * Order of screens shown. The last element is the one goBack returns to after the current one
     * is removed.
     */
    public Stack<BaseSearchFragment> fragmentStack = new Stack();
    private BaseSearchFragment currentFragment;
    private ForumStatus forumStatus;
    private Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and inflated views use it.
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_framelayout);
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setupToolbar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        this.forumStatus = (ForumStatus)this.getIntent().getSerializableExtra("tag_javabean_forumstatus");
        ForumSearchFragment searchFragment = new ForumSearchFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the same ForumStatus, under the same key the activity received it by.
        bundle.putSerializable("tag_javabean_forumstatus", this.forumStatus);
        searchFragment.setArguments(bundle);
        this.showFragment(searchFragment);
    }

    public final void goBack() {
        if(this.fragmentStack.size() > 1) {
            // The removed fragment is then only hidden by showFragment and stays in the fragment
            // manager.
            this.fragmentStack.remove(this.currentFragment);
            BaseSearchFragment previousFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
            if(previousFragment != null) {
                this.showFragment(previousFragment);
            }
        } else {
            this.fragmentStack.clear();
            this.finish();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for every key still lets the system handle Back.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }

        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.goBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showFragment(BaseSearchFragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Fragments are tagged by their hashCode as a string, and that tag tells whether a
        // fragment was added before. The first fragment is simply added and pushed.
        if(this.currentFragment == null) {
            transaction.add(R.id.fl_content, fragment, String.valueOf(fragment.hashCode()));
            this.fragmentStack.add(fragment);
        } else if(this.getSupportFragmentManager().findFragmentByTag(String.valueOf(fragment.hashCode())) != null) {
            // Already added: swap visibility without pushing it again.
            transaction.hide(this.currentFragment);
            transaction.show(fragment);
        } else {
            // New fragment: add it, hide the current one and push it.
            transaction.add(R.id.fl_content, fragment, String.valueOf(fragment.hashCode()));
            transaction.hide(this.currentFragment);
            transaction.show(fragment);
            this.fragmentStack.add(fragment);
        }

        this.currentFragment = fragment;
        // Allows the commit after state is saved; the change may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 52 is handled; backing out of the picker returns no data.
        if(requestCode == 52 && data != null) {
            Bundle bundle = data.getExtras();
            // The pick is applied only when the advance search screen is on top and the result
            // does not ask for the root.
            if(this.currentFragment instanceof AdvanceSearchFragment && !bundle.getBoolean("showRoot", false)) {
                Subforum category = (Subforum)bundle.getSerializable("forum");
                if(category != null) {
                    ((AdvanceSearchFragment)this.currentFragment).forumNameText.setText(category.getName());
                    ((AdvanceSearchFragment)this.currentFragment).setSelectedForum(category.getSubforumId(), category.getName());
                }
            }
        }

        // Runs for every result, so the superclass can still route results to fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
