/*
 * Describes a title row with main text, optional start and end texts, two text styles, three
 * paddings and a centring flag, all set by chained with-methods that return the same instance.
 * Unset values stay null, 0 or false. equals and hashCode both read the same nine content fields
 * and skip the random id from AdapterData. Two titles built with the same values therefore count
 * as the same row even though each has its own id.
 */
package com.zenveria.seven.ui.adapter.base;

import com.zenveria.seven.util.CommonUtils;

public class AdapterDataTitle extends AdapterData {
    private String text;
    private String textStart;
    private String textEnd;
    private int paddingSide;
    private int paddingTop;
    private int paddingBottom;
    private int textStyleMain;
    private int textStyleStartEnd;
    /**
     * Defaults to false; only withTextCentred sets it.
     */
    private boolean textCentred;

    public AdapterDataTitle() {
        super(AdapterDataTitle.class);
    }

    public AdapterDataTitle withText(String text) {
        this.text = text;
        return this;
    }

    public AdapterDataTitle withTextStart(String textStart) {
        this.textStart = textStart;
        return this;
    }

    public AdapterDataTitle withTextEnd(String textEnd) {
        this.textEnd = textEnd;
        return this;
    }

    public AdapterDataTitle withTextStyleMain(int textStyle) {
        this.textStyleMain = textStyle;
        return this;
    }

    public AdapterDataTitle withTextStyleStartEnd(int textStyleStartEnd) {
        this.textStyleStartEnd = textStyleStartEnd;
        return this;
    }

    /**
     * Stores into paddingTop; the with-method names and field names differ in word order, as do
     * withBottomPadding and withSidePadding.
     */
    public AdapterDataTitle withTopPadding(int topPadding) {
        this.paddingTop = topPadding;
        return this;
    }

    public AdapterDataTitle withBottomPadding(int bottomPadding) {
        this.paddingBottom = bottomPadding;
        return this;
    }

    public AdapterDataTitle withSidePadding(int sidePadding) {
        this.paddingSide = sidePadding;
        return this;
    }

    public AdapterDataTitle withTextCentred(boolean textCentred) {
        this.textCentred = textCentred;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getTextStart() {
        return textStart;
    }

    public String getTextEnd() {
        return textEnd;
    }

    public int getPaddingSide() {
        return paddingSide;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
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
     * Replaces the main text in place; text is read by both equals and hashCode, so their results
     * for this title depend on when this is called.
     */
    public void setText(String updatedText) {
        text = updatedText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, not instanceof, so an instance of a subclass never equals a plain
        // AdapterDataTitle, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        AdapterDataTitle that = (AdapterDataTitle) o;

        // The five int fields and the boolean are compared directly; the three strings go through
        // CommonUtils.objectsEqual.
        return paddingSide == that.paddingSide
                && paddingTop == that.paddingTop
                && paddingBottom == that.paddingBottom
                && textStyleMain == that.textStyleMain
                && textStyleStartEnd == that.textStyleStartEnd
                && CommonUtils.objectsEqual(text, that.text)
                && CommonUtils.objectsEqual(textStart, that.textStart)
                && CommonUtils.objectsEqual(textEnd, that.textEnd)
                && textCentred == that.textCentred;

    }

    /**
     * Takes the same nine fields that equals compares; when a field is added to or removed from
     * one method, change the other to match.
     */
    @Override
    public int hashCode() {
        return CommonUtils.getHashCode(text, textStart, textEnd, paddingSide, paddingTop, paddingBottom, textStyleMain, textStyleStartEnd, textCentred);
    }
}
