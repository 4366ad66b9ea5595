/*
 * Holds the switch state in memory. The constructor loads it, setValue changes only the field, and
 * save writes it back and announces the change on the event bus.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;

/**
 * An on/off settings item, stored as a boolean under its key.
 */
public class SevenSwitchPreference extends SevenPreference {
    private boolean value;
    private final boolean defaultValue;

    public SevenSwitchPreference(String key, int titleID, int iconID, boolean defaultValue, SharedPreferences preferences) {
        super(key, titleID, iconID);
        this.defaultValue = defaultValue;
        // Loading in the constructor means a key that was never stored starts at defaultValue.
        load(preferences);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public void load(SharedPreferences prefs) {
        value = prefs.getBoolean(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences prefs) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read after the posted event already sees the new value.
        prefs.edit().putBoolean(getKey(), value).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
