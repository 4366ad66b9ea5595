package com.zenveria.seven.ui.preference;

import java.util.List;

/**
 * A titled group of settings items; the list shows its title as a sticky header above them.
 */
public class SevenPreferenceCategory {
    private final String key;
    private final int titleResId;
    private final List<SevenPreference> preferences;

    /**
     * iconResId is -1 for every category: headers show no icon.
     */
    public SevenPreferenceCategory(String key, int titleResId, int iconResId, List<SevenPreference> preferences) {
        this.key = key;
        this.titleResId = titleResId;
        this.preferences = preferences;
    }

    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public List<SevenPreference> getPreferences() {
        return preferences;
    }
}
