/*
 * Renders a vertical list of bullet rows, each a "•" symbol followed by a wrapping text view,
 * styled with a text appearance, bullet spacing and top padding read from XML attributes.
 * setDescriptionBullets clears the list and adds one row per string, and isFirstBullet keeps the
 * top padding off the first row.
 */
package com.zenveria.seven.ui.customview.exercise;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class ExerciseBulletsView extends LinearLayout {

    /**
     * Style resource for both the symbol and the text; 0 means no style is applied.
     */
    public int textAppearance = 0;
    public int bulletSpacing = 0;
    public int topPadding = 0;
    /**
     * True only while the next row added is the first one after setDescriptionBullets. With the
     * default false, a direct addBulletView call pads its row on top.
     */
    public boolean isFirstBullet = false;

    public ExerciseBulletsView(Context context) {
        super(context);
        initBulletLayout();
    }

    /**
     * The styleable is read by position: index 2 is the text appearance, 0 is the bullet spacing,
     * 1 is the top padding. Spacing defaults to 8 pixels here, but stays 0 with the one-argument
     * constructor.
     */
    public ExerciseBulletsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExerciseBulletsView);
            textAppearance = array.getResourceId(2, 0);
            bulletSpacing = array.getDimensionPixelSize(0, 8);
            topPadding = array.getDimensionPixelSize(1, 0);
            array.recycle();
        }
        initBulletLayout();
    }

    public final void addBulletView(String text) {
        final LinearLayout bulletLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bulletLayout.setLayoutParams(layoutParams);
        bulletLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView bulletSymbol = new TextView(getContext());
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bulletSymbol.setLayoutParams(layoutParams);
        bulletSymbol.setText("•");

        TextView bulletTextView = new TextView(getContext());
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bulletTextView.setLayoutParams(layoutParams);
        bulletTextView.setSingleLine(false);
        bulletTextView.setText(text);
        // The text width is capped by a dimension resource, so long bullets wrap instead of
        // widening the row.
        bulletTextView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_exercise_bullet_text_width));

        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(bulletSymbol, textAppearance);
            TextViewCompat.setTextAppearance(bulletTextView, textAppearance);
        }
        // Every row except the first gets topPadding above both the symbol and the text. The
        // symbol always gets bulletSpacing on its right, to separate it from the text.
        if (!isFirstBullet) {
            bulletSymbol.setPadding(0, topPadding, bulletSpacing, 0);
            bulletTextView.setPadding(0, topPadding, 0, 0);
        } else {
            bulletSymbol.setPadding(0, 0, bulletSpacing, 0);
        }

        bulletLayout.addView(bulletSymbol);
        bulletLayout.addView(bulletTextView);

        addView(bulletLayout);
        isFirstBullet = false;
    }

    public final void initBulletLayout() {
        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor, sample bullets are filled in so the view has something to preview.
        if (isInEditMode()) {
            setDescriptionBullets(new String[] {
                    "Description bullet 1",
                    "Making of megatron, stuck those elbows super high up and all",
                    "Eat ice cream upside down. Whenever you shoot a video in portrait, a puppy dies"});
        }
    }

    /**
     * Replaces all existing rows. A null array just leaves the view empty.
     */
    public void setDescriptionBullets(String[] bullets) {
        removeAllViews();
        isFirstBullet = true;
        if (bullets != null) {
            for (String bullet : bullets) {
                addBulletView(bullet);
            }
        }
    }
}
