/*
 * Pairs a settings item with the activity class it leads to. load and save are empty, so this item
 * never reads or writes the preferences.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

/**
 * A settings item that opens another settings screen; it stores no value.
 */
public class SevenScreenPreference extends SevenPreference {
    private final Class<?> activityClass;

    public SevenScreenPreference(String key, int titleID, int iconID, Class<?> activityClass) {
        super(key, titleID, iconID);
        this.activityClass = activityClass;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    @Override
    public void load(SharedPreferences prefs) {
    }

    @Override
    public void save(SharedPreferences prefs) {
    }
}
