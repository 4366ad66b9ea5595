/*
 * Shows a policy-update screen and closes its host activity with RESULT_OK when the user accepts,
 * or with RESULT_CANCELED on back press. Accepting stores the acceptance in AppPreferences and
 * sends a PolicyUpgradeResult event. If the user is logged in to the API but the stored body
 * details say they are not old enough, a confirmation dialog comes first: confirming their age
 * clears the date of birth and then accepts, while the other button starts account removal through
 * ApiCoordinator. That removal runs asynchronously, and its outcome reaches onRemovedAccount
 * through the API UI event bus. The fragment subscribes to that bus in onCreateView and
 * unsubscribes in onDestroyView, so it listens only between those two calls.
 */
package com.zenveria.seven.ui.fragment.policyUpgrade

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PolicyTooYoungDialog
import com.zenveria.seven.service.analytics.events.misc.PolicyUpgradeResult
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.analytics.events.profile.AccountRemoved
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.customview.common.SevenButton
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.viewmodels.Referrer

class PolicyUpgradeFragment : BrowsableBaseFragment(),
    ApiUiEventBus.RemoveAccountResultListener, ApiUiEventBus.ConnectionErrorListener {

    override fun onCreateView (
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.activity_policy_update, container, false)
        // Turns the system-bar insets into margins on the root view. For example, a 24 px status
        // bar and a 48 px navigation bar become a top margin of 24 and a bottom margin of 48.
        // Returning CONSUMED keeps child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires the container to have given this view margin-capable layout
            // params.
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = sysBars.top
            mlp.leftMargin = sysBars.left
            mlp.rightMargin = sysBars.right
            mlp.bottomMargin = sysBars.bottom
            // Assigning the params back requests a new layout, so the changed margins take effect.
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }

        view.findViewById<TextView>(R.id.learn_more).setOnClickListener { view: View ->
            onLearnMoreClicked(
                view
            )
        }
        view.findViewById<SevenButton>(R.id.accept_continue_button)
            .setOnClickListener { view: View? -> handleAcceptAndContinue() }

        with(context) {
            // The spread operator passes each entry of API_UI_EVENT_TYPES as a separate vararg
            // argument.
            ApiCoordinator.getInstance(this).apiUiEventBus.subscribeToEvents(this@PolicyUpgradeFragment, *API_UI_EVENT_TYPES)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(context) {
            // Removes exactly the event types that onCreateView subscribed, because both calls use
            // the same array.
            ApiCoordinator.getInstance(this).apiUiEventBus.unsubscribeFromEvents(this@PolicyUpgradeFragment, *API_UI_EVENT_TYPES)
        }
    }

    /**
     * Every accepting path ends here: a direct accept, the age-confirm button, and a successful
     * account removal. Because activity is a safe call, a detached fragment still saves the
     * preference and sends the event but sets no result.
     */
    private fun acceptPolicyAndFinish () {
        AppPreferences.getInstance(context).didUserAcceptPolicy = true
        AnalyticsController.getInstance().sendEvent(PolicyUpgradeResult(true))
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun handleAcceptAndContinue () {

        val preferences = AppPreferences.getInstance(context)
        val data = preferences.bodyDetailsData
        val userManager = UserManager.newInstance(realm)
        val currentUser = userManager.getCurrentUser(true)

        // double check age requirement
        val isCurrentUserLoggedInToApi = preferences.isUserLoggedInToApi
        // Both conditions must hold for the dialog to appear. A user who is not logged in to the
        // API goes straight to acceptance, whatever the age data says.
        if (isCurrentUserLoggedInToApi && !data.isUserOldEnough) {

            // show an "age restriction screen"
            // initiate remove account if the user is under the required age
            ConfirmationDialog.newInstance(context)
                .setCustomContentContentView(
                    R.drawable.agerestriction,
                    R.string.age_restriction,
                    R.string.too_young
                )
                .setPositiveButton(getString(R.string.im_over_16))
                .setNegativeButton(getString(R.string.delete_account_action))
                .setButtonListener { _, type: ConfirmationDialog.ButtonType ->
                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                        // The date of birth is cleared in both the preference copy and the user
                        // record, and each is saved before acceptance finishes the activity.
                        data.dateOfBirth = null
                        currentUser.dateOfBirth = null
                        preferences.setBodyDetailsData(data)
                        userManager.editUser(currentUser)
                        AnalyticsController.getInstance().sendEvent(PolicyTooYoungDialog(false, true))
                        acceptPolicyAndFinish()
                    } else if (type == ConfirmationDialog.ButtonType.NEGATIVE) {
                        // This button does not finish the screen. The activity stays open until
                        // onRemovedAccount reports a successful removal.
                        ApiCoordinator.getInstance(context)
                            .initCommand(
                                AccountCoordinator.Command.REMOVE_ACCOUNT, false
                            )
                    }
                }
                .showDialog()

        } else {
            acceptPolicyAndFinish()
        }
    }

    private fun onLearnMoreClicked (view: View) {
        // Anchors the popup to the clicked "learn more" view.
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.gravity = Gravity.CENTER
        popupMenu.inflate(R.menu.policy_upgrade_learn_more)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            val id = item.itemId
            // Each item opens WorkoutBrowsableActivity on a webview of the matching type and logs
            // a PrivacyAndTerms event with the POLICY_UPGRADE referrer.
            if (id == R.id.privacy_policy) {
                WorkoutBrowsableActivity.startActivity(
                    context,
                    InnerFragmentType.WEBVIEW,
                    WebviewFragment.ViewType.PRIVACY_POLICY.value
                )
                AnalyticsController.getInstance().sendEvent(
                    PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.POLICY_UPGRADE)
                )
                return@setOnMenuItemClickListener true
            } else if (id == R.id.terms_of_use) {
                WorkoutBrowsableActivity.startActivity(
                    activity,
                    InnerFragmentType.WEBVIEW,
                    WebviewFragment.ViewType.TERMS_OF_USE.value
                )
                AnalyticsController.getInstance().sendEvent(
                    PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.POLICY_UPGRADE)
                )
                return@setOnMenuItemClickListener false
            } else return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    /**
     * Back press counts as declining the policy. It sends PolicyUpgradeResult(false), sets
     * RESULT_CANCELED and finishes the activity before returning.
     */
    override fun shouldHandleBackPress (): Boolean {
        AnalyticsController.getInstance().sendEvent(
            PolicyUpgradeResult(
                false
            )
        )
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()

        return false
    }

    // ================================================================
    //  region API event listeners
    // ================================================================

    override fun onRemovedAccount (success: Boolean) {

        // On failure, no logout or finish happens, so the dialog's outcome leaves the user on this
        // screen. The AccountRemoved event below is sent in both cases.
        if (success) {

            // log out the user whose account was removed
            UserManager.newInstance(realm).logoutUser(context, false)
            AnalyticsController.getInstance().sendEvent(PolicyTooYoungDialog(true, false))
            acceptPolicyAndFinish()
        }

        val event = AccountRemoved(success)
        AnalyticsController.getInstance().sendEvent(event)
    }

    override fun onConnectionError (
        requestServerError: RequestServerError,
        requestClassName: String?
    ) {
        // Every connection error is shown as a long toast, with its message resolved against the
        // fragment's context.
        Toast.makeText(context, requestServerError.getMessage(context), Toast.LENGTH_LONG).show()
    }

    companion object {

        /**
         * Holds the two event types this fragment handles. Sharing one array keeps the subscribe
         * and unsubscribe lists identical.
         */
        private val API_UI_EVENT_TYPES = arrayOf(
            ApiEventType.REMOVE_ACCOUNT_RESULT,
            ApiEventType.CONNECTION_ERROR,
        )
    }
}
