/*
 * Runs the settings screen, which lists one row per setting, shows a membership card and a
 * notifications switch, and adds a debug row only on the dev backend. In onCreate it fills the
 * view model's dependencies, subscribes it to the event bus and starts data loading; onDestroy
 * unsubscribes it. The rows are set up in onViewCreated, and all of their click handlers pass a
 * SettingsItem and the base activity to viewModel.onSettingsItemClicked. LiveData observers fill
 * in the card text and the account group's visibility. The notifications switch opens a permission
 * dialog, and a denial or dismissal turns the switch off and stores a false local preference.
 */
package com.zenveria.seven.legacy.ui.screens.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.zenveria.seven.legacy.ApplicationUpdateHandler
import com.zenveria.seven.R
import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.databinding.FragmentSettingsBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.util.ext.setPaddings
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.zenveria.android.billing.SkuDurationType

/**
 * Takes the base activity, realm and apiCoordinator from BrowsableBaseFragment and passes them to
 * the view model and its click handling.
 */
class SettingsFragment : BrowsableBaseFragment() {

    /**
     * Supplied by Koin's viewModel() delegate, so it is scoped to this fragment and survives
     * configuration changes.
     */
    internal val viewModel: SettingsViewModel by viewModel()

    /**
     * Set in onCreateView, so anything that reads it, such as the permission callback, relies on
     * the view already existing.
     */
    internal lateinit var binding: FragmentSettingsBinding
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment reaches STARTED.
     */
    internal lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dependencies are assigned before subscribeToEventBus and fetchAllData run, so they
        // are already in place when those two calls use the view model.
        viewModel.apply {
            analyticsController = AnalyticsController.instance
            dataChangeManager = DataChangeManager.instance
            apiCoordinator = this@SettingsFragment.apiCoordinator
            subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance(realm)
            // The login listener's callbacks are empty, so login failures and token requests cause
            // no reaction on this screen.
            loginHandler = LoginHandler(baseActivity, object : LoginHandler.LoginHandlerListener {
                override fun onLoginFail() {}
                override fun onTokenRequesting() {}
            })
        }
        // This subscription is paired with unsubscribeFromEventBus in onDestroy, not in onStop, so
        // events keep arriving while the fragment is stopped.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()

