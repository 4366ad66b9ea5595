/*
 * Opens the membership info screen inside WorkoutBrowsableActivity. It shows a free-trial fragment
 * or the regular info fragment depending on a remote A/B flag and the user's purchase state. Both
 * paths pass the referrer value and the workout's backend id as string arguments.
 */
package com.zenveria.seven.ui.viewutils;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SevenClubInfoStarter {

    public static void openSevenClubInfoPage(BaseActivity hostActivity, Referrer referrer) {
        // Without a workout, the id argument becomes "-1".
        openSevenClubInfoPage(hostActivity, referrer, null);
    }

    public static void openSevenClubInfoPage(BaseActivity hostActivity, Referrer referrer, @Nullable RealmWorkout workout) {
        // The trial page needs all four conditions: the remote flag is on, the user is not a
        // member, no referral code is stored, and the Realm purchase records show no earlier
        // trial. If any one is false, the regular info page opens.
        boolean startFreeTrialPage = RemoteConfigPreferences.getInstance().abTestFreeTrial()
                && !MembershipStatus.isUserMember()
                && AppPreferences.getInstance(hostActivity).getReferralCode() == null
                && ! SubscriptionPurchaseManager.newInstance(hostActivity.getRealm()).wasInTrial();
        if (startFreeTrialPage) {
            WorkoutBrowsableActivity.startActivity(hostActivity, InnerFragmentType.SEVEN_CLUB_FREE_TRIAL,
                    true,
                    new String[]{referrer.getValue(), String.valueOf((workout != null && workout.getBackendId() != null) ? workout.getBackendId() : -1)});
        } else {
            // The boolean flag is false only for the settings screen referrer; the trial path
            // above always passes true.
            WorkoutBrowsableActivity.startActivity(hostActivity, InnerFragmentType.SEVEN_CLUB_INFO,
                    referrer != Referrer.SETTINGS_SCREEN,
                    new String[]{referrer.getValue(), String.valueOf((workout != null && workout.getBackendId() != null) ? workout.getBackendId() : -1)});
        }
    }
}
