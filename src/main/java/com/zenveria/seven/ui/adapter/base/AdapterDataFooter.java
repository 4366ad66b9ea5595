/*
 * Describes a footer row: label text, optional section divider, top and bottom padding, centring
 * and a style resource, all set by chained with-methods. equals lets two footers built with the
 * same values be treated as the same row.
 */
package com.zenveria.seven.ui.adapter.base;

import androidx.annotation.StyleRes;

public class AdapterDataFooter extends AdapterData {
    private String label;
    private boolean sectionDivider = false;
    private int topPadding;
    private int bottomPadding;
    /**
     * Defaults to true, while every other flag and number starts at false or 0.
     */
    private boolean centered = true;
    @StyleRes private int textStyle;


    public AdapterDataFooter() {
        super(AdapterDataFooter.class);
    }

    public AdapterDataFooter withLabel(String label) {
        this.label = label;
        return this;
    }

    public AdapterDataFooter withSectionDivider(boolean sectionDivider) {
        this.sectionDivider = sectionDivider;
        return this;
    }

    public AdapterDataFooter withTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public AdapterDataFooter withBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public AdapterDataFooter withCenterGravity(boolean centered) {
        this.centered = centered;
        return this;
    }

    public AdapterDataFooter withTextStyle(@StyleRes int styleId) {
        this.textStyle = styleId;
        return this;
    }

    public String getText() {
        return label;
    }

    int getTopPadding() {
        return topPadding;
    }

    int getBottomPadding() {
        return bottomPadding;
    }

    boolean hasSectionDivider() {
        return sectionDivider;
    }

    public boolean isCentered() {
        return centered;
    }

    public int getTextStyle() {
        return textStyle;
    }

    /**
     * Changes the label in place, which also changes the result of equals against other footers.
     */
    public void setText(String updatedText) {
        label = updatedText;
    }

    /**
     * Any footer whose label is null is never equal to anything, not even itself. Centring and the
     * random id are not compared, so two footers labelled "Total" with equal divider, paddings and
     * style match even if one is centred and one is not.
     */
    @Override
    public boolean equals(Object other) {
        if(!(other instanceof AdapterDataFooter) || label == null)
            return false;
        AdapterDataFooter otherFooter = (AdapterDataFooter) other;
        if(label.equals(otherFooter.getText())
            && sectionDivider == otherFooter.sectionDivider
            && topPadding == otherFooter.topPadding
            && bottomPadding == otherFooter.bottomPadding
            && textStyle == otherFooter.textStyle) {
            return true;
        }
        return false;
    }
}
