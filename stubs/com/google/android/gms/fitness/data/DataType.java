package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's DataType (play-services-fitness, which the registry doesn't serve):
 * the kinds of fitness data the app asks access to, each with the group its permission falls in.
 */
public final class DataType {
    public static final DataType TYPE_HEIGHT = new DataType("height", "body");
    public static final DataType TYPE_WEIGHT = new DataType("weight", "body");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate.bpm", "body");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("calories.expended", "activity");
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("activity.summary", "activity");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("calories.expended.summary", "activity");
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("heart_rate.summary", "body");
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("distance.delta.summary", "location");

    private final String name;
    private final String group;

    private DataType(String name, String group) {
        this.name = name;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }
}
