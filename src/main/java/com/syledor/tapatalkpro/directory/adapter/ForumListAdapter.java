/*
 * Maps a flat position space onto a list of items followed by up to two extra rows, and answers an
 * expandable list's group and child queries over it. Positions below items.size() are the items
 * themselves. The position equal to items.size() is a "less tags" row whenever there is any
 * content, and the next one is a "recommend" row whenever forums are set. Forum rows expand into
 * their subscribed subforums, which are looked up once per forum id and kept in subforumCache, so
 * later child queries and removals act on the same list. Row and child ids are derived from forum
 * ids scaled by 10000.
 */
package com.syledor.tapatalkpro.directory.adapter;

import com.syledor.tapatalkpro.bean.ForumListItem;
import com.syledor.tapatalkpro.bean.InterestTag;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An internal wrapper around the items in the view. Abstracts on the top of the
 * arrays
 */
public final class ForumListAdapter {

    /**
     * Group rows in display order; never null after construction, since setItems always leaves an
     * ArrayList here.
     */
    private ArrayList<ForumListItem>            items;
    /**
     * Recommended forums; here only their presence matters, since it adds the recommend row.
     */
    private ArrayList<TapatalkForum>            forums;

    /**
     * Subforum lists keyed by forum id, created lazily by whichever of getChild, getChildCount or
     * rebuildCache runs first; a forum with no subscribed subforums maps to an empty list.
     */
    private HashMap<Integer, ArrayList<Subforum>> subforumCache;

    /**
     * Starts with an empty item list; items are supplied through setItems.
     */
    public ForumListAdapter(ArrayList<ForumListItem> items) {
        setItems(null);
    }

    private boolean hasForums() {
        if (StringUtil.isEmptyList(forums))
            return false;
        return true;
    }

    private boolean hasContent() {
        return (items.size() > 0 || hasForums());
    }

    /**
     * True for the extra rows after the items, and for any larger position too.
     */
    private boolean isPastItems(int position) {
        return (position >= items.size());
    }

    public final Object getChild(int groupPosition, int childPosition) {
        if (isInterestTag(groupPosition)) {
            return null;
        } else if (isPastItems(groupPosition)) {
            return null;
        }
        // Every non-tag item below items.size() is assumed to be a TapatalkForum; another
        // ForumListItem type would throw ClassCastException at this cast.
        TapatalkForum forum = (TapatalkForum) getItem(groupPosition);
        if (subforumCache == null) {
            subforumCache = new HashMap<Integer, ArrayList<Subforum>>();
        }
        ArrayList<Subforum> subforums;
        if (subforumCache.containsKey(forum.getId())) {
            subforums = subforumCache.get(forum.getId());
        } else {
            subforums = forum.getSubscribeSubForums();
            if (subforums == null) {
                subforums = new ArrayList<Subforum>();
            }
            subforumCache.put(forum.getId(), subforums);
        }
        // An out-of-range child position yields null rather than throwing.
        return subforums.size() > childPosition ? subforums.get(childPosition) : null;
    }

    public final ArrayList<TapatalkForum> getForums() {
        return forums;
    }

