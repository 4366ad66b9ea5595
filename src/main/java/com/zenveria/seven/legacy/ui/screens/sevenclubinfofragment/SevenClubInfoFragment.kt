/*
 * Shows a subscription info screen whose data and actions live in SevenClubInfoViewModel. onCreate
 * gives the view model its dependencies, reads the referrer and optional workout from the
 * arguments, subscribes to the event bus, loads data and sends the display analytics.
 * onViewCreated picks a close or back button depending on whether the screen is modal, and renders
 * from the view model's LiveData. The event bus subscription opened in onCreate is released in
 * onDestroy, which also sends the close analytics.
 */
package com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zenveria.seven.databinding.FragmentSevenClubInfoBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.SevenClubDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ext.setMargins
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MultiCallbackAdapter
import unnamed.SevenClubInfoClickListener3
import unnamed.SwitchLambda
import unnamed.ForwardingObserver
import unnamed.OwnedByAnotherAccountListener

class SevenClubInfoFragment : BrowsableBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(referrer: String?, workoutSevenId: Int): SevenClubInfoFragment {
            return SevenClubInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer)
                    putInt("SevenClubInfoFragment.WORKOUT_TAG", workoutSevenId)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSevenClubInfoBinding

    val viewModel: SevenClubInfoViewModel by viewModel()

    /**
     * Stays NONE unless onCreate finds arguments, in which case it is replaced by the parsed
     * referrer string.
     */
    @JvmField
    internal var referrer: Referrer = Referrer.NONE

    // Returns the store management URL, or null when it is missing or blank
    fun getManagementUrl(): String? {
        val value = viewModel.storeManagementUrl.value
        // A blank value such as "" or "   " returns null, the same as a missing one.
        if (value != null && !value.isBlank()) {
            return value
        }
        return null
    }

    override val showToolbar: Boolean
        get() = false

    override val isLightStatusbar: Boolean
        get() = false

    /**
     * Returns false while sevenClubInfoData has no value yet, because the null-safe call compares
     * null with PADDLE.
     */
    fun isPaddleStoreType(): Boolean {
        return viewModel.sevenClubInfoData.value?.currentPurchaseStoreType == ROStoreType.PADDLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every dependency is assigned before subscribeToEventBus and updateAllData are called
        // further down this method, so it is in place when those calls run.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        viewModel.onShowSubscriptionActivatedListener = MultiCallbackAdapter(10)
        viewModel.billingHelper = getBaseActivity().billingManager
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.remoteConfigPreferences = RemoteConfigPreferences.getInstance()
        viewModel.subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = OwnedByAnotherAccountListener(this)

        var workout: RealmWorkout? = null

        arguments?.let {
            referrer = Referrer.valueOfStr(it.getString("com.zenveria.seven.REFERRER_EXTRA_TAG"))

            // The -1 default covers a missing key, leaving workout null. The lookup result is kept
            // as returned, so it may also be null.
            val workoutSevenId: Int = it.getInt("SevenClubInfoFragment.WORKOUT_TAG", -1)
            if(workoutSevenId != -1) {
                workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(workoutSevenId)
            }
        }

        // Balanced by unsubscribeToEventBus in onDestroy.
        viewModel.subscribeToEventBus()

        viewModel.updateAllData(
            referrer,
            workout
        )


        AnalyticsController.instance.sendEvent(
            OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))
        // The counter is incremented before sevenClubDisplayedTimes is read below, so the
        // SevenClubDisplayed event carries a count that includes this display.
        appPreferences.incrementSevenClubDisplayedTimes()

        AnalyticsController.instance.sendEvent(
            SevenClubDisplayed(
                referrer,
                appPreferences.storeFrontCountryCode,
                appPreferences.sevenClubDisplayedTimes)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and no container, so the root is not
        // attached here.
        binding = FragmentSevenClubInfoBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onDestroy() {
        // Unsubscribing first stops event bus callbacks from reaching the view model while the
        // fragment is being torn down.
        viewModel.unsubscribeToEventBus()

        viewModel.sendOnCloseAnalytics()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A modal screen closes its whole activity, while a non-modal one goes back through the
        // activity's back handling.
        if(isModal()) {
            binding.closeButton.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE

            // The top margin adds the status bar height to a dp offset so the button sits below
            // the status bar. The offset is 16dp here and 8dp for the back button, and the right
            // margin is 24dp here against 20dp there.
            binding.closeButton.setMargins(
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(binding.root.context, 16f),
                CommonUtils.getPxFromDp(binding.root.context, 24f),
                CommonUtils.getPxFromDp(binding.root.context, 20f))

            binding.closeButton.setOnClickListener {
                activity?.finish()
            }
        }
        else {
            binding.closeButton.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE

            binding.backButton.setMargins(
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(binding.root.context, 8f),
                CommonUtils.getPxFromDp(binding.root.context, 20f),
                CommonUtils.getPxFromDp(binding.root.context, 20f))

            binding.backButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        // The continue button's click handling is delegated to SevenClubInfoClickListener3, built
        // with this fragment.
        binding.continueButton.setOnClickListener(SevenClubInfoClickListener3(this, 8))

        // Window insets on the continue button's container are handled by a MultiCallbackAdapter
        // instance.
        ViewCompat.setOnApplyWindowInsetsListener(binding.continueButtonContainer, MultiCallbackAdapter(9))

        // Renders the screen whenever the view model publishes new data
        viewModel.sevenClubInfoData.observe(viewLifecycleOwner, ForwardingObserver(SwitchLambda(this, view, 25), 20))
    }


}
