/*
 * Declares the get and set pair for each stored field of a WorkoutSession, which Realm's proxy
 * uses for managed objects. Every field except note is a primitive int or long, so note is the
 * only one that can be null.
 */
package io.realm;

/**
 * Accessor pairs of {@code WorkoutSession}, as Realm's annotation processor generates them.
 */
public interface com_zenveria_seven_model_data_core_WorkoutSessionRealmProxyInterface {
    public int realmGet$caloriesActive();
    public int realmGet$durationTotal();
    public int realmGet$extendedId();
    public int realmGet$heartRateAverage();
    public int realmGet$id();
    public String realmGet$note();
    public int realmGet$sessionType();
    public int realmGet$timeZoneOffset();
    /**
     * timestamp, timestampLocal and timeZoneOffset are stored independently, and none of them is
     * derived from the others here.
     */
    public long realmGet$timestamp();
    public long realmGet$timestampLocal();
    public void realmSet$caloriesActive(int caloriesActive);
    public void realmSet$durationTotal(int durationTotal);
    public void realmSet$extendedId(int extendedId);
    public void realmSet$heartRateAverage(int heartRateAverage);
    public void realmSet$id(int id);
    public void realmSet$note(String note);
    public void realmSet$sessionType(int sessionType);
    public void realmSet$timeZoneOffset(int timeZoneOffset);
    public void realmSet$timestamp(long timestamp);
    public void realmSet$timestampLocal(long timestampLocal);
}
