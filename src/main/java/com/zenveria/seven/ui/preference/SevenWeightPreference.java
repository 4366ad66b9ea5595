/*
 * Keeps a whole-number weight and its unit code, stored as two ints derived from the preference
 * key. The SharedPreferences constructor loads both, using the given defaults when a key is
 * missing. getLabel appends the unit's suffix. save writes both ints and posts
 * OnPreferenceChangedEvent.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;

public class SevenWeightPreference extends SevenPreference {

    private int weight;
    private int unit;
    private int defaultWeight = 75; // in kilos
    /**
     * Unit codes are 0 for kilograms and 1 for pounds.
     */
    private int defaultUnit = UNIT_KG;

    public static final int UNIT_KG = 0;
    public static final int UNIT_LB = 1;

    public SevenWeightPreference(String key, int titleID, int summaryID, int weight, int unit) {
        super(key, titleID, summaryID);
        this.weight = weight;
        this.unit = unit;
    }

    public SevenWeightPreference(String key, int titleID, int summaryID, int defaultWeight, int defaultUnit, SharedPreferences preferences) {
        super(key, titleID, summaryID);
        this.defaultUnit = defaultUnit;
        this.defaultWeight = defaultWeight;
        load(preferences);
    }


    public String getLabel() {
        String result = "" + weight;
        // A unit code other than UNIT_KG or UNIT_LB gives the bare number with no suffix.
        switch (unit) {
            case UNIT_KG:
                result += " kg";
                break;
            case UNIT_LB:
                result += " lb";
        }
        return result;
    }

    @Override
    public void load(SharedPreferences prefs) {
        // The keys add suffixes to the preference key. For the key "pref_weight_weight" they are
        // "pref_weight_weight_weight" and "pref_weight_weight_unit".
        weight = prefs.getInt(getKey() + "_weight", defaultWeight);
        unit = prefs.getInt(getKey() + "_unit", defaultUnit);
    }

    @Override
    public void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getKey() + "_weight", weight);
        editor.putInt(getKey() + "_unit", unit);
        editor.apply();

        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Setters change memory only. Call save to persist the value and notify subscribers.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

}
