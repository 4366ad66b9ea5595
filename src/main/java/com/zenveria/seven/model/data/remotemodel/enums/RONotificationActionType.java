/*
 * Parses the action string attached to a remote notification into an enum constant, returning null
 * when the string is absent or not recognised.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum RONotificationActionType {
    arena("arena"),
    arena_lobby("arena_lobby"),
    profile("profile"),
    profile_connections("profile_connections"),
    /**
     * Some remote strings differ from the constant names: webpage is "web_page",
     * canceled_subscription is "subscription_lapsed" and leagues is "leaderboard". Lookups must
     * therefore go through getValue, not valueOf.
     */
    webpage("web_page"),
    feed_activity_detail("feed_activity_detail"),
    profile_custom_workouts("profile_custom_workouts"),
    canceled_subscription("subscription_lapsed"),
    subscription_billing_issue("subscription_billing_issue"),
    subscription_billing_issue_cancellation("subscription_billing_issue_cancellation"),
    account_challenge("account_challenge"),
    referral("referral"),
    subscriptions("subscriptions"),
    leagues("leaderboard"),
    league_lobbies("league_lobbies"),
    gift_card("gift_card");

    private String value;

    RONotificationActionType(String value) {
        this.value = value;
    }

    @Nullable
    public static RONotificationActionType getForRemoteValue(String value) {
        if (value == null) return null;
        for (RONotificationActionType type : RONotificationActionType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
