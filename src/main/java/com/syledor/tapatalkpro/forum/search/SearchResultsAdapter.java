/*
 * Backs the forum search list with one flat list of SearchItem rows, each carrying a type from 0
 * to 5 and a data object. setResults rebuilds that list from history strings, trending keywords
 * and forums, and inserts section-title rows between them. getView then picks layout, holder and
 * binding by type: 0 section title, 1 keyword, 2 and 5 people, 3 subforum, 4 history text. People
 * rows get a listener that follows or unfollows the user through this adapter's context and
 * forumStatus. The Clear action on the recent header wipes stored history and the list, then asks
 * the fragment's search controller to reset its view.
 */
package com.syledor.tapatalkpro.forum.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.SearchItem;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.UserBean;
import com.syledor.tapatalkpro.chat.ChatRoomManager;
import com.syledor.tapatalkpro.settings.ThemeSettings;
import com.syledor.tapatalkpro.util.AdvancesearchContrast;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tapatalkpro.view.TtfTypeTextView;
import com.syledor.tools.ImageLoader;
import com.syledor.tools.roundedimageview.RoundedImageView;
import com.tapatalk.memurlarkafecom.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsAdapter extends BaseAdapter {
    /**
     * Rows in display order. getCount, getItem and getItemViewType all index it, and setResults
     * replaces its contents.
     */
    private List<SearchItem> items = new ArrayList();
    ForumSearchFragment fragment;
    /**
     * Package-private so the follow listeners can reach the forum and context.
     */
    ForumStatus forumStatus;
    private LayoutInflater inflater;
    Context context;
    /**
     * Text of the trending-recent header. The section row whose text equals it is the one that
     * shows Clear.
     */
    private String recentTitle = null;
    /**
     * Read once from StringUtil.isFollowDisabled at construction; when true, people rows hide the
     * follow icon.
     */
    private boolean hideFollow = false;

    public SearchResultsAdapter(Context context, ForumSearchFragment fragment, ForumStatus forumStatus) {
        this.context = context;
        this.forumStatus = forumStatus;
        this.fragment = fragment;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hideFollow = StringUtil.isFollowDisabled(context);
    }

    public final int getViewTypeCount() {
        // Every value getItemViewType returns must be below this count, since ListView keeps one
        // recycle pool per type; types 0 to 5 fit.
        return 6;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are added or removed.
        return position;
    }

    public final int getItemViewType(int position) {
        // The stored type is also the view type. So convertView always comes from a row of the
        // same type, and its tag casts to the matching holder.
        return this.items.get(position).getType();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        InterestHolder interestHolder;
        SearchItem item = (SearchItem) this.getItem(position);
        int type = this.getItemViewType(position);

        if (type == 0) {
            SectionHolder holder;
            // Views are looked up once per inflated row and kept in the tag; each branch below
            // follows the same pattern.
            if (convertView == null) {
                holder = new SectionHolder();
                convertView = this.inflater.inflate(R.layout.searchlist_sectiontitle_item, parent, false);
                holder.titleText = (TtfTypeTextView) convertView.findViewById(R.id.searchlist_stringtext);
                holder.actionText = (TtfTypeTextView) convertView.findViewById(R.id.searchlist_stringaction);
                holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.titleitem_layout);
                convertView.setTag(holder);
            } else {
                holder = (SectionHolder) convertView.getTag();
            }

            // Background follows the light or dark theme setting on every bind.
            if (ThemeSettings.isLightTheme(context)) {
                holder.titleLayout.setBackgroundResource(R.color.gray_e8);
            } else {
                holder.titleLayout.setBackgroundResource(R.color.dark_bg_color);
            }
            holder.titleLayout.setVisibility(View.VISIBLE);
            // Only the header whose text matches recentTitle gets Clear, e.g. the recent header
            // but not the forums header. Other headers hide it explicitly, since a recycled row
            // may still show it.
            if (!(this.recentTitle != null && this.recentTitle.equals(String.valueOf(item.getData())))) {
                holder.actionText.setVisibility(View.GONE);
            } else {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionText.setText(this.context.getString(R.string.clear));
                holder.actionText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        // Clear removes the stored search history and empties this list. removeAll
                        // with the list itself drops every row. It then makes the fragment's
                        // search controller rebuild its view.
                        HistorySearchManager.removeSearchHistory(context);
                        items.removeAll(items);
                        fragment.searchController.initSearchView();
                    }
                });
            }

            // The title is String.valueOf of the row data; setResults stores string resources
            // here.
            holder.titleText.setText(String.valueOf(item.getData()));
        } else {
            AdvancesearchContrast advancesearchContrast;
            if (type == 1) {
                // Keyword rows carry an AdvancesearchContrast and show its KEYWORD with the
                // history icon.
                advancesearchContrast = (AdvancesearchContrast) item.getData();
                if (convertView == null) {
                    interestHolder = new InterestHolder();
                    convertView = this.inflater.inflate(R.layout.searchlist_search_interestitem, parent, false);

                    interestHolder.nameText = (TtfTypeTextView) convertView.findViewById(R.id.searchlist_search_name);
                    interestHolder.iconImage = (ImageView) convertView.findViewById(R.id.searchlist_search_icon);
                    interestHolder.arrowImage = (ImageView) convertView.findViewById(R.id.searchlist_search_arrowicon);
                    convertView.setTag(interestHolder);
                } else {
                    interestHolder = (InterestHolder) convertView.getTag();
                }
                // Icons are passed as light and dark drawable pairs to ThemeUtil.getThemeResId.
                interestHolder.iconImage.setImageResource(ThemeUtil.getThemeResId(context, R.drawable.icon_history, R.drawable.icon_history_dark));
                interestHolder.arrowImage.setImageResource(ThemeUtil.getThemeResId(context, R.drawable.icon_arrow, R.drawable.icon_arrow_dark));
                interestHolder.nameText.getPaint().setFakeBoldText(true);
                interestHolder.nameText.setText(advancesearchContrast.KEYWORD);
            } else {
                PeopleHolder peopleHolder;
                if (type == 3) {
                    SubforumHolder holder;
                    // Subforum rows show the forum name, with the parent forum name beneath it.
                    Subforum subforum = (Subforum) item.getData();
                    if (convertView == null) {
                        holder = new SubforumHolder();
                        convertView = this.inflater.inflate(R.layout.subforumlist_item_layout, parent, false);

                        holder.nameText = (TtfTypeTextView) convertView.findViewById(R.id.subforum_item_forumname);
                        holder.descText = (TtfTypeTextView) convertView.findViewById(R.id.subforum_item_des);
                        convertView.setTag(holder);
                    } else {
                        holder = (SubforumHolder) convertView.getTag();
                    }

                    holder.nameText.getPaint().setFakeBoldText(true);
                    holder.nameText.setText(subforum.getName());
                    // An empty parent name hides the second line. Otherwise it is shown again,
                    // since a recycled row may have hidden it.
                    if (StringUtil.isEmpty(subforum.getParentForumName())) {
                        holder.descText.setVisibility(View.GONE);
                    } else {
                        holder.descText.setVisibility(View.VISIBLE);
                        holder.descText.setText(subforum.getParentForumName());
                    }
                } else {
                    UserBean user;
                    if (type == 2) {
                        // Type-2 people rows follow through FollowClickListener.
                        user = (UserBean) item.getData();
                        if (convertView == null) {
                            peopleHolder = new PeopleHolder();
                            convertView = this.inflater.inflate(R.layout.forum_search_people, parent, false);
                            peopleHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.forum_search_people_avatar);
                            peopleHolder.followImage = (ImageView) convertView.findViewById(R.id.forum_search_people_follow);
                            peopleHolder.nameText = (TtfTypeTextView) convertView.findViewById(R.id.forum_search_people_name);
                            peopleHolder.statusImage = (ImageView) convertView.findViewById(R.id.forum_search_user_status);
                            convertView.setTag(peopleHolder);
                        } else {
                            peopleHolder = (PeopleHolder) convertView.getTag();
                        }
                        // Tapatalk users get a badge, the VIP one when isVip; other users have it
                        // hidden.
                        if (user.isTapaUser()) {
                            peopleHolder.statusImage.setVisibility(View.VISIBLE);
                            if (user.isVip()) {
                                peopleHolder.statusImage.setImageResource(R.drawable.ic_vip);
                            } else {
                                peopleHolder.statusImage.setImageResource(R.drawable.profile_logo);
                            }
                        } else {
                            peopleHolder.statusImage.setVisibility(View.GONE);
                        }
                        // A user with no forum username shows the no-participant placeholder
                        // string instead of a blank name.
                        if (StringUtil.isEmpty(user.getForumUsername())) {
                            peopleHolder.nameText.setText(context.getString(R.string.conversation_no_participant_name));
                        } else {
                            peopleHolder.nameText.setText(user.getForumUsername());
                        }

                        // The avatar is reset first, so a recycled row does not keep the previous
                        // user's picture while the new one loads.
                        peopleHolder.avatarImage.setImageResource(R.drawable.default_avatar);
                        ImageLoader.loadImage(user.getForumAvatarUrl(), peopleHolder.avatarImage, ThemeUtil.getThemeResId(context, R.drawable.default_avatar, R.drawable.default_avatar_dark));
                        // The follow icon is hidden when follow is disabled. For Tapatalk users it
                        // is also hidden when ChatRoomManager already holds their auid as a
                        // string. Otherwise its image shows the current isFollowing flag.
                        if (this.hideFollow) {
                            peopleHolder.followImage.setVisibility(View.GONE);
                        } else {
                            if (user.isTapaUser()) {
                                if (ChatRoomManager.getInstance().containsUser(String.valueOf(user.getAuid()))) {
                                    peopleHolder.followImage.setVisibility(View.GONE);
                                } else {
                                    peopleHolder.followImage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                peopleHolder.followImage.setVisibility(View.VISIBLE);
                            }
                            if (user.isFollowing()) {
                                peopleHolder.followImage.setImageResource(R.drawable.forum_list_added);
                            } else {
                                peopleHolder.followImage.setImageResource(R.drawable.forum_list_add);
                            }
                        }
                        // A new listener is set on each bind, so a recycled row acts on the user
                        // now shown and not the one it was built for.
                        peopleHolder.followImage.setOnClickListener(new FollowClickListener(this, user, peopleHolder));
                    } else {
                        if (type == 4) {
                            if (convertView == null) {
                                interestHolder = new InterestHolder();
                                convertView = this.inflater.inflate(R.layout.searchlist_search_interestitem, parent, false);
                                interestHolder.nameText = (TtfTypeTextView) convertView.findViewById(R.id.searchlist_search_name);
                                interestHolder.iconImage = (ImageView) convertView.findViewById(R.id.searchlist_search_icon);
                                interestHolder.arrowImage = (ImageView) convertView.findViewById(R.id.searchlist_search_arrowicon);
                                convertView.setTag(interestHolder);
                            } else {
                                interestHolder = (InterestHolder) convertView.getTag();
                            }
                            // History rows show the stored string with the search icon, using the
                            // same layout and holder as keyword rows.
                            interestHolder.iconImage.setImageResource(ThemeUtil.getThemeResId(context, R.drawable.icon_search, R.drawable.icon_search_dark));
                            interestHolder.arrowImage.setImageResource(ThemeUtil.getThemeResId(context, R.drawable.icon_arrow, R.drawable.icon_arrow_dark));
                            interestHolder.nameText.getPaint().setFakeBoldText(true);
                            interestHolder.nameText.setText(item.getData().toString());
                        } else if (type == 5) {
                            // Type-5 rows bind like type 2 but follow through
                            // TapaFollowClickListener.
                            user = (UserBean) item.getData();
                            if (convertView == null) {
                                peopleHolder = new PeopleHolder();
                                convertView = this.inflater.inflate(R.layout.forum_search_people, parent, false);
                                peopleHolder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.forum_search_people_avatar);
                                peopleHolder.followImage = (ImageView) convertView.findViewById(R.id.forum_search_people_follow);
                                peopleHolder.nameText = (TtfTypeTextView) convertView.findViewById(R.id.forum_search_people_name);
                                peopleHolder.statusImage = (ImageView) convertView.findViewById(R.id.forum_search_user_status);
                                convertView.setTag(peopleHolder);
                            } else {
                                peopleHolder = (PeopleHolder) convertView.getTag();
                            }
                            if (StringUtil.isEmpty(user.getForumUsername())) {
                                peopleHolder.nameText.setText(this.context.getString(R.string.conversation_no_participant_name));
                            } else {
                                peopleHolder.nameText.setText(user.getForumUsername());
                            }
                            if (user.isTapaUser()) {
                                peopleHolder.statusImage.setVisibility(View.VISIBLE);
                                if (user.isVip()) {
                                    peopleHolder.statusImage.setImageResource(R.drawable.ic_vip);
                                } else {
                                    peopleHolder.statusImage.setImageResource(R.drawable.profile_logo);
                                }
                            } else {
                                peopleHolder.statusImage.setVisibility(View.GONE);
                            }

                            peopleHolder.avatarImage.setImageResource(R.drawable.default_avatar);
                            ImageLoader.loadImage(user.getForumAvatarUrl(), peopleHolder.avatarImage, ThemeUtil.getThemeResId(context, R.drawable.default_avatar, R.drawable.default_avatar_dark));
                            if (this.hideFollow) {
                                peopleHolder.followImage.setVisibility(View.GONE);
                            } else {
                                if (user.isTapaUser()) {
                                    if (ChatRoomManager.getInstance().containsUser(String.valueOf(user.getAuid()))) {
                                        peopleHolder.followImage.setVisibility(View.GONE);
                                    } else {
                                        peopleHolder.followImage.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    peopleHolder.followImage.setVisibility(View.VISIBLE);
                                }
                                if (user.isFollowing()) {
                                    peopleHolder.followImage.setImageResource(R.drawable.forum_list_added);
                                } else {
                                    peopleHolder.followImage.setImageResource(R.drawable.forum_list_add);
                                }
                            }
                            peopleHolder.followImage.setOnClickListener(new TapaFollowClickListener(this, user, peopleHolder));
                        }
                    }
                }
            }
        }
        return convertView;
    }

    public final void setResults(List<AdvancesearchContrast> contrasts,
                                 List<Subforum> subforumArrayList,
                                 List<Subforum> forumArrayList,
                                 List<UserBean> members,
                                 List<String> histories,
                                 ArrayList<UserBean> followedUserlist) {
        // Clearing first makes each call replace all rows. Callers still need notifyDataSetChanged
        // for the list to redraw.
        this.items.clear();
        SearchItem item;
        int i;
        SearchItem row;

        // History strings come first as type-4 rows, with no header. A null or empty list at any
        // step adds nothing, not even its header.
        if(histories != null && histories.size() > 0) {

            for(i = 0; i < histories.size(); ++i) {
                row = new SearchItem();
                row.setType(4);
                row.setData(histories.get(i));
                this.items.add(row);
            }
        }

        // Trending keywords get a type-0 header, then one type-1 row each. recentTitle is set only
        // here, so with no keywords it keeps the value from an earlier call.
        if(contrasts != null && contrasts.size() > 0) {
            row = new SearchItem();
            row.setType(0);
            this.recentTitle = this.context.getResources().getString(R.string.forum_search_trending_recent);
            row.setData(this.context.getResources().getString(R.string.forum_search_trending_recent));
            this.items.add(row);

            for(i = 0; i < contrasts.size(); ++i) {
                row = new SearchItem();
                row.setType(1);
                row.setData(contrasts.get(i));
                this.items.add(row);
            }
        }

        // Forums get a header from the forums string, then one type-3 row each. For 2 histories, 3
        // keywords and 1 forum, the types run 4, 4, 0, 1, 1, 1, 0, 3: eight rows.
        if(forumArrayList != null && forumArrayList.size() > 0) {
            item = new SearchItem();
            item.setType(0);
            item.setData(this.context.getResources().getString(R.string.forums));
            this.items.add(item);

            for(i = 0; i < forumArrayList.size(); ++i) {
                row = new SearchItem();
                row.setType(3);
                row.setData(forumArrayList.get(i));
                this.items.add(row);
            }
        }

    }
}
