package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;

/**
 * A settings item set with a slider, stored as a number under its key. The label shows the number;
 * kinds of sliders (seconds, volume) show it their way.
 */
public class SevenSliderPreference extends SevenPreference {
    private int value;
    private final int defaultValue;

    public SevenSliderPreference(String key, int titleID, int iconID, int defaultValue, SharedPreferences preferences) {
        super(key, titleID, iconID);
        this.defaultValue = defaultValue;
        load(preferences);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return String.valueOf(value);
    }

    /**
     * The range and the format the slider dialog offers for this item: 0 to 100 shown as the
     * number, unless a kind of slider sets its own.
     */
    public int getMinValue() {
        return 0;
    }

    public int getMaxValue() {
        return 100;
    }

    public String getFormat() {
        return "%d";
    }

    @Override
    public void load(SharedPreferences prefs) {
        value = prefs.getInt(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences prefs) {
        prefs.edit().putInt(getKey(), value).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
