/*
 * Builds a frame container in code and adds the filter fragment to it only once. It sends the back
 * press to that fragment, so the screen closes through the fragment and not through the default
 * back behaviour.
 */
package com.zenveria.seven.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.fragment.CustomExerciseFilterFragment;

/**
 * Hosts CustomExerciseFilterFragment, which edits the exercise filter ids passed in the intent.
 * Leaving the screen hands the chosen filters back to the caller.
 */
public class CustomExerciseFilterActivity extends BaseActivity {

    private static final String ARG_SELECTED_FILTERS = "se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG";
    private static final String FRAGMENT_TAG = "CustomExerciseFilterFragment";

    private CustomExerciseFilterFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The transaction below adds into id 1, so the two ids must stay equal.
        container.setId(1);
        setContentView(container);

        // After the screen is recreated, the fragment manager restores the fragment under its tag,
        // so looking it up first avoids adding a second copy.
        fragment = (CustomExerciseFilterFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = CustomExerciseFilterFragment.newInstance(getIntent().getIntegerArrayListExtra(ARG_SELECTED_FILTERS));
            getFragmentManager().beginTransaction().add(1, fragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here.
        fragment.sendResultAndFinish();
    }
}
