/*
 * Represents one workout as a Realm-stored record. It holds an id, the names of its string
 * resources, an ordered list of exercises, rest and exercise times, favourite and access state,
 * and three timestamps, each kept as a date plus an offset. The id range and the category decide
 * whether the workout is freestyle, default, built-in or custom. That choice sends name and
 * description lookups either to the stored custom text or to string resources resolved through the
 * application context. Equipment checks, the full-body test, the factor averages and the download
 * status all walk the exercise list. Every getter and setter goes through a realmGet$/realmSet$
 * pair, so the same code serves plain objects and managed Realm proxies.
 */
package com.zenveria.seven.model.data.core;

import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.AverageFloat;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zenveria_seven_model_data_core_WorkoutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

/**
 * Instances can live unmanaged or inside a Realm. For managed objects, reads and writes must pass
 * through the realmGet$/realmSet$ accessors rather than the fields directly.
 */
public class Workout extends RealmObject implements com_zenveria_seven_model_data_core_WorkoutRealmProxyInterface {

    /**
     * Local id and Realm primary key. Its value classifies the workout: 0 is freestyle, 1 is the
     * default, 1 to 9999 is built-in, and 10000 or more with category 0 is custom.
     */
    @PrimaryKey
    private int id;
    /**
     * Holds the name of a string resource, not display text. getName resolves it at read time, and
     * only for workouts that are not custom.
     */
    private String nameResName;
    private String descriptionResName;
    private String descriptionLongResName;
    private RealmList<Exercise> exercises;
    /**
     * Indexed for category queries. A value of 0 is one of the two conditions isCustom requires.
     */
    @Index
    private int categoryId;
    /**
     * Together with exerciseTime, this makes hasSpecialTime true only when both values are
     * non-zero.
     */
    private int restTime;
    private int exerciseTime;
    private RealmList<WorkoutSessionSeven> workoutSessionsSeven;
    /**
     * The value "custom" selects a fixed drawable. Any other value is handed to WorkoutIconType to
     * build a sized resource name.
     */
    private String iconSuffixName;
    private boolean favourite;

    /**
     * Each date field is paired with an int offset field. The timestamp getters and setters always
     * read or write both halves together.
     */
    private long createdAtDate;
    private int createdAtTzo;

    private long favouriteDate;
    private int favouriteDateTzo;

    /**
     * Backend id, exposed as getBackendId. It is a nullable Integer, so a workout with no backend
     * id returns null, and callers must not unbox it without a check.
     */
    @Index
    private Integer sevenId;
    /**
     * Stores ROAccessType as its native int. setAccessType writes the native value of Custom when
     * given null.
     */
    private int accessType;

    private long accessDate;
    private int accessDateTzo;


    /**
     * Nullable wrapper; isCustomIconUploaded reports a null here as false.
     */
    private Boolean isCustomIconUploaded;
    private String customName;
    private String customDescription;
    private String customIcon;

    private Syncable syncable;

    /**
     * When the instance is a Realm proxy, it receives its object context at construction, before
     * any accessor runs.
     */
    public Workout() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Normalises a user-typed name. For example, "yoga " becomes "Yoga", and null or
     * whitespace-only input becomes the localised workout_name string.
     */
    private String processWorkoutName(String rawWorkoutName) {
        // Null is mapped to empty so the blank check below can send it to the default name rather
        // than throw.
        if (rawWorkoutName == null) rawWorkoutName = "";

        String name;
        if (rawWorkoutName.trim().length() == 0) {
            name = SevenApplication.getAppContext().getString(R.string.workout_name);
        } else {
            // Only the first character is capitalised.
            name = rawWorkoutName.substring(0, 1).toUpperCase();
            // If it is not a single character.
            if (rawWorkoutName.length() > 1) {
                // The rest is left intact.
                name += rawWorkoutName.substring(1);
            }

            // Longer names are cut to the first 50 characters of the raw name.
            if (rawWorkoutName.length() > 50) {
                name = rawWorkoutName.substring(0, 50);
            }
        }

        // The final trim also strips trailing spaces left over from either branch.
        return name.trim();
    }


    /**
     * Accepts ids 1 to 9999 only. Freestyle (id 0) is excluded, while the default workout (id 1)
     * is included.
     */
    public boolean isBuiltIn() {
        return realmGet$id() > 0 && realmGet$id() < 10000;
    }

