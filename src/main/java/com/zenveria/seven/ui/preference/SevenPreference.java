package com.zenveria.seven.ui.preference;

import android.content.SharedPreferences;

/**
 * Base of the settings items: the key a value is stored under, with its title and summary strings.
 */
public abstract class SevenPreference {
    protected final String key;
    protected final int titleID;
    protected final int summaryID;

    public SevenPreference(String key, int titleID, int summaryID) {
        this.key = key;
        this.titleID = titleID;
        this.summaryID = summaryID;
    }

    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleID;
    }

    /**
     * The third value items are made with: the settings list shows it as the item's icon, -1 for
     * none.
     */
    public int getIconResId() {
        return summaryID;
    }

    public abstract void load(SharedPreferences prefs);

    public abstract void save(SharedPreferences prefs);
}
