/*
 * Connects the free-trial onboarding view model's callbacks and the confirmation dialog's button
 * events to the fragment it wraps. When the view model reports a subscription owned by another
 * account, a transfer dialog is shown, and its positive button calls back into the view model's
 * transfer handler. When it reports an activated subscription, a toast is shown, a screen-closed
 * analytics event is sent and the shared onboarding view model moves to the next screen.
 */
package unnamed

import android.util.Log
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.freetrial.OnBoardingFreeTrialFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel

public class OnBoardingFreeTrialListener(
	@JvmField val fragment: OnBoardingFreeTrialFragment
) : OnBoardingFreeTrialViewModel.OnShowSubscriptionActivatedListener,
	OnBoardingFreeTrialViewModel.OnShowSubscriptionOwnedByAnotherAccountListener,
	ConfirmationDialog.DialogButtonListener {

	/**
	 * Only the positive button starts the transfer. The negative button and any other button type
	 * do nothing here, and cancelling goes to the separate cancel listener.
	 */
	public override fun onDialogButtonPressed(bttnLabel: String?, bttnType: ConfirmationDialog.ButtonType) {
		if (bttnType == ConfirmationDialog.ButtonType.POSITIVE) {
			this.fragment.getViewModel().onTransferSubscriptionClicked()
		}
	}

	public override fun onSubscriptionOwnedByAnotherAccount() {
		ConfirmationDialog.newInstance(this.fragment.getBaseActivity())
            .setCustomContentContentView(R.drawable.alert_switch_account, R.string.transfer_subscription_title, R.string.transfer_subscription_body)
            .setPositiveButton(this.fragment.getString(R.string.transfer_subscription))
            .setNegativeButton(this.fragment.getString(R.string.cancel))
            .setOnCancelListener(CancelListener())
            .setButtonListener(OnBoardingFreeTrialListener(this.fragment))
            .showDialog()
	}

	public override fun showSubscriptionActivated(isTransferredSubscription: Boolean) {
		Log.i(this.fragment.getViewModel().TAG, "onCreate: ".plus(isTransferredSubscription))
		val context = this.fragment.requireContext()
		SevenToast.newInstance(context, this.fragment.getBaseActivity().lifecycle).showSubscriptionActivatedToast()
		this.fragment.getViewModel().sendAnalyticsForScreenClosed(this.fragment.screenName)
		(this.fragment.onboardingViewModel.value as OnboardingViewModel).toNextScreen()
	}
}
