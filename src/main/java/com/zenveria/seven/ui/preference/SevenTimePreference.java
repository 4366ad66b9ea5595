package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.DateTimeUtils;

/**
 * A settings item holding a time of day, stored as minutes after midnight under its key.
 */
public class SevenTimePreference extends SevenPreference {
    private int hours;
    private int minutes;
    private final int defaultHours;
    private final int defaultMinutes;

    public SevenTimePreference(String key, int titleID, int iconID, int defaultHours, int defaultMinutes, SharedPreferences preferences) {
        super(key, titleID, iconID);
        this.defaultHours = defaultHours;
        this.defaultMinutes = defaultMinutes;
        load(preferences);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * The time as the device shows times (12 or 24 hours).
     */
    public String getLabel() {
        return DateTimeUtils.getLocalFormattedTimeOfDay(SevenApplication.getAppContext(), new TimeOfDay(hours, minutes));
    }

    @Override
    public void load(SharedPreferences prefs) {
        int stored = prefs.getInt(getKey(), defaultHours * 60 + defaultMinutes);
        hours = stored / 60;
        minutes = stored % 60;
    }

    @Override
    public void save(SharedPreferences prefs) {
        prefs.edit().putInt(getKey(), hours * 60 + minutes).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
