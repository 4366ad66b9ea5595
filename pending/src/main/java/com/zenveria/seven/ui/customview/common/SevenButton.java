/*
 * Builds a text button in code: an outer layout holds a single inner container whose background
 * gives the look, and a one-line label sits inside it. The size constants pick the container
 * padding, and the mode constants pick the background and text color. Both are applied once at
 * construction, from XML attributes or from the field defaults. The enabled state is pushed down
 * to the container and label so their drawables can react, and isEnabled reads it back from the
 * label.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

    /**
     * Mode values accepted by setButtonMode; any other value throws.
     */
    public static final int MODE_ALL_BLUE = 1;
    public static final int MODE_WHITE_BLUE_BORDER = 2;
    public static final int MODE_RED = 3;
    public static final int MODE_LIGHT = 4;
    public static final int MODE_RED_GRADIENT = 5;

    /**
     * Size values accepted by setButtonSize, giving 8, 12 and 14dp of vertical padding.
     */
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_REGULAR = 2;
    public static final int SIZE_LARGE = 3;

    public LinearLayout container;
    public AppCompatTextView label;

    /**
     * These defaults take effect only for buttons built without attributes; inflated buttons get
     * their defaults in initViews instead. Field initializers run before the constructor body, so
     * initViews sees these values.
     */
    public int buttonMode = MODE_WHITE_BLUE_BORDER;
    public int buttonSize = SIZE_SMALL;

    public SevenButton(Context context) {
        super(context);
        initViews(context, null);
    }

    public SevenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Returns the label text including the spaces added by setText, so text set as OK comes back
     * with a space on each side.
     */
    public String getText() {
        return label.getText().toString();
    }

    /**
     * Returns white for every listed state; the filled modes use it.
     */
    private ColorStateList getTextColorStateListBright() {
        final int[][] states = new int[][] {
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        final int[] colors = new int[] {
                Color.WHITE,
                Color.WHITE,
                Color.WHITE,
                Color.WHITE
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public boolean isEnabled() {
        return label.isEnabled();
    }

    /**
     * Each mode pairs a background drawable on the container with a label color. An unknown value
     * throws before the field is updated, so buttonMode always holds a mode that was actually
     * applied.
     */
    public void setButtonMode(int buttonMode) {
        switch (buttonMode) {
            case MODE_ALL_BLUE:
                container.setBackgroundResource(R.drawable.btn_blue_bg);
                label.setTextColor(getTextColorStateListBright());
                break;
            case MODE_WHITE_BLUE_BORDER:
                container.setBackgroundResource(R.drawable.btn_bluerect_bg);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;
            case MODE_RED:
                container.setBackgroundResource(R.drawable.btn_red_bg);
                label.setTextColor(getTextColorStateListBright());
                break;
            case MODE_LIGHT:
                container.setBackgroundResource(R.drawable.btn_light_bg);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                break;
            case MODE_RED_GRADIENT:
                container.setBackgroundResource(R.drawable.rounded_pink_orange_gradient);
                label.setTextColor(getTextColorStateListBright());
                break;
            default:
                throw new IllegalStateException("Trying to set button mode that does not exist.");
        }

        this.buttonMode = buttonMode;
    }

    /**
     * Converts dp padding with dpToPx, then reapplies the button text appearance. For example,
     * SIZE_REGULAR at density 2 gives 64px at the sides and 24px at the top and bottom.
     */
    public void setButtonSize(int size) {
        switch (size) {
            case SIZE_SMALL:
                container.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
                break;
            case SIZE_REGULAR:
                container.setPadding(dpToPx(32), dpToPx(12), dpToPx(32), dpToPx(12));
                break;
            case SIZE_LARGE:
                container.setPadding(dpToPx(32), dpToPx(14), dpToPx(32), dpToPx(14));
                break;
            default:
                throw new IllegalStateException("Trying to set button size that does not exist.");
        }

        TextViewCompat.setTextAppearance(label, R.style.TextAppearance_Seven_Button);

        buttonSize = size;
    }

    /**
     * Size goes first because it reapplies the text appearance, which can carry its own text
     * color. Applying the mode afterwards keeps the mode's label color.
     */
    public void setButtonSizeAndMode(int size, int mode) {

        setButtonSize(size);
        setButtonMode(mode);
    }


    public void setIsFullWidth(boolean isFullWidth) {
        setIsFullWidth(isFullWidth, true);
    }

    /**
     * Gives the inner container new layout params, so earlier params are dropped. The new params
     * have full or wrapped width, wrapped height, side and bottom margins from the shadow
     * dimensions, and horizontal centering. The text flag sets this layout's own gravity to CENTER
     * or START.
     */
    public void setIsFullWidth(boolean isFullWidth, boolean centerTheText) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isFullWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_bottom_margin);
        int sideMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);
        params.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setGravity(centerTheText ? Gravity.CENTER : Gravity.START);
        container.setLayoutParams(params);
    }

    /**
     * A null id maps to 0, which removes the start drawable; the drawable padding is set either
     * way.
     */
    public void setDrawable(@DrawableRes Integer id) {
        label.setCompoundDrawablesWithIntrinsicBounds(id != null ? id: 0, 0, 0, 0);
        label.setCompoundDrawablePadding(Spacing.XS.get(getContext()));
    }

    /**
     * Also enables or disables the container and label, so their backgrounds and text colors
     * follow the state that isEnabled reports.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        container.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    public void setText(@StringRes int textId) {
        setText(getContext().getString(textId));
    }

    /**
     * Adds one space on each side of the text.
     */
    public void setText(String text) {
        label.setText(String.format(" %s ", text));
    }

    /**
     * The result is truncated toward zero; for example, 2.5dp at density 1.5 is 3.75 and returns
     * 3.
     */
    public final int dpToPx(float dp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Builds the child views in code rather than inflating a layout, then reads the XML attributes
     * by index. With attributes, a missing mode or size falls back to MODE_ALL_BLUE and
     * SIZE_REGULAR; without attributes, the field defaults remain. Width, then size and mode, are
     * applied in every case, so an invalid mode or size in XML throws during construction.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        label = new AppCompatTextView(context);
        label.setSingleLine();

        setClipChildren(false);
        setClipToPadding(true);
        addView(container);
        container.addView(label);

        boolean isFullWidth = false;
        String btnText = null;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SevenButton);

            // styleable indices: 1 full width, 2 mode, 3 size, 4 text
            buttonMode = a.getInt(2, MODE_ALL_BLUE);
            buttonSize = a.getInt(3, SIZE_REGULAR);
            isFullWidth = a.getBoolean(1, false);
            btnText = a.getString(4);

            a.recycle();

            if (btnText != null) {
                setText(btnText);
            }
        }

        setIsFullWidth(isFullWidth);
        setButtonSizeAndMode(buttonSize, buttonMode);
    }

}
