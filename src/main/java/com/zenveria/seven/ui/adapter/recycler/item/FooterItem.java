/*
 * Text footer row on a ListItemFooter, configured through chained with* setters and applied in
 * onViewBound. On each bind the label, divider flag, top and bottom padding, gravity and the
 * optional text style are copied to the view. Equality and hash cover all six values, so a change
 * to any of them makes the item differ.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemFooter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FooterItem extends AdapterItem<ListItemFooter> {
    public String label;
    public boolean sectionDivider = false;
    public int topPadding;
    public int bottomPadding;
    /**
     * True by default, so footers are centered unless withCenterGravity(false) is called.
     */
    public boolean centerGravity = true;

    /**
     * 0 means no style is set, and onViewBound then leaves the view's text appearance unchanged.
     */
    @StyleRes
    public int textStyle;

    @NonNull
    @Override
    public ListItemFooter getNewView(@NotNull ViewGroup parent) {
        return new ListItemFooter(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListItemFooter view) {
        view.setFooterText(label);
        view.setHasSectionDivider(sectionDivider);
        view.setTopFooterPadding(topPadding);
        view.setBottomFooterPadding(bottomPadding);
        view.setFooterGravity(centerGravity);
        // Skipped for 0, the default, because 0 is never a valid Android resource id.
        if (textStyle != 0) {
            view.setTextAppearance(textStyle);
        }
    }

    /**
     * Each with* setter returns this, as in new FooterItem().withLabel(text).withTopPadding(8).
     */
    public FooterItem withLabel(String label) {
        this.label = label;
        return this;
    }

    public FooterItem withSectionDivider(boolean sectionDivider) {
        this.sectionDivider = sectionDivider;
        return this;
    }

    public FooterItem withBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public FooterItem withTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public FooterItem withCenterGravity(boolean centerGravity) {
        this.centerGravity = centerGravity;
        return this;
    }

    public FooterItem withTextStyle(@StyleRes int textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FooterItem that = (FooterItem) o;
        return sectionDivider == that.sectionDivider &&
                topPadding == that.topPadding &&
                bottomPadding == that.bottomPadding &&
                textStyle == that.textStyle &&
                Objects.equals(label, that.label) &&
                centerGravity == that.centerGravity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, sectionDivider, topPadding, bottomPadding, textStyle, centerGravity);
    }
}
