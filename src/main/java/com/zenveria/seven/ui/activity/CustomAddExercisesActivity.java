/*
 * Hosts the exercise picker fragment used to add exercises to a custom workout, and connects the
 * toolbar's search and filter actions to it. Callers start it through startChooserForResult with
 * the ids already selected; these reach the fragment as arguments because
 * passIntentExtrasAsArgument returns true. Query changes and search collapse go to the fragment's
 * onSearchQuery. The filter item opens FiltersActivity with the fragment's current filters, and
 * every activity result is passed back to the fragment. Back and Up go to the fragment's
 * sendResultAndFinish unless the search field has focus.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.ui.fragment.CustomAddExercisesFragment;

import java.util.ArrayList;

public class CustomAddExercisesActivity extends FragmentWrapperActivity<CustomAddExercisesFragment> implements MenuItem.OnActionExpandListener, MenuItem.OnMenuItemClickListener, SearchView.OnQueryTextListener {
    public static final String SELECTED_EXERCISES_ARG = "se.zenveria.android.seven.SELECTED_EXERCISES_ARG";

    private SearchView searchView;

    /**
     * Uses request code 106, which CustomWorkoutActivity.onActivityResult matches to read the
     * selected ids back from SELECTED_EXERCISES_ARG.
     */
    public static void startChooserForResult(BaseActivity activity, ArrayList<Integer> selectedExerciseIds) {
        Intent i = new Intent(activity, CustomAddExercisesActivity.class);
        i.putIntegerArrayListExtra(SELECTED_EXERCISES_ARG, selectedExerciseIds);
        activity.startActivityForResult(i, 106);
        activity.overridePendingTransitions(true);
    }

    @Override
    protected CustomAddExercisesFragment createFragment() {
        return new CustomAddExercisesFragment();
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding happens before the base call so the fragment receives the filter chooser's
        // result; results are dropped when the fragment is not valid.
        if (isInnerFragmentValid())
            getInnerFragment().passedActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen goes through the fragment so it can return its selection; searchView
        // is assigned in onCreateOptionsMenu, so this relies on the menu having been created.
        if (!searchView.hasFocus() && isInnerFragmentValid()) {
            getInnerFragment().sendResultAndFinish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_add_exercises, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        item.setOnActionExpandListener(this);
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);

        MenuItem itemFilter = menu.findItem(R.id.action_filter);
        itemFilter.setOnMenuItemClickListener(this);
        // The selected icon is shown when the fragment holds at least one filter; with an invalid
        // fragment the list is empty and the unselected icon is used.
        itemFilter.setIcon(
                getFragmentsExerciseFilters().isEmpty() ?
                        R.drawable.icon_filter_toolbar_unselected :
                        R.drawable.icon_filter_toolbar_selected);

        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search passes a null query to the fragment, which is distinct from the
        // empty string a cleared text field would send.
        if (isInnerFragmentValid())
            getInnerFragment().onSearchQuery(null);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_filter) {
            FiltersActivity.startFilterChooserForResult(this, getFragmentsExerciseFilters(), FiltersActivity.VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT);
        }
        // Returning false lets the click also reach the normal menu handling in
        // onOptionsItemSelected.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up behaves like back: when search is not focused the fragment returns its result;
        // otherwise the base class handles the item.
        if (id == android.R.id.home && !searchView.hasFocus()) {
            getInnerFragment().sendResultAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Clearing focus on pause matters because back and Up both check this focus when the user
        // returns.
        if (searchView != null)
            searchView.clearFocus();
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (isInnerFragmentValid())
            getInnerFragment().onSearchQuery(newText);
        // Returning false keeps the SearchView's default handling, such as hiding the keyboard on
        // submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (isInnerFragmentValid())
            getInnerFragment().onSearchQuery(query);
        return false;
    }

    /**
     * Returns a new empty list instead of null when the fragment is not usable, so callers can
     * call isEmpty or pass the list to FiltersActivity directly.
     */
    private ArrayList<Integer> getFragmentsExerciseFilters() {
        if (isInnerFragmentValid()) {
            return getInnerFragment().getExerciseFilters();
        } else {
            return new ArrayList<>();
        }
    }
}
