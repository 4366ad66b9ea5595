/*
 * Parses the remote notification type string and supplies the label under which each type is
 * reported to analytics. getForValue turns the server string into a constant by exact match on its
 * value. getAnalyticsValue maps a constant to an event label and groups related types under one
 * shared label. The remote string and the constant name often differ, so both directions must go
 * through the value field rather than the enum's name.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum  RONotificationType {
    new_follower("new_follower"),
    pending_invite("pending_invite"),
    accepted_invite("accepted_invite"),
    contact_joined("contact_joined"),
    connection_seven_workout("connection_seven_workout"),
    connection_seven_workout_multiple("connection_seven_workout_multiple"),
    connection_external_workout("connection_external_workout"),
    connection_external_workout_multiple("connection_external_workout_multiple"),
    connection_achievement("connection_achievement"),
    connection_achievement_multiple("connection_achievement_multiple"),
    connection_plan_unlocked("connection_plan_unlocked"),
    commented_on_activity("commented_on_activity"),
    also_commented_on_activity("also_commented_on_activity"),
    reacted_on_comment("reacted_on_comment"),
    reacted_on_activity("reacted_on_activity"),
    set_unseen_notifications("set_unseen_notifications"),
    custom_workout_new_follower("custom_workout_new_follower"),
    custom_workout_access_removed("custom_workout_access_removed"),
    connection_custom_workout_update("connection_custom_workout_update"),
    connection_custom_workout_delete("connection_custom_workout_delete"),
    comment_mention("comment_mention"),
    comment_mention_multiple("comment_mention_multiple"),
    /**
     * This constant arrives from the server as "subscription_lapsed", not as its own name.
     */
    canceled_subscription("subscription_lapsed"),
    subscription_billing_issue("subscription_billing_issue"),
    subscription_billing_issue_cancellation("subscription_billing_issue_cancellation"),
    pending_challenge("pending_challenge"),
    accepted_challenge("accepted_challenge"),
    challenge_complete("challenge_complete"),
    /**
     * The three referral types arrive with a "referred_friend_" prefix, although the constants are
     * named "referral_friend_".
     */
    referral_friend_joined("referred_friend_joined"),
    referral_friend_unlocked_exercise("referred_friend_unlocked_exercise"),
    referral_friend_used_guest_pass("referred_friend_used_guest_pass"),
    leaderboards_promoted("leaderboards_promoted"),
    leaderboards_demoted("leaderboards_demoted"),
    leaderboards_friend_passes("leaderboards_friend_passes"),
    leaderboards_in_demotion_zone("leaderboards_in_demotion_zone"),
    leaderboards_out_of_promotion_zone("leaderboards_out_of_promotion_zone"),
    unlocked_achievement("unlocked_achievement"),
    /**
     * The retention offers use remote strings unlike their names: retention_annual_cancelled_offer
     * is "annual_cancelled_not_expired_offer" and retention_monthly_not_expired_offer is
     * "monthly_cancelled_not_expired_offer".
     */
    retention_annual_cancelled_offer("annual_cancelled_not_expired_offer"),
    retention_annual_expired_offer("annual_expired_offer"),
    retention_monthly_not_expired_offer("monthly_cancelled_not_expired_offer"),
    retention_trial_expired_offer("trial_expired_offer"),
    cancellation_survey("cancellation_survey"),
    arenasOpen("arenas_open"),
    arenasWorkoutRevelead("arenas_workout_revealed"),
    arenasCompleteFirstWorkout("arenas_complete_first_workout"),
    arenasWorkoutReminder("arenas_workout_reminder"),
    arenasComplete("arenas_complete"),
    /**
     * Week-one elimination arrives as "arenas_eliminated_week_1", which is distinct from the plain
     * "arenas_eliminated" below.
     */
    arenasEliminatedWeekOne("arenas_eliminated_week_1"),
    arenasEliminated("arenas_eliminated"),
    giftCardReceived("gift_card_received"),
    friend_request_received("friend_request_received"),
    /**
     * This is an ordinary constant, matched only by the literal string "unknown". getForValue does
     * not fall back to it for other unrecognised strings.
     */
    unknown("unknown");

    private String value;

    RONotificationType(String value) {
        this.value = value;
    }

    @Nullable
    public static RONotificationType getForValue(String value) {
        if (value == null) return null;
        for (RONotificationType type : RONotificationType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getAnalyticsValue() {
        // Several types share one label. The four connection workout types all give "Friend
        // Completed Workout", the two reaction types give "Friend liked activity", and the four
        // comment and mention types give "Friend commented on activity".
        switch (this) {
            case new_follower: return "New Follower";
            case contact_joined: return "Friend joined Seven";
            case connection_seven_workout:
            case connection_seven_workout_multiple:
            case connection_external_workout:
            case connection_external_workout_multiple:
                return "Friend Completed Workout";
            case connection_achievement:
            case connection_achievement_multiple: return "Friend unlocked achievement";
            case reacted_on_comment:
            case reacted_on_activity: return "Friend liked activity";
            case commented_on_activity:
            case also_commented_on_activity:
            case comment_mention:
            case comment_mention_multiple: return "Friend commented on activity";
            case custom_workout_new_follower: return "New follower on custom workout";
            case connection_custom_workout_update: return "Owner updated custom workout";
            case connection_custom_workout_delete: return "Owner deleted custom workout";
            case subscription_billing_issue: return "Subscription Billing Issue";
            case subscription_billing_issue_cancellation: return "Subscription Billing Issue Cancellation";
            case pending_invite: return "Pending Invite";
            case accepted_invite: return "Friend Accepted Invite";
            case connection_plan_unlocked: return "Connection Plan Unlocked";
            case set_unseen_notifications: return "Set Unseen Notification";
            case custom_workout_access_removed: return "Custom Workout Access Removed";
            case canceled_subscription: return "Canceled Subscription";
            case pending_challenge: return "Pending Challenge";
            case accepted_challenge: return "Accepted Challenge";
            case challenge_complete: return "Challenge Complete";
            case referral_friend_joined: return "Referral Friend Joined";
            case referral_friend_unlocked_exercise: return "Referral Friend Unlocked Exercise";
            case referral_friend_used_guest_pass: return "Referral Friend Used Guess Pass";
            case leaderboards_promoted: return "Leaderboards Promoted";
            case leaderboards_demoted: return "Leaderboards Demoted";
            case leaderboards_friend_passes: return "Leaderboards Friend Passes";
            case leaderboards_in_demotion_zone: return "Leaderboards in Demotion Zone";
            case leaderboards_out_of_promotion_zone: return "Leaderboards out of Promotion Zone";
            case unlocked_achievement: return "Unlocked Achievement";
            // All four retention offer types report under the single label "Renew Offer", so
            // analytics cannot tell them apart.
            case retention_annual_cancelled_offer:
            case retention_annual_expired_offer:
            case retention_monthly_not_expired_offer:
            case retention_trial_expired_offer:
                return "Renew Offer";
            case cancellation_survey:
                return "Cancellation Survey";
            // The arena and gift card types report their raw remote strings rather than
            // title-cased labels, e.g. arenasOpen reports "arenas_open".
            case arenasOpen: return "arenas_open";
            case arenasWorkoutRevelead: return  "arenas_workout_revealed";
            case arenasCompleteFirstWorkout: return "arenas_complete_first_workout";
            case arenasWorkoutReminder: return "arenas_workout_reminder";
            case arenasComplete: return "arenas_complete";
            case arenasEliminatedWeekOne: return "arenas_eliminated_week_1";
            case arenasEliminated: return  "arenas_eliminated";
            case giftCardReceived: return "gift_card_received";
            // friend_request_received and unknown have no case and land here, reporting "Unknown".
            // Any constant added without a case would land here too.
            default: return "Unknown";
        }
    }
}
