package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Field (play-services-fitness, which the registry doesn't serve): a
 * named value of a data point.
 */
public final class Field {
    public static final Field FIELD_HEIGHT = new Field("height");
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
