package com.zenveria.seven.ui.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.util.ArrayList;

/**
 * The exercise info pages: swipes through the given exercises, starting at one of them. They open
 * in the program's exercise details screen.
 */
public class ExerciseInfoActivity {

    /**
     * Shows the exercises with the given ids, starting at index position. The details screen has
     * none of the two options of the earlier info pages, so they change nothing there.
     */
    public static void showExercise(Context context, ArrayList<Integer> exerciseIds, int position,
                                    boolean earlierOption1, boolean earlierOption2) {
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.EXERCISE_DETAILS,
                new Gson().toJson(exerciseIds), String.valueOf(position), "");
    }

    /**
     * The form with the earlier info pages' referrer tag, which the details screen does not take.
     */
    public static void showExercise(Context context, ArrayList<Integer> exerciseIds, int position,
                                    boolean earlierOption1, boolean earlierOption2, String referrer) {
        showExercise(context, exerciseIds, position, earlierOption1, earlierOption2);
    }
}
