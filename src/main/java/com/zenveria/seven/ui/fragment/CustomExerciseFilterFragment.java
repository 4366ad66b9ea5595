/*
 * Hosts the exercise filter grid inside CustomExerciseFilterActivity and reports the chosen filter
 * ids back to it. The starting ids arrive through the fragment arguments, and the adapter reports
 * each change. After every change the toolbar title is recomputed by counting the matching
 * exercises in Realm. Reset clears the ids and rebuilds the grid, and sendResultAndFinish puts the
 * ids and a title into the activity's result before finishing it.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager;
import com.zenveria.seven.ui.activity.CustomExerciseFilterActivity;
import com.zenveria.seven.ui.adapter.FilterAdapter;
import com.zenveria.seven.util.CommonUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CustomExerciseFilterFragment extends Fragment{
    private static final String TAG = CustomExerciseFilterFragment.class.getSimpleName();

    private View rootView;
    /**
     * May be null when read from the arguments, until setupFilterList replaces it with an empty
     * list; both the adapter and the title read it.
     */
    private ArrayList<Integer> selectedFilters;

    /**
     * Opens the default Realm, turns the ids into filter objects, applies them and counts the
     * matches; the size is taken before the instance is closed.
     */
    private int getFilteredExercisesCount() {
        Realm realm = Realm.getDefaultInstance();
        int count = ExerciseFilterManager.applyFilterToExercises(getActivity().getResources(), realm,
                ExerciseFilterManager.getFiltersFromFilterIds(getActivity().getResources(), selectedFilters)).size();
        realm.close();
        return count;
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     * @param selectedFilters - currently selected filters.
     * @return A new instance of fragment CustomExerciseFilterFragment.
     */
    public static CustomExerciseFilterFragment newInstance(ArrayList<Integer> selectedFilters) {
        CustomExerciseFilterFragment fragment = new CustomExerciseFilterFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG", selectedFilters);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupFilterList() {
        // calculateNoOfColumnsGeneral is given 120 as its size argument.
        final int columns = CommonUtils.calculateNoOfColumnsGeneral(getActivity(), 120);
        if (selectedFilters == null)
            selectedFilters = new ArrayList<>();

        final FilterAdapter adapter = new FilterAdapter(getActivity(), selectedFilters);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one column, while type 1 and any other type span the full
                // width. With 3 columns, for example, three type-0 cells share a row and a type-1
                // item fills a row alone.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return  columns;
                    default:
                        return columns;
                }
            }
        });

        adapter.setOnFilterItemClickedListener(new FilterAdapter.OnFilterItemClickedListener() {
            @Override
            public void onItemClick(ArrayList<Integer> filter) {
                // Adopts the adapter's list, so later counts and the result use what the user
                // picked.
                selectedFilters = filter;

                updateTitle();
            }
        });

        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.rv_filters);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        updateTitle();
    }

    private void updateTitle() {
        String defaultTitle = getString(R.string.filter);
        // With no filters the title is the plain default. Otherwise zero matches give the no-match
        // text, and any other count fills the count string with the number of matches.
        String newTitle = !selectedFilters.isEmpty() ? getFilteredExercisesCount() == 0 ? getString(R.string.filter_no_matches_found) : getString(R.string.filter_exercises_count, getFilteredExercisesCount()) : defaultTitle;
        ((CustomExerciseFilterActivity) getActivity()).changeToolbarTitle(newTitle);
    }

    public void onActionResetClicked() {
        // The list is cleared in place, then a new adapter is built on the emptied list, which
        // also resets the title to the default.
        selectedFilters.clear();
        setupFilterList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        rootView = inflater.inflate(R.layout.fragment_custom_exercise_filter, container, false);

        Bundle args = getArguments();

        selectedFilters = args.getIntegerArrayList("se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG");

        // The cast requires the host to be CustomExerciseFilterActivity; the action bar may be
        // absent, hence the null check.
        CustomExerciseFilterActivity activity = (CustomExerciseFilterActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupFilterList();

        return rootView;
    }

    public void sendResultAndFinish() {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG", selectedFilters);
        // The title is null when no filter is set. With filters it is always the count string,
        // even for zero matches, unlike updateTitle.
        data.putExtra("se.zenveria.android.seven.SELECTED_FILTERS_TITLE_ARG", !selectedFilters.isEmpty() ? getString(R.string.filter_exercises_count, getFilteredExercisesCount()) : null);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