    /**
     * A true result makes getName, getDescription and getLongDescription return the stored custom
     * text instead of resource strings.
     */
    public boolean isCustom() {

        /*
            There is no stored custom flag, so a workout counts as custom when its
            category ID is 0 and its id is at least 10000.
         */

        return realmGet$categoryId() == 0 && realmGet$id() >= 10000;
    }

    /**
     * The default workout, id 1, also counts as built-in. Freestyle, id 0, is neither built-in nor
     * custom.
     */
    public boolean isDefault() {
        return realmGet$id() == 1;
    }

    public boolean isFreestyle() {
        return realmGet$id() == 0;
    }

    public int getLocalId() {
        return realmGet$id();
    }

    public void setLocalId(int id) {
        realmSet$id(id);
    }

    /**
     * Separate from the local id. It may be null when no backend id has been stored.
     */
    public Integer getBackendId() {
        return realmGet$sevenId();
    }

    public void setBackendId(Integer sevenId) {
        realmSet$sevenId(sevenId);
    }

    public String getNameResName() {
        return realmGet$nameResName();
    }

    public void setNameResName(String nameResName) {
        realmSet$nameResName(nameResName);
    }

    public String getDescriptionResName() {
        return realmGet$descriptionResName();
    }

    public String getDescriptionLongResName() {
        return realmGet$descriptionLongResName();
    }

    public void setDescriptionResName(String descriptionResName) {
        realmSet$descriptionResName(descriptionResName);
    }

    public void setDescriptionLongResName(String descriptionLongResName) {
        realmSet$descriptionLongResName(descriptionLongResName);
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    /**
     * Builds a fresh list that keeps the first occurrence of each exercise in its original order.
     * contains uses the exercises' equals, so the check is quadratic in list length.
     */
    public RealmList<Exercise> getUniqueExercises() {
        RealmList<Exercise> result = new RealmList<>();
        // Fails if the exercise list was never set, because getExercises would return null.
        for (Exercise Exercise : getExercises()) {
            if (!result.contains(Exercise)) {
                result.add(Exercise);
            }
        }

        return result;
    }

    public RealmList<Exercise> getExercises() {
        return realmGet$exercises();
    }

    public void setExercises(RealmList<Exercise> Exercises) {
        realmSet$exercises(Exercises);
    }

    /**
     * Keeps duplicates and order, so the result matches the exercise list one to one.
     */
    public ArrayList<Integer> getExerciseIds() {
        ArrayList<Integer> result = new ArrayList<>();
        for (Exercise e : getExercises()) {
            result.add(e.getId());
        }

        return result;
    }

    public int getRestTime() {
        return realmGet$restTime();
    }

    public void setRestTime(int restTime) {
        realmSet$restTime(restTime);
    }

    public int getExerciseTime() {
        return realmGet$exerciseTime();
    }

    public void setExerciseTime(int exerciseTime) {
        realmSet$exerciseTime(exerciseTime);
    }

    public Syncable getSyncable() {
        return realmGet$syncable();
    }

    public void setSyncable(Syncable syncable) {
        realmSet$syncable(syncable);
    }

    public RealmList<WorkoutSessionSeven> getWorkoutSessionsSeven() {
        return realmGet$workoutSessionsSeven();
    }

    public void setWorkoutSessionsSeven(RealmList<WorkoutSessionSeven> workoutSessionsSeven) {
        realmSet$workoutSessionsSeven(workoutSessionsSeven);
    }

    public void setIconSuffixName(String iconSuffixName) {
        realmSet$iconSuffixName(iconSuffixName);
    }

    public void setFavourite(boolean favourite) {
        realmSet$favourite(favourite);
    }

    /**
     * Takes the instructor model and voice from the saved session configuration in preferences,
     * then checks them through the overload below.
     */
    public boolean isDownloaded(Context context) {
        final AppPreferences appPreferences = AppPreferences.getInstance(context);
        final WSConfig wsConfig = appPreferences.getWSConfig();
        return isDownloaded(context, wsConfig.getInstructorModel(), wsConfig.getInstructorVoice().getInstructor(context));
    }

    /**
     * Stops at the first exercise whose assets are missing for this instructor. A workout with no
     * exercises counts as downloaded.
     */
    public boolean isDownloaded(Context context, ROInstructorModel instructorModel, Instructor instructor) {
        boolean isExerciseDownloaded;
        for (Exercise exercise : getExercises()) {
            isExerciseDownloaded = AssetsManager.isExerciseDownloaded(context, exercise.getId(), instructorModel, instructor);
            if (!isExerciseDownloaded) return false;
        }
        return true;
    }

    /**
     * True only while the shared download manager reports activity and this workout still lacks
     * some assets. An unrelated download in progress can therefore make this return true.
     */
    public boolean isDownloading(Context context) {
        return KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).isDownloadInProgress() && !isDownloaded(context);
    }

