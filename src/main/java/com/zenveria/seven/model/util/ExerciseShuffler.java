/*
 * Builds and edits the freestyle exercise list from the user's selected filters and stores it in
 * the workout session config. Both public methods filter the freestyle exercises from the Realm
 * and choose at random. They then write the exercise ids and filter ids into WSConfig, save it
 * through AppPreferences and announce the change through DataChangeManager.
 * updateFreestyleExercises builds a new list of twelve (or none when nothing matches), while
 * updateFreestyleExerciseSingle swaps one entry in place.
 */
package com.zenveria.seven.model.util;

import android.content.res.Resources;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ExerciseShuffler {

    AppPreferences preferences;
    Resources resources;
    Realm realm;

    public ExerciseShuffler(AppPreferences preferences, Resources resources, Realm realm) {
        this.preferences = preferences;
        this.resources = resources;
        this.realm = realm;
    }

    /**
     * Picks twelve exercises in turn. Each pick avoids exercises already chosen and the old
     * exercise at the same position; once that leaves nothing, repeats are allowed. Example: pool
     * A, B, C and old list B, C, A: pick 1 is A or C; if A, pick 2 must be B, pick 3 is C, and
     * pick 4 draws from A or B because C was just used.
     */
    private static List<RealmExercise> shuffleExercises(List<RealmExercise> exercises, List<RealmExercise> oldExercises) {
        if (exercises == null || exercises.isEmpty()) return Collections.emptyList();
        // A null or empty old list means no position-based avoidance.
        if (oldExercises == null || oldExercises.isEmpty()) oldExercises = Collections.emptyList();

        List<RealmExercise> result = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            List<RealmExercise> list = new ArrayList<>(exercises);
            // removeAll relies on equals, so repeats are avoided only as far as RealmExercise
            // equality recognises them.
            list.removeAll(result);

            // Never prefer old exercise, use 1-1 mapping
            if (oldExercises.size() > i) {
                RealmExercise oldExercise = oldExercises.get(i);
                list.remove(oldExercise);
            }

            if (list.isEmpty()) {
                // All items are equal, but we try to avoid at least previous item (from current, not old)
                list = new ArrayList<>(exercises);

                // The previous pick is excluded only once at least two are chosen, i.e. from the
                // third pick on, and only when the pool has more than one exercise, so the list
                // never ends up empty here.
                if (result.size() > 1 && list.size() > 1) {
                    RealmExercise e = result.get(i - 1);
                    list.remove(e);
                }
            }

            Random r = new Random();
            int rndIndex = r.nextInt(list.size());

            result.add(list.get(rndIndex));
        }

        return result;
    }

    /**
     * Replaces the exercise at the given index with a random one matching the selected filters
     */
    public List<RealmExercise> updateFreestyleExerciseSingle(List<Integer> selectedFilterIds, List<RealmExercise> exercises, int indexToReplace) {

        List<ExerciseFilter> selectedFilters = ExerciseFilterManager.getFiltersFromFilterIds(resources, selectedFilterIds);

        //first we apply the filter, then we check if we don't have this one in our current list
        List<RealmExercise> allFilteredExercises = ExerciseFilterManager.applyFilterToExercises(resources, realm, selectedFilters, ExerciseManager.newInstance(realm).getAllFreestyleExercises());
        List<RealmExercise> filteredExercises = new ArrayList<>(allFilteredExercises);
        // Candidates are the filtered exercises not already in the list, compared by equals.
        filteredExercises.removeAll(exercises);

        // When every match is already in use, repeats are allowed except the exercise being
        // replaced. For lists longer than three with more than two candidates, its neighbours are
        // dropped too, so the new exercise is not placed next to a copy of itself.
        if (filteredExercises.isEmpty()) {

            // indexToReplace must be a valid index of exercises here and in the set call below.
            RealmExercise anImportantExercise = exercises.get(indexToReplace);
            filteredExercises = new ArrayList<>(allFilteredExercises);
            filteredExercises.remove(anImportantExercise);

            //try to prevent exercise from being surrounded by the same exercise
            if (exercises.size() > 3 && filteredExercises.size() > 2) {

                if (indexToReplace > 0) {
                    filteredExercises.remove(exercises.get(indexToReplace - 1)); // prevent previous exercise from being selected
                }

                if (indexToReplace < exercises.size() - 1) {
                    filteredExercises.remove(exercises.get(indexToReplace + 1)); // prevent next exercise from being selected
                }
            }
        }

        Random r = new Random();
        // With no candidate left the current exercise is kept. Random.nextInt(0) throws IllegalArgumentException.
        if (!filteredExercises.isEmpty()) {
            // exercises is modified in place and is also the list returned.
            exercises.set(indexToReplace, filteredExercises.get(r.nextInt(filteredExercises.size())));
        }

        // Ids are saved in list order together with the filter ids, then listeners are told the
        // config changed.
        List<Integer> exerciseIds = new ArrayList<>();
        for(RealmExercise ex : exercises) {
            exerciseIds.add(ex.getId());
        }

        WSConfig config = preferences.getWSConfig();
        config.setFreestyleExerciseIds(exerciseIds);
        config.setFreestyleSelectedFilters(selectedFilterIds);
        preferences.saveWSConfig(config);
        DataChangeManager.getInstance().onConfigChanged();
        return exercises;
    }

    public List<RealmExercise> updateFreestyleExercises(List<Integer> selectedFilterIds, List<RealmExercise> oldExercises) {
        // Uses the freestyle-specific filter lookup, unlike the single-exercise method.
        List<ExerciseFilter> selectedFilters =  ExerciseFilterManager.getFiltersFromFilterIdsForFreestyle(resources, selectedFilterIds);
        List<RealmExercise> exercises = ExerciseFilterManager.applyFilterToExercises(resources, realm, selectedFilters, ExerciseManager.newInstance(realm).getAllFreestyleExercises());
        // An empty filter result gives an empty list, so an empty id list is saved.
        exercises = shuffleExercises(exercises, oldExercises);

        //rewrite freestyle ids
        List<Integer> exerciseIds = new ArrayList<>();
        for(RealmExercise ex : exercises) {
            exerciseIds.add(ex.getId());
        }

        WSConfig config = preferences.getWSConfig();
        config.setFreestyleExerciseIds(exerciseIds);
        config.setFreestyleSelectedFilters(selectedFilterIds);
        preferences.saveWSConfig(config);
        DataChangeManager.getInstance().onConfigChanged();
        return exercises;
    }
}
