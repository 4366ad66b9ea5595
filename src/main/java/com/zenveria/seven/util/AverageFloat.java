/*
 * Keeps a running float sum and sample count to give their mean, which is 0 before any value is
 * added.
 */
package com.zenveria.seven.util;

public class AverageFloat {
    public float sum;
    public int count;

    public AverageFloat() {
        sum = 0;
        count = 0;
    }

    public void add(float a) {
        sum += a;
        count++;
    }

    public float getAverage() {
        return count == 0 ? 0 : sum / count;
    }

    public int getCount() {
        return count;
    }
}