    /**
     * Checks if a workout is regarded a full body workout.
     * Full body is a workout with:
     *     - at least two lower body exercises
     *     - at least one upper body exercise
     *     - at least two core exercises
     * @return true if a workout is full body.
     */
    public boolean isFullBody() {
        int lowerBodyCount = 0;
        int upperBodyCount = 0;
        int coreCount = 0;


        for(Exercise exercise: getExercises()) {
            // Checks run in the order core, lower body, upper body. An exercise flagged for
            // several focuses is counted only once, in the first group that matches.
            if (exercise.isFocusCore()) {
                coreCount++;
            } else if (exercise.isFocusLowerBody()) {
               lowerBodyCount++;
            } else if (exercise.isFocusUpperBody()) {
               upperBodyCount++;
            }
        }

        // For example, 2 lower, 1 upper and 2 core gives true, while 3 lower, 3 upper and 1 core
        // gives false.
        return lowerBodyCount > 1 && upperBodyCount > 0 && coreCount > 1;
    }

    public boolean isFavourite() {
        return realmGet$favourite();
    }

    /**
     * A time of zero in either field makes this false, so a custom exercise time only counts when
     * a rest time is set too.
     */
    public boolean hasSpecialTime() {
        return realmGet$exerciseTime() != 0 && realmGet$restTime() != 0;
    }

    /**
     * Returns null instead of throwing when no drawable matches, and logs the workout name.
     */
    public Drawable getIcon(Context context, WorkoutIconType size) {
        try {
            // An identifier of 0, which getIdentifier returns when the name is unknown, makes
            // getDrawable throw NotFoundException. That exception lands in the catch below.
            return ResourcesCompat.getDrawable(context.getResources(), getIconResId(context, size), null);
        } catch (Resources.NotFoundException e) {
            Log.e("icon missing", getName());
        }

        return null;
    }

    /**
     * A stored "custom" suffix maps straight to icon_custom_workout. Any other suffix is looked up
     * by name at run time.
     */
    public int getIconResId(Context context, WorkoutIconType size) {
        if (getIconSuffixName() != null && getIconSuffixName().equals("custom")) {
            return R.drawable.icon_custom_workout;
        } else {
            // When no suffix is stored, "custom" is still passed through the size-specific name
            // lookup. The result therefore differs from the fixed drawable chosen above.
            String iconName = "custom";

            if (realmGet$iconSuffixName() != null) {
                iconName = realmGet$iconSuffixName();
            }

            return context.getResources().getIdentifier(size.getResourceName(iconName), "drawable", context.getPackageName());
        }
    }

    public String getIconSuffixName() {
        return realmGet$iconSuffixName();
    }

