package com.zenveria.seven.ui.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

/**
 * Base for this adapter's view holders. RecyclerView.ViewHolder rejects a null itemView.
 */
public class AdapterViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public AdapterViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    /**
     * The view left the window: the item bound to this holder hears of it.
     */
    public void G() {
        AdapterItem item = AdapterItem.getBoundItem(this);
        if (item != null) item.onItemViewDetached(itemView);
    }

    /**
     * The view could not be recycled; items have no hook for it.
     */
    public void H() {
    }

    /**
     * The view was attached or recycled; items have no hook for it.
     */
    public void I() {
    }
}
