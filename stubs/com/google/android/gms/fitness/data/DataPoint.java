package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's DataPoint (play-services-fitness, which the registry doesn't serve):
 * the values of one reading, by field, over its time interval.
 */
public final class DataPoint {
    private final Map<Field, Value> values = new HashMap<>();
    private long startTimeMillis;
    private long endTimeMillis;

    DataPoint() {
    }

    /**
     * A new reading of a data type: each field of the type, still unset.
     */
    DataPoint(DataType dataType) {
        for (Field field : dataType.getFields()) {
            values.put(field, new Value());
        }
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        startTimeMillis = unit.toMillis(startTime);
        endTimeMillis = unit.toMillis(endTime);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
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
