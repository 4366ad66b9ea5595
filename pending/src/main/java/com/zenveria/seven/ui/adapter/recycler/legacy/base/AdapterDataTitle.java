/*
 * Describes a header row: a main title with optional start and end texts, side, top and bottom
 * padding, two text styles and a centring flag. TitleViewHolder copies these onto a
 * ListItemHeader. With-methods change this instance and return it. equals and hashCode cover all
 * nine display fields but not the inherited id, so two titles built separately with the same
 * content compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy.base;

import com.zenveria.seven.util.CommonUtils;

@Deprecated
public class AdapterDataTitle extends AdapterData{

    public String text;
    public String textStart;
    public String textEnd;

    /**
     * A single value used as both the left and the right padding in bind.
     */
    public int paddingSide;
    public int paddingTop;
    public int paddingBottom;
    /**
     * A value of 0 means no style was chosen: bind then skips the style call and the header keeps
     * its current style.
     */
    public int textStyleMain;
    public int textStyleStartEnd;
    /**
     * Passed to ListItemHeader.setTitleCentered on every bind, with no zero or null check.
     */
    public boolean textCentred;

    public AdapterDataTitle(){
        super(AdapterDataTitle.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so an instance of a subclass is never equal to a plain
        // AdapterDataTitle.
        if (o == null || getClass() != o.getClass()) return false;
        AdapterDataTitle that = (AdapterDataTitle) o;
        // The three strings are compared with CommonUtils.objectsEqual; the ints and the boolean
        // are compared directly.
        return paddingSide == that.paddingSide &&
                paddingTop == that.paddingTop &&
                paddingBottom == that.paddingBottom &&
                textStyleMain == that.textStyleMain &&
                textStyleStartEnd == that.textStyleStartEnd &&
                CommonUtils.objectsEqual(text, that.text) &&
                CommonUtils.objectsEqual(textStart, that.textStart) &&
                CommonUtils.objectsEqual(textEnd, that.textEnd) &&
                textCentred == that.textCentred;
    }

    @Override
    public int hashCode() {
        // Passes the same nine fields that equals compares, so the id is left out of both.
        return CommonUtils.getHashCode(text, textStart, textEnd, paddingSide, paddingTop, paddingBottom, textStyleMain, textStyleStartEnd, textCentred);
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingSide() {
        return paddingSide;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getText() {
        return text;
    }

    public String getTextEnd() {
        return textEnd;
    }

    public String getTextStart() {
        return textStart;
    }

    public int getTextStyleMain() {
        return textStyleMain;
    }

    public int getTextStyleStartEnd() {
        return textStyleStartEnd;
    }

    public boolean isTextCentred() {
        return textCentred;
    }

    /**
     * Sets the same field as withText but returns nothing, so it cannot be chained.
     */
    public void setText(String text){
        this.text = text;
    }

    public AdapterDataTitle withBottomPadding(int paddingBottom){
        this.paddingBottom = paddingBottom;
        return this;
    }

    /**
     * Sets the shared left and right padding; no separate value exists for each side.
     */
    public AdapterDataTitle withSidePadding(int sidePadding){
        this.paddingSide = sidePadding;
        return this;
    }

    public AdapterDataTitle withText(String text){
        this.text = text;
        return this;
    }

    public AdapterDataTitle withTextCentred(boolean centred){
        this.textCentred = centred;
        return this;
    }

    public AdapterDataTitle withTextEnd(String textEnd){
        this.textEnd = textEnd;
        return this;
    }

    public AdapterDataTitle withTextStart(String textStart){
        this.textStart = textStart;
        return this;
    }

    public AdapterDataTitle withTextStyleMain(int textStyleMain){
        this.textStyleMain = textStyleMain;
        return this;
    }

    public AdapterDataTitle withTextStyleStartEnd(int textStyleStartEnd){
        this.textStyleStartEnd = textStyleStartEnd;
        return this;
    }

    public AdapterDataTitle withTopPadding(int topPadding){
        this.paddingTop = topPadding;
        return this;
    }
}
