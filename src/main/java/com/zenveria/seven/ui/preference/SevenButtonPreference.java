package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

/**
 * A settings item that runs an action when tapped (such as restoring defaults); it stores no value.
 */
public class SevenButtonPreference extends SevenPreference {

    public SevenButtonPreference(String key, int titleID, int iconID) {
        super(key, titleID, iconID);
    }

    @Override
    public void load(SharedPreferences prefs) {
    }

    @Override
    public void save(SharedPreferences prefs) {
    }
}