    public final void setItems(ArrayList<ForumListItem> items) {
        // A copy, so that the list from getItems survives the clear below.
        if (items != null)
            items = new ArrayList<ForumListItem>(items);
        if (this.items != null)
            this.items.clear();
        if (this.items == null)
            this.items = new ArrayList<ForumListItem>();

        // The cache is rebuilt only when there are new items; a null or empty argument just
        // empties the list.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            rebuildCache();
        }
    }

    public final boolean isInterestTag(int position) {
        if (isPastItems(position)) {
            return false;
        }
        Object o = items.get(position);
        return (o instanceof InterestTag);
    }

    /**
     * Example: 3 items and a non-empty forum list give 2 extra rows (less tags at position 3,
     * recommend at 4); items without forums give 1; nothing at all gives 0.
     */
    public final int getExtraRowCount() {
        int count = 0;
        if (hasContent())
            count += 1;
        if (hasForums()) {
            count += 1;
        }
        return count;
    }

    public final long getChildId(int groupPosition, int childPosition) {
        if (isInterestTag(groupPosition)) {
            return 0;
        } else if (isPastItems(groupPosition)) {
            return 0;
        } else {
            TapatalkForum forum = (TapatalkForum) getItem(groupPosition);
            if (forum == null)
                return 0;

            Subforum subforum = (Subforum) getChild(groupPosition, childPosition);
            if (subforum == null) {
                // With no subforum at this position, the id falls back to the forum's own base id,
                // e.g. forum 42 gives 420000.
                return forum.getId() * 10000L;
            }
            // A numeric subforum id is added directly, so forum 42 with subforum "7" gives 420007;
            // a non-numeric id is reduced to its hash modulo 10000.
            int suffix = 0;
            try {
                suffix = Integer.valueOf(subforum.getSubforumId());
            } catch (NumberFormatException e) {
                suffix = subforum.getSubforumId().hashCode() % 10000;
            }
            return forum.getId() * 10000L + suffix;
        }
    }

    public final void setForums(ArrayList<TapatalkForum> forums) {
        this.forums = forums;
    }

    /**
     * The row just after the last item, present whenever there are items or forums.
     */
    public final boolean isLessTagsRow(int position) {
        return (hasContent() && (position == items.size()));
    }

    public final ArrayList<ForumListItem> getItems() {
        return items;
    }

    /**
     * The target index applies to the list after removal: moving 0 to 2 in [A, B, C] gives [B, C,
     * A].
     */
    public final void moveItem(int from, int to) {
        if (from < 0 || from >= items.size()) {
            return;
        }
        ForumListItem item = items.remove(from);
        items.add(to, item);
    }

    public final boolean isRecommendRow(int position) {
        return hasForums() && isPastItems(position) && !isLessTagsRow(position);
    }

    public final int getCount() {
        return items.size() + getExtraRowCount();
    }

    public final int getChildCount(int groupPosition) {
        if (isInterestTag(groupPosition)) {
            return 0;
        } else if (isPastItems(groupPosition)) {
            return 0;
        } else {
            TapatalkForum forum = (TapatalkForum) getItem(groupPosition);
            if (subforumCache == null) {
                subforumCache = new HashMap<Integer, ArrayList<Subforum>>();
            }
            ArrayList<Subforum> subforums;
            if (subforumCache.containsKey(forum.getId())) {
                subforums = subforumCache.get(forum.getId());
            } else {
                subforums = forum.getSubscribeSubForums();
                if (subforums == null) {
                    subforums = new ArrayList<Subforum>();
                }
                subforumCache.put(forum.getId(), subforums);
            }
            return subforums.size();
        }
    }

    /**
     * Only edits an already cached list; with no cache or no entry for this forum nothing changes,
     * and an out-of-range child is ignored.
     */
    public final void removeChild(int groupPosition, int childPosition) {
        if (subforumCache == null)
            return;
        TapatalkForum forum = (TapatalkForum) getItem(groupPosition);
        if (subforumCache.containsKey(forum.getId())) {
            ArrayList<Subforum> subforums = subforumCache.get(forum.getId());
            if (subforums.size() > childPosition) {
                subforums.remove(childPosition);
            }
        }
    }

    public final Object getItem(int position) {
        if (isPastItems(position)) {
            // Extra rows are represented by marker strings rather than list items.
            return isLessTagsRow(position) ? "less_tags" : "recommend_tag";
        }
        return items.get(position);
    }

    /**
     * Drops all cached entries and reloads subforums for every forum in items, so lists trimmed by
     * removeChild are replaced by whatever getSubscribeSubForums now returns.
     */
    public final void rebuildCache() {
        if (items == null)
            return;
        if (subforumCache == null) {
            subforumCache = new HashMap<Integer, ArrayList<Subforum>>();
        } else {
            subforumCache.clear();
        }
        for (ForumListItem fli : items) {
            if (fli instanceof TapatalkForum) {
                ArrayList<Subforum> subforums = ((TapatalkForum) fli).getSubscribeSubForums();
                if (subforums == null) {
                    subforums = new ArrayList<Subforum>();
                }
                subforumCache.put(((TapatalkForum) fli).getId(), subforums);
            }
        }
    }

    public final long getItemId(int position) {
        // Tag rows hash their order key, extra rows hash their marker string, and forum rows use
        // id times 10000, the same base their children use in getChildId.
        return isInterestTag(position) ? ((ForumListItem) getItem(position)).getOrderKey().hashCode() : (isPastItems(position) ?
            getItem(position).hashCode() : ((TapatalkForum) getItem(position)).getId() * 10000L);
    }

    public final ForumListItem removeItem(int position) {
        // Out-of-range positions return null; the subforum cache is not touched.
        return (position >= 0 && position < items.size()) ? items.remove(position) : null;
    }
}
