/*
 * Builds the reminders settings screen of three categories, each led by an on/off switch, with
 * every value kept in the app's SharedPreferences. The every-day and when-lazy categories also
 * hold a time and a notification text, and the footer shows the reminder-time hint. No change
 * handling is overridden here; it is all left to the base class.
 */
package com.zenveria.seven.ui.fragment;

import android.content.SharedPreferences;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;
import com.zenveria.seven.ui.preference.SevenTextPreference;
import com.zenveria.seven.ui.preference.SevenTimePreference;

import java.util.ArrayList;
import java.util.List;

public class RemindersSettingsFragment extends BaseSettingsFragment {

    @Override
    protected List<SevenPreferenceCategory> getPreferenceScreen() {
        List<SevenPreferenceCategory> categories = new ArrayList<SevenPreferenceCategory>();

        SharedPreferences p = AppPreferences.getInstance(getActivity()).getSharedPreferences();

        List<SevenPreference> lostAHeartPrefs = new ArrayList<SevenPreference>();
        // On by default. All three switches share one title, so the category heading is what tells
        // them apart.
        lostAHeartPrefs.add(new SevenSwitchPreference(
                "pref_reminder_lost_a_heart",
                R.string.pref_name_notification,
                -1,
                true,
                p
        ));
        List<SevenPreference> everyDayPrefs = new ArrayList<SevenPreference>();
        everyDayPrefs.add(new SevenSwitchPreference(
                "pref_reminder_every_day",
                R.string.pref_name_notification,
                -1,
                true,
                p
        ));
        // The time arguments 7 and 0 set the every-day reminder's starting time.
        everyDayPrefs.add(new SevenTimePreference(
                "pref_time_every_day",
                R.string.pref_name_time,
                -1,
                7, 0,
                p));
        // The default text is read from resources when the screen is built, so it follows the
        // current locale.
        everyDayPrefs.add(new SevenTextPreference(
                "pref_text_every_day",
                R.string.pref_name_text,
                -1,
                getString(R.string.notification_text_every_day),
                p
        ));

        List<SevenPreference> whenLazyPrefs = new ArrayList<SevenPreference>();
        // Off by default, unlike the other two reminders, with 20 and 0 as its starting time
        // below.
        whenLazyPrefs.add(new SevenSwitchPreference(
                "pref_reminder_when_lazy",
                R.string.pref_name_notification,
                -1,
                false,
                p
        ));
        whenLazyPrefs.add(new SevenTimePreference(
                "pref_time_when_lazy",
                R.string.pref_name_time,
                -1,
                20, 0,
                p));
        whenLazyPrefs.add(new SevenTextPreference(
                "pref_text_when_lazy",
                R.string.pref_name_text,
                -1,
                getString(R.string.notification_text_lazy),
                p
        ));

        categories.add(new SevenPreferenceCategory("cat_lost_a_heart", R.string.pref_category_lost_a_heart, -1, lostAHeartPrefs));
        categories.add(new SevenPreferenceCategory("cat_every_day", R.string.pref_title_every_day, -1, everyDayPrefs));
        categories.add(new SevenPreferenceCategory("cat_when_lazy", R.string.pref_title_when_lazy, -1, whenLazyPrefs));
        return categories;
    }

    @Override
    protected String getFooterText() {
        return getString(R.string.pref_hint_reminder_time);
    }
}
