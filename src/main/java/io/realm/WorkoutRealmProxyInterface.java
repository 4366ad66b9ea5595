/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted workout. It combines primitive and
 * String columns with single links to Syncable and User, and to-many RealmList links to Exercise
 * and WorkoutSessionSeven objects.
 */
package io.realm;

import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.core.WorkoutSessionSeven;

public interface WorkoutRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nameResName();
    public void realmSet$nameResName(String value);
    public String realmGet$descriptionResName();
    public void realmSet$descriptionResName(String value);
    public String realmGet$iconLearnResName();
    public void realmSet$iconLearnResName(String value);
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    /**
     * timeZoneOffset sits apart from accessDate, which is declared further down.
     */
    public int realmGet$timeZoneOffset();
    public void realmSet$timeZoneOffset(int value);
    public String realmGet$iconResName();
    public void realmSet$iconResName(String value);
    public String realmGet$descriptionLongResName();
    public void realmSet$descriptionLongResName(String value);
    /**
     * The setter takes a whole RealmList, while the getter returns the list of linked exercises.
     */
    public RealmList<Exercise> realmGet$exercises();
    public void realmSet$exercises(RealmList<Exercise> value);
    public boolean realmGet$favourite();
    public void realmSet$favourite(boolean value);
    public int realmGet$exerciseTime();
    public void realmSet$exerciseTime(int value);
    public int realmGet$restTime();
    public void realmSet$restTime(int value);
    /**
     * accessDate is a long and is paired with an int accessType.
     */
    public long realmGet$accessDate();
    public void realmSet$accessDate(long value);
    public int realmGet$accessType();
    public void realmSet$accessType(int value);
    /**
     * The accessor name keeps the capitalised field name WorkoutSessionSevens.
     */
    public RealmList<WorkoutSessionSeven> realmGet$WorkoutSessionSevens();
    public void realmSet$WorkoutSessionSevens(RealmList<WorkoutSessionSeven> value);
    public Syncable realmGet$syncable();
    public void realmSet$syncable(Syncable value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$nameLongResName();
    public void realmSet$nameLongResName(String value);
    /**
     * Integer rather than int, so sevenId can be null while id cannot.
     */
    public Integer realmGet$sevenId();
    public void realmSet$sevenId(Integer value);
}
