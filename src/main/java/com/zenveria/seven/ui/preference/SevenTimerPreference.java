package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

/**
 * A slider item holding a length of time between a minimum and a maximum, shown with its format
 * (e.g. "%d Sec.").
 */
public class SevenTimerPreference extends SevenSliderPreference {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public SevenTimerPreference(String key, int titleID, int iconID, int minValue, int maxValue, String format, int defaultValue, SharedPreferences preferences) {
        super(key, titleID, iconID, defaultValue, preferences);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getLabel() {
        return String.format(format, getValue());
    }

    @Override
    public int getMinValue() {
        return minValue;
    }

    @Override
    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public String getFormat() {
        return format;
    }
}
