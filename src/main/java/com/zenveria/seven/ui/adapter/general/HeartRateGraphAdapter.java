/*
 * Adapts per-exercise heart rate ranges and heart boost flags for HeartRateGraphView. The arrays
 * are checked for matching lengths on construction, and the overall highest and lowest rates are
 * computed once then. The getters then index into the stored arrays and apply fixed lower limits:
 * 60 for each item's minimum and 65 for the overall minimum. The first constructor pulls the
 * arrays from a HeartRateGraphDataHolder, and getPresentationAdapter builds a fixed sample.
 */
package com.zenveria.seven.ui.adapter.general;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.view.HeartRateGraphView;

public class HeartRateGraphAdapter implements HeartRateGraphView.HrGraphAdapter {

    public int[] maxValues;
    public int[] minValues;
    public boolean[] heartBoostsAvailable;
    public boolean[] heartBoostsAchieved;
    public int avgValue;
    public int userMax;
    public int maxHeartRate;
    public int minHeartRate;


    /**
     * The getters are passed in the order the main constructor expects, which is min values before
     * max values.
     */
    public HeartRateGraphAdapter(@NonNull final HeartRateGraphDataHolder contract) {
        this(contract.getMinValues(),
                contract.getMaxValues(),
                contract.getHeartBoostsAvailable(),
                contract.getHeartBoostsAchieved(),
                contract.getAvgValue(),
                contract.getUserMax());
    }


    public HeartRateGraphAdapter(@NonNull final int[] minValues,
                                 @NonNull final int[] maxValues,
                                 @NonNull final boolean[] heartBoostsAvailable,
                                 @NonNull final boolean[] heartBoostsAchieved,
                                 final int avgValue,
                                 final int userMax) {
        // Only the min and max arrays are checked for null. The length checks then need the boost
        // arrays to be non-null too, or they throw a NullPointerException.
        if(maxValues == null || minValues == null) {
            throw new IllegalArgumentException("max and min values should not be null");
        }
        if(maxValues.length != minValues.length) {
            throw new IllegalArgumentException("max and min values should have same length");
        }
        if(heartBoostsAvailable.length != maxValues.length) {
            throw new IllegalArgumentException("heart boosts available should have the same length as max and min values");
        }
        if(heartBoostsAchieved.length != heartBoostsAvailable.length) {
            throw new IllegalArgumentException("heart boosts achieved should have the same length heart boost available");
        }

        this.maxValues = maxValues;
        this.minValues = minValues;
        this.heartBoostsAvailable = heartBoostsAvailable;
        this.heartBoostsAchieved = heartBoostsAchieved;
        this.avgValue = avgValue;
        this.userMax = userMax;

        // Reading index 0 needs at least one item; empty arrays throw here.
        maxHeartRate = maxValues[0];
        minHeartRate = minValues[0];
        for(int i = 0; i < maxValues.length; i++) {
            maxHeartRate = maxValues[i] > maxHeartRate ? maxValues[i] : maxHeartRate;
            minHeartRate = minValues[i] < minHeartRate ? minValues[i] : minHeartRate;
        }

    }

    /**
     * A fixed twelve-item sample. Its highest max is 176, the same as userMax, so getMax returns
     * 176, and its lowest min is 63, which getMin raises to 65.
     */
    public static HeartRateGraphAdapter getPresentationAdapter() {
        return new HeartRateGraphAdapter(
                new int[]   {63, 78, 83, 76, 95, 105, 95, 90, 130, 140, 135, 120},
                new int[]   {115, 100, 135, 120, 142, 155, 137, 125, 170, 162, 176, 145},
                new boolean[]{false, true, true, true, false, false, false, false, true, true, true, false},
                new boolean[]{false, false, true, false, false, false, false, false, true, false, true, false},
                126,
                176);
    }


    @Override
    public int getAvg() {
        return avgValue;
    }

    @Override
    public int getMax() {
        // Whichever is higher wins, the recorded per-item peak or userMax. Example: peak 170 with
        // userMax 176 gives 176.
        return maxHeartRate < userMax ? userMax : maxHeartRate;
    }

    @Override
    public int getMaxValue(int index) {
        // Raising the max to at least the clamped min keeps the top of a bar from falling below
        // its bottom. Example: max 0 with min 0 gives min 60, so both ends are 60.
        int min = getMinValue(index);
        return Math.max(maxValues[index], min);
    }

    @Override
    public int getMin() {
        return minHeartRate < 65 ? 65 : minHeartRate;
    }

    @Override
    public int getMinValue(int index) {
        // Item minimums below 60 are drawn at 60.
        return Math.max(minValues[index], 60);
    }

    @Override
    public int getNumItems() {
        return maxValues.length;
    }

    @Override
    public boolean heartBoostAvailable(int index) {
        return heartBoostsAvailable[index];
    }

    @Override
    public boolean heartBoostAchieved(int index) {
        return heartBoostsAchieved[index];
    }

    @Override
    public boolean isValueEnabled(int index) {
        // Only a slot where both values are zero is disabled. That is what
        // HeartRateGraphDataHolder leaves for a session it could not fill.
        return maxValues[index] != 0 || minValues[index] != 0;
    }
}
