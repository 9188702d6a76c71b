/*
 * Supplies RecyclerView rows for the notification tab from a list of row-type numbers: the list
 * size gives the row count and each entry picks the layout and holder for its position. Binding
 * does nothing, so what a row shows is decided when its holder is created.
 */
package com.syledor.tapatalkpro.directory.notificationtab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tapatalk.memurlarkafecom.R;

import java.util.List;

/**
 * Rows of the notification tab, one row type per entry of the list given to the constructor.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are what rowTypes entries must hold; onCreateViewHolder compares against them.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_POST_STATUS = 1;
    public static final int TYPE_SUBSCRIPTION = 2;

    final Context context;
    /**
     * Kept as passed, not copied; after changing the list the caller must notify the adapter.
     */
    private final List<Integer> rowTypes;

    public NotificationAdapter(Context context, List<Integer> rowTypes) {
        this.context = context;
        this.rowTypes = rowTypes;
    }

    @Override
    public int getItemCount() {
        return rowTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored number becomes the view type that RecyclerView passes to onCreateViewHolder.
        return rowTypes.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MESSAGE) {
            return new NotificationMessageViewHolder(this,
                    inflater.inflate(R.layout.notification_message_item, parent, false));
        } else if (viewType == TYPE_POST_STATUS) {
            return new NotificationPostStatusViewHolder(this,
                    inflater.inflate(R.layout.notification_poststatus_item, parent, false));
        }
        // Every type other than 0 or 1, not only TYPE_SUBSCRIPTION, gets a subscription row.
        return new NotificationSubscriptionViewHolder(this,
                inflater.inflate(R.layout.notification_subscription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The rows carry no data of their own: the holders set everything up when created.
    }
}
