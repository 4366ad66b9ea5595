/*
 * Display data for one achievement: id, name, description and two icon ids, one of them for the
 * toast. The rewarded flag starts false, and this class has no setter for it.
 */
package com.zenveria.seven.model.achievement;

public class AchievementInfo {
    private final int id;
    private final String name;
    private final String description;
    private final int iconResId;
    private final int toastIconResId;
    private boolean isRewarded = false;

    public AchievementInfo(int id, String name, String description, int iconResId,
            int toastIconResId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconResId = iconResId;
        this.toastIconResId = toastIconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getToastIconResId() {
        return toastIconResId;
    }

    public boolean isRewarded() {
        return isRewarded;
    }
}
