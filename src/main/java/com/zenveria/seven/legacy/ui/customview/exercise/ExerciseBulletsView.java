/*
 * Builds a vertical list of bullet rows from an array of strings. Each call to
 * setDescriptionBullets discards the old rows and adds one horizontal row per string, holding a
 * bullet glyph and a wrapping text view. The rows are styled by an optional text appearance and
 * spaced by values read from XML attributes.
 */
package com.zenveria.seven.legacy.ui.customview.exercise;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class ExerciseBulletsView extends LinearLayout {
    public int textAppearance = 0;
    public int bulletTextPadding = 0;
    public int rowSpacing = 0;
    /**
     * Loop state for setDescriptionBullets: true only while the first row is being built.
     */
    public boolean firstBullet = false;

    public ExerciseBulletsView(Context context) {
       super(context);
       setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Only this constructor reads the styleable attributes; the bullet padding default of 8 here
     * is in pixels, while the one-argument constructor keeps every spacing at 0.
     */
    public ExerciseBulletsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExerciseBulletsView);
            textAppearance = typedArray.getResourceId(R.styleable.ExerciseBulletsView_textAppearance, 0);
            bulletTextPadding = typedArray.getDimensionPixelSize(R.styleable.ExerciseBulletsView_bulletTextPadding, 8);
            rowSpacing = typedArray.getDimensionPixelSize(R.styleable.ExerciseBulletsView_rowSpaceSize, 0);
            typedArray.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);

        // Sample bullets for the layout editor preview only.
        if(isInEditMode()) {
            setDescriptionBullets(new String[] {"Description bullet 1", "Making of megatron, stuck those elbows super high up and all", "Eat ice cream upside down. Whenever you shoot a video in portrait, a puppy dies"});
        }
    }

    public void setDescriptionBullets(String[] bullets) {
        // Rows from any earlier call are removed; a null array leaves the view empty.
        removeAllViews();
        firstBullet = true;
        if(bullets != null) {
            for (String bullet : bullets) {
                LinearLayout row = new LinearLayout(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(params);
                row.setOrientation(HORIZONTAL);

                TextView bulletView = new TextView(getContext());
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bulletView.setLayoutParams(params);
                bulletView.setText("\u2022");
                TextView textView = new TextView(getContext());
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setSingleLine(false);
                textView.setText(bullet);
                // Text width is capped by a dimension resource, so long bullets wrap onto further
                // lines.
                textView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_exercise_bullet_text_width));

                // 0 means no appearance attribute was given, and the default text style is kept.
                if(textAppearance != 0) {
                    TextViewCompat.setTextAppearance(bulletView, textAppearance);
                    TextViewCompat.setTextAppearance(textView, textAppearance);
                }

                // Rows after the first get rowSpacing as top padding on both views, so spacing
                // sits between rows and not above the first; the bullet always gets
                // bulletTextPadding on its right as the gap before the text.
                if(!firstBullet) {
                    bulletView.setPadding(0, rowSpacing, bulletTextPadding, 0);
                    textView.setPadding(0, rowSpacing, 0, 0);
                } else {
                    bulletView.setPadding(0, 0, bulletTextPadding, 0);
                }

                row.addView(bulletView);
                row.addView(textView);

                addView(row);
                firstBullet = false;
            }
        }
    }
}
