/*
 * Shows an offer to move to an annual plan. onCreate sets the view model's dependencies and
 * callbacks, reads the referrer from the arguments, then subscribes to the event bus, fetches data
 * and sends display analytics. onDestroy ends that subscription and sends close analytics, so both
 * halves follow the fragment's lifetime, not its view's. onCreateView binds the footer: continue
 * starts a purchase through the view model, and the other button closes the activity. newInstance
 * writes the referrer under the same key that onCreate reads.
 */
package com.zenveria.seven.legacy.ui.screens.upgradetoannual

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentUpgradeToAnnualBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.zenveria.android.billing.SkuDurationType

class UpgradeToAnnualFragment : BrowsableBaseFragment() {

    internal lateinit var binding: FragmentUpgradeToAnnualBinding

    internal val upgradeViewModel: UpgradeToAnnualViewModel by viewModel()

    private var referrer: Referrer = Referrer.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets its collaborators by property assignment here, before the subscribe
        // and fetch calls at the end of this method use the view model.
        upgradeViewModel.analyticsController = AnalyticsController.instance
        upgradeViewModel.dataChangeManager = DataChangeManager.instance
        upgradeViewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        // Both listeners, for an activated subscription and for one owned by another account,
        // close the hosting activity.
        upgradeViewModel.onShowSubscriptionActivatedListener = UpgradeToAnnualViewModel.OnShowSubscriptionActivatedListener { activity?.finish() }
        // The !! throws if the base activity has no billing manager at this point.
        upgradeViewModel.billingHelper = getBaseActivity().billingManager!!
        upgradeViewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(getRealm())
        upgradeViewModel.onShowSubscriptionOwnedByAnotherAccountListener = UpgradeToAnnualViewModel.OnShowSubscriptionOwnedByAnotherAccountListener { activity?.finish() }

        val arguments = arguments
        // Without arguments the referrer stays NONE.
        if (arguments != null) {
            referrer = Referrer.valueOfStr(arguments.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))
        }

        upgradeViewModel.subscribeToEventBus()
        upgradeViewModel.fetchAllData(referrer)
        upgradeViewModel.sendOpenAnalytics()

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))
        // The counter is incremented before the event is built, so the event carries a count that
        // includes this display.
        appPreferences.incrementSevenClubDisplayedTimes()
        AnalyticsController.instance.sendEvent(SevenClubDisplayed(referrer, appPreferences.storeFrontCountryCode, appPreferences.sevenClubDisplayedTimes))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflation uses the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to container.
        binding = FragmentUpgradeToAnnualBinding.inflate(layoutInflater)
        binding.apply {
            upgradeFooter.continueButton.setOnClickListener { upgradeViewModel.onPurchaseButtonClicked(requireActivity(), referrer) }
            upgradeFooter.maybeLater.text = getString(R.string.keep_current_plan)
            upgradeFooter.maybeLater.setOnClickListener { requireActivity().finish() }
            // Keeps the footer clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(upgradeFooter.root) { footer, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The footer's bottom padding equals the system bars' bottom inset, so a 48px
                // navigation bar gives 48px of padding. The insets are returned unconsumed, so
                // other views still receive them.
                footer.updatePadding(bottom = systemBars.bottom)
                insets
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // Pairs with subscribeToEventBus in onCreate. Recreating only the view neither
        // unsubscribes nor subscribes again.
        upgradeViewModel.unsubscribeToEventBus()
        upgradeViewModel.sendOnCloseAnalytics()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upgradeViewModel.sevenClubInfoData.observe(viewLifecycleOwner) {
        }
    }

    fun getSubscriptionPlanName(sku: String, context: Context): String {

        // The when covers every SkuDurationType entry, so a new entry needs its own branch here.
        return when(SkuDurationType.forSku(sku)) {
            SkuDurationType.MONTHLY -> context.getString(R.string.monthly_plan)
            SkuDurationType.BIYEARLY -> "Semi-Annual Plan"
            SkuDurationType.YEARLY -> context.getString(R.string.annual_plan)
            SkuDurationType.UNDEFINED -> "unknown"
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(referrer: String?): UpgradeToAnnualFragment = UpgradeToAnnualFragment().apply {
            // A null referrer is stored as null under the key that onCreate passes to
            // Referrer.valueOfStr.
            arguments = Bundle().apply {
                putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
            }
        }
    }
}
