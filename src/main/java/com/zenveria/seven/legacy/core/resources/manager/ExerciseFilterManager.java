/*
 * Builds exercise and workout filters from nested array resources and applies them to exercises
 * and workouts held in Realm. getCategoriesFromTypedArray turns each category resource into an
 * ExerciseFilterCategory whose filters are parsed by getExerciseFilterFromResourceArray, and
 * getAllFilters flattens those and adds local 'All' and unlocked-workouts entries.
 * applyFilterToExercises turns a filter list into a Realm query, looking up each filter's category
 * to decide grouping and negation. getWorkoutsForFilters checks workout-level filters against each
 * workout and passes the rest to applyFilterToExercises per workout.
 */
package com.zenveria.seven.legacy.core.resources.manager;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory;
import com.zenveria.seven.model.purchases.MembershipStatus;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExerciseFilterManager {

    /**
     * Expects each category entry to reference an array laid out as id, title, reference to its
     * filters array, grouped flag and inverted flag, the flags defaulting to false. Every inner
     * TypedArray is recycled here, but categoriesArr is left for the caller to recycle.
     */
    public static ArrayList getCategoriesFromTypedArray(TypedArray categoriesArr, Resources res){

        ArrayList<ExerciseFilterCategory> categories = new ArrayList<>();

        for(int i = 0; i < categoriesArr.length(); i++) {
            TypedArray catItem = res.obtainTypedArray(categoriesArr.getResourceId(i, -1));
            ExerciseFilterCategory category = new ExerciseFilterCategory();
            category.setId(catItem.getInt(0, -1));
            category.setTitle(catItem.getString(1));

            TypedArray filtersArr = res.obtainTypedArray(catItem.getResourceId(2, -1));
            ArrayList<ExerciseFilter> filters = new ArrayList<>();
            for(int j = 0; j < filtersArr.length(); j++) {
                TypedArray filterItem = res.obtainTypedArray(filtersArr.getResourceId(j, -1) );
                ExerciseFilter filter = getExerciseFilterFromResourceArray(filterItem);

                filters.add(filter);
                filterItem.recycle();
            }
            category.setFilters(filters);
            filtersArr.recycle();
            category.setGrouped(catItem.getBoolean(3, false));
            category.setInverted(catItem.getBoolean(4, false));

            categories.add(category);
            catItem.recycle();
        }

        return categories;
    }

    /**
     * Starts from every exercise ExerciseManager reports as unlocked, so the result is limited to
     * those.
     */
    public static List<RealmExercise> applyFilterToExercises(Resources resources, Realm realm, List<ExerciseFilter> filters){
        /* Get all unlocked exercises first */
        ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
        List<RealmExercise> allExercises = exerciseManager.getAllUnlockedExercises();

        return applyFilterToExercises(resources, realm, filters, allExercises);
    }

    /**
     * Builds one Realm query over all exercises, runs it, then keeps only results whose id is in
     * exercisesToBeFiltered, in query-result order. Grouping relies on neighbouring filters
     * sharing a category id, so a category split across the list opens separate groups that are
     * joined by AND.
     */
    public static List<RealmExercise> applyFilterToExercises(Resources resources, Realm realm, List<ExerciseFilter> filters, List<RealmExercise> exercisesToBeFiltered){

        RealmQuery<RealmExercise> query = realm.where(RealmExercise.class);
        boolean hasStretches = false;
        ExerciseFilterCategory category = null;
        boolean isQueryOpenGroup = false;

        for(int i = 0; i < filters.size(); i++) {

                ExerciseFilter filter = filters.get(i);

                // A filter with id 28 switches the closing stretch clause from excluding stretches
                // to adding them back.
                if(filter.getId() == 28) hasStretches = true;

                // The category is fetched only when the id changes from the previous filter, and
                // each fetch reparses every category resource; an unknown id yields an empty
                // category.
                if(category == null || filter.getCategoryId() != category.getId()) {
                    category = getCategoryById(resources, filter.getCategoryId());

                    if (category.isGrouped()) {
                        query = query.beginGroup();
                        isQueryOpenGroup = true;
                    }
                }

                // Each affected property adds its own condition, and consecutive conditions are
                // ANDed, so a filter with two properties needs both to match.
                for(int k = 0; k < filter.numPropertiesAffected(); k++) {

                    String property = filter.getPropertyAffected(k);

                    if(filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.FLOAT){
                        float value = filter.getPropertyValueFactor(k);

                        // An inverted category negates each condition, so selecting a filter there
                        // excludes exercises with that value instead of requiring it.
                        if(category.isInverted()){
                            query = query.notEqualTo(property, value);
                        } else {
                            query = query.equalTo(property, value);
                        }

                    } else if (filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.INTEGER) {
                        int value = filter.getPropertyValue(k);

                        if(category.isInverted()){
                            query = query.notEqualTo(property, value);
                        } else {
                            query = query.equalTo(property, value);
                        }
                    } else if (filter.getPropertyTypeEnum() == ExerciseFilter.PropertyValueType.BOOLEAN) {
                        // Boolean properties are stored as integers in the resources: 1 means
                        // true, any other value false.
                        boolean value = filter.getPropertyValue(k) == 1;

                        if(category.isInverted()){
                            query = query.notEqualTo(property, value);
                        } else {
                            query = query.equalTo(property, value);
                        }
                    }

                }

                // Inside an open group, the next filter of the same category is joined with OR and
                // the last of the run closes the group. Example: filters A and B of grouped
                // category 5 followed by C of category 6 give (A OR B) AND C.
                if(isQueryOpenGroup) {
                    if(i < filters.size() - 1 && filters.get(i + 1).getCategoryId() == category.getId()){
                        query = query.or();
                    } else {
                        query = query.endGroup();
                        isQueryOpenGroup = false;
                    }
                }

        }

        // Skipped for an empty list, so no filters means every exercise matches. Otherwise
        // non-stretches are required, or with id 28 present an OR clause matching stretches is
        // appended.
        if(!filters.isEmpty()) {
            if(hasStretches) {
                query = query.or().equalTo("isStretch", true);
            } else {
                query = query.equalTo("isStretch", false);
            }
        }

        // Ids of the allowed exercises; List.contains makes the check below a linear scan for each
        // query result.
        List<Integer> allExerciseIdsList = new ArrayList<>();

        for(RealmExercise unlockedEx : exercisesToBeFiltered){
            allExerciseIdsList.add(unlockedEx.getId());
        }

        List<RealmExercise> filteredExercises = new ArrayList<>();
        RealmResults<RealmExercise> unfilteredExIds = query.findAll();

        for(RealmExercise ex : unfilteredExIds){
            if(allExerciseIdsList.contains(ex.getId())){
               filteredExercises.add(ex);
            }
        }

        return filteredExercises;

    }

    /**
     * Reads exercise_filter_categories_all and recycles the outer array that
     * getCategoriesFromTypedArray leaves open.
     */
    public static List<ExerciseFilterCategory> getAllCategories(Resources res) {
        TypedArray categoriesArr = res.obtainTypedArray(R.array.exercise_filter_categories_all);
        ArrayList<ExerciseFilterCategory> categories = getCategoriesFromTypedArray(categoriesArr, res);

        categoriesArr.recycle();

        return categories;
    }

    /**
     * Concatenates every category's filters in resource order, then inserts 'All' at index 0 and,
     * only when some workout is unlocked and the user is not a member, the unlocked-workouts entry
     * at index 1. Example: categories with filters [a, b] and [c] give [All, Unlocked, a, b, c] or
     * [All, a, b, c]. A null filterForFreestyle throws on unboxing.
     */
    public static List<ExerciseFilter> getAllFilters(Resources res, Boolean filterForFreestyle) {
        List<ExerciseFilter> filters = new ArrayList<>();

        List<ExerciseFilterCategory> workoutCategories;

        if (filterForFreestyle) {
            workoutCategories = getFocusCategory(res);

        } else {
            workoutCategories = getAllCategories(res);
        }

        for (ExerciseFilterCategory cat : workoutCategories) {
            List<ExerciseFilter> catFilters = cat.getFilters();
            filters.addAll(catFilters);
        }

        // Add the 'All' filter locally as its not part of any category
        final ExerciseFilter allFilter = new ExerciseFilter();
        allFilter.setId(0);
        allFilter.setName(res.getString(R.string.all));
        allFilter.setSelected(true);
        allFilter.setPropertiesAffected(new String[0]);

        filters.add(0,allFilter);

        // getWorkoutsForFilters recognises this entry and the 'All' entry by their localized
        // names, not by their ids.
        if(WorkoutManager.newInstance().hasUnlockedWorkout() && !MembershipStatus.isUserMember()){
            final ExerciseFilter unlockedFilter = new ExerciseFilter();
            unlockedFilter.setId(999999);
            unlockedFilter.setName(res.getString(R.string.workout_category_unlocked_workouts_title));
            unlockedFilter.setSelected(false);
            unlockedFilter.setPropertiesAffected(new String[0]);
            filters.add(1,unlockedFilter);
        }

        return filters;
    }

    /**
     * Reparses all categories on each call and returns a new empty category rather than null when
     * no id matches, so callers need no null check.
     */
    public static ExerciseFilterCategory getCategoryById(Resources res, int id){
        List<ExerciseFilterCategory> allCat = getAllCategories(res);

        for(ExerciseFilterCategory tmpCat : allCat){
            if (tmpCat.getId() == id)
                return tmpCat;
        }

        return new ExerciseFilterCategory();
    }

    /**
     * Builds two placeholder categories with hard-coded titles; both are given the same list
     * object holding two named filters.
     */
    public static List<ExerciseFilterCategory> getDemoCategories(){
        List<ExerciseFilter> filters = new ArrayList<>();
        ExerciseFilter filter1 = new ExerciseFilter();
        filter1.setName("filter 1");
        ExerciseFilter filter2 = new ExerciseFilter();
        filter2.setName("filter 2");

        filters.add(filter1);
        filters.add(filter2);

        List<ExerciseFilterCategory> workoutCategories = new ArrayList<>();
        ExerciseFilterCategory cat1 = new ExerciseFilterCategory();
        cat1.setTitle("Category 1");
        cat1.setFilters(filters);

        ExerciseFilterCategory cat2 = new ExerciseFilterCategory();
        cat2.setTitle("Category 2");
        cat2.setFilters(filters);

        workoutCategories.add(cat1);
        workoutCategories.add(cat2);

        return workoutCategories;
    }

    /**
     * Reads a filter array laid out as id, name, normal icon, selected icon, selected flag
     * (default true), category id, comma-separated property names, comma-separated integer values
     * and property type. Names and values are set only when both strings exist and are split
     * independently, so their counts are not compared; 'a,b' with '1,0' gives names [a, b] and
     * values [1, 0]. A non-integer token makes Integer.valueOf throw NumberFormatException.
     */
    public static ExerciseFilter getExerciseFilterFromResourceArray(TypedArray filterItem) {
        ExerciseFilter filter = new ExerciseFilter();
        filter.setId(filterItem.getInt(0, -1));
        filter.setName(filterItem.getString(1));
        filter.setIconIdNormal(filterItem.getResourceId(2, -1));
        filter.setIconIdSelected(filterItem.getResourceId(3, -1));
        filter.setSelected(filterItem.getBoolean(4, true));
        filter.setCategoryId(filterItem.getInt(5, -1));
        String propertiesAffected = filterItem.getString(6);
        String propertiesValues = filterItem.getString(7);
        if (propertiesValues != null && propertiesAffected != null) {
            String[] propertyValuesAsListStr = propertiesValues.split(",");
            int[] propertyValues = new int[propertyValuesAsListStr.length];

            for (int a = 0; a < propertyValuesAsListStr.length; a++) {
                propertyValues[a] = Integer.valueOf(propertyValuesAsListStr[a]);
            }

            filter.setPropertiesAffected(propertiesAffected.split(","));
            filter.setPropertyValues(propertyValues);
        }
        filter.setPropertyType(filterItem.getString(8));
        return filter;
    }

    /**
     * Returns the getAllFilters entries whose id is in filterIds, in getAllFilters order, not
     * filterIds order; unknown ids are ignored, repeated ids add nothing, and a null res or
     * filterIds yields an empty list. Id 0 picks the 'All' entry.
     */
    public static List<ExerciseFilter> getFiltersFromFilterIds(Resources res, List<Integer> filterIds) {
        List<ExerciseFilter> allFilters;
        List<ExerciseFilter> filtersToReturn = new ArrayList<>();

        if (filterIds != null && res != null) {

            allFilters = getAllFilters(res, false);

            for (ExerciseFilter filter : allFilters) {
                if (filterIds.contains(filter.getId())) {
                    filtersToReturn.add(filter);
                }
            }
        }
        return filtersToReturn;
    }

    public static List<ExerciseFilter> getFiltersFromFilterIdsForFreestyle(Resources res, List<Integer> filterIds) {
        List<ExerciseFilter> allFilters;
        List<ExerciseFilter> filtersToReturn = new ArrayList<>();

        if (filterIds != null && res != null) {

            allFilters = getAllFilters(res, true);

            for (ExerciseFilter filter : allFilters) {
                if (filterIds.contains(filter.getId())) {
                    filtersToReturn.add(filter);
                }
            }
        }
        return filtersToReturn;
    }

    public static List<ExerciseFilterCategory> getFocusCategory(Resources res) {
        TypedArray categoriesArr = res.obtainTypedArray(R.array.freestyle_focus_filter_categories);
        ArrayList<ExerciseFilterCategory> categories = getCategoriesFromTypedArray(categoriesArr, res);

        categoriesArr.recycle();

        return categories;
    }

    /**
     * Gives the same categories as getFocusCategory by repeating the parsing loop of
     * getCategoriesFromTypedArray inline, and recycles its outer array itself.
     */
    public static List<ExerciseFilterCategory> getFreestyleFilterCategories(Resources res){
        List<ExerciseFilterCategory> categories1 = new ArrayList<>();

        TypedArray catArr = res.obtainTypedArray(R.array.freestyle_focus_filter_categories);

        for(int i = 0; i < catArr.length(); i++) {
            TypedArray catItem = res.obtainTypedArray(catArr.getResourceId(i, -1));

            ExerciseFilterCategory category = new ExerciseFilterCategory();

            category.setId(catItem.getInt(0, -1));
            category.setTitle(catItem.getString(1));

            TypedArray filtersArr = res.obtainTypedArray(catItem.getResourceId(2, -1));

            ArrayList<ExerciseFilter> filters = new ArrayList<>();

            for(int j=0; j<filtersArr.length(); j++) {
                TypedArray filterItem = res.obtainTypedArray(filtersArr.getResourceId(j, -1) );

                ExerciseFilter filter = getExerciseFilterFromResourceArray(filterItem);

                filters.add(filter);
                filterItem.recycle();
            }

            category.setFilters(filters);
            filtersArr.recycle();

            category.setGrouped(catItem.getBoolean(3, false));
            category.setInverted(catItem.getBoolean(4, false));

            categories1.add(category);

            catItem.recycle();
        }

        catArr.recycle();

        return categories1;
    }


    /**
     * Keeps full-body workouts that are neither custom nor freestyle, in the order WorkoutManager
     * returns them.
     */
    public static List<RealmWorkout> getFullBodyWorkouts(Realm realm){

        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        RealmResults<RealmWorkout> allWorkouts = workoutManager.getAllWorkouts();

        List<RealmWorkout> fullbodyWorkouts = new ArrayList<RealmWorkout>();

        for(RealmWorkout w : allWorkouts){
            if(!w.isCustom() && !w.isFreestyle() && w.isFullBody()){
                fullbodyWorkouts.add(w);
            }
        }

        return fullbodyWorkouts;
    }

    /**
     * Searches the plan-edit categories and, like getCategoryById, returns an empty category
     * rather than null when nothing matches.
     */
    static public ExerciseFilterCategory getPlanCategoryById(Resources res, int id){
        List<ExerciseFilterCategory> allCat = getPlanEditCategories(res);

        for(ExerciseFilterCategory tmpCat : allCat){
            if (tmpCat.getId() == id)
                return tmpCat;
        }

        return new ExerciseFilterCategory();
    }

    static public List<ExerciseFilterCategory> getPlanEditCategories(Resources res){
        TypedArray categoriesArr = res.obtainTypedArray(R.array.plan_edit_filter_categories);
        ArrayList<ExerciseFilterCategory> categories = getCategoriesFromTypedArray(categoriesArr, res);

        categoriesArr.recycle();

        return categories;
    }

    /**
     * With factor 0.7 at least 70% of a workout's unique exercises must pass the exercise filters;
     * freestyle and custom workouts are excluded.
     */
    public static List<RealmWorkout> getWorkoutsForFilters(Resources resources, Realm realm, List<ExerciseFilter> filters){
        return getWorkoutsForFilters(resources, realm, filters, 0.7f, true);
    }

    public static List<RealmWorkout> getWorkoutsForFilters(Resources resources, Realm realm, List<ExerciseFilter> filters, float factorForAllExercisesToBeUnlocked, boolean filterOutFreeStyleAndCustomWorkouts){
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);

        RealmResults<RealmWorkout> allWorkouts = workoutManager.getWorkoutsForCategories(filterOutFreeStyleAndCustomWorkouts);

        List<RealmWorkout> filteredWorkouts = new ArrayList<>();

        // No filters, or only the 'All' entry matched by its localized name, returns the category
        // workouts unfiltered before any check below.
        if(filters == null || filters.isEmpty() || (filters.size() == 1 && Objects.equals(filters.get(0).getName(), resources.getString(R.string.all)))){
            return allWorkouts;
        }

        // A lone unlocked-workouts entry, also matched by name, keeps only workouts WorkoutManager
        // reports as unlocked; alongside other filters it takes the general path below.
        if(filters.size() == 1 && Objects.equals(filters.get(0).getName(), resources.getString(R.string.workout_category_unlocked_workouts_title))){
            for(RealmWorkout w : allWorkouts){
                if(WorkoutManager.newInstance().isWorkoutUnlocked(w)) filteredWorkouts.add(w);
            }

        } else {

            List<ExerciseFilter> excfilters = new ArrayList<>();

            List<Integer> workoutFilterIds = new ArrayList<>();
            for (ExerciseFilter fil : filters) {
                // Ids 0x01–0x03 (1–3) and 0x17–0x1C (23–28) are checked against workout attributes
                // below; every other id, including the 'All' and unlocked entries, goes to the
                // exercise query, so id 28 never reaches applyFilterToExercises from this method.
                if (fil.getId() >= 0x01 && fil.getId() <= 0x03 || fil.getId() >= 0x17 && fil.getId() <= 0x1C) {
                    workoutFilterIds.add(fil.getId());
                } else {
                    excfilters.add(fil);
                }
            }

            for (RealmWorkout workout : allWorkouts) {

                boolean isIntensityIncluded = false;
                boolean isFactorIncluded = false;
                boolean isEquipmentIncluded = false;

                // A group without any selected filter lets every workout pass
                if (!workoutFilterIds.contains(0x17) && !workoutFilterIds.contains(0x18) && !workoutFilterIds.contains(0x19)) {
                    isIntensityIncluded = true;
                }

                if (!workoutFilterIds.contains(0x1A) && !workoutFilterIds.contains(0x1b) && !workoutFilterIds.contains(0x1c)) {
                    isFactorIncluded = true;
                }

                if (!workoutFilterIds.contains(0x01) && !workoutFilterIds.contains(0x02) && !workoutFilterIds.contains(0x03)) {
                    isEquipmentIncluded = true;
                }

                // Selected filters are ORed within a group and the three groups are ANDed.
                // Example: ids {0x17, 0x02} require a beginner workout needing no chair, while the
                // factor group passes untouched.
                if (!isIntensityIncluded || !isFactorIncluded || !isEquipmentIncluded) {
                    if (workoutFilterIds.contains(0x17) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_BEGINNER
                            || workoutFilterIds.contains(0x18) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_INTERMEDIATE
                            || workoutFilterIds.contains(0x19) && workout.getDifficultyLevel() == ROFitnessLevel.LEVEL_ADVANCED) {
                        isIntensityIncluded = true;
                    }

                    // A factor filter matches when the workout's cardio, strength or mobility
                    // factor is at least the MEDIUM level.
                    if (workoutFilterIds.contains(0x1A) && (workout.getFactorByType(ExerciseFactorType.CARDIO) >= ExerciseFactor.MEDIUM.getFactor())
                            || workoutFilterIds.contains(0x1b) && (workout.getFactorByType(ExerciseFactorType.STRENGTH) >= ExerciseFactor.MEDIUM.getFactor())
                            || workoutFilterIds.contains(0x1c) && (workout.getFactorByType(ExerciseFactorType.MOBILITY) >= ExerciseFactor.MEDIUM.getFactor())) {
                        isFactorIncluded = true;
                    }

                    if (workoutFilterIds.contains(0x01) && workout.requiresNoWall()
                            || workoutFilterIds.contains(0x02) && workout.requiresNoChair()
                            || workoutFilterIds.contains(0x03) && workout.noEquipmentRequired()) {
                        isEquipmentIncluded = true;
                    }
                }

                // Workouts failing any group are skipped before the per-exercise Realm query runs.
                if (!isIntensityIncluded || !isFactorIncluded || !isEquipmentIncluded) {

                    continue;
                }

                RealmList<RealmExercise> workoutExercises = workout.getUniqueExercises();

                List<RealmExercise> availableExercises = applyFilterToExercises(resources, realm, excfilters, workoutExercises);

                // Float division, so the test is passing / factor >= total. With 0.7 and 10 unique
                // exercises, 7 passing gives 10.0 and is kept, 6 gives about 8.57 and is dropped;
                // a workout with no unique exercises passes since 0 >= 0.
                if((availableExercises.size() / factorForAllExercisesToBeUnlocked) >= workoutExercises.size()){
                    if(!filterOutFreeStyleAndCustomWorkouts || (!workout.isFreestyle() && !workout.isCustom())){
                        filteredWorkouts.add(workout);
                    }
                }

            }

        }

        return filteredWorkouts;

    }
}
