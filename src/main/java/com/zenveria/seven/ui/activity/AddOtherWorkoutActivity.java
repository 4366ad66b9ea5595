/*
 * Wraps the external-workout list fragment in the shared fragment-wrapper activity and sets the
 * toolbar title once the base onCreate has run. passIntentExtrasAsArgument returns false, so
 * intent extras never reach the fragment as arguments.
 */
package com.zenveria.seven.ui.activity;

import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListFragment;

public class AddOtherWorkoutActivity extends FragmentWrapperActivity<AddExternalWorkoutListFragment> {

    @Override
    protected AddExternalWorkoutListFragment createFragment() {
        // A new fragment with no arguments, so it starts with its defaults.
        AddExternalWorkoutListFragment fragment = new AddExternalWorkoutListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeToolbarTitle(getString(R.string.add_own));
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        return false;
    }

}
