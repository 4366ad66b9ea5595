/*
 * Shows the filter chooser fragment as a screen that slides up from the bottom. Callers pass the
 * selected filter ids and one of the VIEW_TYPE constants through startFilterChooserForResult, and
 * those extras become the fragment's arguments. Back goes to the fragment's sendResultAndFinish,
 * so the fragment returns the result.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.ui.fragment.FiltersFragment;

import java.util.ArrayList;
import java.util.List;

public class FiltersActivity extends FragmentWrapperActivity<FiltersFragment> {

    public final static String SELECTED_FILTERS_ARG = "se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG";
    public final static String SELECTED_FILTERS_STRING = "se.zenveria.android.seven.SELECTED_FILTERS_TITLE_ARG";
    public final static String FILTER_VIEW_TYPE_ARG = "se.zenveria.android.seven.FILTER_VIEW_TYPE_ARG";

    /**
     * Values for FILTER_VIEW_TYPE_ARG that tell the fragment which kind of filter list to show.
     */
    public final static int VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT = 1;
    public final static int VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT = 2;
    public final static int VIEW_TYPE_WORKOUT_FILTER = 3;

    public static void startFilterChooserForResult(BaseActivity activity, List<Integer> selectedFilters, int viewType) {
        final Intent i = new Intent(activity, FiltersActivity.class);
        // Copying into a new ArrayList lets callers pass any List, because the intent extra
        // requires an ArrayList.
        i.putIntegerArrayListExtra(SELECTED_FILTERS_ARG, new ArrayList<>(selectedFilters));
        i.putExtra(FILTER_VIEW_TYPE_ARG, viewType);
        // Callers receive the chooser's result under request code 105; CustomAddExercisesActivity
        // forwards such results to its fragment.
        activity.startActivityForResult(i, 105);
        activity.overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
    }

    @Override
    protected FiltersFragment createFragment() {
        return new FiltersFragment();
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        return true;
    }

    @Override
    public int getPendingTransitionEnter() {
        // These match the animations used when the screen is opened in
        // startFilterChooserForResult.
        return R.anim.enter_from_bottom;
    }

    @Override
    public int getPendingTransitionExit() {
        return R.anim.exit_to_bottom;
    }

    @Override
    public void onBackPressed() {
        if(isInnerFragmentValid())
            getInnerFragment().sendResultAndFinish();
    }
}
