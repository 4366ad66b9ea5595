package com.zenveria.seven.service.api.components.social.resource;

/**
 * Holds four notification flags. They are set once in the constructor, have no setters, and are
 * read through the accessors.
 */
public class RODeviceSettings {

    private boolean notify_on_new_follower;
    private boolean notify_on_contact_join;
    private boolean notify_on_complete_workout;
    private boolean notify_on_unlocks_achievement;

    /**
     * All four parameters are booleans, so passing them in the wrong order still compiles but
     * swaps the flags silently.
     */
    public RODeviceSettings(boolean notify_on_new_follower, boolean notify_on_contact_join, boolean notify_on_complete_workout, boolean notify_on_unlocks_achievement) {
        this.notify_on_new_follower = notify_on_new_follower;
        this.notify_on_contact_join = notify_on_contact_join;
        this.notify_on_complete_workout = notify_on_complete_workout;
        this.notify_on_unlocks_achievement = notify_on_unlocks_achievement;
    }

    public boolean notifyOnCompleteWorkout() {
        return notify_on_complete_workout;
    }

    public boolean notifyOnContactJoin() {
        return notify_on_contact_join;
    }

    public boolean notifyOnNewFollower() {
        return notify_on_new_follower;
    }

    public boolean notifyOnUnlocksAchievement() {
        return notify_on_unlocks_achievement;
    }
}
