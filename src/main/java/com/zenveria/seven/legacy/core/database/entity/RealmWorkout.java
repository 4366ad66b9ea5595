/*
 * Persisted workout record whose data moves through the paired realmGet$/realmSet$ accessors,
 * which the public getters and setters wrap. The numeric id and category decide whether a workout
 * is built-in, custom, freestyle or the default one. For a custom workout, name and description
 * come from stored text; for any other workout they come from string resources looked up by stored
 * resource names. Equipment needs, difficulty, full-body status and the icon are derived on demand
 * by scanning the exercise list. Each date is stored as a timestamp plus a separate timezone
 * offset, and the timestamp setters write both halves.
 */
package com.zenveria.seven.legacy.core.database.entity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.util.AverageFloat;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ext.ViewExtKt;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import timber.log.Timber;

@RealmClass(name = "Workout")
public class RealmWorkout extends RealmObject
        implements com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface {
    /**
     * Local id ranges carry meaning: 0 is freestyle, 1 is the default workout, 1 to 9999 are
     * built-in, and 10000 or more with category 0 is custom.
     */
    @PrimaryKey
    private int id;
    /**
     * Holds the native int of an ROAccessType; getAccessType and setAccessType convert between the
     * int and the enum.
     */
    private int accessType;
    @Index
    private int categoryId;
    /**
     * Timestamp half of the access date; accessDateTzo holds the matching offset, and the same
     * pairing applies to the created-at and favourite dates below.
     */
    private long accessDate;
    private int accessDateTzo;
    private long createdAtDate;
    private int createdAtTzo;
    private long favouriteDate;
    private int favouriteDateTzo;
    private String customName;
    private String customDescription;
    private String customIcon;
    private int restTime;
    private int exerciseTime;
    /**
     * Resource identifier names resolved through CommonUtils for non-custom workouts; custom
     * workouts use customName and customDescription instead.
     */
    private String nameResName;
    private String descriptionResName;
    private String descriptionLongResName;
    /**
     * The value "custom" selects the generic custom-workout drawable in getIconResId; other values
     * become part of a drawable resource name.
     */
    private String iconSuffixName;
    @Index
    private Integer sevenId;
    private RealmList<RealmExercise> exercises;
    private RealmList<WorkoutSessionSeven> workoutSessionsSeven;
    private Syncable syncable;
    /**
     * Nullable wrapper; isCustomIconUploaded reads null as false.
     */
    private Boolean isCustomIconUploaded;
    private boolean favourite;

    /**
     * Inclusive bounds checked by isEpic, so 135 and 162 are both epic and 163 is not.
     */
    public static final int MIN_EPIC_WORKOUT_ID = 135;
    public static final int MAX_EPIC_WORKOUT_ID = 162;

    /**
     * When the instance is a Realm proxy, its object context is injected before use.
     */
    public RealmWorkout() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Blank names fall back to the default workout name; otherwise the first letter is capitalised
    // and names longer than 50 characters are cut to 50.
    private String processWorkoutName(String name) {
        // Null is treated like a blank name, so it also falls back to the default workout name.
        if(name == null) name = "";
        if (name.trim().length() == 0) {
            return SevenApplication.getAppContext().getString(R.string.workout_name).trim();
        } else {
            String letter = name.substring(0, 1);
            String rest;
            String processedName;
            String word = letter.toUpperCase();
            if (name.length() > 1) {
                StringBuilder retval = new StringBuilder();
                retval.append(word);
                rest = name.substring(1);
                retval.append(rest);
                processedName = retval.toString();
            } else {
                processedName = word;
            }

            if (name.length() > 50) {
                processedName = name.substring(0, 50);
            }

            return processedName.trim();
        }
    }

    public SevenTimeStamp getAccessTimestamp() {
        return new SevenTimeStamp(realmGet$accessDate(), realmGet$accessDateTzo());
    }

    public ROAccessType getAccessType() {
        return ROAccessType.getForNativeValue(realmGet$accessType());
    }

    public Integer getBackendId() {
        return this.realmGet$sevenId();
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    public SevenTimeStamp getCreatedAtTimestamp() {
        return new SevenTimeStamp(realmGet$createdAtDate(), realmGet$createdAtTzo());
    }

    public String getCustomDescription() {
        return realmGet$customDescription();
    }

    public String getCustomIcon() {
        return realmGet$customIcon();
    }

    public String getCustomName() {
        return realmGet$customName();
    }

    public String getDescription() {
        // Non-custom workouts resolve the description resource by name through the application
        // context.
        return this.isCustom() ? this.getCustomDescription() : CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), this.getDescriptionResName());
    }

    public String getDescriptionLongResName() {
        return realmGet$descriptionLongResName();
    }

    public String getDescriptionResName() { return realmGet$descriptionResName(); }

    public ROFitnessLevel getDifficultyLevel() {
        // Averages the exercises' difficulty factors, then maps that average onto a fitness level.
        return ROFitnessLevel.getDifficultyLevelForFactor(this.getFactorByType(ExerciseFactorType.DIFFICULTY));
    }

    public ArrayList<Integer> getExerciseIds() {
        ArrayList<Integer> exerciseIds = new ArrayList<>();
        for (RealmExercise e : this.getExercises()) {
            exerciseIds.add(e.getId());
        }
        return exerciseIds;
    }

    public int getExerciseTime() {
        return realmGet$exerciseTime();
    }

    public RealmList<RealmExercise> getExercises() {
        return realmGet$exercises();
    }

    /**
     * Adds one factor per exercise to an AverageFloat and returns its average; a factor type not
     * handled by the switch adds nothing.
     */
    public float getFactorByType(ExerciseFactorType factorType) {
        AverageFloat af = new AverageFloat();
        for (RealmExercise e : getExercises()) {
            switch (factorType) {
                case CARDIO: {
                    af.add(e.getCardioFactor());
                    break;
                }
                case DIFFICULTY: {
                    af.add(e.getDifficultyFactor());
                    break;
                }
                case MOBILITY: {
                    af.add(e.getMobilityFactor());
                    break;
                }
                case STRENGTH: {
                    af.add(e.getStrengthFactor());
                    break;
                }
            }
        }
        return af.getAverage();
    }

    public SevenTimeStamp getFavouriteTimestamp() {
        return new SevenTimeStamp(realmGet$favouriteDate(), realmGet$favouriteDateTzo());
    }

    /**
     * The drawable is looked up through getIconResId and gets the epic gradient tint for epic
     * workouts. A missing resource raises NotFoundException, which is logged with the workout name
     * and turned into a null result.
     */
    public Drawable getIcon(Context context, WorkoutIconType type) {
        Resources resources = context.getResources();
        try {
            Drawable d = ResourcesCompat.getDrawable(resources, getIconResId(context, type), null);
            if (d == null) {
                return null;
            } else {
                return isEpic() ? ViewExtKt.addEpicGradientTint(d) : d;
            }
        } catch (Resources.NotFoundException e) {
            Timber.e(getName());
            return null;
        }
    }

    /**
     * A null context or a suffix equal to "custom" gives the custom icon directly; otherwise the
     * drawable is looked up by name in the app package. Android's getIdentifier returns 0 for an
     * unknown name, and getIcon then catches the resulting NotFoundException.
     */
    public int getIconResId(Context context, WorkoutIconType type) {
        if (context != null)
            return (this.getIconSuffixName() != null && this.getIconSuffixName().equals("custom")) ? R.drawable.icon_custom_workout : context.getResources().getIdentifier(type.getResourceName(realmGet$iconSuffixName() != null ? realmGet$iconSuffixName() : "custom"), "drawable", context.getPackageName());
        else return R.drawable.icon_custom_workout;
    }

    public String getIconSuffixName() {
        return realmGet$iconSuffixName();
    }

    public int getLocalId() {
        return realmGet$id();
    }

    public String getLongDescription() {
        return this.getLongDescription(SevenApplication.getAppContext());
    }

    /**
     * Custom workouts reuse the short custom description here, because no separate long custom
     * text is stored.
     */
    public String getLongDescription(Context context) {
        return this.isCustom() ? this.getCustomDescription() : CommonUtils.getStringFromResourceIdentifier(context, this.getDescriptionLongResName());
    }

    public String getName() {
        return this.getName(SevenApplication.getAppContext());
    }

    public String getName(Context context) {
        // Custom workouts return the stored name as is; others resolve nameResName as a string
        // resource.
        return this.isCustom() ? this.getCustomName() : CommonUtils.getStringFromResourceIdentifier(context, this.getNameResName());
    }

    public String getNameResName() {
        return realmGet$nameResName();
    }

    public int getRestTime() {
        return realmGet$restTime();
    }

    public Syncable getSyncable() {
        return realmGet$syncable();
    }

    /**
     * Builds a new list in first-seen order, dropping later duplicates by contains; for example,
     * exercises [A, B, A] give [A, B].
     */
    public RealmList<RealmExercise> getUniqueExercises() {
        RealmList<RealmExercise> result = new RealmList<>();
        for (RealmExercise e : getExercises()) {
            if (!result.contains(e)) result.add(e);
        }
        return result;
    }

    public RealmList<WorkoutSessionSeven> getWorkoutSessionsSeven() {
        return realmGet$workoutSessionsSeven();
    }

    public boolean hasSpecialTime() {
        // Both durations must be nonzero; with exercise time 30 and rest time 0 the result is
        // false.
        return realmGet$exerciseTime() != 0 && realmGet$restTime() != 0;
    }

    public boolean isBuiltIn() {
        // Excludes 0 (freestyle) and ids from 10000 upward, so id 10000 is not built-in.
        return this.realmGet$id() > 0 && this.realmGet$id() < 10000;
    }

    public boolean isCustom() {
        // Both conditions are needed: an id of 10000 or more with a nonzero category is not
        // custom.
        return this.realmGet$categoryId() == 0 && this.realmGet$id() >= 10000;
    }

    public Boolean isCustomIconUploaded() {

        if (realmGet$isCustomIconUploaded() == null) {
            return false;
        } else {
            return realmGet$isCustomIconUploaded();
        }

    }

    public boolean isDefault() {
        return this.realmGet$id() == 1;
    }

    public boolean isEpic() {
        // A null backend id is never epic; the range check is inclusive at both ends.
        return realmGet$sevenId() != null && realmGet$sevenId() >= MIN_EPIC_WORKOUT_ID && realmGet$sevenId() <= MAX_EPIC_WORKOUT_ID;
    }

    public boolean isFavourite() {
        return realmGet$favourite();
    }

    public boolean isFreestyle() {
        return this.realmGet$id() == 0;
    }

    /**
     * Each exercise counts toward one focus only, with core checked first, then lower body, then
     * upper body. The result is true only with at least 2 lower-body, 1 upper-body and 2 core
     * exercises. For example, 2 core, 2 lower and 1 upper gives true, but an exercise flagged both
     * core and lower counts only as core.
     */
    public boolean isFullBody() {
        int lowerBodyExercisesCount = 0;
        int upperBodyExercisesCount = 0;
        int coreExercisesCount = 0;

        for (RealmExercise e : this.getExercises()) {
            if (e.isFocusCore()) coreExercisesCount++;
            else if (e.isFocusLowerBody()) lowerBodyExercisesCount++;
            else if (e.isFocusUpperBody()) upperBodyExercisesCount++;
        }

        return lowerBodyExercisesCount > 1 && upperBodyExercisesCount > 0 && coreExercisesCount > 1;
    }

    public boolean noEquipmentRequired() {
        // Only wall and chair needs are checked; a workout that needs only the floor still counts
        // as equipment-free.
        return !requiresWall() && !requiresChair();
    }

    /**
     * Plain field accessors required by the proxy interface; the public getters and setters go
     * through these rather than the fields, so a Realm proxy overriding them is used.
     */
    @Override
    public long realmGet$accessDate() {
        return accessDate;
    }

    @Override
    public int realmGet$accessDateTzo() {
        return accessDateTzo;
    }

    @Override
    public int realmGet$accessType() {
        return accessType;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public long realmGet$createdAtDate() {
        return createdAtDate;
    }

    @Override
    public int realmGet$createdAtTzo() {
        return createdAtTzo;
    }

    @Override
    public String realmGet$customDescription() {
        return customDescription;
    }

    @Override
    public String realmGet$customIcon() {
        return customIcon;
    }

    @Override
    public String realmGet$customName() {
        return customName;
    }

    @Override
    public String realmGet$descriptionLongResName() {
        return descriptionLongResName;
    }

    @Override
    public String realmGet$descriptionResName() {
        return descriptionResName;
    }

    @Override
    public int realmGet$exerciseTime() {
        return exerciseTime;
    }

    @Override
    public RealmList realmGet$exercises() {
        return exercises;
    }

    @Override
    public boolean realmGet$favourite() {
        return favourite;
    }

    @Override
    public long realmGet$favouriteDate() {
        return favouriteDate;
    }

    @Override
    public int realmGet$favouriteDateTzo() {
        return favouriteDateTzo;
    }

    @Override
    public String realmGet$iconSuffixName() {
        return iconSuffixName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$isCustomIconUploaded() {
        return isCustomIconUploaded;
    }

    @Override
    public String realmGet$nameResName() {
        return nameResName;
    }

    @Override
    public int realmGet$restTime() {
        return restTime;
    }

    @Override
    public Integer realmGet$sevenId() {
        return sevenId;
    }

    @Override
    public Syncable realmGet$syncable() {
        return syncable;
    }

    @Override
    public RealmList realmGet$workoutSessionsSeven() {
        return workoutSessionsSeven;
    }

    /**
     * Field setters from the proxy interface, reached only through the public setters and the
     * timestamp helpers.
     */
    @Override
    public void realmSet$accessDate(long accessDate) {
        this.accessDate = accessDate;
    }

    @Override
    public void realmSet$accessDateTzo(int accessDateTzo) {
        this.accessDateTzo = accessDateTzo;
    }

    @Override
    public void realmSet$accessType(int accessType) {
        this.accessType = accessType;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$createdAtDate(long createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    @Override
    public void realmSet$createdAtTzo(int createdAtTzo) {
        this.createdAtTzo = createdAtTzo;
    }

    @Override
    public void realmSet$customDescription(String customDescription) {
        this.customDescription = customDescription;
    }

    @Override
    public void realmSet$customIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    @Override
    public void realmSet$customName(String customName) {
        this.customName = customName;
    }

    @Override
    public void realmSet$descriptionLongResName(String descriptionLongResName) {
        this.descriptionLongResName = descriptionLongResName;
    }

    @Override
    public void realmSet$descriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    @Override
    public void realmSet$exerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    @Override
    public void realmSet$exercises(RealmList exercises) {
        this.exercises = exercises;
    }

    @Override
    public void realmSet$favourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public void realmSet$favouriteDate(long favouriteDate) {
        this.favouriteDate = favouriteDate;
    }

    @Override
    public void realmSet$favouriteDateTzo(int favouriteDateTzo) {
        this.favouriteDateTzo = favouriteDateTzo;
    }

    @Override
    public void realmSet$iconSuffixName(String iconSuffixName) {
        this.iconSuffixName = iconSuffixName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isCustomIconUploaded(Boolean isCustomIconUploaded) {
        this.isCustomIconUploaded = isCustomIconUploaded;
    }

    @Override
    public void realmSet$nameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    @Override
    public void realmSet$restTime(int restTime) {
        this.restTime = restTime;
    }

    @Override
    public void realmSet$sevenId(Integer sevenId) {
        this.sevenId = sevenId;
    }

    @Override
    public void realmSet$syncable(Syncable syncable) {
        this.syncable = syncable;
    }

    @Override
    public void realmSet$workoutSessionsSeven(RealmList workoutSessionsSeven) {
        this.workoutSessionsSeven = workoutSessionsSeven;
    }

    /**
     * True as soon as any exercise needs a chair; an empty list gives false, while requiresNoChair
     * gives true for the same list.
     */
    public boolean requiresChair() {
        for (RealmExercise e : this.getExercises()) {
            if (e.isRequiresChair()) return true;
        }
        return false;
    }

    public boolean requiresFloor() {
        for (RealmExercise e : this.getExercises()) {
            if (e.isRequiresFloor()) return true;
        }
        return false;
    }

    /**
     * Returns the logical negation of requiresChair for every list, including an empty one.
     */
    public boolean requiresNoChair() {
        for (RealmExercise e : this.getExercises()) {
            if (e.isRequiresChair()) return false;
        }
        return true;
    }

    public boolean requiresNoWall() {
        for (RealmExercise e : this.getExercises()) {
            if (e.isRequiresWall()) return false;
        }
        return true;
    }

    public boolean requiresWall() {
        for (RealmExercise e : this.getExercises()) {
            if (e.isRequiresWall()) return true;
        }
        return false;
    }

    /**
     * The timestamp must be non-null; both its time and its offset are copied, so the pair stays
     * consistent.
     */
    public void setAccessTimestamp(SevenTimeStamp timeStamp) {
        realmSet$accessDate(timeStamp.getTimestamp());
        realmSet$accessDateTzo(timeStamp.getOffset());
    }

    public void setAccessType(ROAccessType accessType) {
        // A null access type is stored as Custom, so getAccessType is always given a valid native
        // value.
        if(accessType == null) accessType = ROAccessType.Custom;
        realmSet$accessType(accessType.getNativeValue());
    }

    public void setBackendId(Integer backendId) {
        this.realmSet$sevenId(backendId);
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public void setCreatedAtTimestamp(SevenTimeStamp timeStamp) {
        realmSet$createdAtDate(timeStamp.getTimestamp());
        realmSet$createdAtTzo(timeStamp.getOffset());
    }

    public void setCustomDescription(String customDescription) {
        realmSet$customDescription(customDescription);
    }

    public void setCustomIcon(String customIcon) {
        realmSet$customIcon(customIcon);
    }

    public void setCustomIconUploaded(Boolean customIconUploaded) {

        realmSet$isCustomIconUploaded( customIconUploaded);

    }

    public void setCustomName(String customName) {
        realmSet$customName(customName);
    }

    /**
     * With sanitize true the name goes through processWorkoutName first, so a blank name is stored
     * as the default name and a long one is cut to 50 characters.
     */
    public void setCustomName(String customName, boolean sanitize) {
        if(sanitize) {
            setCustomName(processWorkoutName(customName));
        } else {
            setCustomName(customName);
        }
    }



    public void setDescriptionLongResName(String descriptionLongResName) {
        realmSet$descriptionLongResName(descriptionLongResName);
    }

    public void setDescriptionResName(String descriptionResName) { realmSet$descriptionResName(descriptionResName); }

    public void setExerciseTime(int exerciseTime) {
        realmSet$exerciseTime(exerciseTime);
    }

    /**
     * Every derived check in this class scans the list set here, including equipment needs, factor
     * averages, full-body status and the unique exercises.
     */
    public void setExercises(RealmList<RealmExercise> exercises) {
        realmSet$exercises(exercises);
    }

    public void setFavourite(boolean favourite) {
        realmSet$favourite(favourite);
    }

    public void setFavouriteTimestamp(SevenTimeStamp timeStamp) {
        realmSet$favouriteDate(timeStamp.getTimestamp());
        realmSet$favouriteDateTzo(timeStamp.getOffset());
    }

    public void setIconSuffixName(String iconSuffixName) {
        realmSet$iconSuffixName(iconSuffixName);
    }

    /**
     * Changing the id also changes what isBuiltIn, isCustom, isDefault and isFreestyle return.
     */
    public void setLocalId(int localId) {
        realmSet$id(localId);
    }

    public void setNameResName(String nameResName) {
        realmSet$nameResName(nameResName);
    }

    public void setRestTime(int restTime) {
        realmSet$restTime(restTime);
    }

    public void setSyncable(Syncable syncable) {
        realmSet$syncable(syncable);
    }

    public void setWorkoutSessionsSeven(RealmList<WorkoutSessionSeven> workoutSessionsSeven) {
        realmSet$workoutSessionsSeven(workoutSessionsSeven);
    }
}
