/*
 * Stores a selected list index as an int in SharedPreferences, with a default used when the key is
 * absent. getLabel turns the index into text from the gender string array. save writes the index
 * and posts OnPreferenceChangedEvent.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;

public class SevenListPreference extends SevenPreference {
    private int value;
    /**
     * Stays 0 when the first constructor is used, since only the SharedPreferences constructor
     * sets it.
     */
    private int defaultValue;

    public SevenListPreference(String key, int titleID, int summaryID, int value) {
        super(key, titleID, summaryID);
        this.value = value;
    }

    public SevenListPreference(String key, int titleID, int summaryID, int defaultValue, SharedPreferences preferences) {
        super(key, titleID, summaryID);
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
        String[] c = SevenApplication.getAppContext().getResources().getStringArray(R.array.pref_list_gender);
        // The value is used directly as an index into pref_list_gender, whatever this preference's
        // key is. An index outside the array throws ArrayIndexOutOfBoundsException.
        return c[value];
    }

    @Override
    public void load(SharedPreferences prefs) {
        value = prefs.getInt(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes asynchronously, so subscribers to the event see the new in-memory value
        // before the write may have reached disk.
        editor.putInt(getKey(), value).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
