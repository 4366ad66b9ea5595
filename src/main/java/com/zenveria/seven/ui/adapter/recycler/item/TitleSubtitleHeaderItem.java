/*
 * Holds a title, a description and an alignment value for a TitleSubtitleHeaderView, setting all
 * three on each bind. Items compare and hash by these three fields.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.TitleSubtitleHeaderView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TitleSubtitleHeaderItem extends AdapterItem<TitleSubtitleHeaderView> {
    public String title;
    public String description;
    /**
     * Passed unchanged to setAlignment; its allowed values are whatever TitleSubtitleHeaderView
     * accepts.
     */
    public int alignment;

    /**
     * Any argument may be null as far as this class goes; no check is made.
     */
    public TitleSubtitleHeaderItem(String title, String description, int alignment) {
        this.title = title;
        this.description = description;
        this.alignment = alignment;
    }

    @NonNull
    @Override
    public TitleSubtitleHeaderView getNewView(@NotNull ViewGroup parent) {
        return new TitleSubtitleHeaderView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull TitleSubtitleHeaderView view) {
        view.setTitle(title);
        view.setDescription(description);
        view.setAlignment(alignment);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TitleSubtitleHeaderItem that = (TitleSubtitleHeaderItem) o;
        // alignment is an int, so Objects.equals boxes both sides and compares the values.
        return Objects.equals(title, that.title) &&
                Objects.equals(description, that.description) &&
                Objects.equals(alignment, that.alignment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, alignment);
    }
}
