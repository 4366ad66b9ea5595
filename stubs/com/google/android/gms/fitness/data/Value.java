package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit's Value (play-services-fitness, which the registry doesn't serve): one
 * field's value in a data point, unset until a value is given.
 */
public final class Value {
    private float value;
    private boolean set;

    Value() {
    }

    Value(float value) {
        setFloat(value);
    }

    public float asFloat() {
        if (!set) {
            throw new IllegalStateException("Value is not set");
        }
        return value;
    }

    public void setFloat(float value) {
        this.value = value;
        set = true;
    }
}
