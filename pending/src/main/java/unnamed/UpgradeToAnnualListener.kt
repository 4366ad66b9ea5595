/*
 * Reacts to upgrade-to-annual events on behalf of the fragment. When the subscription is owned by
 * another account, it opens a confirmation dialog that offers a transfer. The dialog's buttons go
 * back to the view model. A successful activation shows a success toast and leaves the screen. One
 * class implements all three callbacks, and the dialog gets a new instance of it as its button
 * listener, so presses come back to onDialogButtonPressed.
 */
package unnamed

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualFragment
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel

class UpgradeToAnnualListener(
    val fragment: UpgradeToAnnualFragment,
) :
    UpgradeToAnnualViewModel.OnShowSubscriptionActivatedListener,
    UpgradeToAnnualViewModel.OnShowSubscriptionOwnedByAnotherAccountListener,
    ConfirmationDialog.DialogButtonListener {
    override fun onSubscriptionOwnedByAnotherAccount() {
        with(fragment) {
            // The dialog is built on baseActivity with a transfer and a cancel button. Cancelling
            // goes to a DialogCancelListener, and button presses go to a fresh listener bound to
            // the same fragment.
            ConfirmationDialog.newInstance(baseActivity)
                .setCustomContentContentView(
                    R.drawable.alert_switch_account,
                    R.string.transfer_subscription_title,
                    R.string.transfer_subscription_body
                )
                .setPositiveButton(getString(R.string.transfer_subscription))
                .setNegativeButton(getString(R.string.cancel))
                .setOnCancelListener(DialogCancelListener(fragment, 5))
                .setButtonListener(
                    UpgradeToAnnualListener(fragment)
                )
                .showDialog()
        }
    }

    override fun onDialogButtonPressed(
        tag: String?,
        buttonType: ConfirmationDialog.ButtonType
    ) {
        with(fragment) {
            // Any button other than POSITIVE, including the negative one, is reported as
            // dismissing the transfer.
            if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                upgradeViewModel.onTransferSubscriptionClicked()
            } else
                upgradeViewModel.onTransferSubscriptionDismissed()
        }
    }

    override fun showSubscriptionActivated(isPurchased: Boolean) {
        with(fragment) {
            SevenToast.newInstance(requireActivity())
                .setType(SevenToastType.TOAST_SUCCESS)
                .setTitle(getString(R.string.welcome_to_seven_club_annual))
                .setSubtitle(getString(R.string.welcome_to_seven_club_annual_desc))
                .show()
            // The toast is shown first, and then the activity's back handling moves away from the
            // upgrade screen.
            baseActivity.onBackPressed()
        }
    }
}
