/*
 * Holds a date preference persisted in SharedPreferences as a yyyy-MM-dd string. The
 * SharedPreferences constructor loads the stored date or falls back to defaultDate. setDate takes
 * the zero-based month that DatePicker reports. save writes the date and posts
 * OnPreferenceChangedEvent on the event bus.
 */
package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.app.SevenApplication;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;

public class SevenDatePreference extends SevenPreference {

    private MutableDateTime date;
    /**
     * Used only by load when the key is absent. The constructor that takes a MutableDateTime never
     * calls load.
     */
    private DateTime defaultDate = DateTime.parse("1990-06-15");

    public SevenDatePreference(String key, int titleID, int summaryID, MutableDateTime date) {
        super(key, titleID, summaryID);
        this.date = date;
    }

    public SevenDatePreference(String key, int titleID, int summaryID, DateTime defaultDate, SharedPreferences preferences) {
        super(key, titleID, summaryID);
        this.defaultDate = defaultDate;
        load(preferences);
    }

    public String getLabel() {
        // Formats the date for the app context's locale with the year shown.
        return DateUtils.formatDateTime(SevenApplication.getAppContext(),date.getMillis(),DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * The month argument is zero-based, so 5 is stored as month 6 (June). The month is set before
     * the day, because Joda clamps the day when the month changes. For example, going from Feb 10
     * to Mar 31 would fail if day 31 were set while the date was still in February.
     */
    public void setDate(int year, int month, int day) {
        date.setYear(year);
        date.setMonthOfYear(month + 1);
        date.setDayOfMonth(day);
    }

    @Override
    public void load(SharedPreferences prefs) {
        // Falls back to the default date when the key is absent.
        date = MutableDateTime.parse(prefs.getString(getKey(), defaultDate.toString("yyyy-MM-dd")));
    }

    @Override
    public void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();

        // The same pattern that load parses, so a save followed by a load returns the same
        // calendar date.
        editor.putString(getKey(), date.toString("yyyy-MM-dd"));
        editor.apply();

        EventBus.post(new AppEvents.OnPreferenceChangedEvent(this));
    }

    public int getYear(){
        return date.getYear();
    }

    /**
     * Returns a one-based month (June is 6), the form DatePickDialog.newInstance expects for its
     * month argument.
     */
    public int getMonth(){
        return date.getMonthOfYear();
    }
    public int getDay(){
        return date.getDayOfMonth();
    }
}
