/*
 * Runs a two-step email sign-in or sign-up flow. An email fragment collects the address,
 * NetworkCoordinator requests a code, then a verify-code fragment collects the code and
 * NetworkCoordinator exchanges it for an auth id and access token. A deep link with email and code
 * query parameters skips both fragments and authenticates directly. The activity is the
 * coordinator's listener, so its callbacks move the flow forward, and the shared email field links
 * the request step to the authenticate step. On success it returns the token pair through
 * setResult and finishes; on failure it sends analytics before the base class handles the error.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.analytics.events.profile.AuthenticationEvents;
import com.zenveria.seven.service.analytics.events.profile.EmailVerifiedEvent;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.activity.base.BasePerigeeEmailAuthActivity;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthEmailFragment;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthVerifyCodeFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;

public class PerigeeEmailAuthActivity extends BasePerigeeEmailAuthActivity implements NetworkCoordinator.AccessRequestListener, NetworkCoordinator.AccessCodeListener, NetworkCoordinator.ErrorListener, PerigeeEmailAuthEmailFragment.Listener, PerigeeEmailAuthVerifyCodeFragment.Listener {

    public static final int REQUEST_CODE_VERIFY_CODE = 42001;
    /**
     * Result code passed to setResult when authentication succeeds, so callers check for this
     * value rather than RESULT_OK.
     */
    public static final int RESULT_CODE_VERIFY_CODE = 42002;

    /**
     * The key string differs from the constant name; the value stored under it is the access token
     * delivered to onAccessCodeSuccess.
     */
    public static final String RESULT_KEY_ACCESS_CODE = "ACCESS_TOKEN";
    public static final String REFERRER = "REFERRER";
    public static final String RESULT_KEY_AUTH_ID = "AUTH_ID";
    public static final String RESULT_KEY_CREDENTIAL = "CREDENTIAL";
    /**
     * Boolean intent extra that switches the email screen title between sign-up and log-in; when
     * it is absent the title is log-in.
     */
    public static final String KEY_SIGN_UP = "SIGN_UP";

    private NetworkCoordinator networkCoordinator;
    /**
     * Holds the address from the request step to the authenticate step; it is set by onEmail or by
     * a deep link's email parameter, and read by onCodeReady and onAccessRequestSuccess.
     */
    private String email;
    /**
     * Becomes true once a deep link supplies an email and a non-empty code, so success and failure
     * analytics can tell deep-link verification from manual entry.
     */
    private boolean usedDeepLink = false;
    private Referrer referrer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perigee_email_auth);

        boolean isSignUp = getIntent().getBooleanExtra(KEY_SIGN_UP, false);
        referrer = Referrer.valueOfStr(getIntent().getStringExtra(REFERRER));
        
        titleForEmailFragment = getString(isSignUp ? R.string.sign_up : R.string.log_in);
        titleForCodeFragment = getString(R.string.verify_email);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(titleForEmailFragment);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        networkCoordinator = new NetworkCoordinator(this, this);
        // Listeners are attached before any request is sent, since onEmail, onCodeReady and the
        // deep-link path all call into this coordinator.
        networkCoordinator.setAccessRequestListener(this);
        networkCoordinator.setAccessCodeListener(this);

        // add fragments
        emailFragment = PerigeeEmailAuthEmailFragment.newInstance(PerigeeEmailAuthEmailFragment.Type.AUTH, null);
        // The listener must be set so that the fragment's onEmail callback reaches this activity;
        // the base class then adds the fragment to the layout.
        emailFragment.setListener(this);
        super.addEmailFragment();

        // Only a fresh creation handles the link; on recreation savedInstanceState is non-null, so
        // the same code is not submitted a second time.
        if (savedInstanceState == null && getIntent().getData() != null)
            onOpenedFromDeepLink(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Links delivered to an already running instance take the same path; onOpenedFromDeepLink
        // checks for missing data itself.
        onOpenedFromDeepLink(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_next:
                // Next only acts while the email fragment is showing; returning false lets other
                // handlers see the item.
                if (!isEmailFragment)
                    return false;

                email = "dev_user@mail.example";
                codeFragment = PerigeeEmailAuthVerifyCodeFragment.newInstance(email);
                codeFragment.setListener(this);
                super.showVerifyCodeFragment();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onOpenedFromDeepLink(Intent intent) {
        // Starting from an empty code means that an intent without data, or a link without a code
        // parameter (getQueryParameter returns null), fails the check below, and no authentication
        // happens.
        String code = "";

        if (intent.getData() != null) {
            code = intent.getData().getQueryParameter("code");
            email = intent.getData().getQueryParameter("email");
        }

        if (email != null && code != null && !code.equals("")) {
            usedDeepLink = true;

            String appInstanceId = CommonUtils.getDeviceIdentifier(this);
            networkCoordinator.authenticate(email, code, appInstanceId);
        }

        // The deep-link analytics event is sent on every call, even when the link lacked a usable
        // email or code.
        AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.EMAIL_VERIFY));
    }

    /**
     * Callback method from {@link PerigeeEmailAuthEmailFragment.Listener} that is called when the fragment gathered the email address
     * successfully from the user
     *
     * @param email The email
     */
    @Override
    public void onEmail(String email) {
        this.email = email;

        // Disabling the email fragment blocks a second submission while the request is in flight;
        // onAccessRequestSuccess enables it again.
        emailFragment.setEnabledState(false);
        networkCoordinator.requestAuthentication(this.email, ROLanguage.getFromLocale().getLanguage());

        AnalyticsController.getInstance().sendEvent(
                new AuthenticationEvents(AuthenticationEvents.Type.AUTHENTICATION_STARTED, ROAuthProvider.PERIGEE_EMAIL_AUTH, referrer));
    }

    /**
     * Callback method from {@link PerigeeEmailAuthVerifyCodeFragment.Listener} that is called when the fragment gathered the access code
     * successfully from the user
     *
     * @param code The access code
     */
    @Override
    public void onCodeReady(String code) {
        codeFragment.hideProgressBar(false);

        String appInstanceId = CommonUtils.getDeviceIdentifier(this);
        networkCoordinator.authenticate(email, code, appInstanceId);
    }

    @Override
    public void onAccessRequestSuccess() {
        // Network callbacks can arrive after the user has left the screen; returning early avoids
        // touching fragments of a finishing activity.
        if (isFinishing())
            return;

        // A new code fragment is built with the address the code was sent to, so each successful
        // request opens a fresh verify screen.
        codeFragment = PerigeeEmailAuthVerifyCodeFragment.newInstance(email);
        codeFragment.setListener(this);
        emailFragment.setEnabledState(true);

        super.showVerifyCodeFragment();
    }

    /**
     * Callback method from the {@link NetworkCoordinator.AccessCodeListener} that is called by the network coordinator
     * when the authentication completed successfully
     *
     * @param authId      The unique auth identifier
     * @param accessToken The access token from backend
     */
    @Override
    public void onAccessCodeSuccess(String authId, String accessToken) {
        if (isFinishing())
            return;

        // In this class codeFragment is assigned only when the code screen is shown, so on the
        // deep-link path it may still be null.
        if (codeFragment != null)
            codeFragment.hideProgressBar(true);

        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_KEY_AUTH_ID, authId);
        resultIntent.putExtra(RESULT_KEY_ACCESS_CODE, accessToken);
        resultIntent.putExtra(RESULT_KEY_CREDENTIAL, credential);

        // Two events are sent: a general one carrying the deep-link flag, and one typed by the
        // path that verified the email.
        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED, true, usedDeepLink));
        AnalyticsController.getInstance().sendEvent(usedDeepLink ? new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED_DEEP_LINK, true) : new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED_MANUAL, true));

        // The result is set before finish so that the caller receives the auth id, token and
        // credential under the RESULT_KEY constants.
        setResult(RESULT_CODE_VERIFY_CODE, resultIntent);
        finish();
    }

    @Override
    public void onError(String title, String message) {
        // Failures send the same pair of verification events with success false, plus an
        // authentication-failed event carrying the message, before the base class presents the
        // error.
        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED, false, usedDeepLink));
        AnalyticsController.getInstance().sendEvent(usedDeepLink ? new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED_DEEP_LINK, false) : new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED_MANUAL, false));
        AnalyticsController.getInstance().sendEvent(
                new AuthenticationEvents(AuthenticationEvents.Type.AUTHENTICATION_FAILED, ROAuthProvider.PERIGEE_EMAIL_AUTH, referrer, message));

        super.onError(title, message);
    }
}
