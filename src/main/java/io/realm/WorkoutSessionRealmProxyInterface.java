/*
 * Declares paired realmGet$/realmSet$ accessors for a persisted workout session. It holds int and
 * long columns plus a link to a User object.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.User;

public interface WorkoutSessionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    /**
     * date is a long, and timeZoneOffset is a separate int pair.
     */
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$caloriesActive();
    public void realmSet$caloriesActive(int value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public int realmGet$timeZoneOffset();
    public void realmSet$timeZoneOffset(int value);
    public int realmGet$durationTotal();
    public void realmSet$durationTotal(int value);
    /**
     * extendedId is a plain int, so it always holds a number and never null.
     */
    public int realmGet$extendedId();
    public void realmSet$extendedId(int value);
}
