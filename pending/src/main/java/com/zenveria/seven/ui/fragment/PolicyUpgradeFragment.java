/*
 * Shows a policy-update screen where the user accepts an updated policy, opens the privacy policy
 * or terms from a popup, or backs out. Accepting stores an acceptance flag, sends an analytics
 * result and finishes the host activity with RESULT_OK, while back finishes it with
 * RESULT_CANCELED. A user logged in to the API whose stored body details say they are not old
 * enough first gets a dialog. In it they either confirm their age, which clears the stored date of
 * birth, or delete the account. Deletion issues a remove-account command whose outcome arrives
 * later through the UI event bus. That bus subscription lasts from onCreateView to onDestroyView.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.PolicyTooYoungDialog;
import com.zenveria.seven.service.analytics.events.misc.PolicyUpgradeResult;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.profile.AccountRemoved;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PolicyUpgradeFragment extends BrowsableBaseFragment
        implements ApiUiEventBus.RemoveAccountResultListener, ApiUiEventBus.ConnectionErrorListener {
    /**
     * The same array is passed to both subscribe and unsubscribe, so the two calls always cover
     * the same event types.
     */
    private static final ApiEventType[] API_UI_EVENT_TYPES = {ApiEventType.REMOVE_ACCOUNT_RESULT,
                                                    ApiEventType.CONNECTION_ERROR};

    @Override
    public boolean shouldHandleBackPress() {
        // Backing out counts as declining the upgrade; the acceptance flag is not touched.
        AnalyticsController.getInstance().sendEvent(new PolicyUpgradeResult(false));
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = setupWithBaseView(inflater, container, R.layout.activity_policy_update, false);

        getSevenAppBarLayout().setupToolbarHidden();

        ((TextView) view.findViewById(R.id.learn_more))
                .setOnClickListener(v -> {
                    onLearnMoreClicked(v);
                });

        ((SevenButton) view.findViewById(R.id.accept_continue_button))
                .setOnClickListener(v -> {
                    handleAcceptAndContinue();
                });

        // Paired with the unsubscribe in onDestroyView; the removal and connection-error callbacks
        // depend on this subscription.
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENT_TYPES);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENT_TYPES);
    }

    private void acceptPolicyAndFinish() {
        // The flag is written before the activity finishes, so it is saved whichever path led
        // here.
        AppPreferences.getInstance(getContext()).setDidUserAcceptPolicy(true);
        AnalyticsController.getInstance().sendEvent(new PolicyUpgradeResult(true));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void handleAcceptAndContinue() {
        final AppPreferences prefs = AppPreferences.getInstance(getContext());
        final BodyDetailsData bodyDetailsData = prefs.getBodyDetailsData();
        // The manager, user and body details are fetched once and captured by the dialog listener
        // below, which edits and saves these same objects.
        final UserManager userManager = UserManager.newInstance(getRealm());
        final User user = userManager.getCurrentUser(true);

        // A logged-in user who is too young must confirm their age or delete the account
        if (prefs.isUserLoggedInToApi() && !bodyDetailsData.isUserOldEnough()) {
            ConfirmationDialog.newInstance(getContext())
                    .setCustomContentContentView(R.drawable.agerestriction, R.string.age_restriction, R.string.too_young)
                    .setPositiveButton(getString(R.string.im_over_16))
                    .setNegativeButton(getString(R.string.delete_account_action))
                    .setButtonListener((message, buttonType) -> {
                        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                            // Confirming age clears the date of birth rather than storing a new
                            // one. Both the preference copy and the stored user are cleared and
                            // saved before the policy is accepted.
                            bodyDetailsData.setDateOfBirth(null);
                            user.setDateOfBirth(null);
                            prefs.setBodyDetailsData(bodyDetailsData);
                            userManager.editUser(user);

                            AnalyticsController.getInstance().sendEvent(new PolicyTooYoungDialog(false, true));
                            acceptPolicyAndFinish();
                        } else if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
                            // Removal is asynchronous, so the screen stays open after this call.
                            // It ends in onRemovedAccount or reports through onConnectionError.
                            ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.REMOVE_ACCOUNT, false);
                        }
                    })
                    .showDialog();
        } else {
            acceptPolicyAndFinish();
        }
    }

    private void onLearnMoreClicked(View view) {
        final PopupMenu popup = new PopupMenu(getContext(), view);
        popup.setGravity(Gravity.CENTER);
        popup.inflate(R.menu.policy_upgrade_learn_more);

        popup.setOnMenuItemClickListener(menuItem -> {
            // Each known item opens a web view in WorkoutBrowsableActivity, passing the view type
            // value as the only string argument. It then logs which document was opened, with this
            // screen as referrer. Any other id returns false, leaving the click unhandled.
            switch (menuItem.getItemId()) {
                case R.id.privacy_policy:
                    WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.POLICY_UPGRADE));
                    break;
                case R.id.terms_of_use:
                    WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.POLICY_UPGRADE));
                    break;
                default:
                    return false;
            }
            return true;
        });

        popup.show();
    }

    @Override
    public void onRemovedAccount(boolean removed) {
        // On success the user is logged out locally, the policy is accepted and the activity
        // finishes with RESULT_OK. On failure nothing is accepted and the screen stays open.
        if (removed) {
            UserManager.newInstance(getRealm()).logoutUser(getContext(), false);
            AnalyticsController.getInstance().sendEvent(new PolicyTooYoungDialog(true, false));

            acceptPolicyAndFinish();
        }
        // Sent for both outcomes. On success it is sent after the finish call above.
        AnalyticsController.getInstance().sendEvent(new AccountRemoved(removed));
    }

    @Override
    public void onConnectionError(RequestServerError requestServerError) {
        // Any connection error on a subscribed request shows the error's context-resolved message
        // as a long toast. The screen stays open, so the user can press accept again.
        Toast.makeText(getContext(), requestServerError.getMessage(getContext()), Toast.LENGTH_LONG).show();
    }
}
