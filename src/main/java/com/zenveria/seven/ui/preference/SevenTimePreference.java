package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.util.DateTimeUtils;

/**
 * A settings item holding a time of day, stored as two ints under its key plus "_hours" and
 * "_minutes", where AppPreferences reads the reminder times.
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
        hours = prefs.getInt(getKey() + "_hours", defaultHours);
        minutes = prefs.getInt(getKey() + "_minutes", defaultMinutes);
    }

    @Override
    public void save(SharedPreferences prefs) {
        prefs.edit().putInt(getKey() + "_hours", hours).putInt(getKey() + "_minutes", minutes).apply();
        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }
}