    /**
     * For custom workouts this returns the stored custom name as is, which may be null if none was
     * set.
     */
    public String getName() {
        if (isCustom()) {
            return getCustomName();
        } else {
            return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getNameResName());
        }
    }

    public String getDescription() {
        if (isCustom()) {
            return getCustomDescription();
        } else {
            return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getDescriptionResName());
        }
    }

    /**
     * Custom workouts have no separate long description, so this returns the same text as
     * getDescription.
     */
    public String getLongDescription() {
        if (isCustom()) {
            return getCustomDescription();
        } else {
            return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getDescriptionLongResName());
        }
    }

    /**
     * Averages the chosen factor across all exercises, with duplicates weighted by how often they
     * appear.
     */
    public float getFactorByType(ExerciseFactorType factorType) {

        AverageFloat average = new AverageFloat();

        float factor;
        for(Exercise exercise: getExercises()) {
            switch (factorType) {
                case STRENGTH:
                    factor = exercise.getStrengthFactor();
                    break;
                case CARDIO:
                    factor = exercise.getCardioFactor();
                    break;
                case MOBILITY:
                    factor = exercise.getMobilityFactor();
                    break;
                case DIFFICULTY:
                    factor = exercise.getDifficultyFactor();
                    break;
                // Any other factor type adds nothing to the average. This loop then contributes no
                // values to the result.
                default:
                    continue;
            }

            average.add(factor);
        }

        return average.getAverage();
    }

    public ROAccessType getAccessType() {
        return ROAccessType.getForNativeValue(realmGet$accessType());
    }

    /**
     * A null argument is stored as the Custom access type instead of being rejected.
     */
    public void setAccessType(@Nullable ROAccessType accessType) {
        realmSet$accessType(accessType == null ? ROAccessType.Custom.getNativeValue() : accessType.getNativeValue());
    }

    /**
     * Writes the epoch value and the offset as a pair. getAccessTimestamp rebuilds a new
     * SevenTimeStamp from both on every call.
     */
    public void setAccessTimestamp(@NonNull SevenTimeStamp timestamp) {
        realmSet$accessDate(timestamp.getTimestamp());
        realmSet$accessDateTzo(timestamp.getOffset());
    }

    public SevenTimeStamp getAccessTimestamp() {
        return new SevenTimeStamp(realmGet$accessDate(), realmGet$accessDateTzo());
    }

    public void setCreatedAtTimestamp(@NonNull SevenTimeStamp timestamp) {
        realmSet$createdAtDate(timestamp.getTimestamp());
        realmSet$createdAtTzo(timestamp.getOffset());
    }

    public SevenTimeStamp getCreatedAtTimestamp() {
        return new SevenTimeStamp(realmGet$createdAtDate(), realmGet$createdAtTzo());
    }

    public void setFavouriteTimestamp(@NonNull SevenTimeStamp timestamp) {
        realmSet$favouriteDate(timestamp.getTimestamp());
        realmSet$favouriteDateTzo(timestamp.getOffset());
    }

    public SevenTimeStamp getFavouriteTimestamp() {
        return new SevenTimeStamp(realmGet$favouriteDate(), realmGet$favouriteDateTzo());
    }

    /**
     *  Sets the custom name, processing it first if requested.
     */
    public void setCustomName(String customName, boolean shouldProcess) {
        // The name is normalised only when asked. Otherwise it is stored exactly as given,
        // including null or surrounding spaces.
        if (shouldProcess) {
            setCustomName(processWorkoutName(customName));
        } else {
            setCustomName(customName);
        }
    }

    public void setCustomName(String customName) {
        realmSet$customName(customName);
    }

    public String getCustomName() {
        return realmGet$customName();
    }

    public void setCustomDescription(String customDescription) {
        realmSet$customDescription(customDescription);
    }

    public @Nullable String getCustomDescription() {
        return realmGet$customDescription();
    }

    public void setCustomIcon(String customIcon) {
        realmSet$customIcon(customIcon);
    }

    public String getCustomIcon() {
        return realmGet$customIcon();
    }

    public void setCustomIconUploaded(Boolean customIconUploaded) {
        realmSet$isCustomIconUploaded(customIconUploaded);
    }

    /**
     * Maps a missing stored value to false, so callers never see null from this getter.
     */
    public Boolean isCustomIconUploaded() {
        return realmGet$isCustomIconUploaded() == null ? false : realmGet$isCustomIconUploaded();
    }

    /**
     * Maps the average difficulty factor of the exercises to a fitness level.
     */
    public ROFitnessLevel getDifficultyLevel() {
        return ROFitnessLevel.getDifficultyLevelForFactor(getFactorByType(ExerciseFactorType.DIFFICULTY));
    }

    /**
     * Any single exercise that needs a wall makes the whole workout need one.
     */
    public boolean requiresWall() {
        for(Exercise exercise: getExercises()) {
            if (exercise.isRequiresWall()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The exact negation of requiresWall. With no exercises, this returns true while requiresWall
     * returns false.
     */
    public boolean requiresNoWall() {
        for(Exercise exercise: getExercises()) {
            if (exercise.isRequiresWall()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks for floor requirement.
     * @return true if just any of the exercises require it, false otherwise.
     */
    public boolean requiresFloor() {
        for(Exercise exercise: getExercises()) {
            if (exercise.isRequiresFloor()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Considers only wall and chair. A workout that needs the floor still counts as needing no
     * equipment.
     */
    public boolean noEquipmentRequired() {
        return !requiresWall() && !requiresChair();
    }

    /**
     * Returns true as soon as one exercise needs a chair. An empty list gives false.
     */
    public boolean requiresChair() {
        for(Exercise exercise: getExercises()) {
            if (exercise.isRequiresChair()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The negation of requiresChair. It is true for an empty exercise list.
     */
    public boolean requiresNoChair() {
        for(Exercise exercise: getExercises()) {
            if (exercise.isRequiresChair()) {
                return false;
            }
        }

        return true;
    }

    /**
     * The realmGet$/realmSet$ methods below read and write the plain fields. They are the only
     * place where the public accessors above touch the fields.
     */
    @Override
    public boolean realmGet$favourite() {
        return favourite;
    }

    @Override
    public void realmSet$iconSuffixName(String iconSuffixName) {
        this.iconSuffixName = iconSuffixName;
    }

    @Override
    public RealmList realmGet$workoutSessionsSeven() {
        return workoutSessionsSeven;
    }

    @Override
    public void realmSet$workoutSessionsSeven(RealmList workoutSessionsSeven) {
        this.workoutSessionsSeven = workoutSessionsSeven;
    }

    @Override
    public void realmSet$exerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;

    }

    @Override
    public int realmGet$exerciseTime() {
        return exerciseTime;
    }

    @Override
    public void realmSet$restTime(int restTime) {
        this.restTime = restTime;
    }

    @Override
    public int realmGet$restTime() {
        return restTime;
    }

    @Override
    public void realmSet$favourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public String realmGet$iconSuffixName() {
        return iconSuffixName;
    }

    @Override
    public Syncable realmGet$syncable() {
        return syncable;
    }

    @Override
    public void realmSet$syncable(Syncable syncable) {
        this.syncable = syncable;
    }

    @Override
    public long realmGet$createdAtDate() {
        return createdAtDate;
    }

    @Override
    public void realmSet$createdAtDate(long createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    @Override
    public int realmGet$createdAtTzo() {
        return createdAtTzo;
    }

    @Override
    public void realmSet$createdAtTzo(int createdAtTzo) {
        this.createdAtTzo = createdAtTzo;
    }

    @Override
    public long realmGet$favouriteDate() {
        return favouriteDate;
    }

    @Override
    public void realmSet$favouriteDate(long favouriteDate) {
        this.favouriteDate = favouriteDate;
    }

    @Override
    public int realmGet$favouriteDateTzo() {
        return favouriteDateTzo;
    }

    @Override
    public void realmSet$favouriteDateTzo(int favouriteDateTzo) {
        this.favouriteDateTzo = favouriteDateTzo;
    }

    @Override
    public Integer realmGet$sevenId() {
        return sevenId;
    }

    @Override
    public void realmSet$sevenId(Integer sevenId) {
        this.sevenId = sevenId;
    }

    @Override
    public int realmGet$accessType() {
        return accessType;
    }

    @Override
    public void realmSet$accessType(int accessType) {
        this.accessType = accessType;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$nameResName() {
        return nameResName;
    }

    @Override
    public void realmSet$nameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    @Override
    public String realmGet$descriptionResName() {
        return descriptionResName;
    }

    @Override
    public String realmGet$descriptionLongResName() {
        return descriptionLongResName;
    }

    @Override
    public void realmSet$descriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    @Override
    public void realmSet$descriptionLongResName(String descriptionLongResName) {
        this.descriptionLongResName = descriptionLongResName;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the raw RealmList type required by the proxy interface. getExercises narrows it to
     * RealmList<Exercise>.
     */
    @Override
    public RealmList realmGet$exercises() {
        return exercises;
    }

    @Override
    public void realmSet$exercises(RealmList exercises) {
        this.exercises = exercises;
    }

    @Override
    public long realmGet$accessDate() {
        return accessDate;
    }

    @Override
    public void realmSet$accessDate(long accessDate) {
        this.accessDate = accessDate;
    }

    @Override
    public int realmGet$accessDateTzo() {
        return accessDateTzo;
    }

    @Override
    public void realmSet$accessDateTzo(int accessDateTzo) {
        this.accessDateTzo = accessDateTzo;
    }

    @Override
    public Boolean realmGet$isCustomIconUploaded() {
        return isCustomIconUploaded;
    }

    @Override
    public void realmSet$isCustomIconUploaded(Boolean customIconUploaded) {
        isCustomIconUploaded = customIconUploaded;
    }

    @Override
    public String realmGet$customName() {
        return customName;
    }

    @Override
    public void realmSet$customName(String customName) {
        this.customName = customName;
    }

    @Override
    public String realmGet$customDescription() {
        return customDescription;
    }

    @Override
    public void realmSet$customDescription(String customDescription) {
        this.customDescription = customDescription;
    }

    @Override
    public String realmGet$customIcon() {
        return customIcon;
    }

    @Override
    public void realmSet$customIcon(String customIcon) {
        this.customIcon = customIcon;
    }
}
