/*
 * Shows a box with a title, a subtitle and two labelled choices on an InlineDecisionBoxView.
 * onViewBound sends the two texts to setContent, then passes the two labels with the click
 * listener to setListener, so the view itself handles which choice was tapped. Equality and hash
 * include all five fields, the listener through its own equals.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.InlineDecisionBoxView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class InlineDecisionBoxItem extends AdapterItem<InlineDecisionBoxView> {
    public String title;
    public String subtitle;
    public String firstLabel;
    public String secondLabel;
    /**
     * Receives taps on both choices and is handed to the view again on every bind.
     */
    public InlineDecisionBoxView.ItemsClickListener itemsClickListener;

    public InlineDecisionBoxItem(String title, String subtitle, String firstLabel, String secondLabel, InlineDecisionBoxView.ItemsClickListener itemsClickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.itemsClickListener = itemsClickListener;
    }

    @NonNull
    @Override
    public InlineDecisionBoxView getNewView(@NotNull ViewGroup parent) {
        return new InlineDecisionBoxView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull InlineDecisionBoxView view) {
        view.setContent(title, subtitle);
        view.setListener(firstLabel, secondLabel, itemsClickListener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineDecisionBoxItem that = (InlineDecisionBoxItem) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(firstLabel, that.firstLabel) &&
                Objects.equals(secondLabel, that.secondLabel) &&
                Objects.equals(itemsClickListener, that.itemsClickListener);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, firstLabel, secondLabel, itemsClickListener);
    }
}
