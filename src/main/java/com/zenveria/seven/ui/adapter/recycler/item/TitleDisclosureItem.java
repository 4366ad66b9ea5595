/*
 * Binds a title and an optional description into a layout inflated from
 * R.layout.view_title_disclosure. The one-argument constructor leaves description null.
 * onViewBound passes it to setText as is, so the description view shows empty text.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

/**
 * A row inflated from view_title_disclosure; titleText and descriptionText are bound.
 */
public class TitleDisclosureItem extends AdapterItem<View> {
    public String title;
    public String description;

    public TitleDisclosureItem(String title) {
        this.title = title;
    }

    public TitleDisclosureItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // attachToRoot false lets the parent's layout params apply without adding the view to the
        // parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_title_disclosure, parent, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView titleText = view.findViewById(R.id.titleText);
        titleText.setText(title);
        TextView descriptionText = view.findViewById(R.id.descriptionText);
        descriptionText.setText(description);
    }
}
