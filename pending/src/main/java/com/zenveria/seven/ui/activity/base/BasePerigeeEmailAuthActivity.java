/*
 * Drives a two-step email sign-in screen, swapping an email-entry fragment and a verification-code
 * fragment into R.id.container, with isEmailFragment recording which one is shown and steering the
 * title, the keyboard target and how errors are shown. On creation it builds a Google API client
 * for the Credentials API, connects it through SmartLockHandler and launches the hint picker,
 * whose chosen credential id fills the email field. Subclasses supply both fragments and both
 * titles, then move between steps with addEmailFragment and showVerifyCodeFragment, while back and
 * up navigation return to the email step.
 */
package com.zenveria.seven.ui.activity.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthEmailFragment;
import com.zenveria.seven.ui.fragment.PerigeeEmailAuthVerifyCodeFragment;
import com.zenveria.seven.ui.viewutils.SmartLockHandler;
import com.zenveria.seven.util.AndroidUtils;

public abstract class BasePerigeeEmailAuthActivity extends SecondaryToolbarBaseActivity {

    private static final String TAG = BasePerigeeEmailAuthActivity.class.getSimpleName();

    protected boolean isEmailFragment;
    protected PerigeeEmailAuthEmailFragment emailFragment;
    protected PerigeeEmailAuthVerifyCodeFragment codeFragment;

    protected Credential credential;
    protected SmartLockHandler smartLockHandler;

    protected String titleForEmailFragment;
    protected String titleForCodeFragment;

    /**
     * Reads only isEmailFragment, so callers must set the flag before calling this.
     */
    private void updateTitle() {
        if(isEmailFragment) {
            setTitle(titleForEmailFragment);
        } else {
            setTitle(titleForCodeFragment);
        }
    }

    /**
     * Returning false means neither step shows an options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    /**
     * On the code step, up pops the entry that showVerifyCodeFragment added and restores the email
     * title instead of leaving the activity, while on the email step it falls through to the
     * default up behaviour.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (isEmailFragment) {
            return super.onSupportNavigateUp();
        } else {
            getSupportFragmentManager().popBackStack();
            isEmailFragment = true;
            updateTitle();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        smartLockHandler = new SmartLockHandler();

        // The handler receives the connection callbacks, and the Credentials API is the only API
        // added, which is what the hint request below uses.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(smartLockHandler)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        smartLockHandler.setCredentialsApiClient(googleApiClient);
        smartLockHandler.connect();

        // The picker is launched straight after connect(), and its result comes back through
        // onActivityResult under the same request code.
        PendingIntent intent = smartLockHandler.getPendingIntentForRequestHint();
        // 119 is the request code for the hint picker result
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    119, null, 0, 0, 0);
        } catch (Exception e) {
            // A failure here is only logged, and creation carries on without a hint.
            Log.e("PerigeeEmailAuth", "Could not start hint picker Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 119:
                // The result is dropped when the email fragment is no longer valid. On RESULT_OK
                // the credential's id becomes the email, and any other result shows the keyboard
                // instead.
                if(emailFragment.isValid()) {
                    if (resultCode == RESULT_OK) {
                        credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                        emailFragment.setEmail(credential.getId(), true);
                    } else {
                        emailFragment.showKeyboard();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard through the view of whichever step is current.
        AndroidUtils.hideKeyboard(this, isEmailFragment ? emailFragment.getView() : codeFragment.getView());
    }

    /**
     * Adding to the back stack lets back or up return to the email fragment, and
     * commitAllowingStateLoss lets the switch run even after state has been saved.
     */
    protected void showVerifyCodeFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, codeFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        isEmailFragment = false;
        updateTitle();
    }

    /**
     * Adds no back-stack entry, so the email step is the base, and it leaves the title to
     * onResume.
     */
    protected void addEmailFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, emailFragment)
                .commitAllowingStateLoss();
        isEmailFragment = true;
    }

    /**
     * Shows the error on the visible step: the email step is re-enabled and gets a toast,
     * otherwise the code step hides its progress bar and shows the message inline. If neither
     * fragment is valid, the message is only logged.
     */
    protected void onError(String toastMessage, String logMessage) {
        Log.d(TAG, logMessage);

        if (isEmailFragment && emailFragment != null && emailFragment.isValid()) {
            emailFragment.setEnabledState(true);
            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
        } else if (codeFragment != null && codeFragment.isValid()) {
            codeFragment.hideProgressBar(true);
            codeFragment.showErrorMessage(toastMessage);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is reset before super so that the title matches the email step revealed by the
        // pop. On the email step, super leaves the activity as usual.
        if (!isEmailFragment) {
            isEmailFragment = true;
            updateTitle();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the client that was connected in onCreate.
        smartLockHandler.disconnect();
    }
}
