/*
 * Describes a comic-style panel with an image, title, description and button, and copies those
 * settings onto a ComicView when bound. Items are built with the no-argument constructor and
 * chained with-methods, each returning this. onViewBound reads the values back through the final
 * getters. withButtonClickListener both stores the listener for the view and registers an
 * item-level click that reports the tag, and equals and hashCode cover every field, the listener
 * included.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ComicItem extends AdapterItem<ComicView> {

    public @DrawableRes
    int imageResource;
    public String titleText;
    public @StyleRes
    int titleStyle;
    public String descriptionText;
    public @StyleRes
    int descriptionStyle;
    public String buttonText;
    /**
     * The default gravity centres the text until withTextGravity replaces it.
     */
    public int textGravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
    public int bottomPadding;
    public int topPadding;
    public Object tag;
    public int buttonSize;
    /**
     * -1 means not set. onViewBound applies the middle padding only when it is above -1, so 0
     * counts as a real value.
     */
    public int middlePadding = -1;
    public ComicView.OnButtonClickListener buttonClickListener;

    /**
     * Fields keep their defaults (0, null, centred gravity, middle padding -1) until with-methods
     * set them.
     */
    public ComicItem() {
    }

    /**
     * The tag is read when the click happens, not when the listener is registered, so a later
     * withTag still reaches the listener. The view argument is ignored.
     */
    private void onButtonClick(ComicView.OnButtonClickListener listener, View view) {
        listener.onComicViewButtonClicked(tag);
    }

    @NonNull
    @Override
    public ComicView getNewView(@NotNull ViewGroup parent) {
        return new ComicView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ComicView view) {
        view.setImageRes(getImageResource());
        view.setTitleText(getTitleText());
        view.setTitleTextStyle(getTitleStyle());
        view.setDescriptionText(getDescriptionText());
        view.setDescriptionTextStyle(getDescriptionStyle());
        view.setTextGravity(getTextGravity());
        view.setImageRes(getImageResource());
        // Only top and bottom padding come from this item; left and right are set to 0 on each
        // bind.
        view.setPadding(0, getTopPadding(), 0, getBottomPadding());
        view.setButtonText(getButtonText());

        // For the -1 default, the view's middle padding is left untouched.
        if (getMiddlePadding() > -1) {
            view.setMiddlePadding(getMiddlePadding());
        }

        // A null tag leaves whatever tag the view already holds.
        if (getTag() != null) {
            view.setTag(getTag());
        }

        // The stored listener is passed as is, even when null.
        view.setButtonClickListener(buttonClickListener);
    }

    public final int getImageResource() {
        return imageResource;
    }

    public final String getTitleText() {
        return titleText;
    }

    public final int getTitleStyle() {
        return titleStyle;
    }

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final int getDescriptionStyle() {
        return descriptionStyle;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final int getTextGravity() {
        return textGravity;
    }

    public final int getBottomPadding() {
        return bottomPadding;
    }

    public final int getTopPadding() {
        return topPadding;
    }

    public final Object getTag() {
        return tag;
    }

    public final int getMiddlePadding() {
        return middlePadding;
    }

    public ComicItem withImageResource(@DrawableRes int imageRes) {
        this.imageResource = imageRes;
        return this;
    }

    public ComicItem withTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ComicItem withTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    public ComicItem withDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    public ComicItem withDescriptionStyle(@StyleRes int descriptionStyle) {
        this.descriptionStyle = descriptionStyle;
        return this;
    }

    public ComicItem withButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ComicItem withTextGravity(int gravity) {
        this.textGravity = gravity;
        return this;
    }

    public ComicItem withBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public ComicItem withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Stores the listener for onViewBound and also registers an item-level click through
     * withClickListener. That handler calls the listener with the tag current at click time.
     * Calling this again stores the new listener and registers a new handler.
     */
    public ComicItem withButtonClickListener(ComicView.OnButtonClickListener listener) {
        this.buttonClickListener = listener;
        super.withClickListener(view -> onButtonClick(listener, view));

        return this;
    }

    public ComicItem withButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    public ComicItem withMiddlePadding(int middlePadding) {
        this.middlePadding = middlePadding;
        return this;
    }

    public ComicItem withTopPadding(int padding) {
        this.topPadding = padding;
        return this;
    }

    /**
     * Value equality over all thirteen fields. buttonClickListener is compared with
     * Objects.equals, so items holding different listener instances are equal only if those
     * listeners' equals says so.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComicItem comicItem = (ComicItem) o;
        return imageResource == comicItem.imageResource && textGravity == comicItem.textGravity && titleStyle == comicItem.titleStyle && descriptionStyle == comicItem.descriptionStyle && bottomPadding == comicItem.bottomPadding && topPadding == comicItem.topPadding && buttonSize == comicItem.buttonSize && middlePadding == comicItem.middlePadding && Objects.equals(titleText, comicItem.titleText) && Objects.equals(descriptionText, comicItem.descriptionText) && Objects.equals(buttonText, comicItem.buttonText) && Objects.equals(tag, comicItem.tag) && Objects.equals(buttonClickListener, comicItem.buttonClickListener);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal items have equal hashes.
        return Objects.hash(imageResource, titleText, descriptionText, buttonText, textGravity, titleStyle, descriptionStyle, bottomPadding, topPadding, buttonSize, middlePadding, tag, buttonClickListener);
    }
}
