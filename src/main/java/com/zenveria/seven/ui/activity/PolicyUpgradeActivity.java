/*
 * Shows the updated-policy screen and records the user's acceptance. Accept-and-continue checks
 * whether the user is logged in to the API and whether the stored body data says they are old
 * enough. If they are logged in and not old enough, a dialog lets them either confirm they are
 * over 16, which clears the stored date of birth and accepts, or delete the account. Account
 * deletion runs through the API event bus, and onRemovedAccount logs out and accepts once the
 * removal succeeds. Back press finishes with RESULT_CANCELED. The learn-more popup opens the terms
 * or privacy web views.
 */
package com.zenveria.seven.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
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
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PolicyUpgradeActivity extends BaseActivity implements ApiUiEventBus.ConnectionErrorListener,
                                                            ApiUiEventBus.RemoveAccountResultListener {
    /**
     * One shared array is used for both subscribe and unsubscribe, so the two calls always cover
     * the same event types.
     */
    private static final ApiEventType[] API_UI_EVENT_TYPES = new ApiEventType[]{
            ApiEventType.REMOVE_ACCOUNT_RESULT,
            ApiEventType.CONNECTION_ERROR };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_update);
        setupBottomNavigationThemeLight();

        findViewById(R.id.learn_more).setOnClickListener(this::onLearnMoreClicked);

        SevenButton acceptAndContinue = findViewById(R.id.accept_continue_button);
        acceptAndContinue.setOnClickListener((view) -> handleAcceptAndContinue());

        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(this).getApiUiEventBus();
        apiUiEventBus.subscribeToEvents(this, API_UI_EVENT_TYPES);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENT_TYPES);
    }

    @Override
    public void onBackPressed() {
        // Leaving with back counts as declining, so the upgrade result is logged as false and the
        // caller gets RESULT_CANCELED.
        AnalyticsController.getInstance().sendEvent(new PolicyUpgradeResult(false));
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onConnectionError(RequestServerError requestServerError, String url) {
        Toast.makeText(this, requestServerError.getMessage(this), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRemovedAccount(boolean isSuccessful) {
        // On failure the screen stays open and the user can choose again. On success the user is
        // logged out before the policy is marked accepted and the activity finishes.
        if (isSuccessful) {
            UserManager userManager = UserManager.newInstance(getRealm());
            userManager.logoutUser(this, false);
            AnalyticsController.getInstance().sendEvent(new PolicyTooYoungDialog(true, false));
            acceptPolicyAndFinish();
        }
        // Sent for both outcomes, so a failed removal is logged too.
        AnalyticsController.getInstance().sendEvent(new AccountRemoved(isSuccessful));
    }

    private void acceptPolicyAndFinish() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        // Persists acceptance so that other code can read it later through AppPreferences; the
        // caller also gets RESULT_OK.
        prefs.setDidUserAcceptPolicy(true);
        AnalyticsController.getInstance().sendEvent(new PolicyUpgradeResult(true));
        setResult(RESULT_OK);
        finish();
    }

    private void handleAcceptAndContinue() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        FitBodyData googleFitBodyData = prefs.getGoogleFitBodyData();

        UserManager userManager = UserManager.newInstance(getRealm());
        final User user = userManager.getCurrentUser(true);

        // The age dialog appears only for a user logged in to the API whose body data is not old
        // enough. Every other user accepts directly.
        if (prefs.isUserLoggedInToApi() && !googleFitBodyData.isUserOldEnough()) {
            ConfirmationDialog.newInstance(this)
                    .setCustomContentContentView(R.drawable.agerestriction, R.string.age_restriction, R.string.too_young)
                    .setPositiveButton(getString(R.string.im_over_16))
                    .setNegativeButton(getString(R.string.delete_account_action))
                    .setButtonListener((buttonText, type) -> {
                        if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                            // Clears the date of birth in both the preference body data and the
                            // database user record before accepting.
                            googleFitBodyData.setDateOfBirth(null);
                            user.setDateOfBirth(null);
                            prefs.setGoogleFitBodyData(googleFitBodyData);
                            userManager.editUser(user);
                            AnalyticsController.getInstance().sendEvent(new PolicyTooYoungDialog(false, true));
                            acceptPolicyAndFinish();
                        } else if (type == ConfirmationDialog.ButtonType.NEGATIVE) {
                            // Removal is asynchronous: the dialog closes, and the result arrives
                            // in onRemovedAccount through the subscribed REMOVE_ACCOUNT_RESULT
                            // event.
                            ApiCoordinator.getInstance(this).initCommand(AccountCoordinator.Command.REMOVE_ACCOUNT, false);
                        }
                    })
                    .showDialog();
        } else {
            acceptPolicyAndFinish();
        }
    }

    private void onLearnMoreClicked(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.setGravity(Gravity.CENTER);
        popup.inflate(R.menu.policy_upgrade_learn_more);
        popup.setOnMenuItemClickListener(menuItem -> {
            // Returns true only for the two known items, which marks the click as handled. Any
            // other item returns false.
            switch (menuItem.getItemId()) {
                case R.id.terms_of_use:
                    WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.TERMS_OF_USE.getValue());
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.POLICY_UPGRADE));
                    return true;
                case R.id.privacy_policy:
                    WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.PRIVACY_POLICY.getValue());
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.POLICY_UPGRADE));
                    return true;
            }
            return false;
        });
        popup.show();
    }
}
