/*
 * A vertical, centred LinearLayout presenting an image, a title, a message and one button, built
 * in code by withContent rather than from XML. One overload resolves resource ids to a drawable
 * and strings and passes them to the other overload, which sets layout and spacing, creates the
 * four child views, wires the button's click listener and returns this for chaining. Each
 * withContent call appends four new children, so calling it twice shows the content twice.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;

public class WhatsNewDialog extends LinearLayout {

    public WhatsNewDialog(Context context) {
        this(context, null);
    }

    public WhatsNewDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves every id against this view's context and resources, so an invalid id fails here
     * before any child view is added.
     */
    @SuppressWarnings("SameParameterValue")
    public WhatsNewDialog withContent(@DrawableRes int drawableRes, @StringRes int titleRes, @StringRes int messageRes,
                                      @StringRes int buttonTextRes, OnClickListener onButtonClickListener) {

        return withContent(ContextCompat.getDrawable(getContext(), drawableRes), getResources().getString(titleRes),
                getResources().getString(messageRes), getResources().getString(buttonTextRes), onButtonClickListener);
    }

    @SuppressWarnings("WeakerAccess")
    public WhatsNewDialog withContent(Drawable image, String title, String message, String buttonText,
                                      OnClickListener onClickListener) {
        // The layout's own orientation, gravity and padding are set on each call, so whatever
        // constructor attributes set for them is overwritten.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp is converted to pixels for this density and used as left and right padding only,
        // leaving top and bottom at zero.
        int spacingL = CommonUtils.getPxFromDp(getContext(), 16);
        setPadding(spacingL, 0, spacingL, 0);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(image);
        int spacingXs = getResources().getDimensionPixelSize(R.dimen.spacing_xs);
        // Margins of spacing_xs above and below the image keep it apart from the layout edge and
        // from the title.
        LayoutParams marginParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, spacingXs, 0, spacingXs);
        imageView.setLayoutParams(marginParams);

        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(title);
        titleTextView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_text_width));
        titleTextView.setGravity(Gravity.CENTER);
        // The title and message are both limited to max_text_width and centred, so long text wraps
        // instead of stretching the layout.
        @SuppressWarnings("SuspiciousNameCombination") MarginLayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_xs));
        titleTextView.setLayoutParams(layoutParams);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline6);

        TextView contentTextView = new TextView(getContext());
        contentTextView.setText(message);
        contentTextView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_text_width));
        contentTextView.setGravity(Gravity.CENTER);
        int spacingS = getResources().getDimensionPixelSize(R.dimen.spacing_s);
        // The message uses padding rather than margins, and its spacing_s bottom padding puts the
        // gap above the button.
        contentTextView.setPadding(spacingXs, 0, spacingXs, spacingS);
        TextViewCompat.setTextAppearance(contentTextView, R.style.TextAppearance_Seven_Body1);

        SevenButton button = new SevenButton(getContext());
        // Size and mode are given as the numeric codes 3 and 1 that SevenButton expects.
        button.setButtonSizeAndMode(3, 1);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);

        // Children are appended in this order, which fixes the top-to-bottom order image, title,
        // message, button.
        addView(imageView);
        addView(titleTextView);
        addView(contentTextView);
        addView(button);
        return this;
    }
}
