package com.zenveria.seven.ui.activity;

import android.content.Context;

import com.zenveria.seven.legacy.ui.activity.compose.AppRoute;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;

import java.util.List;

/**
 * Exercise info for a workout's exercises, paged from the tapped one. The program shows exercise
 * info on its exercise-details screen (ComposeNavigationActivity with AppRoute.ExerciseDetails),
 * which this opens.
 */
public class ExerciseInfoActivity {

    private ExerciseInfoActivity() {}

    /**
     * Opens the info of exerciseIds[position], with the workout's other exercises one swipe away.
     * The earlier screen's two display flags and its referrer tag have no counterpart on the
     * details screen.
     */
    public static void showExercise(Context context, List<Integer> exerciseIds, int position,
                                    boolean firstFlag, boolean secondFlag, String referrer) {
        context.startActivity(ComposeNavigationActivity.Companion.newIntent(context,
                new AppRoute.ExerciseDetails(exerciseIds, position), false));
    }
}
