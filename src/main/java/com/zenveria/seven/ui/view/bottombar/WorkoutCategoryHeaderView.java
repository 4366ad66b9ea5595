/*
 * Header view that inflates a title-and-description layout into itself and fills it through
 * setters. Both constructors end in initViews, so the title and description fields are bound
 * before any setter can run.
 */
package com.zenveria.seven.ui.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class WorkoutCategoryHeaderView extends FrameLayout {

    public TextView title, description;

    public WorkoutCategoryHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutCategoryHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout directly to the frame, which is why
     * findViewById on the view itself finds both children afterwards.
     */
    public final void initViews(){
        inflate(getContext(), R.layout.header_workout_category, this);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
    }

    /**
     * A null value leaves the current text as it is rather than clearing it; setTitle keeps the
     * same rule.
     */
    public void setDescription(@Nullable String description) {
        if(description != null) {
            this.description.setText(description);
        }
    }

    /**
     * The category's icon, shown above the title.
     */
    public void setIcon(@DrawableRes int iconRes) {
        // Zeros in the other three slots remove any start, end or bottom drawable, and the icon is
        // sized by its own intrinsic bounds.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public void setTitle(String title) {
        if(title != null){
            this.title.setText(title);
        }
    }
}
