/*
 * Turns the view model's owned-by-another-account event into a ConfirmationDialog built on the
 * fragment's context. Each button press and a cancel then go back to the same fragment's view
 * model as one of two calls.
 */
package unnamed

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel

/**
 * Offers to transfer a subscription that belongs to another account. Positive confirms the
 * transfer; negative, and cancelling the dialog, both report a dismissal.
 */
class OwnedByAnotherAccountListener(private val fragment: SevenClubInfoFragment) :
    SevenClubInfoViewModel.OnShowSubscriptionOwnedByAnotherAccountListener {
    /**
     * Each call builds and shows a new dialog. The fragment must be attached, because
     * requireContext throws an IllegalStateException otherwise.
     */
    override fun onSubscriptionOwnedByAnotherAccount() {
        ConfirmationDialog.newInstance(fragment.requireContext())
            .setCustomContentContentView(
                R.drawable.alert_switch_account,
                R.string.transfer_subscription_title,
                R.string.transfer_subscription_body
            )
            .setPositiveButton(fragment.getString(R.string.transfer_subscription))
            .setNegativeButton(fragment.getString(R.string.cancel))
            .setOnCancelListener { fragment.viewModel.onTransferSubscriptionDismissed() }
            .setButtonListener { _, buttonType ->
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    // Only the POSITIVE type leads to the transfer. Every other button type, not
                    // just the negative one, falls to the dismissal call.
                    fragment.viewModel.onTransferSubscriptionClicked()
                } else fragment.viewModel.onTransferSubscriptionDismissed()
            }
            .showDialog()
    }
}
