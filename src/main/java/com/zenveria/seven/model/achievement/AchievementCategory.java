/*
 * Groups achievement descriptions under a category id and name. The list given to the main
 * constructor is stored as passed and returned by the getter, so a category is filled by adding to
 * that list.
 */
package com.zenveria.seven.model.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementCategory {
    private final int id;
    private final String name;
    private final List<AchievementInfo> achievements;

    public AchievementCategory(int id, String name, List<AchievementInfo> achievements) {
        this.id = id;
        this.name = name;
        this.achievements = achievements;
    }

    /**
     * A category read from resources, before its achievements are known: the list starts empty.
     */
    public AchievementCategory(int id, String name) {
        this(id, name, new ArrayList<>());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AchievementInfo> getAchievements() {
        return achievements;
    }
}
