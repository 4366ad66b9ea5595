/*
 * Holds the content and layout values for one comic row. Callers build it by chaining the
 * with-methods, each of which stores one value and returns the same instance. Code in this package
 * then reads the values back through getters. Fields never set keep Java defaults (0, null),
 * except middlePadding. The constructor hands its own class to AdapterData, which also gives the
 * row a fresh random id.
 */
package com.zenveria.seven.ui.adapter.base;

import androidx.annotation.DrawableRes;

import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

public class AdapterDataComic extends AdapterData {
    @DrawableRes
    private int imageResource;
    private String titleText;
    private int titleStyle;
    private String descriptionText;
    private int descriptionStyle;
    private String buttonText;
    private int buttonSize;
    private ComicView.OnButtonClickListener clickListener;
    private Object tag;
    private int topPadding;
    private int bottomPadding;

    /**
     * Starts at -1, unlike topPadding and bottomPadding, which stay 0 until set; getMiddlePadding
     * returns -1 whenever withMiddlePadding was never called.
     */
    private int middlePadding = -1;

    public AdapterDataComic() {
        super(AdapterDataComic.class);
    }

    public AdapterDataComic withImageResource(@DrawableRes int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public AdapterDataComic withTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public AdapterDataComic withTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    public AdapterDataComic withDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    public AdapterDataComic withDescriptionStyle(int descriptionStyle) {
        this.descriptionStyle = descriptionStyle;
        return this;
    }

    public AdapterDataComic withButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public AdapterDataComic withButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    public AdapterDataComic withTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public AdapterDataComic withBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public AdapterDataComic withMiddlePadding(int middlePadding) {
        this.middlePadding = middlePadding;
        return this;
    }

    /**
     * The tag is kept as the same reference and handed back unchanged by getTag, with no type
     * check, so readers must cast it themselves.
     */
    public AdapterDataComic withTag(Object tag){
        this.tag = tag;
        return this;
    }

    /**
     * Stores the listener for the ComicView button; passing null is accepted and getClickListener
     * then returns null.
     */
    public AdapterDataComic withClickListener(ComicView.OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * These getters have package access, so only classes in this package can read the values;
     * getMiddlePadding is the one public getter.
     */
    @DrawableRes int getImageResource() {
        return imageResource;
    }

    String getTitleText() {
        return titleText;
    }

    int getTitleStyle() {
        return titleStyle;
    }

    String getDescriptionText() {
        return descriptionText;
    }

    int getDescriptionStyle() {
        return descriptionStyle;
    }

    String getButtonText() {
        return buttonText;
    }

    int getButtonSize() {
        return buttonSize;
    }

    Object getTag() {
        return tag;
    }

    ComicView.OnButtonClickListener getClickListener() {
        return clickListener;
    }

    int getBottomPadding() {
        return bottomPadding;
    }

    int getTopPadding() {
        return topPadding;
    }

    public int getMiddlePadding() {
        return middlePadding;
    }
}
