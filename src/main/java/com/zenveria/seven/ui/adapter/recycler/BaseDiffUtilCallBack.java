/*
 * Supplies DiffUtil with an old and a new list, comparing elements with equals for both identity
 * and contents.
 */
package com.zenveria.seven.ui.adapter.recycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class BaseDiffUtilCallBack extends DiffUtil.Callback {
    public List oldItems;
    public List newItems;

    public BaseDiffUtilCallBack(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Because identity uses the same equals test as contents, an element that differs is
        // reported as removed and inserted, never as changed in place.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returns the base callback's result, so no partial-change payload is sent.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
