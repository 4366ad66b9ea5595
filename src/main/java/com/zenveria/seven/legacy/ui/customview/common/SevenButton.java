/*
 * Button built as this LinearLayout holding an inner container, which holds a single text view.
 * The container gets the background for the mode and the padding for the size, and the text view
 * gets the text color and the text appearance. init builds that hierarchy, reads XML attributes
 * when given, and then applies width, size and mode in that order. An unknown mode or size is
 * logged and ignored, leaving the previous one in place.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.Spacing;

import unnamed.ErrorLogger;

/**
 * A single-line text button whose background, text color and padding are set by its mode and size.
 */
public class SevenButton extends LinearLayout {

    /**
     * Carries the mode background and the size padding; its layout params come from
     * setIsFullWidth.
     */
    public LinearLayout container;
    public AppCompatTextView textView;

    /**
     * These starting values hold when the button is built without attributes; with attributes, a
     * missing mode or size falls back to MODE_ALL_BLUE and SIZE_REGULAR instead.
     */
    public int buttonMode = MODE_WHITE_BLUE_BORDER;
    public int buttonSize = SIZE_SMALL;

    // Button sizes:
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_REGULAR = 2;
    public static final int SIZE_LARGE = 3;

    // Button modes:
    public static final int MODE_ALL_BLUE = 1;
    public static final int MODE_WHITE_BLUE_BORDER = 2;
    public static final int MODE_RED = 3;
    public static final int MODE_LIGHT = 4;
    public static final int MODE_RED_GRADIENT = 5;

    // Button backgrounds:
    public static final @DrawableRes
    int BG_BLUE = R.drawable.btn_blue_bg;
    public static final @DrawableRes
    int BG_BLUE_RECT = R.drawable.btn_bluerect_bg;
    public static final @DrawableRes int BG_RED = R.drawable.btn_red_bg;
    public static final @DrawableRes
    int BG_LIGHT = R.drawable.btn_light_bg;
    public static final @DrawableRes
    int BG_RED_GRADIENT = R.drawable.rounded_pink_orange_gradient;

    public SevenButton(Context context) {
        super(context);
        init(context, null);
    }

    public SevenButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * All four states map to white, so the text stays white whether enabled, disabled, unchecked
     * or pressed.
     */
    private ColorStateList getTextColorStateListBright() {
        int[][] states = {
                {android.R.attr.state_enabled}, // enabled
                {-android.R.attr.state_enabled}, // disabled
                {-android.R.attr.state_checked}, // unchecked
                {android.R.attr.state_pressed}  // pressed
        };

        int[] colors = {
                Color.WHITE,
                Color.WHITE,
                Color.WHITE,
                Color.WHITE
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The cast cuts off fractions; for example 16dp at density 1.5 gives 24px, and 2.5dp at
     * density 1.5 gives 3px.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);

        textView = new AppCompatTextView(context);
        textView.setSingleLine();

        String label = null;
        boolean fullWidth = false;

        // Children may draw beyond their own bounds, while drawing still stays inside this view's
        // padding.
        setClipChildren(false);
        setClipToPadding(true);

        addView(container);
        container.addView(textView);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SevenButton);

            buttonMode = a.getInt(R.styleable.SevenButton_sevenButtonMode, MODE_ALL_BLUE);
            buttonSize = a.getInt(R.styleable.SevenButton_sevenButtonSize, SIZE_REGULAR);
            fullWidth = a.getBoolean(R.styleable.SevenButton_fullWidth, false);
            label = a.getString(R.styleable.SevenButton_text);

            a.recycle();

            // setText adds a space on each side of the label.
            if (label != null) {
                setText(label);
            }
        }

        setIsFullWidth(fullWidth);
        // Size comes before mode, so the mode's text color is set after the text appearance that
        // setButtonSize applies.
        setButtonSizeAndMode(buttonSize, buttonMode);
    }

    public String getText() {
        // The result still carries the spaces setText added around the label.
        return textView.getText().toString();
    }

    /**
     * setEnabled also sets this view's own enabled flag, so a turned-off button takes no clicks;
     * the text view's state is the one reported.
     */
    @Override
    public boolean isEnabled() {
        return textView.isEnabled();
    }

    public void setButtonMode(int mode) {
        switch (mode) {
            case MODE_ALL_BLUE:
                container.setBackgroundResource(BG_BLUE);
                textView.setTextColor(getTextColorStateListBright());
                break;
            case MODE_WHITE_BLUE_BORDER:
                container.setBackgroundResource(BG_BLUE_RECT);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;
            case MODE_RED:
                container.setBackgroundResource(BG_RED);
                textView.setTextColor(getTextColorStateListBright());
                break;
            case MODE_LIGHT:
                container.setBackgroundResource(BG_LIGHT);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;
            case MODE_RED_GRADIENT:
                container.setBackgroundResource(BG_RED_GRADIENT);
                textView.setTextColor(getTextColorStateListBright());
                break;
            default:
                ErrorLogger.log("Trying to set button mode that does not exist.");
                // Returning here leaves both the background and buttonMode unchanged.
                return;
        }
        buttonMode = mode;
    }

    public void setButtonSize(int size) {
        switch (size) {
            case SIZE_SMALL:
                container.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f));
                break;
            case SIZE_REGULAR:
                container.setPadding(dpToPx(32f), dpToPx(12f), dpToPx(32f), dpToPx(12f));
                break;
            case SIZE_LARGE:
                container.setPadding(dpToPx(32f), dpToPx(14f), dpToPx(32f), dpToPx(14f));
                break;

            default:
                ErrorLogger.log("Trying to set button size that does not exist.");
                return;
        }
        // Every size uses the same text appearance, and only the padding differs; calling this
        // alone later reapplies the appearance after any mode color.
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Button);
        buttonSize = size;
    }

    public void setButtonSizeAndMode(int size, int mode) {
        setButtonSize(size);
        setButtonMode(mode);
    }

    public void setDrawable(@DrawableRes Integer drawableRes) {
        // A null argument becomes 0, which removes the start drawable; the drawable padding is set
        // either way.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes == null ? 0 : drawableRes, 0, 0, 0);
        textView.setCompoundDrawablePadding(Spacing.XS.get(getContext()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The container and the text view are updated as well, so both the background and the text
        // color react to the enabled state.
        super.setEnabled(enabled);
        container.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    public void setIsFullWidth(boolean fullWidth) {
        setIsFullWidth(fullWidth, true);
    }

    public void setIsFullWidth(boolean fullWidth, boolean centered) {
        // The container's layout params are replaced each time; this view's gravity decides
        // whether a button that is not full width sits centered or at the start.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Add margin for shadow
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_bottom_margin);
        int sideMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);
        layoutParams.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setGravity(centered ? Gravity.CENTER : Gravity.START);
        container.setLayoutParams(layoutParams);
    }

    public void setText(@StringRes int label) {
        // Looks up the string and passes it to setText(String), which adds the surrounding spaces.
        setText(getContext().getString(label));
    }

    public void setText(String label) {
        // String concatenation turns a null label into " null ".
        textView.setText(" " + label + " ");
    }
}
