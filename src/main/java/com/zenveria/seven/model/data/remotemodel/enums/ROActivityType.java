/*
 * Names the kinds of activity entries the server sends, each tied to a lowercase string, with
 * predicates that let callers test one kind or a group of kinds.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROActivityType {
    WORKOUT_SESSION_SEVEN("seven_session"),
    WORKOUT_SESSION_EXTERNAL("external_session"),
    ACHIEVEMENT("achievement"),
    CUSTOM_WORKOUT_CREATED("custom_workout"),
    CUSTOM_WORKOUT_UPDATE("custom_workout_update"),
    CUSTOM_WORKOUT_NEW_FOLLOWER("custom_workout_new_follower"),
    BLOG_POST("blog_post"),
    ACCOUNT_CHALLENGE("account_challenge"),
    LIVE_SESSION("live_session");

    private String value;

    ROActivityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching ignores case, so "Blog_Post" still gives BLOG_POST; null or an unknown string gives
     * null.
     */
    public static @Nullable
    ROActivityType fromRemoteValue(String remote) {
        if (remote == null) return null;
        for (ROActivityType e : values()) {
            if (e.getValue().equalsIgnoreCase(remote)) return e;
        }
        return null;
    }


    /**
     * Builds a new array on each call with five of the nine types; the three custom workout kinds
     * and BLOG_POST are left out.
     */
    public static ROActivityType[] profileFetchValues() {
        ROActivityType[] acts = new ROActivityType[]{
                WORKOUT_SESSION_SEVEN,
                WORKOUT_SESSION_EXTERNAL,
                ACHIEVEMENT,
                ACCOUNT_CHALLENGE,
                LIVE_SESSION
        };
        return acts;
    }

    public boolean isSevenSession() {
        return this == WORKOUT_SESSION_SEVEN;
    }

    public boolean isExternalSession() {
        return this == WORKOUT_SESSION_EXTERNAL;
    }

    public boolean isAchievement() {
        return this == ACHIEVEMENT;
    }

    public boolean isCustomWorkoutCreatedOrUpdated() {
        return this == CUSTOM_WORKOUT_CREATED || this == CUSTOM_WORKOUT_UPDATE;
    }

    /**
     * Unlike isCustomWorkoutCreatedOrUpdated, this also counts CUSTOM_WORKOUT_NEW_FOLLOWER.
     */
    public boolean isCustomWorkout() {
        return this == CUSTOM_WORKOUT_CREATED ||
                this == CUSTOM_WORKOUT_UPDATE ||
                this == CUSTOM_WORKOUT_NEW_FOLLOWER;

    }

    public boolean isBlogPost() {
        return this == BLOG_POST;
    }

    /**
     * A duel here is the ACCOUNT_CHALLENGE type.
     */
    public boolean isDuel() {
        return this == ACCOUNT_CHALLENGE;
    }

    public boolean isLiveSession() { return this == LIVE_SESSION; }
}
