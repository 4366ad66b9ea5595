/*
 * Binds data from the privacy view model to the social settings screen. Kind 0 takes user info,
 * sets the private-profile and league-participation switches, and attaches click listeners to each
 * row and switch. Every other kind takes the blocked-users list, shows its size, and attaches a
 * click listener built with that list.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsPrivacyViewModel
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment

// Each kind is a separate callback of the social settings screen.
class SettingsSocialCallback(val fragment: SettingsSocialFragment, val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0.toByte() -> { val state = (p1 as SettingsPrivacyViewModel.UserInfoData?)
            // The switch is checked only for an exact true, so a null state or a null flag leaves
            // it unchecked.
            fragment.binding.privateProfile.switchMaterial.isChecked = state?.privateProfile == true
            // setOnClickListener replaces any earlier listener, so repeated updates leave one
            // listener on each view.
            fragment.binding.privateProfile.layout.setOnClickListener(
                SwitchRowClickListener(fragment.binding.privateProfile, 0.toByte())
            )
            fragment.binding.privateProfile.switchMaterial.setOnClickListener(
                PrivacySwitchClickListener(fragment, fragment.binding.privateProfile)
            )
            fragment.binding.participates.switchMaterial.isChecked = state?.leagueParticipate == true
            fragment.binding.participates.layout.setOnClickListener(
                SwitchRowClickListener(fragment.binding.participates, 1.toByte())
            )
            fragment.binding.participates.switchMaterial.setOnClickListener(
                PrivacySwitchClickListener(fragment.binding.participates, fragment)
            )
            Unit
        }

        else -> { val state = (p1 as List<*>?)
            // A null list shows 0; for example, three blocked users show "3".
            fragment.binding.blockedUsers.endText.text = (state?.size ?: 0).toString()
            // With a null list, the row keeps whatever listener it had before.
            if (state != null) {
                fragment.binding.blockedUsers.layout.setOnClickListener(
                    FragmentListClickListener(fragment, state, 29.toByte())
                )
            }
            Unit
        }
    }
}
