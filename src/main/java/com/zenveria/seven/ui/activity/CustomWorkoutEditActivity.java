/*
 * Opens itself for a result with a workout id and a naming flag. onCreate adds the edit fragment
 * once into a frame container built in code, and onStart wires the fragment's add button and
 * title. Exercise-picker results and back presses are passed on to the fragment.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.fragment.CustomWorkoutEditFragment;

import java.util.ArrayList;

/**
 * Hosts CustomWorkoutEditFragment, the editor of one custom workout, and hands it the exercises
 * picked in CustomAddExercisesActivity and the back presses.
 */
public class CustomWorkoutEditActivity extends BaseActivity {

    private static final String ARG_WORKOUT_ID = "CustomWorkoutEditActivity.ARG_WORKOUT_ID";
    private static final String ARG_START_WITH_NAMING = "CustomWorkoutEditActivity.ARG_START_WITH_NAMING";
    private static final String FRAGMENT_TAG = "CustomWorkoutEditFragment";
    /**
     * The fragment's "no workout" id: it creates a new custom workout.
     */
    private static final int NO_WORKOUT = -10;

    /**
     * Set in onCreate, either restored by tag or newly made, before onStart, onActivityResult or
     * onBackPressed dereference it.
     */
    private CustomWorkoutEditFragment fragment;

    /**
     * Passes NO_WORKOUT with startWithNaming true.
     */
    public static void createWorkout(Activity activity) {
        showWorkoutForResult(activity, NO_WORKOUT, true);
    }

    public static void showWorkoutForResult(Activity activity, int workoutId, boolean startWithNaming) {
        Intent intent = new Intent(activity, CustomWorkoutEditActivity.class);
        intent.putExtra(ARG_WORKOUT_ID, workoutId);
        intent.putExtra(ARG_START_WITH_NAMING, startWithNaming);
        // The caller receives 108 as the request code in its own onActivityResult.
        activity.startActivityForResult(intent, 108);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The add below targets id 1, so the two ids must match.
        container.setId(1);
        setContentView(container);

        // A recreated screen already holds the fragment under its tag, so it is reused and not
        // added twice.
        fragment = (CustomWorkoutEditFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // If an extra is missing, the defaults apply: NO_WORKOUT for the id and false for
            // naming.
            fragment = CustomWorkoutEditFragment.newInstance(getIntent().getIntExtra(ARG_WORKOUT_ID, NO_WORKOUT),
                    getIntent().getBooleanExtra(ARG_START_WITH_NAMING, false));
            getFragmentManager().beginTransaction().add(1, fragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists once the activity starts: its add button opens the exercise
        // picker, its title turns into the name field.
        if (fragment.getView() != null) {
            // This runs on every start, and setOnClickListener replaces the previous listener, so
            // the listeners do not stack.
            fragment.getView().findViewById(R.id.fab).setOnClickListener(v -> fragment.onFabClicked());
            fragment.getView().findViewById(R.id.title_static).setOnClickListener(v -> fragment.onTitleTextViewClicked());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 is CustomAddExercisesActivity.startChooserForResult.
        if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            ArrayList<Integer> exerciseIds = data.getIntegerArrayListExtra(CustomAddExercisesActivity.SELECTED_EXERCISES_ARG);
            if (exerciseIds != null) fragment.onExercisesAddedResult(exerciseIds);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the fragment returns false.
        if (!fragment.onBackButtonPressed()) super.onBackPressed();
    }
}
