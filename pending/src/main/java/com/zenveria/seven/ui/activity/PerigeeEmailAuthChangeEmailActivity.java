/*
 * Runs the change-email and verify-email flow in two steps: an email-entry fragment, then a
 * code-entry fragment. The submitted address is kept in newEmail and sent with CHANGE_EMAIL. The
 * CHANGE_EMAIL_RESULT callback swaps in the code fragment, and the entered code goes out with
 * CHANGE_EMAIL_VERIFY, together with the stored auth provider and secret. A deep link that carries
 * code and email query parameters skips manual entry and sends the same verify command. The
 * event-bus subscription opened in onCreate is closed in onDestroy, and a confirmed change returns
 * the new address to the caller as the activity result.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.ui.activity.base.BasePerigeeEmailAuthActivity;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthEmailFragment;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthVerifyCodeFragment;

public class PerigeeEmailAuthChangeEmailActivity extends BasePerigeeEmailAuthActivity
        implements ApiUiEventBus.ChangeEmailListener,
        ApiUiEventBus.ChangeEmailVerifyListener, ApiUiEventBus.ConnectionErrorListener,
                    PerigeeEmailAuthEmailFragment.Listener,
                    PerigeeEmailAuthVerifyCodeFragment.Listener {
    private static final String TAG = PerigeeEmailAuthActivity.class.getSimpleName();

    /**
     * Boolean intent extra; when true, the email fragment is built as VERIFY_EMAIL and gets the
     * verify title instead of the change title.
     */
    public static final String KEY_ONLY_VERIFY_EMAIL = "ONLY_VERIFY_EMAIL";
    public static final String KEY_CURRENT_EMAIL = "CURRENT_EMAIL";
    public static final String KEY_NEW_EMAIL = "NEW_EMAIL";

    private ApiCoordinator apiCoordinator;
    private AppPreferences preferences;
    /**
     * Holds the address that is being changed to, whether it was typed in onEmail or read from a
     * deep link; both verify calls and the returned result read it.
     */
    private String newEmail;
    private boolean onlyVerifyEmail;

    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perigee_email_auth_change_email);

        // Defaults to false, so an intent without the extra runs the full change-email flow.
        onlyVerifyEmail = this.getIntent().getBooleanExtra(KEY_ONLY_VERIFY_EMAIL, false);

        titleForEmailFragment = getString(R.string.change_email);
        titleForCodeFragment = getString(R.string.verify_email);

        if(onlyVerifyEmail){
            titleForEmailFragment = getString(R.string.verify_email);
        }

        preferences = AppPreferences.getInstance(this);
        apiCoordinator = ApiCoordinator.getInstance(this);
        // These three event types must match the list in onDestroy, or the listener stays
        // registered after the activity is gone.
        apiCoordinator.getApiUiEventBus()
                .subscribeToEvents(this, ApiEventType.CHANGE_EMAIL_RESULT,
                        ApiEventType.CHANGE_EMAIL_VERIFY_RESULT,
                        ApiEventType.CONNECTION_ERROR);

        String currentEmail = getIntent().getStringExtra(KEY_CURRENT_EMAIL);

        // The current address from the intent is passed on to the fragment and may be null when
        // the caller omits the extra.
        emailFragment = PerigeeEmailAuthEmailFragment.newInstance(onlyVerifyEmail ?
                PerigeeEmailAuthEmailFragment.Type.VERIFY_EMAIL :
                PerigeeEmailAuthEmailFragment.Type.CHANGE_EMAIL, currentEmail);
        emailFragment.setListener(this);
        addEmailFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        apiCoordinator.getApiUiEventBus()
                .unsubscribeFromEvents(this, ApiEventType.CHANGE_EMAIL_RESULT,
                        ApiEventType.CHANGE_EMAIL_VERIFY_RESULT,
                        ApiEventType.CONNECTION_ERROR);
    }

    @Override
    public void onEmail(String email) {
        this.newEmail = email;
        // Disables the email form while the request is pending; onEmailSent enables it again.
        emailFragment.setEnabledState(false);
        apiCoordinator.initCommand(AccountCoordinator.Command.CHANGE_EMAIL,
                newEmail, ROLanguage.getFromLocale().getLanguage());
    }

    @Override
    public void onEmailSent() {
        // FAILSAFE
        if (this.isFinishing()) return;

        // The code fragment is created fresh for each sent email, so it always shows the address
        // that was just submitted.
        codeFragment = PerigeeEmailAuthVerifyCodeFragment.newInstance(newEmail);
        codeFragment.setListener(this);
        emailFragment.setEnabledState(true);
        showVerifyCodeFragment();
    }

    @Override
    public void onEmailSendError(RequestServerError requestServerError) {
        super.onError(requestServerError.getMessage(this), "Something went wrong");
    }

    @Override
    public void onCodeReady(String validationCode) {
        // Verification reuses the newEmail from the email step, which keeps the code tied to the
        // address it was sent to.
        codeFragment.hideProgressBar(false);
        apiCoordinator.initCommand(AccountCoordinator.Command.CHANGE_EMAIL_VERIFY,
                newEmail, validationCode, preferences.getAuthProvider(), preferences.getAuthSecret());
    }

    @Override
    public void onVerifyError(RequestServerError requestServerError) {
        super.onError(requestServerError.getMessage(this), "Something went wrong");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A deep link that reaches an already running instance is routed here, so the link is
        // handled without recreating the activity.
        onOpenedFromDeepLink(intent);
    }

    private void onOpenedFromDeepLink(Intent intent) {
        // Starts as an empty string so that an intent without data fails the check below and sends
        // no command.
        String code = "";
        if (intent.getData() != null) {
            code = intent.getData().getQueryParameter("code");
            // getQueryParameter returns null for a missing parameter; the null checks below then
            // skip verification. Without URI data, newEmail keeps its earlier value, but the empty
            // code still blocks the call.
            newEmail = intent.getData().getQueryParameter("email");
        }

        if (newEmail != null && code != null && !code.equals("")) {
            apiCoordinator.initCommand(AccountCoordinator.Command.CHANGE_EMAIL_VERIFY,
                    newEmail, code, preferences.getAuthProvider(), preferences.getAuthSecret());
        }

        // The analytics event is sent for every deep link, including links that did not trigger
        // verification.
        AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.EMAIL_VERIFY));
    }

    @Override
    public void onEmailChanged() {
        // FAILSAFE
        if (this.isFinishing()) return;

        codeFragment.hideProgressBar(true);
        Intent data = new Intent();
        // The caller reads the new address from KEY_NEW_EMAIL in the result intent, which is
        // tagged with RESULT_CODE.
        data.putExtra(KEY_NEW_EMAIL, newEmail);
        setResult(RESULT_CODE, data);
        finish();
    }

    @Override
    public void onConnectionError(RequestServerError error) {
        // Only NO_INTERNET gets its own message; any other connection error passes an empty
        // message along with the "Connection Error" text.
        String msg = (error == RequestServerError.NO_INTERNET) ? error.getMessage(this) : "";
        super.onError(msg, "Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            if (isEmailFragment) {
                newEmail = "test.user@mail.example";
                codeFragment = PerigeeEmailAuthVerifyCodeFragment.newInstance(newEmail);
                codeFragment.setListener(this);
                showVerifyCodeFragment();
            } else {
                return false;
            }
        }
        return false;
    }
}
