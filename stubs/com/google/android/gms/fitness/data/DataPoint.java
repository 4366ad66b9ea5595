package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Fit's DataPoint (play-services-fitness, which the registry doesn't serve):
 * the values of one reading, by field.
 */
public final class DataPoint {
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint() {
    }

    /**
     * A field the reading doesn't hold is an error, as a missing value has nothing to convert.
     */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException("No value for field " + field.getName());
        }
        return value;
    }
}
