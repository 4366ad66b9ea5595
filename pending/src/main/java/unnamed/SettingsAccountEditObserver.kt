/*
 * Applies view-model updates to a SettingsAccountEditFragment's views, with the byte kind choosing
 * what the single invoke handles. Kind 0 reads the argument as an account action and drives the
 * refresh spinner, a removal toast and a home press; kind 1 maps a username error type to the
 * username field's error text; any other kind fills the form from user data. As a one-argument
 * function it can be handed to anything that expects such a callback, with one instance per kind.
 */
package unnamed

import android.widget.Toast
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel

class SettingsAccountEditObserver(
    val fragment: SettingsAccountEditFragment,
    val kind: Byte
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0.toByte() -> {
                // Edit and remove both start the spinner, which stays on until the matching
                // success action arrives; ACTION_NONE and null leave every view as it is.
                when (p1 as SettingsAccountEditViewModel.AccountAction?) {
                    SettingsAccountEditViewModel.AccountAction.ACTION_EDIT, SettingsAccountEditViewModel.AccountAction.ACTION_REMOVE -> {
                        fragment.binding.swipeToRefresh.isRefreshing = true
                    }

                    SettingsAccountEditViewModel.AccountAction.ACTION_EDIT_SUCCESS -> {
                        fragment.binding.swipeToRefresh.isRefreshing = false
                        // workoutBrowsableActivity may be null, in which case the spinner still
                        // stops but no home press happens.
                        fragment.workoutBrowsableActivity?.handleHomePress(true)
                    }

                    SettingsAccountEditViewModel.AccountAction.ACTION_REMOVE_SUCCESS -> {
                        fragment.binding.swipeToRefresh.isRefreshing = false
                        Toast.makeText(fragment.baseActivity, R.string.account_removed, Toast.LENGTH_LONG).show()
                        fragment.workoutBrowsableActivity?.handleHomePress(true)
                    }

                    SettingsAccountEditViewModel.AccountAction.ACTION_NONE, null -> {
                    }
                }
            }

            1.toByte() -> {
                when (p1 as SettingsAccountEditViewModel.UsernameErrorType?) {
                    SettingsAccountEditViewModel.UsernameErrorType.ERROR_TOO_SHORT -> {
                        fragment.binding.usernameInput.error = fragment.getString(R.string.username_too_short)
                    }
                    SettingsAccountEditViewModel.UsernameErrorType.ERROR_INVALID -> {
                        fragment.binding.usernameInput.error = fragment.getString(R.string.username_invalid)
                    }
                    // No error and a null value both clear the message, so a stale error never
                    // lingers on the field.
                    SettingsAccountEditViewModel.UsernameErrorType.ERROR_NONE, null -> {
                        fragment.binding.usernameInput.error = null
                    }
                    SettingsAccountEditViewModel.UsernameErrorType.ERROR_EXISTS -> {
                        fragment.binding.usernameInput.error = fragment.getString(R.string.username_already_exists)
                    }
                }
            }

            else -> {
                // Every kind other than 0 or 1 lands here, and the cast fails for null or for
                // anything that is not UserData.
                p1 as SettingsAccountEditViewModel.UserData
                fragment.binding.profileImageHeader.setImageUrl(p1.profileImage)
                fragment.binding.profileImageHeader.updateProfilePicture(p1.profileImage)
                fragment.binding.firstNameInput.setText(p1.firstName)
                fragment.binding.lastNameInput.setText(p1.lastName)
                fragment.binding.usernameInput.setText(p1.userName)
                fragment.binding.bioInput.setText(p1.bio)
                fragment.binding.locationInput.setText(p1.location)
                // Only the email has a fallback, turning null into an empty field.
                fragment.binding.emailInput.setText(p1.email ?: "")
            }
        }
        // The result carries nothing, so Unit is returned for every kind.
        return Unit
    }
}
