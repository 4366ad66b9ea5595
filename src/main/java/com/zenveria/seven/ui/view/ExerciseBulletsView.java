/*
 * Vertical list of bullet rows, each a horizontal pair of a bullet-glyph TextView and a wrapping
 * text TextView, rebuilt from a string array by setDescriptionBullets. Text style and paddings
 * come from XML attributes, and firstBullet lets only the first row skip the top padding that
 * separates later rows.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class ExerciseBulletsView extends LinearLayout {

    @StyleRes
    public int bulletTextStyle = 0;
    @Dimension
    public int bulletPadding = 0;
    @Dimension
    public int textTopPadding = 0;

    /**
     * True only between setDescriptionBullets and its first addBullet; it starts false, so rows
     * added through addBullet without setDescriptionBullets all get top padding.
     */
    public boolean firstBullet = false;

    public ExerciseBulletsView(Context context) {
        super(context);
        setupLayout();
    }

    public ExerciseBulletsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Reads the styleable by index: 2 is the text style, 0 the gap between bullet and text
            // with a default of 8 px, and 1 the top padding for rows after the first.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExerciseBulletsView);
            bulletTextStyle = typedArray.getResourceId(2, 0);
            bulletPadding = typedArray.getDimensionPixelSize(0, 8);
            textTopPadding = typedArray.getDimensionPixelSize(1, 0);
            typedArray.recycle();
        }
        setupLayout();
    }

    public final void addBullet(String bulletText) {
        LinearLayout bulletLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bulletLayout.setLayoutParams(layoutParams);

        bulletLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView bullet = new TextView(getContext());
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
        bullet.setLayoutParams(layoutParams);
        bullet.setText("\u2022");

        TextView text = new TextView(getContext());
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(layoutParams);
        text.setSingleLine(false);
        text.setText(bulletText);
        text.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_exercise_bullet_text_width));

        // A style of 0 means none was set, so both views keep their default appearance.
        if (bulletTextStyle != 0) {
            TextViewCompat.setTextAppearance(bullet, bulletTextStyle);
            TextViewCompat.setTextAppearance(text, bulletTextStyle);
        }

        if (firstBullet) {
            bullet.setPadding(0, 0, bulletPadding, 0);
        } else {
            // Later rows pad the bullet and the text by the same top amount so the glyph stays
            // level with the text's first line.
            bullet.setPadding(0, textTopPadding, bulletPadding, 0);
            text.setPadding(0, textTopPadding, 0, 0);
        }

        bulletLayout.addView(bullet);
        bulletLayout.addView(text);
        addView(bulletLayout);

        firstBullet = false;
    }

    public final void setupLayout() {
        setOrientation(LinearLayout.VERTICAL);

        // This should only check if we're in the Layout Editor
        if (isInEditMode()) {
            // Sample rows let the layout editor preview the view.
            setDescriptionBullets(new String[] {
                    "Description bullet 1",
                    "Making of megatron, stuck those elbows super high up and all",
                    "Eat ice cream upside down. Whenever you shoot a video in portrait, " + "a puppy dies"});
        }
    }

    /**
     * Removes all rows first, so each call replaces the list; a null array leaves it empty.
     */
    public void setDescriptionBullets(String[] bullets) {
        removeAllViews();
        firstBullet = true;
        if (bullets != null) {
        for (final String bullet : bullets) {
            addBullet(bullet);
        }
        }
    }
}
