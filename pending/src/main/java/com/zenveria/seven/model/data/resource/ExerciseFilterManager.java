/*
 * Loads exercise filter categories and filters from nested Android array resources and applies
 * selected filters to exercises and workouts. Parsing goes from a top array to category arrays to
 * filter arrays, and each level is recycled after use. applyFilterToExercises turns filters into a
 * Realm query on RealmExercise, opening or-ed groups for grouped categories and negating
 * comparisons for inverted ones, then keeps only results whose ids are in a supplied exercise
 * list. getWorkoutsForFilters checks certain filter ids against workout fields and sends the rest
 * through applyFilterToExercises to measure how many of a workout's unique exercises pass.
 */
package com.zenveria.seven.model.data.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.purchases.MembershipStatus;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExerciseFilterManager {
    private static final String PROPERTIES_SPLITTER = ",";

    /**
     * The candidate set is every unlocked exercise from ExerciseManager, so the result is the
     * query matches limited to unlocked exercises.
     */
    public static List<RealmExercise> applyFilterToExercises(Resources resources, Realm realm, List<ExerciseFilter> filters) {
        ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
        List<RealmExercise> exercises = exerciseManager.getAllUnlockedExercises();
        return applyFilterToExercises(resources, realm, filters, exercises);
    }

    /**
     * Builds one query over every RealmExercise row, where successive conditions are and-ed by
     * default. Filters should arrive sorted by category, because grouping only looks at the next
     * filter's category. For example, filters A and B of a grouped category followed by C of an
     * ungrouped one give (A or B) and C.
     */
    public static List<RealmExercise> applyFilterToExercises(Resources resources, Realm realm, List<ExerciseFilter> filters, List<RealmExercise> exercises) {
        RealmQuery<RealmExercise> exerciseQuery = realm.where(RealmExercise.class);
        ExerciseFilterCategory lastFilterCategory = null;
        boolean inGroup = false;

        boolean stretchFilterSelected = false;

        for (int i=0; i<filters.size(); i++) {
            ExerciseFilter filter = filters.get(i);

            if (filter.getId() == 28) { // stretch filter: stretch exercises are or-ed into the query at the end
                stretchFilterSelected = true;
            }

            // The category is looked up again only when the category id changes. getCategoryById
            // reparses the resources and gives a default category, neither grouped nor inverted,
            // for unknown ids.
            if (lastFilterCategory == null || filter.getCategoryId() != lastFilterCategory.getId()) {
                lastFilterCategory = getCategoryById(resources, filter.getCategoryId());
                if (lastFilterCategory.isGrouped()) {
                    // A grouped category opens a group so that its filters can be or-ed together
                    // further down.
                    exerciseQuery = exerciseQuery.beginGroup();
                    inGroup = true;
                }
            }

            // Each property name is paired by index with a value in propertyValues. With type NONE
            // the loop adds no condition.
            for (int j=0; j<filter.numPropertiesAffected();j++) {
                String propertyAffected = filter.getPropertyAffected(j);
                if (filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.FLOAT) {
                    // Float properties are compared against factor levels: a stored 2 becomes
                    // ExerciseFactor.MEDIUM's factor, and any unknown level becomes 0.
                    float value = filter.getPropertyValueFactor(j);
                    if (lastFilterCategory.isInverted()) {
                        exerciseQuery = exerciseQuery.notEqualTo(propertyAffected, value);
                    } else {
                        exerciseQuery = exerciseQuery.equalTo(propertyAffected, value);
                    }
                } else if (filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.INTEGER) {
                    int value = filter.getPropertyValue(j);
                    if (lastFilterCategory.isInverted()) {
                        exerciseQuery = exerciseQuery.notEqualTo(propertyAffected, value);
                    } else {
                        exerciseQuery = exerciseQuery.equalTo(propertyAffected, value);
                    }
                } else if (filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.BOOLEAN) {
                    // Resources store booleans as integers: 1 means true and any other value means
                    // false.
                    boolean value = filter.getPropertyValue(j) == 1;
                    if (lastFilterCategory.isInverted()) {
                        exerciseQuery = exerciseQuery.notEqualTo(propertyAffected, value);
                    } else {
                        exerciseQuery = exerciseQuery.equalTo(propertyAffected, value);
                    }
                }
            }

            // Inside a group, the next filter is or-ed in when it has the same category.
            // Otherwise, including on the last filter, the group is closed here and inGroup is
            // reset.
            if (inGroup) {
                if (i < (filters.size() -1) && filters.get(i+1).getCategoryId() == lastFilterCategory.getId()) {
                    exerciseQuery = exerciseQuery.or();
                } else {
                    exerciseQuery = exerciseQuery.endGroup();
                    inGroup = false;
                }
            }
        }

        // When any filter is given, stretch exercises are excluded. If the stretch filter was
        // among them, an isStretch condition is instead or-ed onto the conditions built so far. An
        // empty filter list adds no condition at all, so every row matches.
        if (!filters.isEmpty()) {
            if (stretchFilterSelected) {
                exerciseQuery = exerciseQuery.or().equalTo("isStretch", true);
            } else {
                exerciseQuery = exerciseQuery.equalTo("isStretch", false);
            }
        }
        // The query results are intersected with these ids, so the output follows the query's
        // order rather than the order of the input list.
        List<Integer> existingExercises = new ArrayList<>();
        for (RealmExercise exercise : exercises) {
            existingExercises.add(exercise.getId());
        }

        List<RealmExercise> filteredExercises = new ArrayList<>();

        for (RealmExercise exercise : exerciseQuery.findAll()) {
            if (existingExercises.contains(exercise.getId())) {
                filteredExercises.add(exercise);
            }
        }

        return filteredExercises;
    }

    /**
     * Parses the complete category list from the exercise_filter_categories_all array.
     */
    public static List<ExerciseFilterCategory> getAllCategories(Resources resources) {
        TypedArray typedArray =  resources.obtainTypedArray(R.array.exercise_filter_categories_all);
        List<ExerciseFilterCategory> filterCategories = getAllCategoriesFromResourceArray(typedArray, resources);
        typedArray.recycle();
        return filterCategories;
    }


    /**
     * Each entry of the top array references a category array, which is parsed and then recycled
     * before the next entry is read.
     */
    private static List<ExerciseFilterCategory> getAllCategoriesFromResourceArray(TypedArray typedArray, Resources resources) {
        List<ExerciseFilterCategory> filterCategories = new ArrayList<>();
        for (int i=0;i<typedArray.length();i++) {
            TypedArray filterCategoryTypedArray =  resources.obtainTypedArray(typedArray.getResourceId(i, -1));
            filterCategories.add(getFilterCategoryFromResourceArray(filterCategoryTypedArray, resources));
            filterCategoryTypedArray.recycle();
        }
        return filterCategories;
    }

    /**
     * Flattens the filters of either the freestyle focus categories or all categories. A synthetic
     * selected "All" filter with id 0 and no properties is then put at index 0. If a workout is
     * unlocked and the user is not a member, an unselected unlocked-workouts filter with id 999999
     * goes at index 1. getWorkoutsForFilters recognises both of these by name.
     */
    public static List<ExerciseFilter> getAllFilters(Resources resources, Boolean isFreestyle) {
        List<ExerciseFilter> filters = new ArrayList<>();
        List<ExerciseFilterCategory> filterCategories = isFreestyle ? getFocusCategory(resources) : getAllCategories(resources);
        for (ExerciseFilterCategory filterCategory : filterCategories) {
            filters.addAll(filterCategory.getFilters());
        }
        ExerciseFilter allExercisesFilter = new ExerciseFilter();
        allExercisesFilter.setId(0);
        allExercisesFilter.setName(resources.getString(R.string.all));
        allExercisesFilter.setSelected(true);
        allExercisesFilter.setPropertiesAffected(new String[0]);
        filters.add(0, allExercisesFilter);

        if (WorkoutManager.newInstance().hasUnlockedWorkout() && !MembershipStatus.isUserMember()) {

            ExerciseFilter unlockedWorkoutsFilter = new ExerciseFilter();
            unlockedWorkoutsFilter.setId(999999);
            unlockedWorkoutsFilter.setName(resources.getString(R.string.workout_category_unlocked_workouts_title));
            unlockedWorkoutsFilter.setSelected(false);
            unlockedWorkoutsFilter.setPropertiesAffected(new String[0]);
            filters.add(1, unlockedWorkoutsFilter);
        }

        return filters;
    }

    /**
     * Parses each filter array referenced by one category's filter list, in resource order.
     */
    private static List<ExerciseFilter> getAllFiltersFromResourceArray(TypedArray typedArray, Resources resources) {
        List<ExerciseFilter> filters = new ArrayList<>();
        for (int i=0;i<typedArray.length();i++) {
            TypedArray filterTypedArray =  resources.obtainTypedArray(typedArray.getResourceId(i, -1));
            filters.add(getExerciseFilterFromResourceArray(filterTypedArray));
            filterTypedArray.recycle();
        }
        return filters;
    }

    /**
     * Unknown ids give a new default category rather than null, so callers can read its flags
     * directly.
     */
    public static ExerciseFilterCategory getCategoryById(Resources resources, int id) {
        for (ExerciseFilterCategory resourceCategory : ExerciseFilterManager.getAllCategories(resources)) {
            if (resourceCategory.getId() == id) {
                return resourceCategory;
            }
        }
        return new ExerciseFilterCategory();
    }

    /**
     * Two placeholder categories that share one list holding the same two named filters, each with
     * the default id 0.
     */
    public static List<ExerciseFilterCategory> getDemoCategories() {
        List<ExerciseFilter> filters = new ArrayList<>();
        ExerciseFilter filter1 = new ExerciseFilter();
        filter1.setName("filter 1");
        ExerciseFilter filter2 = new ExerciseFilter();
        filter2.setName("filter 2");
        filters.add(filter1);
        filters.add(filter2);

        List<ExerciseFilterCategory> categories = new ArrayList<>();
        ExerciseFilterCategory category1 = new ExerciseFilterCategory();
        category1.setTitle("Category 1");
        category1.setFilters(filters);
        ExerciseFilterCategory category2 = new ExerciseFilterCategory();
        category2.setTitle("Category 2");
        category2.setFilters(filters);
        categories.add(category1);
        categories.add(category2);

        return categories;
    }



    /**
     * Reads a filter by fixed index: 0 id, 1 name, 2 and 3 icon resource ids, 4 selected (default
     * true), 5 category id, 6 comma-separated property names, 7 comma-separated integer values, 8
     * type string. The arrays are set only when both strings exist; for example "a,b" with "2,1"
     * gives {a,b} and {2,1}. A value that is not numeric throws NumberFormatException.
     */
    public static ExerciseFilter getExerciseFilterFromResourceArray(TypedArray typedArray) {
        ExerciseFilter filter = new ExerciseFilter();
        filter.setId(typedArray.getInt(0, -1));
        filter.setName(typedArray.getString(1));
        filter.setIconIdNormal(typedArray.getResourceId(2, -1));
        filter.setIconIdSelected(typedArray.getResourceId(3, -1));
        filter.setSelected(typedArray.getBoolean(4, true));
        filter.setCategoryId(typedArray.getInt(5, -1));

        String propertiesAffected = typedArray.getString(6);
        String valuesString = typedArray.getString(7);
        if (valuesString != null && propertiesAffected != null) {
            String[] valuesStringArray = valuesString.split(PROPERTIES_SPLITTER);
            int[] values = new int[valuesStringArray.length];
            for (int i=0;i<valuesStringArray.length;i++) {
                values[i] = Integer.valueOf(valuesStringArray[i]);
            }
            filter.setPropertiesAffected(propertiesAffected.split(PROPERTIES_SPLITTER));
            filter.setPropertyValues(values);
        }
        filter.setPropertyType(typedArray.getString(8));
        return filter;
    }

    /**
     * A category array holds the id, the title, a reference to its filters array, then the grouped
     * and inverted flags, which both default to false.
     */
    private static ExerciseFilterCategory getFilterCategoryFromResourceArray(TypedArray typedArray, Resources resources) {
        ExerciseFilterCategory filterCategory = new ExerciseFilterCategory();
        filterCategory.setId(typedArray.getInt(0, -1));
        filterCategory.setTitle(typedArray.getString(1));
        TypedArray filtersTypedArr = resources.obtainTypedArray(typedArray.getResourceId(2, -1));
        filterCategory.setFilters(getAllFiltersFromResourceArray(filtersTypedArr, resources));
        filtersTypedArr.recycle();
        filterCategory.setGrouped(typedArray.getBoolean(3, false));
        filterCategory.setInverted(typedArray.getBoolean(4, false));
        return filterCategory;
    }

    /**
     * Keeps the filters from the non-freestyle list whose ids are in selectedIds, in that list's
     * order; the synthetic id 0 can match too. Null ids or resources give an empty list.
     */
    public static List<ExerciseFilter> getFiltersFromFilterIds(Resources resources, List<Integer> selectedIds) {
        List<ExerciseFilter> filters = new ArrayList<>();
        if (selectedIds == null || resources == null) {
            return filters;
        }
        for (ExerciseFilter filter : getAllFilters(resources, false)) {
            if (selectedIds.contains(filter.getId())) {
                filters.add(filter);
            }
        }
        return filters;
    }

    /**
     * Makes the same selection as getFiltersFromFilterIds, but over the freestyle focus
     * categories.
     */
    public static List<ExerciseFilter> getFiltersFromFilterIdsForFreestyle(Resources resources, List<Integer> selectedIds) {
        List<ExerciseFilter> filters = new ArrayList<>();
        if (selectedIds == null || resources == null) {
            return filters;
        }
        for (ExerciseFilter filter : getAllFilters(resources, true)) {
            if (selectedIds.contains(filter.getId())) {
                filters.add(filter);
            }
        }
        return filters;
    }

    public static List<ExerciseFilterCategory> getFocusCategory(Resources resources) {
        TypedArray typedArray =  resources.obtainTypedArray(R.array.freestyle_focus_filter_categories);
        List<ExerciseFilterCategory> filterCategories = getAllCategoriesFromResourceArray(typedArray, resources);
        typedArray.recycle();
        return filterCategories;
    }

    /**
     * Reads the same freestyle_focus_filter_categories array as getFocusCategory and returns a
     * separately parsed, equal list.
     */
    public static List<ExerciseFilterCategory> getFreestyleFilterCategories(Resources resources) {
        TypedArray typedArray =  resources.obtainTypedArray(R.array.freestyle_focus_filter_categories);
        List<ExerciseFilterCategory> filterCategories = getAllCategoriesFromResourceArray(typedArray, resources);
        typedArray.recycle();
        return filterCategories;
    }

    /**
     * Keeps workouts flagged as full body that are neither custom nor freestyle, in the order
     * WorkoutManager returns them.
     */
    public static List<RealmWorkout> getFullBodyWorkouts(Realm realm) {
        List<RealmWorkout> allWorkouts = WorkoutManager.newInstance(realm).getAllWorkouts();
        List<RealmWorkout> fullBodyWorkouts = new ArrayList<>();
        for (RealmWorkout allWorkout : allWorkouts) {
            if (!allWorkout.isCustom() && !allWorkout.isFreestyle() && allWorkout.isFullBody()) {
                fullBodyWorkouts.add(allWorkout);
            }
        }
        return fullBodyWorkouts;
    }

    // Looks up a category among the ones used when editing a plan
    public static ExerciseFilterCategory getPlanCategoryById(Resources resources, int id) {
        for (ExerciseFilterCategory resourceCategory : ExerciseFilterManager.getPlanEditCategories(resources)) {
            if (resourceCategory.getId() == id) {
                return resourceCategory;
            }
        }
        return new ExerciseFilterCategory();
    }

    /**
     * Parses the categories offered when editing a plan from plan_edit_filter_categories.
     */
    public static List<ExerciseFilterCategory> getPlanEditCategories(Resources resources) {
        TypedArray typedArray =  resources.obtainTypedArray(R.array.plan_edit_filter_categories);
        List<ExerciseFilterCategory> filterCategories = getAllCategoriesFromResourceArray(typedArray, resources);
        typedArray.recycle();
        return filterCategories;
    }

    /**
     * @param filters a single "All" filter returns every workout
     * @param minMatchRatio share of a workout's unique exercises that have to pass the filters
     * @param noFreestyle leaves out freestyle and custom workouts
     */
    public static List<RealmWorkout> getWorkoutsForFilters(Resources resources, Realm realm, List<ExerciseFilter> filters , float minMatchRatio, boolean noFreestyle, int... plays) {
        // Candidates come from WorkoutManager according to noFreestyle and plays. The early
        // returns below hand back this list unchanged.
        List<RealmWorkout> allWorkouts = WorkoutManager.newInstance(realm).getWorkoutsForCategories(noFreestyle, plays);
        List<RealmWorkout> filteredWorkouts = new ArrayList<>();

        // A lone "All" or unlocked-workouts filter is recognised by comparing its name with the
        // localized string, which matches the synthetic filters from getAllFilters.
        if (filters == null || filters.isEmpty()) { // if none are selected return all workouts
            return allWorkouts;
        } else if (filters.size() == 1 && Objects.equals(filters.get(0).getName(), resources.getString(R.string.all))) {
            return allWorkouts;
        } else if (filters.size() == 1 && Objects.equals(filters.get(0).getName(), resources.getString(R.string.workout_category_unlocked_workouts_title))) {
            for (RealmWorkout workout : allWorkouts) {
                if (WorkoutManager.newInstance().isWorkoutUnlocked(workout)) {
                    filteredWorkouts.add(workout);
                }
            }
            return filteredWorkouts;
        } else {
            // separate difficulty, dominant factor and equipment filters from the exercise property filters
            List<ExerciseFilter> workoutQualifiers = new ArrayList<>();
            List<Integer> filtersList = new ArrayList<>();

            // filter down out our special filters
            for (ExerciseFilter filter : filters) {
                // Ids 1 to 3 mean equipment needs (no wall, no chair, no equipment), 23 to 25 mean
                // difficulty (beginner, intermediate, advanced), and 26 to 28 mean a cardio,
                // strength or mobility factor. All of these are checked against workout fields, so
                // id 28 never reaches the exercise query's stretch handling here.
                if ((filter.getId() >= 1 && filter.getId() <= 3) || (filter.getId() >= 23 && filter.getId() <= 28)) {
                    filtersList.add(filter.getId());
                } else {
                    workoutQualifiers.add(filter);
                }
            }

            for (RealmWorkout workout : allWorkouts) {
                // Each of the three groups starts as satisfied when none of its ids is selected.
                // When some are selected, at least one must match, so ids are or-ed within a group
                // and the groups are and-ed. For example, ids 23 and 1 keep only beginner workouts
                // that need no wall.
                boolean isDifficultyCorrect = !(filtersList.contains(23) || filtersList.contains(24) || filtersList.contains(25));
                boolean isDominantMobilityCorrect = !(filtersList.contains(26) || filtersList.contains(27) || filtersList.contains(28));
                boolean isEquipmentCorrect = !(filtersList.contains(1) || filtersList.contains(2) || filtersList.contains(3));

                if (!isDifficultyCorrect || !isDominantMobilityCorrect || !isEquipmentCorrect) { // if we don't have a match yet
                    if ((filtersList.contains(23) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_BEGINNER) ||
                            (filtersList.contains(24) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_INTERMEDIATE) ||
                            (filtersList.contains(25) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_ADVANCED)) {
                        isDifficultyCorrect = true;
                    }

                    // a selected factor matches when the workout has at least a medium amount of it
                    if ((filtersList.contains(26) && workout.getFactorByType(ExerciseFactorType.CARDIO) >= ExerciseFactor.MEDIUM.getFactor()) ||
                            ((filtersList.contains(27) && workout.getFactorByType(ExerciseFactorType.STRENGTH) >= ExerciseFactor.MEDIUM.getFactor())) ||
                            ((filtersList.contains(28) && workout.getFactorByType(ExerciseFactorType.MOBILITY) >= ExerciseFactor.MEDIUM.getFactor()))) {
                        isDominantMobilityCorrect = true;
                    }

                    if ((filtersList.contains(1) && workout.requiresNoWall()) ||
                            (filtersList.contains(2) && workout.requiresNoChair()) ||
                            (filtersList.contains(3) && workout.noEquipmentRequired())) {
                        isEquipmentCorrect = true;
                    }

                }

                if (isDifficultyCorrect && isDominantMobilityCorrect && isEquipmentCorrect) {
                    RealmList<RealmExercise> workoutExercises = workout.getUniqueExercises();
                    List<RealmExercise> filteredExercises = ExerciseFilterManager.applyFilterToExercises(resources, realm, workoutQualifiers, workoutExercises);
                    // The check filtered / minMatchRatio >= count means filtered >= minMatchRatio
                    // × count. With 0.7 and 10 unique exercises, 8 matches pass (about 11.4) and 6
                    // fail (about 8.6). With no exercise-level filters the query has no
                    // conditions, so every unique exercise counts as a match.
                    float ratio = (float) filteredExercises.size() / minMatchRatio;
                    if (ratio >= workoutExercises.size()) {
                        // When noFreestyle is set, freestyle and custom workouts are dropped here
                        // as well.
                        if (!(noFreestyle && (workout.isFreestyle() || workout.isCustom()))) {
                            filteredWorkouts.add(workout);
                        }
                    }
                }
            }

            return filteredWorkouts;
        }
    }

    /**
     * Default overload: a 0.7 match ratio, with freestyle and custom workouts excluded.
     */
    public static List<RealmWorkout> getWorkoutsForFilters(Resources resources, Realm realm, List<ExerciseFilter> filters, int... plays) {
        return getWorkoutsForFilters(resources, realm, filters, 0.7f, true, plays);
    }
}
