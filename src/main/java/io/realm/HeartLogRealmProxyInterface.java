/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted heart log. It has an int count at
 * a long timestamp with an int timeZoneOffset, plus links to Syncable and User objects.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;

public interface HeartLogRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public int realmGet$timeZoneOffset();
    public void realmSet$timeZoneOffset(int value);
    public Syncable realmGet$syncable();
    public void realmSet$syncable(Syncable value);
    public User realmGet$user();
    public void realmSet$user(User value);
}
