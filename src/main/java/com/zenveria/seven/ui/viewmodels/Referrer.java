/*
 * Lists the screens and sources an action can be attributed to, each constant carrying a
 * human-readable label. getValue returns the label for a constant. valueOfStr turns a label back
 * into a constant and falls back to NONE, so a referrer can travel as a plain string and be
 * recovered later.
 */
package com.zenveria.seven.ui.viewmodels;

public enum Referrer {
    ARENA("Arena"),
    ARENA_LOBBY("Arena Lobby"),
    SETTINGS_SCREEN("Settings screen"),

    WC_SUMMARY("WC Summary"),
    WC_RATE_SCREEN("WC Rate Workout"),
    WORKOUT_DETAILS_SETTINGS("Workout Details Settings"),
    SETTING_SCREEN_SEVEN_ABOUT("Seven About"),
    SETTING_SCREEN_PERIGEE_ABOUT("Perigee About"),
    SOCIAL_MODAL("Social Modal"),

    ACCOUNT_CREATE("Account Create"),
    WORKOUT_ROOT("Workout Root"),

    LIBRARY_ROOT("Library"),

    DISCOVER_BUTTON("Discover Button"),
    DISCOVER_SEARCH("Discover Search"),

    CHALLENGE_DETAIL("Challenge Detail"),
    CHALLENGE_OVERVIEW("Challenge Overview"),
    CHALLENGE_DAY("Challenge Day"),
    CHALLENGES("Challenges"),

    PLAN_DETAILS("Plan Details"),
    PLAN_CARD("Plan Card"),
    PLAN_DETAILS_NEXT_UP("Plan Details Next Up"),
    PLAN_SETUP("Plan Setup"),

    FITNESS_LEVEL_DISCOVER("Fitness Level (Discover)"),
    WORKOUT_DETAIL_DISCOVER("Workout Details (Discover)"),

    WORKOUT_FOR_YOU("For You"),
    WORKOUT_TYPE("Type"),
    WORKOUT_FOCUS("Focus"),
    NEW_WORKOUTS("New Workouts"),

    WORKOUTS_CATEGORY_LIST("Workout category list"),
    WORKOUTS_FAVOURITE_LIST("Workout favorite list"),
    WORKOUTS_ALL_LIST("Workout all list"),

    WORKOUT_SESSION_COMPLETE("Workout session complete"),
    NEXT_STEPS("Next steps"),
    WORKOUT_DETAILS("Workout Detail"),
    FRIENDS_FOLLOWING_LIST("Friends Following List"),

    REFERRALS_GUEST_PASS("Referrals (Guest Pass)"),
    REFERRALS_FREE("Referrals (Free Exercise)"),

    PLAN_SHORTCUT("PlanEnum shortcut"),

    PROFILE("Profile"),
    REFERRALS("Referrals Screen"),
    ACHIEVEMENTS_SCREEN("Achievements Screen"),
    ACHIEVEMENTS_COMPARE_SCREEN("Achievements Compare Screen"),
    FRIENDS_PENDING_REQUEST("Friends pending request"),
    HEARTS_SCREEN("Hearts Screen"),
    BLOCKED_USER_LIST("Blocked user list"),
    ADD_FRIENDS_LIST("Add Friends List"),
    WEAR_MORE_WORKOUTS("Wear more workouts"),
    SUPPORT_PT("Support PT"),

    ONBOARDING("Onboarding"),

    WORKOUT_CUSTOM_OWN("Own custom workout"),
    WORKOUT_CUSTOM_OTHER("Others custom workout"),

    FEED("Feed"),
    FEED_DETAILS("Feed Details"),
    NOTIFICATION_LIST("Notification List"),
    SYSTEM_NOTIFICATON_BAR("System Notification Bar"),
    CANCELED_NOTIFICATION("Subscription Ended Notif"),
    BILLING_CANCELED_NOTIFICATION("Club Canceled Billing Issue"),
    CUSTOM_WORKOUTS_LIST("Custom Workouts List"),
    POLICY_UPGRADE("Policy Upgrade"),
    SEVEN_CLUB_INFO("Seven club info"),
    WHATS_NEW_SCREEN("Whats New Screen"),
    REVIEW_PROMPT("Review Prompt"),
    NOTIFICATION_TOAST("Toast"),
    INSTRUCTOR_DETAILS("Instructor Details"),
    D3_OFFER("Day 3 Offer"),
    ACTIVITY_TAB("Activity Tab"),
    WORKOUT_COMPLETE("Workout Complete"),
    FIRST_PLAN_WORKOUT("First Plan Workout"),
    SENT_CHALLENGE_INVITES("Sent Invites"),
    CALENDAR("Calendar"),
    CHALLENGE_A_FRIEND("Challenge A Friend"),
    COMPLETED_CHALLENGES("Completed Challenges"),
    THIRTY_DAY_CHALLENGES_DAY("30 Day Challenges Day"),
    SEVEN_DAY_CHALLENGES("7D Challenges"),
    MATCHMAKING("Automatic Matchmaking"),
    FIRST_MONTH_OFFER("First Month Offer"),
    LIVE_SESSION_WAITING_ROOM("Live Session Waiting Room"),
    WORKOUT_SESSION("Workout Session"),
    LIVE_SESSION("Live Session"),
    LEAGUES("Leaderboards"),
    LEADERBOARD("Leaderboard"),
    LEAGUES_LOBBY("Leagues Lobby"),
    FORCED_LOGOUT("Forced Logout"),
    RETENTION_OFFER("Retention Offer"),
    BILLING_ISSUE_NOTIFICATION("Billing Alert"),
    IMPORTED("Imported"),
    UPGRADE_TO_ANNUAL("Upgrade to Annual"),
    EVENTS("Events"),
    GIFT_CARD_REDEEM("Gift Card Redeem"),

    NONE("None");



    public static final String REFERRER_EXTRA_TAG = "com.zenveria.seven.REFERRER_EXTRA_TAG";

    /**
     * Set once by the constructor. It is package-private, so code in this package can read it
     * without going through getValue.
     */
    String value;

    Referrer(String val) {
        value = val;
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup matches labels, not constant names. It scans values() in declaration order and
     * returns the first constant whose label equals str exactly, case included. Example: "Arena
     * Lobby" gives ARENA_LOBBY, while "ARENA_LOBBY" or "arena lobby" gives NONE.
     */
    public static Referrer valueOfStr(String str) {
        // A null label skips the scan and ends at NONE instead of throwing.
        if (str != null) {
            for (Referrer r : values()) {
                if (str.equals(r.getValue())) {
                    return r;
                }
            }
        }
        // Null, unknown labels and the label "None" all yield NONE, so callers never get null back
        // and cannot tell these cases apart.
        return NONE;
    }

}
