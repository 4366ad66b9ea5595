/*
 * Builds a padded, centred grid card in code: a secondary text on top, the main icon with a small
 * badge over its top end corner, and a text at the bottom. Both texts start hidden and take space
 * only once they are set to a non-null value. The bottom text switches between bold and normal
 * with the highlight flag.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

/**
 * Grid card of a workout, plan or category: a text above, the icon with a status badge (the lock)
 * in its corner, and a text below, in bold when highlighted.
 */
public class GridWorkoutView extends LinearLayout {

    private final TextView textTop;
    private final ImageView imageMain;
    private final ImageView imageStatus;
    private final TextView textBottom;

    public GridWorkoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.grid_element_side_padding);
        setPadding(padding, padding, padding, padding);

        textTop = new TextView(context);
        TextViewCompat.setTextAppearance(textTop, R.style.TextAppearanceBodySecondary);
        textTop.setGravity(Gravity.CENTER);
        addView(textTop);

        // A FrameLayout stacks its children, so the badge, added second, draws over the main image
        // at the end and top given by its gravity.
        FrameLayout imageHolder = new FrameLayout(context);
        imageMain = new ImageView(context);
        imageHolder.addView(imageMain);
        imageStatus = new ImageView(context);
        imageHolder.addView(imageStatus, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(imageHolder);

        textBottom = new TextView(context);
        TextViewCompat.setTextAppearance(textBottom, R.style.TextAppearanceBody);
        textBottom.setGravity(Gravity.CENTER);
        addView(textBottom);

        // Both texts are set to null at first, so a card that never gets texts shows only the
        // image.
        setTextTop(null);
        setTextBottom(null);
    }

    public void setImageMain(Drawable drawable) {
        imageMain.setImageDrawable(drawable);
    }

    /**
     * 0 shows no badge.
     */
    public void setImageStatus(@DrawableRes int resId) {
        imageStatus.setImageResource(resId);
    }

    public void setTextTop(String text) {
        textTop.setText(text);
        // GONE rather than INVISIBLE, so a missing text takes no room and the image moves up. An
        // empty string is not null, so it still makes the view visible.
        textTop.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setTextBottom(String text) {
        setTextBottom(text, false);
    }

    public void setTextBottom(String text, boolean highlight) {
        textBottom.setText(text);
        // The typeface is set on every call, so a card reused for an item that is not highlighted
        // loses the bold it had before.
        textBottom.setTypeface(null, highlight ? Typeface.BOLD : Typeface.NORMAL);
        textBottom.setVisibility(text == null ? GONE : VISIBLE);
    }
}
