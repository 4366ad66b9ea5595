/*
 * View holder for a type-4 header row in FriendsSimpleListAdapter. It lets its ListItemHeader
 * stretch to the full width and listens for taps on the end text. The first tap while the adapter
 * has a relation-status listener sets the disabled style, calls onFollowAllRelationButtonClicked
 * and records clicked. The adapter checks clicked on rebind to keep the disabled look.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.legacy;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;

public final class ListHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final FriendsSimpleListAdapter adapter;
    public final ListItemHeader headerView;

    /**
     * A one-shot guard. Once it is set to true, later taps are ignored, and nothing in this class
     * resets it.
     */
    public boolean clicked = false;

    public ListHeaderViewHolder(FriendsSimpleListAdapter adapter, ListItemHeader headerView) {
        super(headerView);
        this.adapter = adapter;
        this.headerView = headerView;
        // Full width, with height wrapped to the content, so the header spans the list.
        this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onClick(View v) {

        // A tap made while no listener is set does nothing and leaves clicked false, so a later
        // tap can still fire once a listener exists. The style is changed before the callback
        // runs, and clicked is set before the refresh.
        if (adapter.relationStatusClickListener != null && !clicked) {
            headerView.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
            adapter.relationStatusClickListener.onFollowAllRelationButtonClicked();
            clicked = true;
            headerView.refreshView();
        }
    }
}
