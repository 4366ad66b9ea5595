package com.zenveria.seven.ui.adapter;

import com.zenveria.seven.ui.preference.SevenSwitchPreference;

public interface PreferencesAdapter$OnSwitchPreferenceListener {
    /**
     * Called after the new value has been set and saved.
     */
    void onSwitchPreferenceChange(SevenSwitchPreference preference);
}
