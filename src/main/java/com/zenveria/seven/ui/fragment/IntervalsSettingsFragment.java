/*
 * Builds the interval settings screen: two timer rows for exercise and rest time, kept in the
 * app's SharedPreferences, and a restore-defaults button. The two timer preferences are held in
 * fields so the button handler can reset and save them directly.
 */
package com.zenveria.seven.ui.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.preference.SevenButtonPreference;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenTimerPreference;

import java.util.ArrayList;
import java.util.List;

public class IntervalsSettingsFragment extends BaseSettingsFragment {

    private SevenTimerPreference exercisePreference;
    private SevenTimerPreference restPreference;

    @Override
    protected List<SevenPreferenceCategory> getPreferenceScreen() {
        List<SevenPreferenceCategory> categories = new ArrayList<SevenPreferenceCategory>();

        SharedPreferences sharedPreferences = AppPreferences.getInstance(getActivity()).getSharedPreferences();
        List<SevenPreference> timerPrefs = new ArrayList<SevenPreference>();
        // Stored under pref_interval_exercise and shown in seconds; 30, the last number passed, is
        // the value the reset writes back.
        exercisePreference = new SevenTimerPreference(
                "pref_interval_exercise",
                R.string.pref_name_exercise,
                -1,
                15,
                90,
                "%d Sec.",
                30,
                sharedPreferences);
        // Rest time under pref_interval_rest; the reset writes back 10, its last number.
        restPreference = new SevenTimerPreference(
                "pref_interval_rest",
                R.string.pref_name_rest,
                -1,
                5,
                30,
                "%d Sec.",
                10, sharedPreferences);
        timerPrefs.add(exercisePreference);
        timerPrefs.add(restPreference);

        List<SevenPreference> resetPrefs = new ArrayList<SevenPreference>();
        resetPrefs.add(new SevenButtonPreference(
                "pref_reset",
                R.string.pref_name_restore_defaults,
                -1));

        categories.add(new SevenPreferenceCategory("cat_time", R.string.pref_name_time, -1, timerPrefs));
        categories.add(new SevenPreferenceCategory("cat_reset", R.string.pref_category_reset, -1, resetPrefs));

        return categories;
    }

    @Override
    protected String getFooterText() {
        return getString(R.string.pref_hint_intervals_specific_workout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 2 is the reset row only while getPreferenceScreen keeps its current rows and
        // order; adding or moving a row shifts it.
        if (position == 2) {
            SharedPreferences p = AppPreferences.getInstance(getActivity()).getSharedPreferences();
            // Restore both timers to their defaults
            exercisePreference.setValue(30);
            restPreference.setValue(10);

            // Saving both makes the reset persist; notifyDataSetChanged then redraws the rows with
            // the new values.
            exercisePreference.save(p);
            restPreference.save(p);
            adapter.notifyDataSetChanged();

        } else {
            // Other rows, including both timers, keep the base class's click handling.
            super.onItemClick(parent, view, position, id);
        }
    }
}
