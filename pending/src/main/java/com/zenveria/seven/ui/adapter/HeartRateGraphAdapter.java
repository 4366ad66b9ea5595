/*
 * Supplies a heart-rate graph view with per-position low and high readings, heart-boost flags, an
 * average and the range the graph spans. The constructor checks that the four parallel arrays have
 * equal length, keeps them by reference, and scans them once for the overall lowest and highest
 * readings. The getters then clamp what they return: a position's low is at least 60, a position's
 * high is never below its low, the graph minimum is at least 65, and the graph maximum is raised
 * to userMax when that is higher. getPresentationAdapter builds a fixed twelve-point sample
 * through the same constructor.
 */
package com.zenveria.seven.ui.adapter;

import com.zenveria.seven.ui.adapter.general.HeartRateGraphDataHolder;
import com.zenveria.seven.ui.view.HeartRateGraphView;

public class HeartRateGraphAdapter implements HeartRateGraphView.HrGraphAdapter {

    private int[] maxValues;
    private int[] minValues;
    private boolean []heartBoostsAvailable;
    private boolean []heartBoostsAchieved;

    private int avgValue;
    private int userMax;
    private int overallMax;
    private int overallMin;

    /**
     * Unpacks the holder into the array constructor, so it gets the same length checks and the
     * same min and max scan.
     */
    public HeartRateGraphAdapter(HeartRateGraphDataHolder holder) {
        this(holder.getMinValues(), holder.getMaxValues(), holder.getHeartBoostsAvailable(), holder.getHeartBoostsAchieved(), holder.getAvgValue(), holder.getUserMax());
    }

    /**
     * Only the two value arrays are checked for null; the boost arrays are dereferenced for their
     * lengths, so all four must be non-null.
     */
    public HeartRateGraphAdapter(int []minValues, int []maxValues, boolean []heartBoostsAvailable, boolean []heartBoostsAchieved, int avgValue, int userMax) {
        if (maxValues == null || minValues == null)
            throw new IllegalArgumentException("max and min values should not be null");

        if (maxValues.length != minValues.length)
            throw new IllegalArgumentException("max and min values should have same length");

        if (heartBoostsAvailable.length != maxValues.length)
            throw new IllegalArgumentException("heart boosts available should have the same length as max and min values");

        if (heartBoostsAchieved.length != heartBoostsAvailable.length)
            throw new IllegalArgumentException("heart boosts achieved should have the same length heart boost available");

        this.maxValues = maxValues;
        this.minValues = minValues;
        this.heartBoostsAvailable = heartBoostsAvailable;
        this.heartBoostsAchieved = heartBoostsAchieved;

        this.avgValue = avgValue;
        this.userMax = userMax;

        //Find overall max and min
        overallMax = maxValues[0];
        // The scan starts from index 0, so the arrays must hold at least one entry. overallMax is
        // taken from maxValues only and overallMin from minValues only, and neither is clamped
        // here.
        overallMin = minValues[0];
        for (int i = 0; i < maxValues.length; i++) {
            if (maxValues[i] > overallMax) {
                overallMax = maxValues[i];
            }

            if (minValues[i] < overallMin) {
                overallMin = minValues[i];
            }
        }
    }

    /**
     * Fixed twelve-point sample. Its max of 176 equals the largest entry in maxValues, so getMax
     * returns 176 either way.
     */
    public static HeartRateGraphAdapter getPresentationAdapter() {
        int [] minValues =     {63, 78, 83, 76,  95,  105, 95,  90, 130, 140, 135,120};
        int [] maxValues =     {115, 100, 135, 120, 142, 155, 137, 125, 170, 162, 176, 145};
        boolean [] heartBoostsAvailable = {false, true, true, true, false, false, false, false, true, true, true, false};
        boolean [] heartBoostsAchieved = {false,  false, true, false, false, false, false, false, true, false, true, false};
        int avg = 126;
        int max = 176;

       return new HeartRateGraphAdapter(minValues, maxValues, heartBoostsAvailable, heartBoostsAchieved, avg, max);
    }

    @Override
    public int getMaxValue(int position) {
        int min = getMinValue(position);
        // The high is read after the low's floor of 60 is applied, so a bar never inverts: raw low
        // 55 and raw high 50 become low 60 and high 60.
        return Math.max(maxValues[position], min);
    }

    @Override
    public int getMinValue(int position) {
        // Readings below 60 are drawn at 60. For example, the sample's first low of 63 stays 63.
        return Math.max(minValues[position], 60);
    }

    @Override
    public boolean heartBoostAvailable(int position) {
        return heartBoostsAvailable[position];
    }

    @Override
    public boolean heartBoostAchieved(int position) {
        return heartBoostsAchieved[position];
    }

    @Override
    public int getMin() {
        // Uses the raw overall minimum, not the per-position floor of 60, then floors it at 65.
        // The sample's overall minimum of 63 yields 65, even though getMinValue(0) still returns
        // 63.
        return overallMin < 65 ? 65 : overallMin;
    }

    @Override
    public int getMax() {
        // The graph reaches at least the user's maximum: an overall max of 170 with userMax 185
        // gives 185.
        return overallMax < userMax ? userMax : overallMax;
    }

    @Override
    public int getAvg() {
        return avgValue;
    }

    @Override
    public int getNumItems() {
        // All four arrays have this length, because the constructor checked them against each
        // other.
        return maxValues.length;
    }
}
