/*
 * Handles clicks for the onboarding info fragment, with the action byte given at construction
 * selecting which behaviour runs. Each branch reads what it needs from the fragment at click time:
 * its activity, view models, referrer and string resources. The branches start purchase or upgrade
 * flows, close a banner, open a billing-store page, send a support email with analytics, or step
 * the onboarding forward.
 */
package unnamed

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.ManageSubscriptionTapped
import com.zenveria.seven.service.analytics.events.settings.AskOurPTTapped
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.ext.openBillingStore

class SevenClubInfoClickListener2(
    private val fragment: OnboardingSevenClubInfoFragment,
    private val action: Byte
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0.toByte() -> {
                SoundManager.getInstance().playTapSound()
                val subscriptionType = MembershipStatus.getActiveSubscriptionType()
                // The purchase flow starts only when an active subscription type exists and
                // billing is ready. Otherwise the tap plays its sound and nothing else happens.
                if (subscriptionType != null && fragment.baseActivity.isBillingReady()) {
                    val billingManager = fragment.baseActivity.getBillingManager()
                    val activity = fragment.requireActivity()
                    val sku = subscriptionType.sku
                    val referrer = fragment.referrer
                    billingManager.launchClubMembershipPurchaseFlow(activity, sku, referrer)
                }
            }

            1.toByte() -> {
                val fragmentType = InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL
                val baseActivity = fragment.baseActivity
                val flag = true
                val referrerValue = Referrer.SEVEN_CLUB_INFO.getValue()
                // The upgrade screen opens first, and the view model then records the tap and
                // sends its analytics event.
                WorkoutBrowsableActivity.startActivity(baseActivity, fragmentType, flag, referrerValue)
                fragment.getSevenClubInfoViewModel().setUpgradeTapped(true)
                fragment.getSevenClubInfoViewModel().sendOnUpgradeToAnnualTappedAnalytics()
            }

            2.toByte() -> {
                fragment.getSevenClubInfoViewModel().closeUpgradeToAnnualBanner()
            }

            // Actions 3 and 4 make the same openBillingStore call except for the last URL. Action
            // 3 passes the update-billing string, while action 4 passes the subscriptions string
            // and first logs ManageSubscriptionTapped.
            3.toByte() -> {
                val baseActivity = fragment.baseActivity
                val lifecycle = fragment.baseActivity.getLifecycle()
                val isPaddleStore = fragment.isPaddleStoreType()
                val managementUrl = fragment.getManagementUrl()
                val updateBillingUrl = fragment.getString(R.string.url_update_billing)
                baseActivity.openBillingStore(lifecycle, isPaddleStore, managementUrl, updateBillingUrl)
            }

            4.toByte() -> {
                AnalyticsController.getInstance()
                    .sendEvent(ManageSubscriptionTapped())
                val baseActivity = fragment.baseActivity
                val lifecycle = fragment.baseActivity.getLifecycle()
                val isPaddleStore = fragment.isPaddleStoreType()
                val managementUrl = fragment.getManagementUrl()
                val subscriptionsUrl = fragment.getString(R.string.url_subscriptions)
                baseActivity.openBillingStore(lifecycle, isPaddleStore, managementUrl, subscriptionsUrl)
            }

            5.toByte() -> {
                // The email is requested first. Then one ask-PT tap event and one support-email
                // event with the ask-PT method are sent.
                AndroidUtils.sendAskPTEmail(fragment.getActivity())
                AnalyticsController.getInstance().sendEvent(AskOurPTTapped(true, false))
                AnalyticsController.getInstance().sendEvent(
                    SupportEmailSent(
                        SupportEmailSent.MethodType.ASK_PT,
                        true
                    )
                )
            }

            6.toByte() -> {
                val onboardingViewModel = fragment.getOnboardingViewModel()
                // Skipping the referral offer is recorded before the onboarding moves to its next
                // screen.
                onboardingViewModel.value.onSkipReferralOffer()
                onboardingViewModel.value.toNextScreen()
            }

            else -> {
                // Action 7 and any other byte land here. After the tap sound, the onboarding view
                // model is marked as tapped before the info view model handles the purchase button
                // with the activity and referrer.
                SoundManager.getInstance().playTapSound()
                fragment.getOnboardingViewModel().value.setSevenClubTapped(true)
                val viewModel = fragment.getSevenClubInfoViewModel()
                val baseActivity = fragment.baseActivity
                val referrer = fragment.referrer
                viewModel.onPurchaseButtonClicked(baseActivity, referrer)
            }
        }
    }
}
