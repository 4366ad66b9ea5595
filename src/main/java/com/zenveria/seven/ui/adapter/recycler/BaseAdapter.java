/*
 * Adapts a list of AdapterItem objects to a RecyclerView: each item supplies its own view type,
 * creates its view and fills it when bound. A per-position cache of view types, the same length as
 * the item list and filled with -1 for unknown, saves repeated getViewTypeId calls. Every method
 * that replaces or grows the list must therefore reset or pad the cache. Binding also applies each
 * item's margins, the optional full-width rule and its click listener, and RecyclerView lifecycle
 * callbacks are passed on to the holder.
 */
package com.zenveria.seven.ui.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.base.AdapterViewHolder;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<AdapterViewHolder> {
    public List<AdapterItem> items;
    /**
     * Holds one entry per item; -1 marks a position whose view type is not yet known, so a real
     * view type of -1 is never served from the cache and is looked up again each time.
     */
    public List<Integer> viewTypeCache;
    /**
     * When true, binding forces MATCH_PARENT width on holders whose layout params are
     * RecyclerView.LayoutParams or absent.
     */
    public boolean fullWidth = true;

    public BaseAdapter() {
        this(null);
    }

    /**
     * Passes false so no notify call runs before the adapter is attached; a null list becomes an
     * empty ArrayList.
     */
    public BaseAdapter(List<AdapterItem> items) {
        setData(items, false);
    }

    public void addItems(List<AdapterItem> itemsToAdd) {
        if (itemsToAdd == null || itemsToAdd.isEmpty()) return;
        // The old size is where the new items start; for example, 3 items plus 2 more give
        // startIndex 3 and a notified range covering positions 3 and 4.
        int startIndex = items.size();

        items.addAll(itemsToAdd);
        padViewTypeCache(startIndex);
        notifyItemRangeInserted(startIndex, itemsToAdd.size());
    }

    /**
     * Appends one -1 for each item from fromIdx to the end, so it expects the cache to hold
     * exactly fromIdx entries already.
     */
    public final void padViewTypeCache(int fromIdx) {
        if (fromIdx <= items.size()) {
            for (int i = fromIdx; i < items.size(); i++) {
                viewTypeCache.add(-1);
            }
        }
    }

    /**
     * Scans positions in order, filling the cache through getItemViewType as it goes, and returns
     * the first position with the given type, or 0 when none has it.
     */
    public final int findPositionForViewType(int viewType) {
        for (int i = 0; i < items.size(); i++) {
            if (viewType == getItemViewType(i)) {
                return i;
            }
        }
        return 0;
    }

    public final boolean isViewTypeCached(int position) {
        return viewTypeCache.size() > position && viewTypeCache.get(position) != -1;
    }

    public final void resetViewTypeCache() {
        if (viewTypeCache == null) {
            viewTypeCache = new ArrayList<>();
        } else {
            viewTypeCache.clear();
        }
        padViewTypeCache(0);
    }

    /**
     * Positions beyond the cache's current length are ignored rather than appended.
     */
    public final void cacheViewType(int position, int viewType) {
        if (viewTypeCache.size() > position) {
            viewTypeCache.set(position, viewType);
        }
    }

    @NonNull
    public List<AdapterItem> getData() {
        return items;
    }

    @Nullable
    public AdapterItem getDataForPosition(int pos) {
        if (pos >= items.size()) {
            return null;
        }
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isViewTypeCached(position)) {
            return viewTypeCache.get(position);
        } else {
            final AdapterItem adapterItem = items.get(position);
            final int viewType = adapterItem.getViewTypeId();

            cacheViewType(position, viewType);
            return viewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        item.setViewHolder(holder);
        item.claimViewHolder();
        item.setBoundPosition(position);

        item.onViewBound(holder.itemView);

        // Only null params or RecyclerView.LayoutParams are adjusted; any other kind is left
        // untouched and just logged. Existing params are edited in place, while newly built ones
        // are attached below.
        if ((holder.itemView.getLayoutParams() == null) || (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            RecyclerView.LayoutParams params;

            if (holder.itemView.getLayoutParams() != null) {
                params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            } else {
                params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            if (fullWidth) {
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }

            params.setMargins(item.startMargin, item.topMargin, item.endMargin, item.bottomMargin);

            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(params);
            }
        } else {
            Log.d("BaseAdapter", "Using custom Layout params");
        }

        if (item.clickListener != null) {
            holder.itemView.setOnClickListener(item.clickListener);
        }
    }

    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any item of the requested type can build the view, so the first matching position is
        // used.
        int findPosition = findPositionForViewType(viewType);

        AdapterItem item = items.get(findPosition);
        return new AdapterViewHolder(item.getNewView(parent), viewType);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull AdapterViewHolder holder) {
        holder.H();
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AdapterViewHolder holder) {
        holder.I();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AdapterViewHolder holder) {
        holder.G();
    }

    @Override
    public void onViewRecycled(@NonNull AdapterViewHolder holder) {
        holder.I();
        super.onViewRecycled(holder);
    }

    public void removeAllItems() {
        removeAllItems(false);
    }

    public void removeAllItems(boolean tellRecyclerView) {
        items.clear();
        resetViewTypeCache();

        if (tellRecyclerView) {
            notifyDataSetChanged();
        }
    }

    public void setData(List<AdapterItem> newItems) {
        setData(newItems, false);
    }

    public void setData(List<AdapterItem> newItems, boolean tellRecyclerView) {
        this.items = newItems == null ? new ArrayList<>() : newItems;
        resetViewTypeCache();

        if (tellRecyclerView) {
            notifyDataSetChanged();
        }
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void updateItems(List<AdapterItem> newItems) {
        // calculateDiff runs at once against the current list, and it must run before the clear
        // below because the callback holds this same list object.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BaseDiffUtilCallBack(this.items, newItems), false);
        this.items.clear();
        this.items.addAll(newItems);
        // Positions may have shifted, so every cached view type is discarded.
        resetViewTypeCache();

        // Any exception from dispatching is printed and swallowed, and the list keeps its new
        // contents.
        try {
            result.dispatchUpdatesTo(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
