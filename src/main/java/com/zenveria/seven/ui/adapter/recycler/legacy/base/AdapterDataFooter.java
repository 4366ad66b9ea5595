/*
 * Describes a footer row: optional text, a section divider flag, top and bottom padding, a text
 * style and centring. FooterViewHolder copies these onto a ListItemFooter. With-methods change
 * this instance and return it; by default there is no divider and the text is centred.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy.base;

import androidx.annotation.StyleRes;

@Deprecated
public class AdapterDataFooter extends AdapterData {

    public boolean sectionDivider = false;
    public boolean centered = true;

    public int topPadding;
    public int bottomPadding;

    /**
     * A value of 0 is skipped by bind, so the footer keeps its current text appearance.
     */
    @StyleRes
    public int textStyle;

    public String text;

    public AdapterDataFooter() {
        super(AdapterDataFooter.class);
    }

    public int getTopPadding() {
        return topPadding;
    }

    public boolean hasSectionDivider() {
        return sectionDivider;
    }

    /**
     * A footer whose text is null is equal to no object. centered and the inherited id are not
     * compared, so footers that differ only in these are equal.
     */
    @Override
    public boolean equals(Object object){
        if (object instanceof AdapterDataFooter && text != null){
            AdapterDataFooter footer = (AdapterDataFooter) object;
            return text.equals(footer.getText()) &&
                    sectionDivider == footer.sectionDivider &&
                    topPadding == footer.topPadding &&
                    bottomPadding == footer.bottomPadding &&
                    textStyle == footer.textStyle;
        }
        return false;
    }

    public int getPaddingBottom() {
        return bottomPadding;
    }

    public String getText() {
        return text;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setText(String text){
        this.text = text;
    }


    public AdapterDataFooter withBottomPadding(int paddingBottom){
        this.bottomPadding = paddingBottom;
        return this;
    }

    public AdapterDataFooter withCenterGravity(boolean centered){
        this.centered = centered;
        return this;
    }
    /**
     * Sets the same text field as setText, but returns this for chaining.
     */
    public AdapterDataFooter withLabel(String text){
        this.text = text;
        return this;
    }

    public AdapterDataFooter withSectionDivider(boolean sectionDivider){
        this.sectionDivider = sectionDivider;
        return this;
    }

    public AdapterDataFooter withTextStyle(@StyleRes int textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public AdapterDataFooter withTopPadding(int paddingTop){
        this.topPadding = paddingTop;
        return this;
    }
}
