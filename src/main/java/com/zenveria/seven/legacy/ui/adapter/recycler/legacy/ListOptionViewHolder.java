/*
 * View holder for a type-2 option row in FriendsSimpleListAdapter. It wraps a ListViewItemMain set
 * to reduced height and makes itself the row's click handler. The adapter's bind step stores the
 * row's ListOptionData in optionData, and a tap passes that data to the adapter's
 * optionClickedListener.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.legacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

public final class ListOptionViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    /**
     * Set by the adapter's onBindViewHolder and null until the first bind.
     */
    public FriendsSimpleListAdapter.ListOptionData optionData;
    public final FriendsSimpleListAdapter
            adapter;  //TODO Nesting FriendsSimpleListAdapter in view holder is a huge code smell and it should be solved

    public final ListViewItemMain itemView;

    public ListOptionViewHolder(FriendsSimpleListAdapter adapter, ListViewItemMain itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        itemView.setOnClickListener(this);
        itemView.setHasReducedHeight();
    }

    @Override
    public final void onClick(View v) {
        // A tap is ignored when the holder no longer has an adapter position, for example during
        // removal, or when no listener is set.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && adapter.optionClickedListener != null) {
            adapter.optionClickedListener.onOptionClicked(optionData);
        }
    }
}
