/*
 * Displays one purchase option as a PurchaseOptionView, copying its best-option flag, selection
 * state, title and subtitle onto the view when bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.purchase.PurchaseOptionView;

import org.jetbrains.annotations.NotNull;

public class PurchaseOptionItem extends AdapterItem<PurchaseOptionView> {

    public String titleText;
    public String subtitleText;
    public boolean showBadge;
    public boolean bestOption;
    /**
     * Read only when binding, so a change takes effect on the next onViewBound.
     */
    public boolean selected;

    /**
     * Parameter order differs from field order: selection state and best-option flag come first,
     * the badge flag last.
     */
    public PurchaseOptionItem(boolean selected, boolean bestOption, String titleText, String subtitleText, boolean showBadge) {
        this.selected = selected;
        this.bestOption = bestOption;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.showBadge = showBadge;
    }

    @NonNull
    @Override
    public PurchaseOptionView getNewView(@NotNull ViewGroup viewGroup) {
        return new PurchaseOptionView(viewGroup.getContext());
    }

    @Override
    public void onViewBound(@NotNull PurchaseOptionView view) {
        view.setIsBestOption(bestOption);
        view.setOptionSelected(selected);
        view.setTitleText(titleText);
        view.setSubtitleText(subtitleText);
    }
}
