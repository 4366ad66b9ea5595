/*
 * Holds a text in memory. The constructor loads it, setValue changes only the field, and save
 * writes it back and posts a change event.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;

/**
 * A settings item holding a text (such as a reminder's message), stored under its key.
 */
public class SevenTextPreference extends SevenPreference {
    private String value;
    private final String defaultValue;

    public SevenTextPreference(String key, int titleID, int iconID, String defaultValue, SharedPreferences preferences) {
        super(key, titleID, iconID);
        this.defaultValue = defaultValue;
        load(preferences);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void load(SharedPreferences prefs) {
        // The default is used only when the key is absent; a stored empty string is returned as it
        // is.
        value = prefs.getString(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences prefs) {
        // A null value removes the key, so the next load returns defaultValue again.
        prefs.edit().putString(getKey(), value).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
