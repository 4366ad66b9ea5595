/*
 * Keeps the slider's 0-to-100 range and changes only how the number is shown.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

/**
 * A slider item holding the sound volume in percent, 0 to 100.
 */
public class SevenVolumePreference extends SevenSliderPreference {

    public SevenVolumePreference(String key, int titleID, int iconID, int defaultValue, SharedPreferences preferences) {
        super(key, titleID, iconID, defaultValue, preferences);
    }

    @Override
    public String getLabel() {
        return String.format(getFormat(), getValue());
    }

    @Override
    public String getFormat() {
        // "%%" prints a literal percent sign, so a value of 75 is labelled "75%".
        return "%d%%";
    }
}
