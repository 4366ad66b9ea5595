/*
 * Starts the onboarding screen for a result with request code 117, passing its options as intent
 * extras under the ARG_ keys declared here. It also defines the results that screen can report,
 * and which of them count as skipped.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.ui.activity.OnboardingActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;

public class OnboardingActivityStarter {
    public static final int CURRENT_DEFAULT_ONBOARDING_VERSION = 14;
    public static final String ARG_CONTINUE_WITH_START_WORKOUT = "OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT";
    public static final String ARG_ONBOARDING_REFERRAL_NAME = "OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_NAME";
    public static final String ARG_ONBOARDING_REFERRAL_TYPE = "OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_TYPE";
    public static final String ARG_ONBOARDING_REFERRAL_IMAGE = "OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_IMAGE";
    public static final String ARG_ONBOARDING_REFERRAL_CODE = "OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_CODE";
    public static final String ARG_ONBOARDING_GO_TO_PLAN_READY = "OnboardingActivityStarter.ARG_ONBOARDING_GO_TO_PLAN_READY";
    /**
     * The key string differs from the constant's name, so readers must use this constant rather
     * than a spelled-out key.
     */
    public static final String ARG_ONBOARDING_VERSION = "OnboardingActivityStarter.ARG_ABTEST_VERSION";

    public enum OnboardingResult {
        LOGGED_IN,
        START_WORKOUT,
        WORKOUT_LATER,
        EXIT_BUTTON,
        BACK_BUTTON,
        JOINED_SEVEN_CLUB,
        COMPLETED;

        /**
         * Only the exit and back buttons count as skipping; every other result, including
         * WORKOUT_LATER, does not.
         */
        public boolean isSkipped() {
            return this == EXIT_BUTTON || this == BACK_BUTTON;
        }
    }

    /**
     * Shortcut with no plan-ready jump, no referral and no extra bundle.
     */
    public static void startOnboardingActivity(BaseActivity fromActivity, int onboardingVersion) {
        startOnboardingActivity(fromActivity, false, onboardingVersion, null, null, null);
    }

    public static void startOnboardingActivity(BaseActivity fromActivity, boolean goToPlanReady,
                                               int onboardingVersion,
                                               @Nullable ROReferrerFromLink referrerFromLink,
                                               String referralCode,
                                               @Nullable Bundle inputBundle) {
        // A finishing caller starts nothing, so no activity opens over a closing screen.
        if (fromActivity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(fromActivity, OnboardingActivity.class);
        // Referral extras and the STARTED_REFERRALS event appear only when a link referrer is
        // given. A missing invite type falls back to FREE_EXERCISE_UNLOCK, so the type extra
        // always has a value, and the referral code is stored only in this branch.
        if (referrerFromLink != null) {
            ROReferralInviteType inviteType = referrerFromLink.getInviteType() != null ?
                    referrerFromLink.getInviteType() :
                    ROReferralInviteType.FREE_EXERCISE_UNLOCK;
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.STARTED_REFERRALS, inviteType));
            intent.putExtra(ARG_ONBOARDING_REFERRAL_NAME, referrerFromLink.getFullName());
            intent.putExtra(ARG_ONBOARDING_REFERRAL_TYPE, inviteType.getValue());
            intent.putExtra(ARG_ONBOARDING_REFERRAL_IMAGE, referrerFromLink.getImageURL());
            intent.putExtra(ARG_ONBOARDING_REFERRAL_CODE, referralCode);
        }

        intent.putExtra(ARG_ONBOARDING_GO_TO_PLAN_READY, goToPlanReady);
        intent.putExtra(ARG_ONBOARDING_VERSION, onboardingVersion);
        // Added last, so any entry with the same key replaces the plan-ready, version or referral
        // value set above.
        if (inputBundle != null) {
            intent.putExtras(inputBundle);
        }

        fromActivity.startActivityForResult(intent, 117);
        // Replaces the default transition with the stay_put and exit_to_bottom animations, and has
        // to run right after startActivityForResult to take effect.
        fromActivity.overridePendingTransition(R.anim.stay_put, R.anim.exit_to_bottom);
    }

}
