/*
 * Shows a social settings screen with a private-profile switch, a league-participation switch, a
 * blocked-users row and a menu action to request a data download. In onCreate the fragment gives
 * its view model analytics, API and user-manager instances, subscribes it to the event bus until
 * onDestroy, and asks it to fetch data. It asks for data again on each resume. Two LiveData
 * streams drive the screen: user info sets the switches, and the blocked-user list sets the count
 * and the row's click action. User actions go back to view model handlers, several of which
 * receive the hosting activity.
 */
package com.zenveria.seven.ui.screens.settingssocial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsSocialBinding
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsSocialFragment: BrowsableBaseFragment() {

    companion object {
        /**
         * Returns a new instance of this fragment
         */
        @JvmStatic
        fun newInstance(): SettingsSocialFragment = SettingsSocialFragment()
    }

    /**
     * Koin supplies this view model lazily on first access, scoped to the fragment, so it keeps
     * the same instance across configuration changes.
     */
    private val viewModel: SettingsPrivacyViewModel by viewModel()

    /**
     * Set in onCreateView and read in onViewCreated and the bind methods, so touching it before
     * onCreateView throws.
     */
    lateinit var  binding : FragmentSettingsSocialBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three dependencies are assigned before the view model is subscribed or asked to
        // fetch.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        viewModel.userManager = UserManager.newInstance(realm)
        // Matched by unsubscribeFromEventBus in onDestroy, so the subscription lasts as long as
        // the fragment object, not its view.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsSocialBinding.inflate(layoutInflater)
        val view = setupWithBaseView(binding.root)
        title = getString(R.string.social)
        return view

    }

    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.social)
        // Refetches on every return to the screen, so a first showing fetches twice, once from
        // onCreate and once here.
        viewModel.fetchAllData()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Blocked users
            blockedUsers.icon.setImageResource(R.drawable.icon_blocked_users)
            blockedUsers.titleText.text = getString(R.string.blocked_users)
            privateProfile.icon.setImageResource(R.drawable.icon_privacy_profile)
            privateProfile.titleText.text = getString(R.string.private_account)
            participates.icon.setImageResource(R.drawable.icon_leaderboards)
            participates.titleText.text = getString(R.string.participate)


        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the bind
        // methods never touch a binding from a destroyed view.
        viewModel.userInfoData.observe(viewLifecycleOwner, ::bindUserInfo)
        viewModel.blockedUserData.observe(viewLifecycleOwner, ::bindBlockedUsers)


        // The overflow menu holds a single action, which opens the data request confirmation.
        dropDownMenuItems = persistentListOf( ActionMenuItem(
                text = getString(R.string.download_my_data),
                onClick = { showRequestDataDialog() })
        )
    }

    /***************************************************************************************************
     * Bindings
     ***************************************************************************************************/

    private fun bindUserInfo(userInfo: SettingsPrivacyViewModel.UserInfoData?) {

        // Privacy switch
        binding.privateProfile.switchMaterial.isChecked = userInfo != null && userInfo.privateProfile
        // Tapping anywhere on the row calls performClick on the switch, which toggles it and fires
        // both the tap sound and the checked-change listener below.
        binding.privateProfile.layout.setOnClickListener { binding.privateProfile.switchMaterial.performClick() }
        binding.privateProfile.switchMaterial.setOnClickListener {  SoundManager.getInstance().playTapSound()
            }
        // Runs on any change to isChecked, including calls to the view model for switching the
        // private profile on or off.
        binding.privateProfile.switchMaterial.setOnCheckedChangeListener {
                _, b -> viewModel.onPrivateProfileSwitchClicked(b)
        }

        // League participation
        binding.participates.switchMaterial.isChecked = userInfo != null && userInfo.leagueParticipate
        binding.participates.layout.setOnClickListener {  binding.participates.switchMaterial.performClick() }
        binding.participates.switchMaterial.setOnClickListener {  SoundManager.getInstance().playTapSound()
            }
        binding.participates.switchMaterial.setOnCheckedChangeListener {
                _, b -> viewModel.onLeagueParticipateSwitchClicked(b, baseActivity)
        }
    }

    private fun bindBlockedUsers(blockedUsers: List<*>?) {
        // A null list shows "0". A list of three entries shows "3".
        binding.blockedUsers.endText.text = blockedUsers?.size?.toString() ?: "0"
        blockedUsers?.apply {
            // The click listener is only set when a list has arrived, and it hands that exact list
            // to the view model, so later emissions replace it.
            binding.blockedUsers.layout.setOnClickListener { viewModel.onBlockedUsersClicked(baseActivity, this) }
        }
    }


    /**
     * Shows the dialog for requesting data
     */
    private fun showRequestDataDialog() {
        ConfirmationDialog.newInstance(activity)
            .setCustomContentContentView(R.drawable.request_data, R.string.request_data, R.string.request_download_desc)
            .setPositiveButton(getString(R.string.request))
            .setNegativeButton(getString(R.string.cancel))
            .setButtonListener { _ , whichButton: ConfirmationDialog.ButtonType -> if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) { viewModel.onDataRequested(baseActivity) } }
            .showDialog()
    }
}
