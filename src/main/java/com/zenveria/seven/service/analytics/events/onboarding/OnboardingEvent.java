/*
 * Defines onboarding analytics events whose name comes entirely from the chosen Type constant.
 * getEventName returns that constant's label. getEventData adds a referral attribute or a location
 * attribute for a few specific types and returns an empty attribute set for every other type. An
 * optional referral type can be attached through the second constructor.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class OnboardingEvent extends AnalyticsEvent {

    /**
     * Each constant's string is the exact event name sent, so changing a label changes what is
     * reported, while renaming the constant does not.
     */
    public enum Type {
        STARTED("Onboarding Started"),
        STARTED_REFERRALS("Onboarding Started - Referrals"),
        STARTED_C("Onboarding Started - C"),
        STARTED_I("Onboarding Started - I"),
        STARTED_G("Onboarding Started - G"),
        SUBSCRIBED_AB_C("Onboarding Subscribed (Onboarding AB) - C"),
        CLUB_SCREEN_ONE_DISPLAYED("Onboarding Displayed - Club C"),
        CLUB_SCREEN_ONE_DISPLAYED_I("Onboarding Displayed - Club I"),
        CLUB_SCREEN_ONE_DISPLAYED_G("Onboarding Displayed - Club G"),
        ONBOARDING_START_TRIAL_CLICKED_ONE("Onboarding Tapped Join - C"),
        ONBOARDING_START_TRIAL_CLICKED_I("Onboarding Tapped Join - I"),
        ONBOARDING_START_TRIAL_CLICKED_G("Onboarding Tapped Join - G"),
        LETS_GO_PAGE_DISPLAYED("Onboarding Displayed - SevenInfo"),
        FITNESS_LEVEL_DISPLAYED("Onboarding Displayed - FitnessLevel"),
        DISPLAYED_WELCOME("Onboarding Displayed - Welcome"),
        DISPLAYED_GOAL("Onboarding Displayed - Goal"),
        DISPLAYED_REFERRALS("Onboarding Displayed - Referrals"),
        DISPLAYED_CHOOSE_DAY("Onboarding Displayed - Choose Day"),
        DISPLAYED_REMINDERS("Onboarding Displayed - Schedule Workouts"),
        DISPLAYED_TIME("Onboarding Displayed - Schedule Time"),
        SCHEDULE_TIME_SKIPPED("Onboarding - Schedule Time Skipped"),
        DISPLAYED_GUEST_PASS("Onboarding Displayed - Guest Pass"),
        DISPLAYED_SEVEN_CLUB("Onboarding Displayed - Club"),
        DISPLAYED_WORKOUT("Onboarding Displayed - Start Workout"),
        PLAN_READY("Onboarding Displayed - Plan Ready"),
        PLAN_READY_CLOSED("Onboarding Displayed - Plan Ready Closed"),
        FINISHED_BY_LOGIN("Onboarding Finished By Login"),
        SKIPPED("Onboarding - Skipped"),
        CLUB_CLOSED("Onboarding Club Closed"),
        CLUB_CLOSED_APP("Onboarding Club Closed App"),
        CLUB_NOTIFICATION_TRIGGERED("Onboarding Club Notification Triggered");


        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Private, yet still reachable from the enclosing class, which is the only caller shown.
         */
        private String getValue() {
            return value;
        }
    }

    public final Type type;
    /**
     * Not final and left null by the one-argument constructor; it is read only for the
     * referral-related types below.
     */
    public ROReferralInviteType referralInviteType;

    public OnboardingEvent(Type type) {
        this.type = type;
    }

    public OnboardingEvent(Type type, ROReferralInviteType referralInviteType) {
        this.type = type;
        this.referralInviteType = referralInviteType;
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // The referral type is reported only for STARTED_REFERRALS and DISPLAYED_WELCOME, and only
        // when one was supplied; for example, DISPLAYED_GOAL with a referral type still yields no
        // attribute.
        if (type == Type.STARTED_REFERRALS || type == Type.DISPLAYED_WELCOME) {
            if (referralInviteType != null) {
                data.putAttribute("Referrals type", referralInviteType.getValue());
            }
        }

        // PLAN_READY_CLOSED always carries a fixed location of "Done Button"; no other type sets
        // Location here.
        if (type == Type.PLAN_READY_CLOSED) {
            data.putAttribute("Location", "Done Button");
        }

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        // The event name is the label stored in the Type constant; for example, SKIPPED gives
        // "Onboarding - Skipped".
        return type.getValue();
    }
}
