/*
 * Supplies the views for a spinner that picks a thread prefix. Each entry is a map whose
 * "prefix_name" is shown and whose "prefix_id" is compared with a no-prefix string resource. The
 * closed spinner shows an optional title plus a subtitle built from the selected entry, while the
 * open list shows only each entry's name. Both view methods inflate a new layout on every call and
 * ignore convertView.
 */
package com.syledor.tapatalkpro.adapter.attachmentmenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PrefixSpinnerAdapter extends BaseAdapter {
    /**
     * Replaced by the list passed to either constructor; that list is kept by reference, not
     * copied, so it is the one every view and count method reads.
     */
    private ArrayList<HashMap<String, Object>> prefixes =
            new ArrayList<HashMap<String, Object>>();
    private Activity activity;
    /**
     * Optional heading for the closed view; it stays null with the two-argument constructor, so
     * getView then leaves the layout's own title text.
     */
    private String title = null;

    public PrefixSpinnerAdapter(
            Activity activity, ArrayList<HashMap<String, Object>> prefixes) {
        this.prefixes = prefixes;
        this.activity = activity;
    }

    public PrefixSpinnerAdapter(
            Activity activity,
            ArrayList<HashMap<String, Object>> prefixes,
            String t) {
        this.prefixes = prefixes;
        this.activity = activity;
        title = t;
    }

    @Override
    public final int getCount() {
        return prefixes.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View v =
                mInflater.inflate(R.layout.newtopic_actionbar_dropdown_item, null);
        TextView titletextView =
                (TextView) v.findViewById(R.id.newtopic_actionbar_dropdown_text);
        // Calls toString on the "prefix_name" value, so each entry must hold that key; the
        // position is not range-checked here.
        titletextView.setText(
                prefixes.get(position).get("prefix_name").toString());
        return v;
    }

    @Override
    public final Object getItem(int position) {
        return prefixes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View v = mInflater.inflate(R.layout.newtopic_actionbar_with_prefix, null);

        if (!StringUtil.isEmpty(title)) {
            TextView titletextView =
                    (TextView) v.findViewById(R.id.newtopic_actionbar_title);
            titletextView.setText(title);
        }

        TextView subtitletextView =
                (TextView) v.findViewById(R.id.newtopic_actionbar_subtitle);

        // Positions past the end fall back to the bare prefix label: with three entries, position
        // 3 shows only the prefix_title string.
        if (prefixes.size() > position) {

            // An entry whose id matches the no_prefix string, ignoring case, shows its name alone;
            // any other entry, say one named "News", shows the prefix_title text, a space, then
            // "News".
            if (prefixes.get(position)
                    .get("prefix_id")
                    .toString()
                    .equalsIgnoreCase(activity.getString(R.string.no_prefix))) {
                subtitletextView.setText(
                        prefixes.get(position).get("prefix_name").toString());
            } else {
                subtitletextView.setText(
                        activity.getString(R.string.prefix_title)
                                + " "
                                + prefixes.get(position).get("prefix_name"));
            }
        } else {
            subtitletextView.setText(activity.getString(R.string.prefix_title));
        }

        return v;
    }
}
