/*
 * Reacts to values pushed from the settings view model, with the kind byte choosing how the
 * argument is cast and which views change. Kind 0 turns a club card into a title string and sets
 * up the club card view with that title and a click handler. Any other kind shows or hides the
 * account settings group. A null argument is accepted in both branches and leads to the welcome
 * title or to a hidden group.
 */
package unnamed

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import se.zenveria.android.billing.SkuDurationType

/**
 * Observer for the settings screen.
 * Kinds: 0: Seven Club card, any other: logged-in info
 */
class SettingsObserver(
    private val fragment: SettingsFragment,
    private val kind: Byte
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val card = p1 as SettingsViewModel.SevenClubCard?
                val sevenClubTitle = when {
                    // Members take their title from the subscription's duration type; one-time,
                    // Google subscription and a missing type all share the active-membership text.
                    card != null && card.isUserMember -> {
                        val subscriptionDurationType = card.subscriptionType?.durationType
                        when (subscriptionDurationType) {
                            SkuDurationType.MONTHLY -> {
                                fragment.resources.getString(R.string.monthly_membership)
                            }
                            SkuDurationType.YEARLY -> {
                                fragment.resources.getString(R.string.yearly_membership)
                            }
                            SkuDurationType.ONETIME -> {
                                fragment.resources.getString(R.string.membership_active)
                            }
                            SkuDurationType.GOOGLE_SUBSCRIPTION -> {
                                fragment.resources.getString(R.string.membership_active)
                            }
                            null -> fragment.resources.getString(R.string.membership_active)
                        }
                    }
                    // Reached only by non-members, so the trial offer takes precedence over the
                    // welcome text, which also covers a null card.
                    card != null && card.isEligibleForTrial -> {
                        fragment.resources.getString(R.string.start_seven_day_free_trial)
                    }
                    else -> fragment.resources.getString(R.string.welcome_back_to_seven_club)
                }

                fragment.binding.sevenClubCard.setupView(sevenClubTitle, SettingsItemClickHandler(fragment, 8))
            }
            else -> {
                val userLoggedInInfo =
                    p1 as SettingsViewModel.UserLoggedInInfo?
                fragment.binding.accountSettingsGroup.visibility =
                    if (userLoggedInInfo != null && userLoggedInInfo.isUserLoggedIn) View.VISIBLE else View.GONE
            }
        }
        return Unit
    }
}
