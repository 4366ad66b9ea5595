/*
 * Presents one workout through a single interface, whether it wraps a RealmWorkout or an
 * OthersWorkout. Each constructor fills only one of the two fields. Most accessors check
 * workoutDefault first, then workoutOthers, and fall back to null, 0, -1 or an empty list when
 * neither is set. Icons and subtitles come from the wrapped object or from fixed drawable and
 * string resources. Equality and hashing cover both fields, so two wrappers match only when they
 * hold equal objects in the same slot.
 */
package com.zenveria.seven.legacy.core.database.entity;

import android.content.Context;
import android.content.res.Resources;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;

import java.util.ArrayList;

public class CommonWorkout {
    /**
     * Set only by the OthersWorkout constructor; it stays null when the RealmWorkout constructor
     * is used, and the reverse holds for workoutDefault.
     */
    private OthersWorkout workoutOthers;
    private RealmWorkout workoutDefault;

    public CommonWorkout(OthersWorkout workoutOthers) {
        this.workoutOthers = workoutOthers;
    }

    public CommonWorkout(RealmWorkout workoutDefault) {
        this.workoutDefault = workoutDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonWorkout that = (CommonWorkout) o;

        // A wrapped Realm object that is no longer valid, for example after deletion, cannot be
        // compared safely, so these wrappers are reported unequal before any field is read.
        if ((that.workoutDefault != null && !RealmObject.isValid(that.workoutDefault))
                || (workoutOthers != null && !RealmObject.isValid(workoutOthers))
                || (workoutDefault != null && !RealmObject.isValid(workoutDefault))) return false;
        return CommonUtils.objectsEqual(workoutDefault, that.workoutDefault) &&
                CommonUtils.objectsEqual(workoutOthers, that.workoutOthers);
    }

    public String getCustomIcon(){
        // A RealmWorkout without a custom icon falls through to the next branch, which yields null
        // when workoutOthers was never set.
        if (workoutDefault != null && workoutDefault.getCustomIcon() != null){
            return workoutDefault.getCustomIcon();
        } else if (workoutOthers != null && workoutOthers.getIcon() != null){
            return workoutOthers.getIcon();
        } else {
            return null;
        }
    }

    public String getDescription(){
        if (workoutDefault != null) {
            return workoutDefault.getDescription();
        } else if (workoutOthers != null) {
            return workoutOthers.getDescription();
        } else {
            return null;
        }
    }

    public ArrayList<Integer> getExerciseIds(){
        ArrayList<Integer> exerciseIds = new ArrayList<>();
        // For a RealmWorkout, its own list is returned as is and the fresh list goes unused. For
        // an OthersWorkout, the decoded ids are copied into the fresh ArrayList so the return type
        // stays ArrayList.
        if (workoutDefault != null) {
            return workoutDefault.getExerciseIds();
        } else if (workoutOthers != null) {
            exerciseIds.addAll(workoutOthers.getExerciseIds());
            return exerciseIds;
        } else {
            return exerciseIds;
        }
    }

    /**
     * The white icon, looked up with the application's context. 0 when neither workout is set.
     */
    public int getIconWhiteResId(){
        if (workoutDefault != null) {
            return workoutDefault.getIconResId(SevenApplication.getAppContext(), WorkoutIconType.ICON_WHITE);
        } else if (workoutOthers != null) {
            return R.drawable.icon_custom_workout;
        } else {
            return 0;
        }
    }

    /**
     * Custom-made RealmWorkouts get a fixed drawable, while the others look theirs up at medium
     * size with the caller's context. An OthersWorkout always gets the generic custom-workout
     * drawable.
     */
    public int getIconSmallResId(Context context){
        if (workoutDefault != null) {
            if (workoutDefault.isCustom()){
                return R.drawable.icon_workout_custommade;
            } else {
                return workoutDefault.getIconResId(context, WorkoutIconType.ICON_MEDIUM);
            }
        } else if (workoutOthers != null) {
            return R.drawable.icon_custom_workout;
        } else {
            return 0;
        }
    }

    public int getId(){
        if (workoutDefault != null){
            return workoutDefault.getLocalId();
        } else if (workoutOthers != null){
            return workoutOthers.getId();
        } else {
            // -1 marks a wrapper with neither workout set.
            return -1;
        }
    }

    public String getName(){
        if (workoutDefault != null){
            return workoutDefault.getName();
        } else if (workoutOthers != null){
            return workoutOthers.getName();
        } else {
            return null;
        }
    }

    public String getSubtitle(Resources resources){
        WorkoutCategory category;
        // Example: a non-custom RealmWorkout whose category id has no match in
        // WorkoutCategoryManager fails the second test. With workoutOthers null, it returns null
        // rather than a title. The category is assigned inside the condition, only when that test
        // is reached.
        if (workoutDefault != null && workoutDefault.isCustom()){
            return resources.getString(R.string.my_custom_workout);
        } else if (workoutDefault != null && !workoutDefault.isCustom() &&
                (category = WorkoutCategoryManager.getCategoryById(workoutDefault.getCategoryId())) != null){
            return resources.getString(category.getTitle());
        } else if (workoutOthers != null){
            // The by_owner string is formatted with the creator's name as its argument.
            return resources.getString(R.string.by_owner, workoutOthers.getCreatorName());
        } else {
            return null;
        }
    }

    public RealmWorkout getWorkoutDefault() {
        return workoutDefault;
    }

    public OthersWorkout getWorkoutOthers() {
        return workoutOthers;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal wrappers give equal hash
        // codes.
        return CommonUtils.getHashCode(workoutDefault, workoutOthers);
    }

    public boolean isDefaultWorkout(){
        // A wrapper around an OthersWorkout reports false here and in isEpic.
        return  workoutDefault != null && workoutDefault.isDefault();
    }

    public boolean isEpic() {
        return workoutDefault != null && workoutDefault.isEpic();
    }
}
