/*
 * Handles clicks on the club info screen, with the variant byte fixed at construction choosing one
 * of several actions. Each action works through the fragment, its hosting activity, its view
 * model, billing or analytics. Variants 0 and 7 both navigate back, while 4, 5 and any value above
 * 7 fall through to the default purchase action.
 */
package unnamed;

import android.view.View;


import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.settings.AskOurPTTapped;
import com.zenveria.seven.service.analytics.events.settings.SupportEmailSent;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import se.zenveria.android.billing.SubscriptionType;

public final class SevenClubInfoClickListener3 implements View.OnClickListener {
    public final byte variant;
    public final SevenClubInfoFragment fragment;

    public SevenClubInfoClickListener3(SevenClubInfoFragment sevenClubInfoFragment, byte b) {
        this.variant = b;
        this.fragment = sevenClubInfoFragment;
    }

    @Override
    public final void onClick(View v) {
        SevenClubInfoFragment sevenClubInfoFragment = this.fragment;
        SevenClubInfoFragment.Companion companion = SevenClubInfoFragment.Companion;

        switch (this.variant) {
            case 0:
                sevenClubInfoFragment.getBaseActivity().onBackPressed();
                return;
            // Variant 1 plays the tap sound and starts the billing purchase flow for the active
            // subscription's SKU, tagged with the fragment's referrer. If there is no active
            // subscription type or billing is not ready, nothing more happens and the tap gives no
            // further feedback.
            case 1: {
                SoundManager.Companion.getInstance().playTapSound();
                SubscriptionType activeSubscriptionType = MembershipStatus.getActiveSubscriptionType();
                if (activeSubscriptionType != null && sevenClubInfoFragment.getBaseActivity().isBillingReady()) {
                    BillingHelper billingManager = sevenClubInfoFragment.getBaseActivity().getBillingManager();
                    BaseActivity baseActivity = sevenClubInfoFragment.getBaseActivity();
                    billingManager.launchClubMembershipPurchaseFlow(baseActivity, activeSubscriptionType.getSku(), sevenClubInfoFragment.referrer);
                }
                return;
            }
            // Variant 2 opens the upgrade-to-annual inner screen in the workout browsable
            // activity, passing the club info referrer value as its single string argument. It
            // then marks the upgrade as tapped in the view model and sends the matching analytics
            // event.
            case 2:
                WorkoutBrowsableActivity.startActivity(sevenClubInfoFragment.getBaseActivity(), InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL, true, new String[]{Referrer.SEVEN_CLUB_INFO.getValue()});
                sevenClubInfoFragment.getViewModel().setUpgradeTapped(true);
                sevenClubInfoFragment.getViewModel().sendOnUpgradeToAnnualTappedAnalytics();
                return;
            // Variant 3 only dismisses the upgrade-to-annual banner through the view model.
            case 3:
                sevenClubInfoFragment.getViewModel().closeUpgradeToAnnualBanner();
                return;
            // Variant 6 sends the ask-PT email from the fragment's activity, then records two
            // analytics events: the ask tap, and a support email sent with the ask-PT method type.
            case 6: {
                AndroidUtils.sendAskPTEmail(sevenClubInfoFragment.getActivity());
                AnalyticsController.Companion analytics = AnalyticsController.Companion;
                analytics.getInstance().sendEvent(new AskOurPTTapped(Boolean.TRUE, Boolean.FALSE));
                analytics.getInstance().sendEvent(new SupportEmailSent(SupportEmailSent.MethodType.ASK_PT, Boolean.TRUE));
                return;
            }
            case 7:
                sevenClubInfoFragment.getBaseActivity().onBackPressed();
                return;
            // The default plays the tap sound and lets the view model start a purchase for the
            // hosting activity. It is tagged with the fragment's own referrer rather than a fixed
            // one.
            default: {
                SoundManager.Companion.getInstance().playTapSound();
                SevenClubInfoViewModel model = sevenClubInfoFragment.getViewModel();
                BaseActivity baseActivity = sevenClubInfoFragment.getBaseActivity();
                model.onPurchaseButtonClicked(baseActivity, sevenClubInfoFragment.referrer);
                return;
            }
        }
    }
}
