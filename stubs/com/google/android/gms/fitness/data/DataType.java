package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Google Fit's DataType (play-services-fitness, which the registry doesn't serve):
 * the kinds of fitness data the app asks access to, each with the group its permission falls in and
 * the fields a data point of it holds.
 */
public final class DataType {
    public static final DataType TYPE_HEIGHT = new DataType("height", "body", Field.FIELD_HEIGHT);
    public static final DataType TYPE_WEIGHT = new DataType("weight", "body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate.bpm", "body");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("calories.expended", "activity", Field.FIELD_CALORIES);
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("activity.summary", "activity");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("calories.expended.summary", "activity");
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("heart_rate.summary", "body");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("step_count.delta.summary", "activity");
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("distance.delta.summary", "location");

    private final String name;
    private final String group;
    private final List<Field> fields;

    private DataType(String name, String group, Field... fields) {
        this.name = name;
        this.group = group;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public List<Field> getFields() {
        return fields;
    }
}
