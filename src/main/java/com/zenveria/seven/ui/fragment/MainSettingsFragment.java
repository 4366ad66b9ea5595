/*
 * Builds the main settings screen in four categories, general, workouts, purchases and sync, and
 * routes taps on its rows. Switch rows keep their state in the app's SharedPreferences. Some
 * screen rows are started explicitly in onItemClick and the rest are left to the base class.
 * Turning Drive sync on asks the host MainSettingsActivity to connect with Google.
 */
package com.zenveria.seven.ui.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.ActivitySettingsSecondary;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.screens.instructors.InstructorsActivity;
import com.zenveria.seven.ui.activity.MainSettingsActivity;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenScreenPreference;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;

import java.util.ArrayList;
import java.util.List;

public class MainSettingsFragment extends BaseSettingsFragment {

    @Override
    public List<SevenPreferenceCategory> getPreferenceScreen() {
        List<SevenPreferenceCategory> categories = new ArrayList<SevenPreferenceCategory>();

        SharedPreferences p = AppPreferences.getInstance(getActivity()).getSharedPreferences();
        // Reminders and sounds both open ActivitySettingsSecondary, told apart in onItemClick by
        // the view type passed; vibration defaults to on.
        List<SevenPreference> generalPrefs = new ArrayList<SevenPreference>();
        generalPrefs.add(new SevenScreenPreference(
                "pref_reminders",
                R.string.pref_name_reminders,
                R.drawable.ic_settings_reminders,
                ActivitySettingsSecondary.class
                ));
        generalPrefs.add(new SevenScreenPreference(
                "pref_sounds",
                R.string.pref_name_sound,
                R.drawable.ic_settings_sound,
                ActivitySettingsSecondary.class
        ));
        generalPrefs.add(new SevenSwitchPreference(
                "pref_vibration",
                R.string.pref_name_vibration,
                R.drawable.ic_settings_vibration,
                true,
                p
        ));

        // Intervals opens the same secondary activity with its own view type; the randomize switch
        // defaults to off.
        List<SevenPreference> workoutsPrefs = new ArrayList<SevenPreference>();
        workoutsPrefs.add(new SevenScreenPreference(
                "pref_intervals",
                R.string.pref_name_intervals,
                R.drawable.ic_settings_intervals,
                ActivitySettingsSecondary.class));
        workoutsPrefs.add(new SevenSwitchPreference(
                "pref_randomize",
                R.string.pref_name_randomize_content,
                R.drawable.ic_settings_randomize_workout,
                false,
                p
        ));

        // The hearts and workouts rows name a target class, but onItemClick starts them explicitly
        // with extra arguments.
        List<SevenPreference> purchasesPrefs = new ArrayList<SevenPreference>();
        purchasesPrefs.add(new SevenScreenPreference(
                "pref_hearts",
                R.string.pref_name_hearts,
                R.drawable.ic_settings_hearts,
                WorkoutBrowsableActivity.class));
        purchasesPrefs.add(new SevenScreenPreference(
                "pref_instructions",
                R.string.pref_name_instructors,
                R.drawable.ic_settings_instructor,
                InstructorsActivity.class
        ));
        purchasesPrefs.add(new SevenScreenPreference(
                "pref_workouts",
                R.string.pref_title_workouts,
                R.drawable.ic_settings_your_workouts,
                ComposeNavigationActivity.class
        ));

        // Drive sync defaults to on; switching it on triggers onSwitchPreferenceChange.
        List<SevenPreference> syncPrefs = new ArrayList<SevenPreference>();
        syncPrefs.add(new SevenSwitchPreference(
                "pref_drive_sync",
                R.string.pref_name_drive_sync,
                R.drawable.ic_settings_google_drive_sync,
                true,
                p
        ));

        categories.add(new SevenPreferenceCategory("cat_general", R.string.pref_category_general, -1, generalPrefs));
        categories.add(new SevenPreferenceCategory("cat_workouts", R.string.pref_title_workouts, -1, workoutsPrefs));
        categories.add(new SevenPreferenceCategory("cat_purchases", R.string.pref_category_purchases, -1, purchasesPrefs));
        categories.add(new SevenPreferenceCategory("cat_sync", R.string.pref_category_sync, -1, syncPrefs));
        return categories;
    }

    @Override
    protected String getFooterText() {
        return getString(R.string.pref_copyright, "1.1.10");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These rows' screens stand as the settings host's pages and the program's routes, which
        // take their page in the intent.
        switch (adapter.getItem(position).getKey()) {
            case "pref_reminders":
                ActivitySettingsSecondary.startActivityWithViewType(getActivity(), ActivitySettingsSecondary.VIEW_TYPE_NOTIFICATIONS);
                break;
            case "pref_sounds":
                ActivitySettingsSecondary.startActivityWithViewType(getActivity(), ActivitySettingsSecondary.VIEW_TYPE_SOUNDS);
                break;
            case "pref_intervals":
                ActivitySettingsSecondary.startActivityWithViewType(getActivity(), ActivitySettingsSecondary.VIEW_TYPE_INTERVALS);
                break;
            case "pref_hearts":
                // No argument: the hearts of the user's own progression.
                WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.HEARTS, new String[]{null});
                break;
            case "pref_workouts":
                // Starts an intent built for the all-workouts route rather than the bare
                // ComposeNavigationActivity class named on the row.
                startActivity(ComposeNavigationActivity.Companion.newIntent(getActivity(), new AppRoute.AllWorkouts(false, false), false));
                break;
            default:
                super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onSwitchPreferenceChange(SevenSwitchPreference preference) {
        // Acts only when the switch turns on; turning sync off does nothing here. The host must be
        // a MainSettingsActivity.
        if ("pref_drive_sync".equals(preference.getKey()) && preference.getValue()) {
            ((MainSettingsActivity)getActivity()).connectWithGoogle();
        }
    }
}
