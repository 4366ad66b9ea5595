/*
 * Routes user actions on the settings screen to the fragment and its view model. Each instance is
 * bound to one byte itemId. A settings row click maps that id to a SettingsViewModel.SettingsItem
 * and passes it, with the fragment's activity, to onSettingsItemClicked. A club card click goes to
 * onSevenClubCardClick. A Boolean activity result updates the notifications switch. Every handler
 * reads the fragment's binding, viewModel or activity at the moment it runs, not when the handler
 * is built.
 */
package unnamed

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSevenClubCardItemView
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel

class SettingsItemClickHandler(
    private val fragment: SettingsFragment,
    private val itemId: Byte
) : ActivityResultCallback<Boolean>,
    SettingsClickableItemView.ItemClickListener,
    SettingsSevenClubCardItemView.OnSevenClubCardClickListener {

    /**
     * The switch always mirrors the result. Only a false result also turns local notification
     * preferences off; a true result leaves them unchanged.
     */
    override fun onActivityResult(result: Boolean) {
        fragment.binding.settingsNotifications.setSwitchChecked(result)
        if (!result)
            NotificationHelper.setLocalNotificationPreferences(fragment.requireContext(), false)
    }

    override fun onSettingsItemClick(view: View) {
        with (fragment.viewModel) {
            val activity = fragment.baseActivity
            // Ids 1 to 14, except 8, each map to their own item. Any other byte falls through to
            // DEBUG, including 8, 0 and negatives; for example, itemId 8 passes
            // SettingsItem.DEBUG.
            when (itemId) {
                1.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.NOTIFICATIONS)
                2.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.BODY_DETAILS)
                3.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.SOUNDS)
                4.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.REFERRALS)
                5.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.GIFT_CARDS)
                6.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.CIRCUITS)
                7.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.INTERVALS)
                9.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.MODEL)
                10.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.EDIT_PROFILE)
                11.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.SOCIAL)
                12.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.ABOUT_PERIGEE)
                13.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.ABOUT_SEVEN)
                14.toByte() -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.SUPPORT)
                else -> onSettingsItemClicked(activity, SettingsViewModel.SettingsItem.DEBUG)
            }
        }
    }

    /**
     * Ignores itemId, so every instance forwards club card clicks the same way.
     */
    override fun onSevenClubClick() {
        fragment.viewModel.onSevenClubCardClick(fragment.baseActivity)
    }
}
