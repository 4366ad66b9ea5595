/*
 * Names the kind of social content an interaction targets, using labels that are sent verbatim as
 * analytics values. Most items are derived from an activity type, while the comment, leagues and
 * arena variants are chosen directly by SocialInteractionEvent.
 */
package com.zenveria.seven.service.analytics.events.social;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

public enum SocialItem {
    SEVEN_WORKOUT("Seven Workout"),
    EXTERNAL_WORKOUT("External Workout"),
    ACHIEVEMENT("Achievement"),
    BLOG("Blog"),
    CUSTOM_WORKOUT("Custom Workout"),
    CUSTOM_WORKOUT_UPDATED("Custom Workout Updated"),
    CUSTOM_WORKOUT_NEW_FOLLOWER("Custom Workout New Follower"),
    COMMENT("Comment"),
    LEAGUES_COMMENT("Leagues comment"),
    LIVE_SESSION_COMMENT("Live Session Comment"),
    ACCOUNT_CHALLENGE("Account Challenge"),
    LIVE_SESSION("Live Session"),
    ARENA_WORKOUT("Arena Workout"),
    ARENA_COMMENT("Arena comment"),
    NONE("None");

    public static final String SOCIAL_ITEM_EXTRA_TAG = "com.zenveria.seven.SOCIAL_ITEM_EXTRA_TAG";

    String value;

    public String getValue() {
        return value;
    }

    SocialItem(String value) {

        this.value = value;
    }

    /**
     * Maps each listed activity type to its item, for example WORKOUT_SESSION_SEVEN to
     * SEVEN_WORKOUT and CUSTOM_WORKOUT_CREATED to CUSTOM_WORKOUT; unlisted types give NONE, and a
     * null activity throws from the switch.
     */
    public static SocialItem valueFromActivity(ROActivityType activity) {
        switch (activity) {
            case BLOG_POST:
                return SocialItem.BLOG;
            case ACHIEVEMENT:
                return SocialItem.ACHIEVEMENT;
            case CUSTOM_WORKOUT_UPDATE:
                return SocialItem.CUSTOM_WORKOUT_UPDATED;
            case WORKOUT_SESSION_SEVEN:
                return SocialItem.SEVEN_WORKOUT;
            case CUSTOM_WORKOUT_CREATED:
                return SocialItem.CUSTOM_WORKOUT;
            case WORKOUT_SESSION_EXTERNAL:
                return SocialItem.EXTERNAL_WORKOUT;
            case CUSTOM_WORKOUT_NEW_FOLLOWER:
                return SocialItem.CUSTOM_WORKOUT_NEW_FOLLOWER;
            case ACCOUNT_CHALLENGE:
                return ACCOUNT_CHALLENGE;
            case LIVE_SESSION:
                return LIVE_SESSION;
            default:
                return NONE;
        }
    }
}
