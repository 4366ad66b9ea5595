/*
 * Hands out positions into a wrapped int array in random order without repeats, using a partial
 * Fisher–Yates shuffle over order. Slots 0..remaining of order still hold unused positions. Each
 * pick swaps the chosen position to index remaining and shrinks the pool. Parcel writes and reads
 * values, order and remaining in the same sequence.
 */
package com.zenveria.seven.util;

import android.os.Parcel;
import android.os.Parcelable;

public class RandomIndexArray implements Parcelable {
    private final int[] values;
    private final int[] order;
    private int remaining;

    public RandomIndexArray(int size) {
        this(CommonUtils.createIntArray(size));
    }

    // Call this when you want to "use" one random number
    public int getNextRandomIndex() {
        int ret = -1;
        // remaining is -1 only when the array was empty, and then the call returns -1.
        if (remaining != -1) {
            // Picks a slot in 0..remaining and moves its index to position remaining, which then
            // leaves the pool.
            int toUse = (int)(Math.random() * (remaining + 1));

            // swap toUse and remaining
            ret = order[toUse];
            // Example: with remaining 4 and Math.random() 0.3, toUse is (int)(0.3*5) = 1, so
            // order[1] is returned and swapped with order[4], and remaining becomes 3.
            int temp = order[remaining];
            order[remaining] = ret;
            order[toUse] = temp;

            remaining--;
            if (remaining < 0)
                remaining = 0;
        }

        return ret;
    }

    public RandomIndexArray(int[] values) {
        this.values = values;

        order = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            order[i] = i;
        }
        // Every position 0..length-1 starts in the pool.
        remaining = values.length - 1;
    }

    public int[] getData(){
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.values);
        dest.writeIntArray(this.order);
        dest.writeInt(this.remaining);
    }

    private RandomIndexArray(Parcel in) {
        this.values = in.createIntArray();
        this.order = in.createIntArray();
        this.remaining = in.readInt();
    }

    public static Parcelable.Creator<RandomIndexArray> CREATOR =
            new Parcelable.Creator<RandomIndexArray>() {
                @Override
                public RandomIndexArray createFromParcel(Parcel source) {
                    return new RandomIndexArray(source);
                }

                @Override
                public RandomIndexArray[] newArray(int size) {
                    return new RandomIndexArray[size];
                }
            };
}
