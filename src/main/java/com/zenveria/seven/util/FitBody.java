/*
 * Immutable pair of a weight and a height, both set once in the constructor; toString prints them
 * as labeled values.
 */
package com.zenveria.seven.util;

public class FitBody {
    private final float weight;
    private final float height;

    public FitBody(float weight, float height) {
        this.weight = weight;
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "weight: " + weight + " height: " + height;
    }
}
