package com.zenveria.seven.ui.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.base.AdapterViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One row of a BaseAdapter: it creates its own view (getNewView) and binds its data to it
 * (onViewBound). The view type is derived from the item's class, so items of one class share
 * their recycled views. Margins and a click listener are applied by the adapter on every bind.
 */
public abstract class AdapterItem<V extends View> {
    // The item each holder currently shows, so an item whose holder was rebound no longer
    // returns that holder's view from getView.
    private static final Map<AdapterViewHolder, AdapterItem<?>> boundItems = new WeakHashMap<>();

    public int startMargin;
    public int topMargin;
    public int endMargin;
    public int bottomMargin;

    @Nullable
    public View.OnClickListener clickListener;

    @Nullable
    private AdapterViewHolder viewHolder;
    private int position = -1;

    public static int getViewTypeIdForClass(@NonNull Class<?> itemClass) {
        return itemClass.getName().hashCode();
    }

    @NonNull
    public abstract V getNewView(@NonNull ViewGroup parent);

    public abstract void onViewBound(@NonNull V view);

    /**
     * Called when the view showing this item leaves the window.
     */
    public void onItemViewDetached(@NonNull V view) {
    }

    /**
     * The item the holder currently shows, or null.
     */
    @Nullable
    public static AdapterItem<?> getBoundItem(@NonNull AdapterViewHolder holder) {
        return boundItems.get(holder);
    }

    public int getViewTypeId() {
        return getViewTypeIdForClass(getClass());
    }

    /**
     * The view this item is bound to, or null while it is not bound.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public V getView() {
        if (viewHolder == null || boundItems.get(viewHolder) != this) {
            return null;
        }
        return (V) viewHolder.itemView;
    }

    public boolean isBound() {
        return getView() != null;
    }

    /**
     * The adapter position of the bound view, else the position of the last bind (-1 before it).
     */
    public int getBoundPosition() {
        if (isBound() && viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            return viewHolder.getBindingAdapterPosition();
        }
        return position;
    }

    /**
     * Sets the position this item is bound at.
     */
    public void setBoundPosition(int position) {
        this.position = position;
    }

    /**
     * Sets the holder whose view shows this item.
     */
    public void setViewHolder(@NonNull AdapterViewHolder holder) {
        this.viewHolder = holder;
    }

    /**
     * Takes the holder over: the item that showed it before no longer returns its view.
     */
    public void claimViewHolder() {
        if (viewHolder == null) return;
        AdapterItem<?> previous = boundItems.put(viewHolder, this);
        if (previous != null && previous != this) {
            previous.viewHolder = null;
        }
    }

    public AdapterItem<V> withMargins(int start, int top, int end, int bottom) {
        this.startMargin = start;
        this.topMargin = top;
        this.endMargin = end;
        this.bottomMargin = bottom;
        return this;
    }

    public AdapterItem<V> withSideMargins(int sideMargin) {
        this.startMargin = sideMargin;
        this.endMargin = sideMargin;
        return this;
    }

    public AdapterItem<V> withTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public AdapterItem<V> withBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public AdapterItem<V> withClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
