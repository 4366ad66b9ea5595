/*
 * Tells RecyclerView's DiffUtil how two lists of arbitrary objects differ. Items count as the same
 * entry when their classes share a simple name, and as unchanged when equals() holds.
 */
package com.zenveria.seven.ui.viewutils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DiffUtilCallback extends DiffUtil.Callback {

    public List<Object> oldList;
    public List<Object> newList;

    public DiffUtilCallback(List<Object> oldList, List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    // Items count as matching when they are of the same class
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        Object oldObject = oldList.get(oldItemPosition);
        Object newObject = newList.get(newItemPosition);

        // For example, two different Strings match here, so a swap shows up as a content change; a
        // String and an Integer never match. Classes with equal simple names in different packages
        // also match.
        return oldObject.getClass().getSimpleName().equals(newObject.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The inherited default is null, so changed items are rebound with no partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