        // On a denial the switch is turned off and false is written to the local preference. On a
        // grant only the switch is turned on and no preference is written here.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            // Handle the permission request result
            if (!isGranted) {
                binding.settingsNotifications.setSwitchChecked(false)
                NotificationHelper.setLocalNotificationPreferences(requireContext(),false)
            } else {
                binding.settingsNotifications.setSwitchChecked(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater instead of the passed inflater and does
        // not attach to the container.
        binding = FragmentSettingsBinding.inflate(layoutInflater)
        // Pads the bottom of the scroll view by the navigation bar height; a 48px bar gives 48px
        // of bottom padding. Returning CONSUMED stops child views from applying the same inset
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { view, windowInsetsCompat ->
            val systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPaddings(bottom = systemBarsInsets.bottom)

            WindowInsetsCompat.CONSUMED
        }
        // The root is handed to setupWithBaseView, and its returned view is what the fragment
        // shows.
        return setupWithBaseView(binding.root)
    }

    override fun onDestroy() {
        // Unsubscribes before the superclass tears the fragment down.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The title is set again on every resume, because a host that other screens share may have
        // changed it while this one was hidden.
        title = getString(R.string.settings)

        // The same check decides whether the switch is shown. While a permission is still needed,
        // the switch is reset to off on each resume, so it never shows as on until a grant is
        // confirmed.
        val notificationPermissionNeeded = NotificationHelper.checkNotificationPermissionNeed(requireContext())
        binding.settingsNotifications.setSwitchVisibility(notificationPermissionNeeded)
        if (notificationPermissionNeeded) {
            binding.settingsNotifications.setSwitchChecked(false)
        }
        // Together with onStart and onStop, this keeps the flag true only from onResume until the
        // next onStop. onStart clears it first, so a restart starts out false.
        viewModel.resumed = true
    }

    override fun onStart() {
        super.onStart()
        viewModel.resumed = false
    }

    override fun onStop() {
        super.onStop()
        viewModel.resumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Membership comes first. MONTHLY and YEARLY get their own labels, and BIYEARLY, UNDEFINED
        // or a null type show the generic active label. A non-member who can take the trial sees
        // the trial offer, and a null card or anyone else gets the welcome-back text.
        viewModel.sevenClubCard.observe(viewLifecycleOwner) { card ->
            val text = when {
                card?.isUserMember == true -> {
                    when (card.subscriptionType?.durationType) {
                        SkuDurationType.MONTHLY -> resources.getString(R.string.monthly_membership)
                        SkuDurationType.YEARLY -> resources.getString(R.string.yearly_membership)
                        SkuDurationType.BIYEARLY -> resources.getString(R.string.membership_active)
                        SkuDurationType.UNDEFINED -> resources.getString(R.string.membership_active)
                        null -> resources.getString(R.string.membership_active)
                    }
                }
                card?.isEligibleForTrial == true -> resources.getString(R.string.start_seven_day_free_trial)
                else -> resources.getString(R.string.welcome_back_to_seven_club)
            }
            // The card is set up again on each emission, with fresh text and the same click
            // handler.
            binding.sevenClubCard.setupView(text) { onSevenClubCardClick() }
        }
        // Hidden when info is null or isUserLoggedIn is false.
        viewModel.loggedInInfo.observe(viewLifecycleOwner) { info ->
            binding.accountSettingsGroup.isVisible = (info?.isUserLoggedIn == true)
        }

        with(binding.settingsNotifications) {
            // Whether the row gets a switch uses the same permission check that onResume uses to
            // show or hide it.
            setupView(
                iconResId = R.drawable.icon_notification,
                text = getString(R.string.notifications),
                hasSwitch = NotificationHelper.checkNotificationPermissionNeed(requireContext()),
                itemClickListener = ::onNotificationsClick
            )
            // Only turning the switch on does anything here. Turning it off just leaves the switch
            // unchecked.
            setOnSwitchChangeListener { button, isChecked ->
                if (isChecked) {
                    // Closing the dialog without granting puts the switch back off and stores
                    // false as the local preference.
                    val dialogDismissListener = DialogInterface.OnDismissListener {
                        binding.settingsNotifications.setSwitchChecked(false)
                        NotificationHelper.setLocalNotificationPreferences(requireContext(),false)
                    }
                    val positiveButtonListener = View.OnClickListener {
                        // The permission is only requested if it is not already granted and the
                        // device runs API 33 or later, where POST_NOTIFICATIONS is a runtime
                        // permission. Otherwise the button does nothing here.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Request the permission if it has not been granted
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestPermissionLauncher.launch(POST_NOTIFICATIONS)
                            }
                        }
                    }
                    // The dialog receives both listeners, and the positive one leads to the
                    // launcher's result callback in onCreate.
                    NotificationHelper.getNotificationPermission(requireContext(), requireActivity(), dialogDismissListener, positiveButtonListener)
                }
            }
        }
        // Each row gets an icon, a label and a method reference with the signature (View) -> Unit.
        binding.settingsBodyDetails.setupView(
            iconResId = R.drawable.icon_body_details,
            text = getString(R.string.body_details),
            itemClickListener = ::onBodyDetailsClick
        )
        binding.settingsSounds.setupView(
            iconResId = R.drawable.icon_sounds,
            text = getString(R.string.sounds),
            itemClickListener = ::onSoundsClick
        )
        binding.settingsReferrals.setupView(
            iconResId = R.drawable.icon_envelope,
            text = getString(R.string.invite_friends),
            itemClickListener = ::onReferralsClick
        )
        binding.settingsGiftCards.setupView(
            iconResId = R.drawable.icon_gift,
            text = getString(R.string.gift_cards),
            itemClickListener = ::onGiftCardsClick
        )
        binding.settingsCircuits.setupView(
            iconResId = R.drawable.icon_circuit,
            text = getString(R.string.circuits),
            itemClickListener = ::onCircuitsClick
        )
        binding.settingsIntervals.setupView(
            iconResId = R.drawable.icon_intervals,
            text = getString(R.string.intervals),
            itemClickListener = ::onIntervalsClick
        )
        binding.settingsModel.setupView(
            iconResId = R.drawable.icon_model,
            text = getString(R.string.instructor_gender),
            itemClickListener = ::onModelClick
        )
        binding.settingsProfile.setupView(
            iconResId = R.drawable.icon_edit_profile,
            text = getString(R.string.edit_profile),
            itemClickListener = ::onEditProfileClick
        )
        binding.settingsSocial.setupView(
            iconResId = R.drawable.icon_invite_friends,
            text = getString(R.string.social),
            itemClickListener = ::onSocialClick
        )
        binding.settingsPerigee.setupView(
            iconResId = R.drawable.icon_perigee,
            text = getString(R.string.perigee),
            itemClickListener = ::onPerigeeClick
        )
        binding.settingsSeven.setupView(
            iconResId = R.drawable.icon_seven,
            text = getString(R.string.app_name),
            itemClickListener = ::onSevenClick
        )
        binding.settingsSupport.setupView(
            iconResId = R.drawable.icon_support,
            text = getString(R.string.action_support),
            itemClickListener = ::onSupportClick
        )
        // The debug row is only filled in on the dev backend, and the next line hides it
        // everywhere else.
        if (SevenBuildType.isDevBackend()) {
            binding.settingsDebug.setupView(
                iconResId = R.drawable.icon_workout_calorieburn,
                text = getString(R.string.debug),
                itemClickListener = ::onDebugClick
            )
        }
        binding.settingsDebug.isVisible = SevenBuildType.isDevBackend()

