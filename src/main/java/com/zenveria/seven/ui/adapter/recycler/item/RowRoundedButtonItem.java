/*
 * Shows a full-width rounded button row with a title, secondary title and description, and reports
 * taps to a listener together with the item's actionValue string. Margins set through the chained
 * withTopMargin and withBottomMargin are applied when the view is bound, alongside fixed side
 * margins from a dimension resource. A tap plays the tap sound before calling the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.RowRoundedButtonView;

import org.jetbrains.annotations.NotNull;

public class RowRoundedButtonItem extends AdapterItem<RowRoundedButtonView> {

    public String title;
    public String titleSecondary;
    public String description;
    /**
     * Not displayed; it is only handed back to the listener on tap, and the listener's parameter
     * allows null.
     */
    public String actionValue;
    public RowRoundedButtonItemClickListener clickListener;
    /**
     * Pixel values, zero unless set through the with methods.
     */
    public int topMarginPx;
    public int bottomMarginPx;

    public RowRoundedButtonItem(String title, String titleSecondary, String description, String actionValue, RowRoundedButtonItemClickListener clickListener) {
        this.title = title;
        this.titleSecondary = titleSecondary;
        this.description = description;
        this.actionValue = actionValue;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RowRoundedButtonView getNewView(@NotNull ViewGroup viewGroup) {
        RowRoundedButtonView rowRoundedButtonView = new RowRoundedButtonView(viewGroup.getContext());
        // RecyclerView.LayoutParams are set here because onViewBound casts the params to that type
        // to set the margins.
        rowRoundedButtonView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rowRoundedButtonView;
    }

    @Override
    public void onViewBound(@NotNull RowRoundedButtonView rowRoundedButtonView) {
        // Side margins come from resources on every bind, while top and bottom come from the item,
        // so each row can be spaced on its own.
        int marginPx = rowRoundedButtonView.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rowRoundedButtonView.getLayoutParams();
        layoutParams.leftMargin = marginPx;
        layoutParams.rightMargin = marginPx;
        layoutParams.topMargin = topMarginPx;
        layoutParams.bottomMargin = bottomMarginPx;

        rowRoundedButtonView.setTitle(title);
        rowRoundedButtonView.setTitleSecondary(titleSecondary);
        rowRoundedButtonView.setDescription(description);
        // clickListener must be non-null by the time the row is tapped, since onItemClicked calls
        // it without a check.
        rowRoundedButtonView.setOnClickListener(this::onItemClicked);
    }

    @Override
    public RowRoundedButtonItem withTopMargin(int topMarginPx) {
        this.topMarginPx = topMarginPx;
        return this;
    }

    @Override
    public RowRoundedButtonItem withBottomMargin(int bottomMarginPx) {
        this.bottomMarginPx = bottomMarginPx;
        return this;
    }

    private void onItemClicked(View view) {
        SoundManager.getInstance().playTapSound();
        this.clickListener.onRowRoundedButtonClicked(actionValue);
    }

    public interface RowRoundedButtonItemClickListener {
        void onRowRoundedButtonClicked(@Nullable String actionValue);
    }
}
