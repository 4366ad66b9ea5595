/*
 * Builds a multiple-choice ListView in code and fills it again through refreshList whenever the
 * search query or the filter set changes. Two id lists drive the check marks. workoutExerciseIds
 * is read once from the arguments, and addedExerciseIds grows and shrinks as rows are tapped.
 * Every refresh re-ticks rows from both lists, so ticks survive a new query or filter.
 * onSearchQuery, passedActivityResult and sendResultAndFinish are the public entry points: the
 * first changes the query, the second replaces the filters and the third returns the result.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.activity.CustomAddExercisesActivity;
import com.zenveria.seven.ui.activity.FiltersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Exercise picker of CustomAddExercisesActivity: lists the unlocked exercises that match the search
 * query and the exercise filters, and ticks the ones the workout already has (passed under
 * SELECTED_EXERCISES_ARG). The result holds the ids ticked here that the workout did not have, in
 * the order they were ticked.
 */
public class CustomAddExercisesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Holds the rows in adapter order, so a list position indexes this list directly.
     */
    private final List<RealmExercise> shownExercises = new ArrayList<>();
    /**
     * Ids already in the workout; the argument list replaces this when one is passed, otherwise it
     * stays empty.
     */
    private ArrayList<Integer> workoutExerciseIds = new ArrayList<>();
    /**
     * Newly ticked ids in tick order; unticking removes an id, and ticking it again appends it at
     * the end.
     */
    private final ArrayList<Integer> addedExerciseIds = new ArrayList<>();
    private ArrayList<Integer> exerciseFilters = new ArrayList<>();
    /**
     * An empty string means no name filter, and onSearchQuery maps null to it.
     */
    private String searchQuery = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both checks are needed: missing arguments or a missing list keep the empty default.
        if (getArguments() != null && getArguments().getIntegerArrayList(CustomAddExercisesActivity.SELECTED_EXERCISES_ARG) != null) {
            workoutExerciseIds = getArguments().getIntegerArrayList(CustomAddExercisesActivity.SELECTED_EXERCISES_ARG);
        }
        // The list is created before refreshList runs, because refreshList sets the adapter on it.
        listView = new ListView(getActivity());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
        refreshList();
        return listView;
    }

    private void refreshList() {
        // The name search runs first, and the filters below narrow its result.
        List<RealmExercise> exercises = ExerciseManager.newInstance(getRealm()).getAllUnlockedExercisesFilteredByName(searchQuery);
        if (!exerciseFilters.isEmpty()) {
            // applyFilterToExercises is not given the search query, so its result is intersected
            // with the name matches by id.
            List<RealmExercise> filtered = ExerciseFilterManager.applyFilterToExercises(getResources(), getRealm(),
                    ExerciseFilterManager.getFiltersFromFilterIds(getResources(), exerciseFilters));
            List<Integer> filteredIds = new ArrayList<>();
            for (RealmExercise exercise : filtered) filteredIds.add(exercise.getId());
            List<RealmExercise> matching = new ArrayList<>();
            // Keeps the order of the name search; an exercise survives only if its id appears in
            // both results.
            for (RealmExercise exercise : exercises) {
                if (filteredIds.contains(exercise.getId())) matching.add(exercise);
            }
            exercises = matching;
        }
        shownExercises.clear();
        shownExercises.addAll(exercises);

        List<String> names = new ArrayList<>();
        for (RealmExercise exercise : shownExercises) names.add(exercise.getName());
        // A new adapter on every refresh drops the ListView's old check states, which the loop
        // below restores.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shownExercises.size(); i++) {
            int id = shownExercises.get(i).getId();
            // For example, if the workout has id 4 and id 9 was tapped earlier, the rows for 4 and
            // 9 come back ticked after a new query.
            listView.setItemChecked(i, workoutExerciseIds.contains(id) || addedExerciseIds.contains(id));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is an Integer, not an int, so remove below picks the object overload and deletes
        // the value rather than the element at that index.
        Integer exerciseId = shownExercises.get(position).getId();
        if (workoutExerciseIds.contains(exerciseId)) {
            // Already in the workout: it stays ticked, the workout screen removes exercises.
            listView.setItemChecked(position, true);
        } else if (addedExerciseIds.contains(exerciseId)) {
            // The ListView has already unticked the row, and removing the id keeps the result in
            // step with it.
            addedExerciseIds.remove(exerciseId);
        } else {
            // The id is appended, so the result lists ids in the order they were ticked.
            addedExerciseIds.add(exerciseId);
        }
    }

    /**
     * A null query (the search closed) shows every exercise again.
     */
    public void onSearchQuery(String query) {
        searchQuery = query == null ? "" : query;
        // Before onCreateView there is no list yet; the query is kept and applied when refreshList
        // first runs.
        if (listView != null) refreshList();
    }

    public ArrayList<Integer> getExerciseFilters() {
        // Returns the live list, not a copy; passedActivityResult replaces the field instead of
        // editing that list.
        return exerciseFilters;
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is FiltersActivity.startFilterChooserForResult.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Integer> filters = data.getIntegerArrayListExtra(FiltersActivity.SELECTED_FILTERS_ARG);
            // A missing extra clears the filters rather than keeping the old ones.
            exerciseFilters = filters != null ? filters : new ArrayList<>();
            refreshList();
            // Rebuilds the options menu so it can reflect the new filters.
            getActivity().invalidateOptionsMenu();
        }
    }

    public void sendResultAndFinish() {
        Intent data = new Intent();
        // Only newly ticked ids are returned; ids already in the workout are left out even though
        // they show as ticked.
        data.putIntegerArrayListExtra(CustomAddExercisesActivity.SELECTED_EXERCISES_ARG, addedExerciseIds);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
