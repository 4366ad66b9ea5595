/*
 * Builds the sounds settings screen: an instructor-sounds switch, on by default, and a volume
 * slider passed 100, both kept in the app's SharedPreferences. When the volume slider is set,
 * SoundManager is told to update the volume right away.
 */
package com.zenveria.seven.ui.fragment;

import android.content.SharedPreferences;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;
import com.zenveria.seven.ui.preference.SevenVolumePreference;

import java.util.ArrayList;
import java.util.List;

public class SoundsSettingsFragment extends BaseSettingsFragment {

    @Override
    protected List<SevenPreferenceCategory> getPreferenceScreen() {
        List<SevenPreferenceCategory> categories = new ArrayList<SevenPreferenceCategory>();

        SharedPreferences p = AppPreferences.getInstance(getActivity()).getSharedPreferences();
        List<SevenPreference> generalPrefs = new ArrayList<SevenPreference>();

        generalPrefs.add(new SevenSwitchPreference(
                "pref_sound_instructor",
                R.string.pref_name_instructor_sounds,
                -1,
                true,
                p
        ));
        generalPrefs.add(new SevenVolumePreference(
                "pref_sound_volume",
                R.string.pref_name_volume,
                -1,
                100,
                p));

        categories.add(new SevenPreferenceCategory("cat_general", R.string.pref_category_general, -1, generalPrefs));
        return categories;
    }

    @Override
    protected String getFooterText() {
        return getString(R.string.pref_hint_sounds);
    }

    @Override
    public void onSeekBarSet(int value) {
        // The base class handles the new value first; the volume update follows it.
        super.onSeekBarSet(value);

        // Only the volume slider triggers the update; any other slider preference skips it.
        if (selectedSliderPreference instanceof SevenVolumePreference) {
            SoundManager.getInstance().updateVolume(getActivity());
        }
    }
}
