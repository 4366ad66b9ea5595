/*
 * Shows the policy-update screen and decides how the user leaves it. Accepting stores the
 * acceptance and finishes the host activity with RESULT_OK, while a back press finishes it with
 * RESULT_CANCELED. For a user who is logged in to the API and whose body details say they are not
 * old enough, accepting first shows an age dialog. Confirming their age clears the stored date of
 * birth and then accepts. Choosing deletion sends a remove-account command, and its outcome
 * arrives later through onRemovedAccount. The fragment subscribes to the API UI event bus in
 * onCreateView and unsubscribes in onDestroyView, using the same event-type array for both calls.
 */
package com.zenveria.seven.legacy.ui.fragment.policyUpgrade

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
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PolicyTooYoungDialog
import com.zenveria.seven.service.analytics.events.misc.PolicyUpgradeResult
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.analytics.events.profile.AccountRemoved
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.common.SevenButton
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.viewmodels.Referrer

class PolicyUpgradeFragment : BrowsableBaseFragment(), ApiUiEventBus.RemoveAccountResultListener,
    ApiUiEventBus.ConnectionErrorListener {
    /**
     * Back press counts as declining the policy. It reports a negative upgrade result, sets
     * RESULT_CANCELED before finishing so the caller receives it, and returns false.
     */
    override fun shouldHandleBackPress(): Boolean {
        AnalyticsController.instance.sendEvent(PolicyUpgradeResult(false))
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.activity_policy_update, container, false)
        setupInsets(root)

        root.findViewById<TextView>(R.id.learn_more)
            .setOnClickListener { v -> onLearnMoreClicked(v) }
        root.findViewById<SevenButton>(R.id.accept_continue_button)
            .setOnClickListener { handleAcceptAndContinue() }
        // This call is paired with the unsubscribe in onDestroyView through the shared
        // API_UI_EVENT_TYPES array, so changing the event list here also changes what gets removed
        // there.
        ApiCoordinator.getInstance(context).apiUiEventBus.subscribeToEvents(
            this,
            *API_UI_EVENT_TYPES
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ApiCoordinator.getInstance(context).apiUiEventBus.unsubscribeFromEvents(
            this,
            *API_UI_EVENT_TYPES
        )
    }

    /**
     * Receives the outcome of the REMOVE_ACCOUNT command sent from the age dialog. On success it
     * logs the user out locally, reports the dialog choice and then accepts and finishes. On
     * failure the screen stays open. AccountRemoved is reported in both cases, and on success that
     * happens after finish has been called.
     */
    override fun onRemovedAccount(success: Boolean) {
        if (success) {
            UserManager.newInstance(realm).logoutUser(context, false)
            AnalyticsController.instance.sendEvent(PolicyTooYoungDialog(true, false))
            acceptPolicyAndFinish()
        }
        AnalyticsController.instance.sendEvent(AccountRemoved(success))
    }


    /**
     * Acceptance is written to preferences before the activity finishes, and setResult comes
     * before finish so the caller sees RESULT_OK.
     */
    private fun acceptPolicyAndFinish() {
        AppPreferences.getInstance(context).setDidUserAcceptPolicy(true)
        AnalyticsController.instance.sendEvent(PolicyUpgradeResult(true))
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun handleAcceptAndContinue() {
        val appPreferences = AppPreferences.getInstance(context)
        val bodyDetailsData = appPreferences.bodyDetailsData
        val userManager = UserManager.newInstance(realm)
        val user = userManager.getCurrentUser(true)
        // The age check applies only to API-logged-in users. A logged-in user who is not old
        // enough gets the dialog. A user who is not logged in goes straight to acceptance whatever
        // the stored age.
        if (appPreferences.isUserLoggedInToApi && !bodyDetailsData.isUserOldEnough) {
            ConfirmationDialog.newInstance(context)
                .setCustomContentContentView(
                    R.drawable.agerestriction,
                    R.string.age_restriction,
                    R.string.too_young
                )
                .setPositiveButton(getString(R.string.im_over_16))
                .setNegativeButton(getString(R.string.delete_account_action))
                .setButtonListener { _, buttonType ->
                    when (buttonType) {
                        ConfirmationDialog.ButtonType.POSITIVE -> {
                            // The date of birth is cleared on both the preferences copy and the
                            // database user, and then both are written back, so neither store
                            // keeps the old value.
                            bodyDetailsData.dateOfBirth = null
                            user.dateOfBirth = null
                            appPreferences.bodyDetailsData = bodyDetailsData
                            userManager.editUser(user)
                            AnalyticsController.instance
                                .sendEvent(PolicyTooYoungDialog(false, true))
                            acceptPolicyAndFinish()
                        }
                        ConfirmationDialog.ButtonType.NEGATIVE -> {
                            // Nothing finishes here. Leaving the screen waits for the removal
                            // result delivered to onRemovedAccount.
                            ApiCoordinator.getInstance(context).initCommand(
                                AccountCoordinator.Command.REMOVE_ACCOUNT,
                                false
                            )
                        }
                        else -> {}
                    }
                }
                .showDialog()
        } else {
            acceptPolicyAndFinish()
        }
    }

    private fun onLearnMoreClicked(view: View) {
        // The popup is anchored to the tapped "learn more" view and centred by gravity.
        val popup = PopupMenu(view.context, view)
        popup.gravity = Gravity.CENTER
        popup.inflate(R.menu.policy_upgrade_learn_more)
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.terms_of_use -> {
                        WorkoutBrowsableActivity.startActivity(
                            activity,
                            InnerFragmentType.WEBVIEW,
                            WebviewFragment.ViewType.TERMS_OF_USE.value
                        )
                        AnalyticsController.instance
                            .sendEvent(
                                PrivacyAndTerms(
                                    PrivacyAndTerms.Type.TERMS_AND_CONDITIONS,
                                    Referrer.POLICY_UPGRADE
                                )
                            )
                    }
                    R.id.privacy_policy -> {
                        WorkoutBrowsableActivity.startActivity(
                            context,
                            InnerFragmentType.WEBVIEW,
                            WebviewFragment.ViewType.PRIVACY_POLICY.value
                        )
                        AnalyticsController.instance.sendEvent(
                            PrivacyAndTerms(
                                PrivacyAndTerms.Type.PRIVACY_POLICY,
                                Referrer.POLICY_UPGRADE
                            )
                        )
                        return true
                    }
                }
                return false
            }
        })
        popup.show()
    }

    /**
     * Applies the system-bar insets as margins on the root. For example, a top inset of 24 px
     * becomes topMargin 24. The cast requires the root's layout params to be MarginLayoutParams,
     * which depends on the container it was inflated into. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    private fun setupInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            root
        ) { view: View, windowInsets: WindowInsetsCompat ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = insets.top
            mlp.leftMargin = insets.left
            mlp.rightMargin = insets.right
            mlp.bottomMargin = insets.bottom
            view.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
        // The error message is resolved against the context and shown as a long toast, and the
        // screen stays open.
        Toast.makeText(context, requestServerError.getMessage(context), Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * These event types drive both subscription and unsubscription, and they match the two
         * listener interfaces this fragment implements.
         */
        private val API_UI_EVENT_TYPES = arrayOf(
            ApiEventType.REMOVE_ACCOUNT_RESULT,
            ApiEventType.CONNECTION_ERROR
        )
    }
}
