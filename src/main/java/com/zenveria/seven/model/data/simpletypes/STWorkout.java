/*
 * Describes one workout: its exercise list, its timing overrides, and either resource-name or
 * user-supplied name, description and icon. Factor averages, intensity, boost counts and exercise
 * ids are worked out from the exercise list on each call, so that list must be set before they are
 * used. Download state combines the AssetDownloadManager provided by Koin with per-exercise asset
 * checks under the instructor settings stored in AppPreferences.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.AverageFloat;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class STWorkout {

    private int id;
    /**
     * Exposed as the backend id through getBackendId and setBackendId, and kept apart from
     * remoteId and the local id.
     */
    private Integer sevenId;
    private Long remoteId;
    private int categoryId;
    private List<STExercise> exercises;
    private String iconSuffixName;
    private String nameResName;
    private String descriptionResName;
    private String descriptionLongResName;
    private String customName;
    private String customDescription;
    private String customIcon;
    private int restTime;
    private int exerciseTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STWorkout workout = (STWorkout) o;
        // Equality uses only the local id, the category and the exercise count, so two workouts
        // with the same ids and count but different exercises compare equal; hashCode uses the
        // same three values to stay consistent with it.
        return id == workout.id
                && categoryId == workout.categoryId
                && exercises.size() == workout.exercises.size()
                ;
    }

    public Integer getBackendId() {
        return sevenId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCustomDescription() {
        return customDescription;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDescriptionLongResName() {
        return descriptionLongResName;
    }

    public String getDescriptionResName() {
        return descriptionResName;
    }

    public ArrayList<Integer> getExerciseIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Ids follow the order of the exercise list.
        for (STExercise exercise : getExercises()) ids.add(exercise.getId());
        return ids;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public List<STExercise> getExercises() {
        return exercises;
    }

    public float getFactorByType(ExerciseFactorType type) {
        // Averages one factor over all exercises; only the four listed types add a value, and each
        // factor is cast to float first.
        AverageFloat af = new AverageFloat();

        for (STExercise exercise : getExercises()) {
            switch (type) {
                case STRENGTH:
                    af.add((float) exercise.getStrengthFactor());
                    break;
                case CARDIO:
                    af.add((float) exercise.getCardioFactor());
                    break;
                case MOBILITY:
                    af.add((float) exercise.getMobilityFactor());
                    break;
                case DIFFICULTY:
                    af.add((float) exercise.getDifficultyFactor());
                    break;
            }
        }

        return af.getAverage();
    }

    public Drawable getIcon(Context context, WorkoutIconType type) {
        return CommonUtils.getDrawableFromResourceIdentifier(context, type.getResourceName(iconSuffixName));
    }

    public int getIconResId(Context context, WorkoutIconType type) {
        return context.getResources().getIdentifier(type.getResourceName(iconSuffixName), "drawable", context.getPackageName());
    }

    public String getIconSuffixName() {
        return iconSuffixName;
    }

    public float getIntensity() {
        AverageFloat af = new AverageFloat();
        // Stretch exercises count as 0.6 and all others as 1.0; e.g. three exercises with one
        // stretch give 0.6, 1.0 and 1.0, whose mean is about 0.87.
        for (STExercise exercise : getExercises()) af.add(exercise.isStretch() ? 0.6f : 1.0f);
        return af.getAverage();
    }

    @Nullable
    public STExercise getLastExerciseOrNull() {
        // Reducing to the second item of each pair keeps the last exercise; an empty list gives
        // null.
        return exercises.stream().reduce((previous, next) -> next).orElse(null);
    }

    public int getLocalId() {
        return id;
    }

    public String getName() {
        // Custom workouts return the stored custom name as it is, which may be null; others look
        // up nameResName through the application context, not a caller's context.
        if (isCustom()) return getCustomName();
        else return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getNameResName());
    }

    public String getNameResName() {
        return nameResName;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public int getRestTime() {
        return restTime;
    }

    public int getTotalHeartBoostAvailable() {
        int count = 0;
        // A null or empty exercise list counts as zero boosts.
        if(getExercises() == null || getExercises().isEmpty()) {
            return count;
        }
        for(STExercise exercise : getExercises()) {
            if(exercise.getBoostEnabled()) ++count;
        }
        return count;
    }

    public boolean hasSpecialTime() {
        // Both times must be nonzero; a workout with only a custom rest time still reports false.
        return exerciseTime != 0 && restTime != 0;
    }

    @Override
    public int hashCode() {
        return CommonUtils.getHashCode(id, categoryId, exercises.size());
    }

    // Custom workouts have no category
    public boolean isCustom() {
        return categoryId == 0;
    }

    public boolean isDownloaded(Context context, boolean checkInProgressOnly) {
        // Reads the current instructor model and voice from the stored workout-session config,
        // then checks the assets against them.
        WSConfig config = AppPreferences.getInstance(context).getWSConfig();

        return isDownloaded(context, checkInProgressOnly, config.getInstructorModel(), config.getInstructorVoice().getInstructor(context));
    }

    public boolean isDownloaded(Context context, boolean checkInProgressOnly, ROInstructorModel model, Instructor instructor) {
        if (checkInProgressOnly) {
            // In this mode the answer only reports that no download is running, whatever state the
            // exercise assets are in.
            return !KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).isDownloadInProgress();
        } else {
            // Every exercise's assets must be present for the given model and instructor; the
            // first missing one returns false, and an empty list returns true.
            for (STExercise exercise : getExercises()) {
                if (!AssetsManager.isExerciseDownloaded(context, exercise.getId(), model, instructor)) return false;
            }

            return true;
        }
    }

    public boolean isDownloading(Context context) {
        // True only while a download is running and at least one exercise still lacks assets under
        // the stored instructor settings.
        return KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).isDownloadInProgress() && !isDownloaded(context, false);
    }

    public boolean isFreestyle() {
        // A local id of 0 marks a freestyle workout; isCustom checks category 0 instead, so the
        // two checks are independent.
        return id == 0;
    }

    public void setBackendId(Integer backendId) {
        this.sevenId = backendId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCustomDescription(String customDescription) {
        this.customDescription = customDescription;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDescriptionLongResName(String descriptionLongResName) {
        this.descriptionLongResName = descriptionLongResName;
    }

    public void setDescriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in every derived value and
     * in equals.
     */
    public void setExercises(List<STExercise> exercises) {
        this.exercises = exercises;
    }

    public void setIconSuffixName(String iconSuffixName) {
        this.iconSuffixName = iconSuffixName;
    }

    public void setLocalId(int id) {
        this.id = id;
    }

    public void setNameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }
}
