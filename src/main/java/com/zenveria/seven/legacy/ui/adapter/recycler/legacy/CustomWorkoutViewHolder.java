/*
 * View holder for a custom-workout row in FriendsSimpleListAdapter. It sets up a
 * FriendsListItemView with image, title and subtitle slots once, in the constructor. The adapter's
 * bind step stores the current activity in customWorkoutActivity, and a tap passes that activity
 * to the adapter's custom-workout listener.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.legacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;

public final class CustomWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Filled by the adapter's onBindViewHolder (view type 3) and replaced each time the holder is
     * recycled. It is null until the first bind.
     */
    public ROCustomWorkoutActivity customWorkoutActivity;
    public final FriendsSimpleListAdapter
            adapter;   //TODO Nesting FriendsSimpleListAdapter in view holder is a huge code smell and it should be solved

    public final FriendsListItemView itemView;

    public CustomWorkoutViewHolder(FriendsSimpleListAdapter adapter,
                                          FriendsListItemView itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        // The slots are set once per holder rather than on every bind, because every row this
        // holder shows has the same layout.
        this.itemView.addListOptions(FriendsListItemView.ListOptions.CUSTOM_WORKOUT_IMAGE,
                                     FriendsListItemView.ListOptions.TITLE,
                                     FriendsListItemView.ListOptions.SUBTITLE);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the adapter at click time, so a listener set after the holder
        // was created still receives clicks. With no listener set, the tap does nothing.
        if (adapter.customWorkoutClickListener != null) {
            adapter.customWorkoutClickListener.onCustomWorkoutClicked(customWorkoutActivity);
        }
    }
}