        binding.footerInfo.text = getString(
            R.string.settings_footer,
            """
            ${if (SevenBuildType.isDevBackend()) ApplicationUpdateHandler.getAppVersion() else ApplicationUpdateHandler.getAppVersionName()}
            ${getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR))}
            """.trimIndent()
        )
    }

    /**
     * This and the row handlers below ignore their view argument; the parameter exists only to
     * match the setupView listener type.
     */
    private fun onModelClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.MODEL)
    }

    private fun onEditProfileClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.EDIT_PROFILE)
    }

    private fun onSocialClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.SOCIAL)
    }

    private fun onPerigeeClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.ABOUT_PERIGEE)
    }

    private fun onSevenClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.ABOUT_SEVEN)
    }

    private fun onSupportClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.SUPPORT)
    }

    private fun onDebugClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.DEBUG)
    }

    private fun onNotificationsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.NOTIFICATIONS)
    }

    private fun onBodyDetailsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.BODY_DETAILS)
    }

    private fun onSoundsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.SOUNDS)
    }

    private fun onReferralsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.REFERRALS)
    }

    private fun onGiftCardsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.GIFT_CARDS)
    }

    /**
     * Takes no view because the card's setupView callback passes no argument, and it goes to a
     * separate view model method rather than a SettingsItem.
     */
    private fun onSevenClubCardClick() {
        viewModel.onSevenClubCardClick(baseActivity)
    }

    private fun onCircuitsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.CIRCUITS)
    }

    private fun onIntervalsClick(view: View) {
        viewModel.onSettingsItemClicked(baseActivity, SettingsViewModel.SettingsItem.INTERVALS)
    }

    /**
     * Results that the base fragment forwards are passed to the view model unchanged, with the
     * same request code, result code and intent.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SettingsFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}
