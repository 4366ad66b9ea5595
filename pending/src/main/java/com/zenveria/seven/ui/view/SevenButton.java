/*
 * Draws a styled button as three nested views: this outer LinearLayout, an inner container holding
 * the background, padding and press animator, and a single-line text view. init builds the
 * nesting, reads optional XML attributes, then applies width, size and mode in that order. Size
 * and mode come from the SIZE_ and MODE_ constants; an unknown value throws IllegalStateException
 * and leaves the stored field unchanged. The enabled state is kept on all three views and read
 * back from the text view.
 */
package com.zenveria.seven.ui.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.Spacing;

public class SevenButton extends LinearLayout {

    public static final int SIZE_SMALL = 1;
    public static final int SIZE_REGULAR = 2;
    public static final int SIZE_LARGE = 3;

    public static final int MODE_ALL_BLUE = 1;
    public static final int MODE_WHITE_BLUE_BORDER = 2;
    public static final int MODE_RED = 3;
    public static final int MODE_LIGHT = 4;
    public static final int MODE_RED_GRADIENT = 5;

    public AppCompatTextView textView;
    public LinearLayout container;

    /**
     * These defaults apply when the view is created in code; XML inflation instead falls back to
     * regular size and all-blue mode.
     */
    public int buttonSize = SIZE_SMALL;
    public int buttonMode = MODE_WHITE_BLUE_BORDER;

    public SevenButton(Context context) {
        super(context);
        init(context, null);
    }

    public SevenButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    /**
     * Every state entry maps to white, so the text stays white whether the button is enabled,
     * disabled or pressed.
     */
    private ColorStateList getTextColorStateListBright() {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed} // pressed
        },
                new int[]{
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                }
        );
    }

    /**
     * The cast truncates. For example, 12dp at a density of 2.625 gives 31.5, which becomes 31
     * pixels.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void init(Context context, AttributeSet attributeSet) {
        boolean isFullWidth = false;

        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        textView = new AppCompatTextView(context);
        textView.setSingleLine();

        setClipChildren(false);
        setClipToPadding(true);

        // The press animation is attached to the inner container, not to this outer view.
        container.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.button_state_list_animator));

        addView(container);
        container.addView(textView);

        if (attributeSet != null) {
            // Attributes are read by index into the SevenButton styleable, so these positions must
            // match the attribute order in that declaration.
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SevenButton);
            buttonMode = a.getInt(2, MODE_ALL_BLUE);
            buttonSize = a.getInt(3, SIZE_REGULAR);
            isFullWidth = a.getBoolean(1, false);
            String text = a.getString(4);
            a.recycle();

            // Text is set only when the attribute is present; otherwise the text view stays empty.
            if (text != null) {
                setText(text);
            }
        }
        setIsFullWidth(isFullWidth);
        // Applied whether or not attributes were given, so a button built in code starts at the
        // small size in MODE_WHITE_BLUE_BORDER.
        setButtonSizeAndMode(buttonSize, buttonMode);
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public boolean isEnabled() {
        // Reports the text view's state, which setEnabled keeps in step with this view and the
        // container.
        return textView.isEnabled();
    }

    /**
     * Sets the button mode (style). The valid values are the constants MODE_* declared above.
     *
     * @param buttonMode button mode (style)
     */
    public void setButtonMode(int buttonMode) {
        // Each mode sets both the container background and the text colour. The blue, red and
        // gradient modes use the all-white state list, and the other two modes use the accent
        // colour.
        switch (buttonMode) {
            case MODE_ALL_BLUE:
                container.setBackgroundResource(R.drawable.btn_blue_bg);
                textView.setTextColor(getTextColorStateListBright());
                break;

            case MODE_LIGHT:
                container.setBackgroundResource(R.drawable.btn_light_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;

            case MODE_RED:
                container.setBackgroundResource(R.drawable.btn_red_bg);
                textView.setTextColor(getTextColorStateListBright());
                break;

            case MODE_WHITE_BLUE_BORDER:
                container.setBackgroundResource(R.drawable.btn_bluerect_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;

            case MODE_RED_GRADIENT:
                container.setBackgroundResource(R.drawable.rounded_pink_orange_gradient);
                textView.setTextColor(getTextColorStateListBright());
                break;

            default:
                // Thrown before buttonMode is updated, so the previous mode stays stored.
                throw new IllegalStateException("Trying to set button mode that does not exist.");
        }

        this.buttonMode = buttonMode;
    }

    /**
     * Sets the button size.  The valid values are the constants SIZE_* declared above.
     *
     * @param buttonSize button size
     */
    public void setButtonSize(int buttonSize) {
        switch (buttonSize) {
            case SIZE_LARGE:
                // Padding is horizontal then vertical, in dp: large is 32 by 14, regular 32 by 12
                // and small 16 by 8.
                container.setPadding(dpToPx(32), dpToPx(14), dpToPx(32), dpToPx(14));
                break;

            case SIZE_REGULAR:
                container.setPadding(dpToPx(32), dpToPx(12), dpToPx(32), dpToPx(12));
                break;

            case SIZE_SMALL:
                container.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
                break;

            default:
                throw new IllegalStateException("Trying to set button size that does not exist.");
        }

        // The text appearance is re-applied on every size change. setButtonSizeAndMode sets the
        // mode afterwards, so the mode's text colour is applied last.
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Button);
        this.buttonSize = buttonSize;
    }

    public void setButtonSizeAndMode(int buttonSize, int buttonMode) {
        setButtonSize(buttonSize);
        setButtonMode(buttonMode);
    }

    public void setDrawable(@DrawableRes Integer drawableResource) {
        // A null resource becomes 0, which clears the drawable; otherwise the drawable is drawn to
        // the left of the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableResource == null ? 0 : drawableResource, 0, 0, 0);
        textView.setCompoundDrawablePadding(Spacing.XS.get(getContext()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        container.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    public void setIsFullWidth(boolean isFullWidth) {
        setIsFullWidth(isFullWidth, true);
    }

    public void setIsFullWidth(boolean isFullWidth, boolean shouldCenter) {
        // New params on every call replace any earlier width or margins on the container. Full
        // width makes the container fill this view horizontally.
        LinearLayout.LayoutParams params = new LayoutParams(isFullWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int buttonSideMargins = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);
        int buttonBottomMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_bottom_margin);
        params.setMargins(buttonSideMargins, 0, buttonSideMargins, buttonBottomMargin);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The gravity of this outer layout decides where a wrap-content container sits: centred,
        // or at the start edge.
        setGravity(shouldCenter ? Gravity.CENTER : Gravity.START);
        container.setLayoutParams(params);
    }

    public void setText(@StringRes int resource) {
        setText(getContext().getString(resource));
    }

    public void setText(String text) {
        // Pads the text with a space on each side, so setText("Go") shows " Go " and getText
        // returns it with the spaces. A null string is shown as " null ".
        textView.setText((String.format(" %s ", text)));
    }
}
