/*
 * Shows the social settings rows (blocked users, private account, leaderboard participation) and
 * binds them to SettingsPrivacyViewModel. onCreate assigns the view model's dependencies,
 * subscribes it to the API event bus and fetches data, and onDestroy unsubscribes, so the listener
 * outlives view recreation. The view model's LiveData drives the switches, and switch changes go
 * back to the view model, which saves them and posts the user info again. onResume refetches, so
 * the rows reflect stored state each time the screen returns.
 */
package com.zenveria.seven.legacy.ui.screens.settingssocial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsSocialBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsSocialFragment: BrowsableBaseFragment() {
    /**
     * Provided through Koin's viewModel delegate, so the instance survives configuration changes
     * while the fragment does.
     */
    internal val viewModel: SettingsPrivacyViewModel by viewModel()
    internal lateinit var binding: FragmentSettingsSocialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before subscribeToEventBus and fetchAllData, which read these lateinit
        // properties and would otherwise throw UninitializedPropertyAccessException.
        viewModel.apply {
            analyticsController = AnalyticsController.instance
            apiCoordinator = ApiCoordinator.getInstance(context)
            userManager = UserManager.newInstance(realm)
        }
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSettingsSocialBinding.inflate(layoutInflater)
        // The title is assigned after setupWithBaseView returns the view.
        return setupWithBaseView(binding.root).also {
            title = getString(R.string.social)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsSocialFragment {
            return SettingsSocialFragment()
        }
    }

    override fun onDestroy() {
        // Pairs with the subscription in onCreate so the listener is not left on the bus.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.social)
        // Refetching on each resume refreshes both the switches and the blocked list.
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            blockedUsers.apply {
                icon.setImageResource(R.drawable.icon_blocked_users)
                titleText.text = getString(R.string.blocked_users)
            }
            privateProfile.apply {
                icon.setImageResource(R.drawable.icon_privacy_profile)
                titleText.text = getString(R.string.private_account)
            }
            participates.apply {
                icon.setImageResource(R.drawable.icon_leaderboards)
                titleText.text = getString(R.string.participate)
            }
        }

        with (viewModel) {
            userInfoData.observe(viewLifecycleOwner) {
                with(binding) {
                    // The listener is removed while isChecked is set and attached afterwards, so
                    // setting the posted value does not call the click handler.
                    privateProfile.switchMaterial.setOnCheckedChangeListener(null)
                    privateProfile.switchMaterial.isChecked = it.privateProfile
                    privateProfile.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onPrivateProfileSwitchClicked(isChecked)
                    }
                    blockedUsers.endText.text = getString(
                        R.string.seven_users_blocked,
                        getString(R.string.seven),
                        it.privateProfile
                    )

                    participates.switchMaterial.setOnCheckedChangeListener(null)
                    // A post can change isChecked without this handler running, because the
                    // listener was set to null just above.
                    participates.switchMaterial.isChecked = it.leagueParticipate
                    participates.switchMaterial.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onLeagueParticipateSwitchClicked(isChecked, baseActivity)
                    }
                }
            }

            // The click listener is replaced each time a list arrives, so it always opens the
            // latest list. Before the first arrival, this code sets no click listener on the row.
            blockedUserData.observe(viewLifecycleOwner) {
                binding.blockedUsers.layout.setOnClickListener { _ ->
                    viewModel.onBlockedUsersClicked(baseActivity, it)
                }
            }
        }

        // Adds a single overflow-menu action that starts the account data-download request.
        dropDownMenuItems = (
            persistentListOf(
                BrowsableBaseFragment.ActionMenuItem(
                    getString(R.string.download_my_data),
                    { viewModel.onDataRequested(baseActivity) }
                )
            )
        )
    }
}
