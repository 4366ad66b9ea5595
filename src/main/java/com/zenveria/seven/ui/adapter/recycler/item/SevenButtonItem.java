package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link SevenButton}.
 *
 * @see AdapterItem
 * @see SevenButton
 */
public class SevenButtonItem extends AdapterItem<SevenButton> {

    // The text to bind to the button.
    public String text;
    // An optional drawable.
    public Integer drawableRes = null;
    // Whether the button should occupy the full width of the RecyclerView
    public boolean fullWidth = false;
    // Whether the button is enabled.
    public boolean enabled = true;
    // The size of the button
    public int size = 3;
    // The colour of the button
    public int colour = 1;
    // Whether the button should be centered horizontally within the view.
    public boolean centered = true;
    /**
     * Same unit as the side margin passed with them to withMargins, which is pixels from
     * getDimensionPixelSize. Both default to 0.
     */
    public int marginTop;
    public int marginBottom;

    /**
     * Not part of equals or hashCode, so replacing only the listener does not make items unequal.
     */
    public OnSevenButtonClickListener clickListener;

    /**
     * Sets the text which will appear within the bound button.
     *
     * @param buttonText the text to bind.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem withText(String buttonText) {
        this.text = buttonText;
        return this;
    }

    /**
     * Sets the drawable resource ID which will appear within the bound button.
     *
     * @param drawableRes the drawable resource ID to bind.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem withDrawableRes(Integer drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    /**
     * Sets enabled status of the button.
     *
     * @param enabled whether the button should be enabled.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem setEnabled(boolean enabled) {
        // Despite the setter name, this returns this, so it chains with the with* methods.
        this.enabled = enabled;
        return this;
    }

    public SevenButtonItem withListener(OnSevenButtonClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Returns whether this item's subject button instance is enabled or not.
     *
     * @return whether the button is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Controls the width of the bound button.
     *
     * @param fullWidth whether the button will occupy the full width of the view.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem isFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    /**
     * Controls the size of the bound button.
     *
     * @param size the size of the button.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem withSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Like isFullWidth, this sets a value and returns this. Only isEnabled is a getter.
     */
    public SevenButtonItem isCentered(boolean centered) {
        this.centered = centered;
        return this;
    }
    /**
     * Controls the colour of the bound button.
     *
     * @param colour the colour of the button.
     * @return this SevenButtonItem instance, to continue to configure the object.
     */
    public SevenButtonItem withColour(int colour) {
        this.colour = colour;
        return this;
    }

    public SevenButtonItem withMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public SevenButtonItem withMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    /**
     * Every configuration field takes part, except the click listener. drawableRes and text are
     * compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        SevenButtonItem that = (SevenButtonItem) o;

        //noinspection SimplifiableIfStatement
        if (fullWidth != that.fullWidth)
            return false;

        if (enabled != that.enabled)
            return false;

        if (size != that.size)
            return false;

        if (colour != that.colour)
            return false;

        if (centered != that.centered)
            return false;

        if (marginTop != that.marginTop)
            return false;

        if (marginBottom != that.marginBottom)
            return false;

        if (!Objects.equals(drawableRes, that.drawableRes))
            return false;

        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, drawableRes, fullWidth, enabled, size, colour, centered, marginTop, marginBottom);
    }

    @NonNull
    @Override
    public SevenButton getNewView(ViewGroup parent) {
        return new SevenButton(parent.getContext());
    }

    @Override
    public void onViewBound(SevenButton view) {

        // The side margin is the sum of three pixel dimensions. For example, 16, 8 and 4 px give
        // 28 px on both sides.
        int sideMargin =
                view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)
                        + view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                        + view.getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);

        // Side margins are recomputed from resources on every bind. Top and bottom come from the
        // values set on the item.
        withMargins(sideMargin, marginTop, sideMargin, marginBottom);

        // drawableRes stays null unless withDrawableRes was called, and it is passed through as
        // is.
        view.setDrawable(drawableRes);
        // size and colour are passed unchanged. Their defaults of 3 and 1 apply when withSize and
        // withColour were not called.
        view.setButtonSizeAndMode(size, colour);
        view.setIsFullWidth(fullWidth, centered);
        view.setText(text);
        view.setEnabled(enabled);
        // The lambda reads clickListener when the tap happens, so a listener set after binding
        // still works. While it is null, taps do nothing.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSevenButtonClicked();
            }
        });

    }

    public interface OnSevenButtonClickListener {
        void onSevenButtonClicked();
    }
}
