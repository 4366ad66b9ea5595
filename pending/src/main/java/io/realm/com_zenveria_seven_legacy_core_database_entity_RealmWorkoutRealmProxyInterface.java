package io.realm;

/**
 * Accessor pairs of {@code RealmWorkout}, as Realm's annotation processor generates them.
 */
public interface com_zenveria_seven_legacy_core_database_entity_RealmWorkoutRealmProxyInterface {
    public long realmGet$accessDate();
    public int realmGet$accessDateTzo();
    public int realmGet$accessType();
    public int realmGet$categoryId();
    public long realmGet$createdAtDate();
    public int realmGet$createdAtTzo();
    public String realmGet$customDescription();
    public String realmGet$customIcon();
    public String realmGet$customName();
    public String realmGet$descriptionLongResName();
    public String realmGet$descriptionResName();
    public int realmGet$exerciseTime();
    public RealmList realmGet$exercises();
    public boolean realmGet$favourite();
    public long realmGet$favouriteDate();
    public int realmGet$favouriteDateTzo();
    public String realmGet$iconSuffixName();
    public int realmGet$id();
    public Boolean realmGet$isCustomIconUploaded();
    public String realmGet$nameResName();
    public int realmGet$restTime();
    public Integer realmGet$sevenId();
    public Syncable realmGet$syncable();
    public RealmList realmGet$workoutSessionsSeven();
    public void realmSet$accessDate(long accessDate);
    public void realmSet$accessDateTzo(int accessDateTzo);
    public void realmSet$accessType(int accessType);
    public void realmSet$categoryId(int categoryId);
    public void realmSet$createdAtDate(long createdAtDate);
    public void realmSet$createdAtTzo(int createdAtTzo);
    public void realmSet$customDescription(String customDescription);
    public void realmSet$customIcon(String customIcon);
    public void realmSet$customName(String customName);
    public void realmSet$descriptionLongResName(String descriptionLongResName);
    public void realmSet$descriptionResName(String descriptionResName);
    public void realmSet$exerciseTime(int exerciseTime);
    public void realmSet$exercises(RealmList exercises);
    public void realmSet$favourite(boolean favourite);
    public void realmSet$favouriteDate(long favouriteDate);
    public void realmSet$favouriteDateTzo(int favouriteDateTzo);
    public void realmSet$iconSuffixName(String iconSuffixName);
    public void realmSet$id(int id);
    public void realmSet$isCustomIconUploaded(Boolean isCustomIconUploaded);
    public void realmSet$nameResName(String nameResName);
    public void realmSet$restTime(int restTime);
    public void realmSet$sevenId(Integer sevenId);
    public void realmSet$syncable(Syncable syncable);
    public void realmSet$workoutSessionsSeven(RealmList workoutSessionsSeven);
}
