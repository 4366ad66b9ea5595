/*
 * Card showing a workout picture, its name and its category. The constructor inflates the layout,
 * caches the three children and sets the side padding. setupWorkout then fills them from a
 * drawable resource and two strings.
 */
package com.zenveria.seven.legacy.ui.customview.instructor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

public class InstructorChallengeView extends FrameLayout {
    public final ImageView workoutImage;
    public final TextView workoutName;
    public final TextView workoutCategory;

    public InstructorChallengeView(Context context) {
        this(context, null);
    }

    public InstructorChallengeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.view_instructor_challenge, this);

        workoutImage = findViewById(R.id.workoutImage);
        workoutName = findViewById(R.id.workout_name);
        workoutCategory = findViewById(R.id.workout_category);

        // Side padding is the list content padding plus the basic horizontal padding. It is
        // applied after super, so it replaces any padding from XML attributes, and top and bottom
        // padding become zero.
        int padding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) +
                      getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);

        setPadding(padding, 0, padding, 0);
    }

    public void setupWorkout(int imageRes, String name, String category) {
        workoutImage.setImageResource(imageRes);
        workoutName.setText(name);
        workoutCategory.setText(category);
    }
}
