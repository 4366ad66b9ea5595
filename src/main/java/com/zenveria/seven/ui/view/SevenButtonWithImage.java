/*
 * Draws a button as a horizontal row of an icon and a label inside a container held by this
 * RelativeLayout. Styling follows the SevenButton XML attributes: init reads full width, mode,
 * size and text, then applies layout params, then padding and text size, then background and text
 * color. Size and mode are int codes that the setters check, and each throws for an unknown value.
 * setEnabled acts on the inner container rather than on this view.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class SevenButtonWithImage extends RelativeLayout {

    /**
     * Mode codes pick background and text color in setButtonMode; size codes pick padding and text
     * size in setButtonSize.
     */
    public static final int MODE_ALL_GREEN = 0x01;
    public static final int MODE_WHITE_GREEN_BORDER = 0x02;
    public static final int MODE_RED = 0x03;
    public static final int MODE_LIGHT = 0x04;
    public static final int SIZE_DEFAULT = 0x01;
    public static final int SIZE_LARGE = 0x02;
    public static final int SIZE_TINY = 0x03;
    public static final int SIZE_EXTRA_LARGE = 0x04;

    /**
     * Defaults for the code-only constructor and for XML that omits the attribute.
     */
    private int mode = MODE_WHITE_GREEN_BORDER;
    private int size = SIZE_DEFAULT;
    private ImageView imageView;
    private LinearLayout buttonContainer;
    private TextView textView;

    public SevenButtonWithImage(Context context) {
        super(context);
        init(context, null);
    }

    public SevenButtonWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);

        this.textView = new TextView(getContext());
        this.imageView = new ImageView(getContext());
        // The 16 dp right padding on the image keeps a gap between icon and label.
        imageView.setPadding(0, 0, CommonUtils.getPxFromDp(getContext(), 16), 0);
        buttonContainer.addView(imageView);
        buttonContainer.addView(textView);
        buttonContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        // setStateListAnimator exists only from API 21, so older devices get the button without
        // the state animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Use animator on Lollipop and up
            setClipChildren(false);
            setClipToPadding(true);
            buttonContainer.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.button_state_list_animator));
        }

        addView(buttonContainer);

        boolean isFullWidth = false;
        if (attrs != null) {
            // SevenButton attributes: 0 full width, 1 mode, 2 size, 3 text
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SevenButton);
            // An unsupported value here reaches setButtonSizeAndMode below and throws during
            // inflation.
            mode = a.getInt(1, MODE_WHITE_GREEN_BORDER);
            size = a.getInt(2, SIZE_DEFAULT);
            isFullWidth = a.getBoolean(0, false);
            String text = a.getString(3);
            a.recycle();

            if (text != null) {
                setText(text);
            }
        }
        // Runs even without attributes, so a button created in code still gets centered
        // WRAP_CONTENT params, default padding and the white-green-border colors.
        setIsFullWidth(isFullWidth);
        setButtonSizeAndMode(size, mode);
    }


    /**
     * Set both the button size and mode.
     *
     * @param size SIZE_DEFAULT, SIZE_LARGE, SIZE_TINY, or SIZE_EXTRA_LARGE.
     * @param mode MODE_ALL_GREEN, MODE_WHITE_GREEN_BORDER, MODE_RED, or MODE_LIGHT
     */
    public void setButtonSizeAndMode(int size, int mode) {
        setButtonSize(size);
        setButtonMode(mode);
    }

    /**
     * Truncates rather than rounds: with density 2.75, 8 dp gives 22 px and 5 dp gives 13 px
     * instead of 13.75.
     */
    private int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) ((dp * scale));
    }

    /**
     * Change the way the button looks.
     *
     * @param size SIZE_DEFAULT, SIZE_LARGE, SIZE_TINY, or SIZE_EXTRA_LARGE.
     */
    public void setButtonSize(int size) {

        // Typeface and all-caps are reapplied on each call, whichever size is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        textView.setAllCaps(true);

        switch (size) {

            case SIZE_DEFAULT:
                buttonContainer.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;

            case SIZE_LARGE:
                buttonContainer.setPadding(dpToPx(25), dpToPx(12), dpToPx(25), dpToPx(12));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;

            case SIZE_TINY:
                // Vertical padding is 12 - 7 = 5 dp, so the tiny size is shorter than the
                // default's 8 dp.
                buttonContainer.setPadding(dpToPx(12), dpToPx(12-7), dpToPx(12), dpToPx(12-7));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;

            case SIZE_EXTRA_LARGE:
                buttonContainer.setPadding(dpToPx(30), dpToPx(8), dpToPx(30), dpToPx(8));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;

            default:
                throw new IllegalStateException("Trying to set button size that does not exist.");
        }

        // Stored only after the switch succeeds, so a size that throws leaves the previous value
        // in place.
        this.size = size;
    }

    /**
     * Set the SevenButton mode for this button.
     *
     * @param mode MODE_ALL_GREEN, MODE_WHITE_GREEN_BORDER, MODE_RED, or MODE_LIGHT
     */
    public void setButtonMode(int mode) {

        switch (mode) {

            case MODE_ALL_GREEN:
                buttonContainer.setBackgroundResource(R.drawable.btn_blue_bg);
                textView.setTextColor(Color.WHITE);
                break;

            case MODE_WHITE_GREEN_BORDER:
                buttonContainer.setBackgroundResource(R.drawable.btn_bluerect_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tint));
                break;

            case MODE_RED:
                buttonContainer.setBackgroundResource(R.drawable.btn_red_bg);
                textView.setTextColor(Color.WHITE);
                break;

            case MODE_LIGHT:
                buttonContainer.setBackgroundResource(R.drawable.btn_purchase_white_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tint));
                break;

            default:
                throw new IllegalStateException("Trying to set button mode that does not exist.");
        }

        // Like size, kept only after a valid mode has been applied.
        this.mode = mode;

    }

    public void setIsFullWidth(boolean isFullWidth) {

        // Full width stretches the container to this view's width, otherwise it wraps its content;
        // either way the side and bottom margins come from dimension resources and the container
        // is centered horizontally.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(isFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = getResources().getDimensionPixelSize(R.dimen.button_shadow_bottom_margin);
        int sideMargin = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);
        lp.setMargins(sideMargin, 0, sideMargin, margin);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);

        buttonContainer.setLayoutParams(lp);
    }

    /**
     * Always full width, with the given pixel value as both side margins; it replaces any params
     * from setIsFullWidth, while the bottom margin keeps the shared resource value.
     */
    public void setMargins(int width) {

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(width, 0, width, getResources().getDimensionPixelSize(R.dimen.button_shadow_bottom_margin));
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);

        buttonContainer.setLayoutParams(lp);

    }

    public void setText(@StringRes int text) {
        textView.setText(getContext().getString(text));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // super.setEnabled is not called, so only the container, which carries the background and
        // animator, changes state while this view stays enabled.
        buttonContainer.setEnabled(isEnabled);
    }

    public void setDrawable(@DrawableRes int drawableID) {
        imageView.setImageResource(drawableID);
        // Setting an image switches the row from horizontal to full centering.
        buttonContainer.setGravity(Gravity.CENTER);
    }
}
