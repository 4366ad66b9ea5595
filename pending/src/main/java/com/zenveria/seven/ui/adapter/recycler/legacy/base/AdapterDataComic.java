/*
 * Holds the image, texts, text styles, paddings, button label, click listener and tag for one
 * comic row. BaseRecyclerAdapter's ComicViewHolder reads these values through the getters and
 * copies them onto a ComicView. Chained with-methods change this same instance and return it;
 * fields without a with-method are assigned directly.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy.base;

import androidx.annotation.DrawableRes;

import com.zenveria.seven.ui.view.ComicView;

@Deprecated
public class AdapterDataComic extends AdapterData {

    /**
     * Drawable resource id passed to ComicView.setImageRes on bind.
     */
    public int imageRes;
    public String titleText;
    public String descriptionText;
    /**
     * buttonText, titleTextStyle and descriptionTextStyle have no with-method, so callers assign
     * these public fields directly.
     */
    public String buttonText;
    public ComicView.OnButtonClickListener buttonClickListener;

    /**
     * bind passes both styles to the ComicView even when they are 0, unlike the zero checks used
     * for title and footer styles.
     */
    public int titleTextStyle;
    public int descriptionTextStyle;

    /**
     * These become the view's top and bottom padding; bind always sets the left and right padding
     * to 0.
     */
    public int topPadding;
    public int bottomPadding;
    /**
     * -1 means "not set": bind calls setMiddlePadding only for values above -1, so 0 is a real
     * value and is applied.
     */
    public int middlePadding = -1;

    /**
     * Copied to the view with setTag only when non-null; a null tag leaves the view's tag
     * untouched.
     */
    public Object tag;

    public AdapterDataComic(){
        super(AdapterDataComic.class);
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public String getButtonText() {
        return buttonText;
    }

    public ComicView.OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public int getDescriptionTextStyle() {
        return descriptionTextStyle;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getMiddlePadding() {
        return middlePadding;
    }

    public Object getTag() {
        return tag;
    }

    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public AdapterDataComic withBottomPadding(int bottomPadding){
        this.bottomPadding = bottomPadding;
        return this;
    }

    public AdapterDataComic withClickListener(ComicView.OnButtonClickListener listener){
        this.buttonClickListener = listener;
        return this;
    }

    public AdapterDataComic withDescriptionText(String description){
        this.descriptionText = description;
        return this;
    }

    public AdapterDataComic withImageResource(@DrawableRes int res){
        this.imageRes = res;
        return this;
    }

    public AdapterDataComic withTitleText(String text){
        this.titleText = text;
        return this;
    }

    public AdapterDataComic withTopPadding(int topPadding){
        this.topPadding = topPadding;
        return this;
    }
}
