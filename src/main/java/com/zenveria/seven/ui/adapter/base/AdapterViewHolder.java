package com.zenveria.seven.ui.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for this adapter's view holders. RecyclerView.ViewHolder rejects a null itemView.
 */
public abstract class AdapterViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }
}
