/*
 * Shows one workout as an image with a name and a category, inflated from a layout and filled in
 * through setupWorkout.
 */
package com.zenveria.seven.ui.customview.instructor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class InstructorChallengeView extends FrameLayout {


    public ImageView workoutImage;
    public TextView workoutName;
    public TextView workoutCategory;

    public InstructorChallengeView(@NonNull Context context) {
        this(context, null);
    }

    public InstructorChallengeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews(){
        View.inflate(getContext(), R.layout.view_instructor_challenge, this);
        workoutImage = findViewById(R.id.workoutImage);
        workoutName = findViewById(R.id.workout_name);
        workoutCategory = findViewById(R.id.workout_category);
        // The left and right padding are each the sum of the list content padding and the basic
        // horizontal padding. Top and bottom padding are set to zero, which replaces any padding
        // given in XML.
        int paddingW = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) +
                getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        setPadding(paddingW,0,paddingW,0);
    }

    /**
     * Each call overwrites all three values, and the view keeps no other copy of them.
     */
    public void setupWorkout(@DrawableRes int workoutImageRes, String workoutNameStr, String workoutCategoryStr){
        workoutImage.setImageResource(workoutImageRes);
        workoutName.setText(workoutNameStr);
        workoutCategory.setText(workoutCategoryStr);
    }
}
