/*
 * Blank spacer row: a bare View whose minimum height and background come from fields set through
 * chained with* calls. Equality and hash use only those two fields, so two spacers with the same
 * settings compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class EmptyItem extends AdapterItem<View> {
    /**
     * False by default, which leaves the spacer transparent.
     */
    public boolean background = false;
    /**
     * Passed straight to setMinimumHeight, which takes pixels; the default is 0.
     */
    public int height;

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull View itemView) {
        // True picks R.color.background and false the platform transparent color.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), isBackground() ? R.color.background : android.R.color.transparent));
        itemView.setMinimumHeight(getHeight());
    }

    public final int getHeight() {
        return height;
    }

    public final boolean isBackground() {
        return background;
    }

    /**
     * Returns this so the setters chain, as in new
     * EmptyItem().withBackground(true).withHeight(24).
     */
    public EmptyItem withBackground(boolean b) {
        this.background = b;
        return this;
    }

    public EmptyItem withHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmptyItem emptyItem = (EmptyItem) o;
        return background == emptyItem.background &&
                height == emptyItem.height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(background, height);
    }
}
