/*
 * Declares paired realmGet$/realmSet$ accessors, one pair for each persisted achievement field.
 * The fields cover primitive and String columns, links to Syncable and User objects, and a
 * nullable sevenId.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;

public interface AchievementRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nameResName();
    public void realmSet$nameResName(String value);
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    public String realmGet$descriptionResName();
    public void realmSet$descriptionResName(String value);
    public String realmGet$iconNormalResName();
    public void realmSet$iconNormalResName(String value);
    public String realmGet$iconLargeResName();
    public void realmSet$iconLargeResName(String value);
    /**
     * unlockedDate is a long, and it has a separate int timeZoneOffset column at the end of the
     * interface.
     */
    public long realmGet$unlockedDate();
    public void realmSet$unlockedDate(long value);
    public int realmGet$orderPosition();
    public void realmSet$orderPosition(int value);
    /**
     * These pairs read and write whole linked objects rather than ids.
     */
    public Syncable realmGet$syncable();
    public void realmSet$syncable(Syncable value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public int realmGet$timeZoneOffset();
    public void realmSet$timeZoneOffset(int value);
    /**
     * Integer rather than int, so sevenId can hold null while id cannot.
     */
    public Integer realmGet$sevenId();
    public void realmSet$sevenId(Integer value);
}
