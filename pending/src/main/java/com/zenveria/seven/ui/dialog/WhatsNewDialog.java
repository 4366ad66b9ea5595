/*
 * Builds a vertical, centred column of an image, a headline, a body text and a button, all created
 * in code rather than inflated. A caller constructs the view and then calls one withContent
 * overload. The resource-id form resolves the drawable and strings and passes them to the direct
 * form. The direct form sets this layout's orientation, gravity and side padding, adds the four
 * children in display order, and returns this so the call can be chained into whatever host shows
 * the view.
 */
package com.zenveria.seven.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.SevenButton;
import com.zenveria.seven.util.CommonUtils;

public class WhatsNewDialog extends LinearLayout {

    public WhatsNewDialog(Context context) {
        this(context, null);
    }

    public WhatsNewDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each id is resolved against this view's context and resources, so an unknown id throws from
     * the lookup before any child is added.
     */
    public WhatsNewDialog withContent(@DrawableRes int image, @StringRes int title, @StringRes int description,
                                      @StringRes int button, OnClickListener listener) {

        return withContent(
                ContextCompat.getDrawable(getContext(), image),
                getResources().getString(title),
                getResources().getString(description),
                getResources().getString(button),
                listener
        );
    }

    /**
     * Each call appends four new children to what the layout already holds and removes nothing, so
     * calling it twice shows two stacked sets of content.
     */
    public WhatsNewDialog withContent(Drawable image, String title, String description,
                                      String button, OnClickListener listener) {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp is converted to pixels and applied to the left and right edges only; vertical space
        // comes from the children's margins and padding.
        int padding = CommonUtils.getPxFromDp(getContext(), 16.0F);
        setPadding(padding, 0, padding, 0);


        // Image
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(image);

        // The same extra-small spacing sits above and below the image.
        int margin = getResources().getDimensionPixelSize(R.dimen.spacing_xs);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, margin);
        imageView.setLayoutParams(layoutParams);

        // Title
        TextView titleText = new TextView(getContext());
        titleText.setText(title);
        // Capping the width at max_text_width makes long titles wrap; the body text gets the same
        // cap further down.
        titleText.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_text_width));
        titleText.setGravity(Gravity.CENTER);

        layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_xs));
        titleText.setLayoutParams(layoutParams);
        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Seven_Headline6);

        // Body
        TextView bodyText = new TextView(getContext());
        bodyText.setText(description);
        bodyText.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_text_width));
        bodyText.setGravity(Gravity.CENTER);
        int paddingM = getResources().getDimensionPixelSize(R.dimen.spacing_xs);
        int paddingB = getResources().getDimensionPixelSize(R.dimen.spacing_s);
        bodyText.setPadding(paddingM, 0, paddingM, paddingB);

        TextViewCompat.setTextAppearance(bodyText, R.style.TextAppearance_Seven_Body1);

        // Button
        SevenButton button1 = new SevenButton(getContext());
        button1.setButtonSizeAndMode(3, 1);
        button1.setText(button);
        button1.setOnClickListener(listener);

        // Add the views

        addView(imageView);
        addView(titleText);
        addView(bodyText);
        addView(button1);

        return this;
    }
}
