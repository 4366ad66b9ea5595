/*
 * Shows one instructor-led workout as an icon with a name line and a category line; the
 * constructor inflates the layout and setupWorkout fills it.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class InstructorChallengeView extends FrameLayout {

    public ImageView iconImageView;

    public TextView nameTextField;

    public TextView categoryTextField;

    public InstructorChallengeView(@NonNull Context context) {
        this(context, null);
    }

    public InstructorChallengeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_instructor_challenge, this);
        iconImageView = findViewById(R.id.workout_icon);
        nameTextField = findViewById(R.id.workout_name);
        categoryTextField = findViewById(R.id.workout_category);

        // The side padding is the sum of two dimensions, and top and bottom are set to 0; this
        // runs after the superclass constructor has applied attributes, so it replaces any padding
        // given in XML.
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        int cardPadding = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);

        int padding = sidePadding + cardPadding;
        setPadding(padding, 0, padding, 0);
    }

    public void setupWorkout(int instructorDrawable,
                             String workoutName,
                             String workoutCategoryName) {
        // Expects a drawable resource id.
        iconImageView.setImageResource(instructorDrawable);

        nameTextField.setText(workoutName);

        categoryTextField.setText(workoutCategoryName);
    }
}
