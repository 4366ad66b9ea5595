/*
 * Renders one named drawable as a text row: the name sits in a plain TextView, with the icon drawn
 * to its left at its intrinsic size.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

public class DebugIconItem extends AdapterItem<TextView> {

    public String name;
    public Drawable icon;

    public DebugIconItem(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    @Override
    public TextView getNewView(@NotNull ViewGroup parent) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull TextView viewItem) {
        // RecyclerView layout params make the row fill the list width and wrap its height.
        viewItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // 16dp is used both for the horizontal padding and for the gap between icon and text,
        // while 4dp goes above and below.
        int padding = CommonUtils.getPxFromDp(viewItem.getContext(), 16);
        int verticalPadding = CommonUtils.getPxFromDp(viewItem.getContext(), 4);

        viewItem.setText(name);
        // A null icon falls back to the platform delete drawable, so every row still shows an
        // image at the start.
        viewItem.setCompoundDrawablesWithIntrinsicBounds(icon != null ? icon : ContextCompat.getDrawable(viewItem.getContext(), android.R.drawable.ic_delete), null, null, null);
        viewItem.setCompoundDrawablePadding(padding);
        viewItem.setPadding(padding, verticalPadding, padding, verticalPadding);
        viewItem.setGravity(Gravity.CENTER_VERTICAL);
    }
}
