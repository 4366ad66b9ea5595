/*
 * Runs the sign-up form: the user fills first name, last name, username and, only for the
 * ACCOUNT_KIT provider, an email, ticks the policy box, and may capture or pick a profile photo
 * before a SIGNUP command goes out through the ApiCoordinator. Names and photo are prefilled from
 * the stored provider's Google or Facebook profile and from a Credential passed in the intent; a
 * prefilled photo is downloaded, then uploaded through the photo view. Typing a well-formed
 * username sends a USERNAME_GET check, and its reply, sign-up results and connection errors come
 * back through the subscribed API UI event bus. The flags uploadingImage, isCheckingUsername and
 * isCreatingAccount gate the submit button and the start of sign-up. onDestroy unsubscribes and
 * reports a cancelled attempt unless onUserCreated reported success.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.answers.SignUpEvent;
import com.facebook.Profile;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.snackbar.Snackbar;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.profile.AccountCreatingEvents;
import com.zenveria.seven.service.analytics.events.profile.CreateAccountAgeRequirementEvent;
import com.zenveria.seven.service.analytics.events.profile.SignupEmailOptIn;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.ui.activity.base.SecondaryToolbarBaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.ui.view.AccountEditCheckboxView;
import com.zenveria.seven.ui.view.AccountEditFieldView;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;
import com.zenveria.seven.ui.view.CustomSnackbar;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity registers itself for every callback it implements: text watcher for all four
 * fields, click listener for the account button, event-bus subscriber, username done listener and
 * the photo view's picture and upload listeners.
 */
public class AccountCreateActivity extends SecondaryToolbarBaseActivity implements TextWatcher,
                                                                                   View.OnClickListener,
                                                                                   ApiUiEventBus.ConnectionErrorListener,
                                                                                   ApiUiEventBus.SignupResultListener,
                                                                                   ApiUiEventBus.UsernameResultListener,
                                                                                   AccountEditFieldView.OnUsernameDoneListener,
                                                                                   AccountPhotoView.PictureListener, AccountPhotoView.UploadingListener {

    /**
     * Intent extra read in onCreate and turned into a Referrer with valueOfStr, which is then sent
     * with the created, failed and succeeded analytics events.
     */
    public static final String KEY_REFERRER = "REFERRER";
    /**
     * Has the same value as the literal key onCreate uses to read the Credential extra.
     */
    public static final String KEY_CREDENTIAL = "CREDENTIAL";

    /**
     * onCreate subscribes and onDestroy unsubscribes with this same array, so both always cover
     * the same three event types.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.USERNAME_RESULT,
            ApiEventType.SIGNUP_RESULT,
            ApiEventType.CONNECTION_ERROR
    };

    /**
     * Shows, captures and uploads the profile photo; its image URL is what initSignUp sends with
     * the sign-up command.
     */
    private AccountPhotoView photoView;

    //Form
    private AccountEditFieldView editFirstName;
    private AccountEditFieldView editLastName;
    private AccountEditFieldView editUsername;
    private AccountEditFieldView editEmail;
    /**
     * Must be checked both for the button to enable and for checkFields to pass.
     */
    private AccountEditCheckboxView cbPrivacyPolicy;
    /**
     * Its checked state decides whether marketingLevel becomes ACCEPTED or DECLINED.
     */
    private AccountEditCheckboxView cbEmails;

    private SevenButton accountButton;
    private CoordinatorLayout coordinatorLayout;
    /**
     * At most one snackbar is held; showSnackbar dismisses and replaces it when a different
     * message arrives.
     */
    private Snackbar snackbar;

    private ApiCoordinator apiCoordinator;

    //Snackbar and username
    private String snackbarMessage;
    /**
     * Compiled in onCreate as letters, digits and underscore, 3 to 30 characters; callers use
     * matches(), which needs the whole text to fit, so "ab" and "run-2" fail while "run_2" passes.
     */
    private Pattern usernamePattern;

    //Sign up
    private boolean shouldShowEmail = false;
    /**
     * True from the moment a SIGNUP command is sent until a failed result or connection error
     * resets it; onDestroy skips the Google sign-out while it is true.
     */
    private boolean isCreatingAccount = false;
    private Referrer referrer;

    /**
     * Stays UNKNOWN until the policy checkbox listener or initSignUp reads the emails checkbox;
     * the value is sent with the sign-up and the success analytics.
     */
    private ROMarketingLevel marketingLevel = ROMarketingLevel.UNKNOWN;
    /**
     * Set when a bitmap upload starts and cleared in uploadingProgressFinished; while true,
     * initSignUp shows a retry snackbar instead of signing up.
     */
    private boolean uploadingImage;
    /**
     * Set when a USERNAME_GET request is sent and cleared by its result or a connection error; it
     * blocks sign-up in the same way as uploadingImage.
     */
    private boolean isCheckingUsername;
    /**
     * Only onUserCreated sets it, on success; onDestroy reports a cancelled attempt while it is
     * false.
     */
    private boolean accountCreateSuccess = false;

    /**
     * Downloads a profile picture off the main thread and hands the bitmap back for upload; the
     * activity is held weakly so a running task does not keep a closed screen in memory.
     */
    static class DownloadPictureTask extends AsyncTask<String, Void, Bitmap> {
        private WeakReference<AccountCreateActivity> activity;

        DownloadPictureTask(AccountCreateActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(String... units) {
            // Only the first URL is used; setPreFilledTexts always passes exactly one.
            return AndroidUtils.downloadImage(units[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed download gives null, so no upload starts and uploadingImage is left as it
            // was.
            if (result == null) return;

            if (activity.get() != null) activity.get().onPictureDownloadComplete(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download and puts the photo view into its loading
            // status.
            if (activity.get() != null) activity.get().onPictureDownloadStarted();
        }
    }

    /**
     * Checks only emptiness and the policy box, not the username pattern or email format, which
     * checkFields covers at submit; with the email field hidden an empty email still lets the
     * button enable.
     */
    private void checkCreateAccountButtonEnabled() {
        boolean result =
                        !editFirstName.getMainText().isEmpty() && //first name is not empty
                        !editLastName.getMainText().isEmpty() && //last name is not empty
                        !editUsername.getMainText().isEmpty() && //username is not empty
                        cbPrivacyPolicy.getIsChecked() && //privacy and policy is checked
                                (!shouldShowEmail ||
                        !editEmail.getMainText().isEmpty()); //email field is not empty if it's shown

        accountButton.setEnabled(result);
    }

    /**
     * Checks every field without stopping at the first failure, so all errors are marked in one
     * pass, then sets the button to the overall result.
     */
    private boolean checkFields() {

        //Here we are returning boolean to show if we have everything ok or not
        boolean result = true;

        //Username
        final String username = editUsername.getMainText();

        if(username.isEmpty()) {
            editUsername.setStatusText(getString(R.string.field_empty, getString(R.string.username)));
            editUsername.setIsError(true);
            result = false;
        } else {

            //If the field is not empty, we validate it
            if(!usernamePattern.matcher(username).matches()) {
                // A non-empty username that fails the pattern gets the invalid text, as opposed to
                // the empty-field text above.
                editUsername.setStatusText(getString(R.string.username_invalid));
                editUsername.setIsError(true);
                result = false;
            }
        }

        //First Name
        String firstName = editFirstName.getMainText();
        if(firstName.isEmpty()) {
            editFirstName.setStatusText(getString(R.string.field_empty, getString(R.string.first_name)));
            editFirstName.setIsError(true);
            result = false;
        }

        //Last Name
        String lastName = editLastName.getMainText();
        if(lastName.isEmpty()) {
            editLastName.setStatusText(getString(R.string.field_empty, getString(R.string.last_name)));
            editLastName.setIsError(true);
            result = false;
        }

        //Email
        if(shouldShowEmail) {
            // Email is validated only when the field is shown, i.e. for the ACCOUNT_KIT provider;
            // otherwise initSignUp sends null for it.
            String email = editEmail.getMainText();

            if(email.isEmpty()) {
                editEmail.setStatusText(getString(R.string.field_empty, getString(R.string.email)));
                editEmail.setIsError(true);
                result = false;
            } else if(!isEmailValid(email)) {
                editEmail.setStatusText(getString(R.string.email_invalid));
                editEmail.setIsError(true);
                result = false;
            }
        }

        //Privacy Policy
        if(!cbPrivacyPolicy.getIsChecked()) {
            // The checkbox only gets its error state here; no status text is set for it.
            cbPrivacyPolicy.setIsError(true);
            result = false;
        }

        // A failed check leaves the button disabled until a text change or checkbox change
        // re-evaluates it through checkCreateAccountButtonEnabled.
        accountButton.setEnabled(result);

        return result;
    }

    private void clearFocuses() {
        // Moving focus to the container takes it off the username input, so afterTextChanged,
        // which only acts while that input is focused, stops sending checks.
        findViewById(R.id.main_container).requestFocus();
    }

    /**
     * Builds the policy sentence from the formatted resource and makes the terms and privacy
     * phrases clickable, each found inside it by indexOf.
     */
    private SpannableString getPrivacySpannable() {
        final String terms = getString(R.string.terms_of_use);
        final String privacyPolicy = getString(R.string.privacy_policy);

        final String s = getString(R.string.i_accept_policy, terms, privacyPolicy);
        SpannableString string = new SpannableString(s);

        // indexOf returns the first occurrence, so only the first appearance of the terms text is
        // linked.
        int startIndexTerms = s.indexOf(terms);
        int stopIndexTerms = startIndexTerms + terms.length();

        ClickableSpan clickableTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms page in the webview screen and logs the tap with ACCOUNT_CREATE
                // as referrer.
                WorkoutBrowsableActivity.startActivity(AccountCreateActivity.this, InnerFragmentType.WEBVIEW,
                        new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ACCOUNT_CREATE));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then recolours it with the tint colour and
                // removes the underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AccountCreateActivity.this, R.color.tint));
                ds.setUnderlineText(false);
            }
        };

        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the phrase join the span
        // and text inserted at its end stay outside.
        string.setSpan(clickableTerms, startIndexTerms, stopIndexTerms, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int startIndexPrivacy = s.indexOf(privacyPolicy);
        int stopIndexPrivacy = startIndexPrivacy + privacyPolicy.length();

        ClickableSpan clickablePrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WorkoutBrowsableActivity.startActivity(AccountCreateActivity.this, InnerFragmentType.WEBVIEW,
                        new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ACCOUNT_CREATE));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AccountCreateActivity.this, R.color.tint));
                ds.setUnderlineText(false);
            }
        };

        string.setSpan(clickablePrivacy, startIndexPrivacy, stopIndexPrivacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return string;
    }

    /**
     * Starts sign-up after the form passes checkFields; called from the button (after the age
     * check), from the age dialog and from the retry snackbar action.
     */
    private void initSignUp() {

        // A pending upload or username check would leave the photo URL or username verdict
        // unknown, so a snackbar with a retry action is shown; its action calls this method again.
        if(uploadingImage || isCheckingUsername) {
            showSnackbar(getString(R.string.error_server), getString(R.string.retry),true);
            return;
        }

        AndroidUtils.hideKeyboard(this, getCurrentFocus());

        // checkFields has already marked the failing fields and disabled the button, so nothing
        // else is needed here.
        if(!checkFields()) {
            return;
        }

        // Disabled so another tap cannot send a second SIGNUP while this one is pending;
        // onConnectionError enables it again.
        accountButton.setEnabled(false);

        isCreatingAccount = true;

        marketingLevel = cbEmails.getIsChecked() ? ROMarketingLevel.ACCEPTED : ROMarketingLevel.DECLINED;

        // Arguments go in this order: first name, last name, username, email or null when hidden,
        // locale language value, photo URL and marketing level.
        apiCoordinator.initCommand(AccountCoordinator.Command.SIGNUP,
                editFirstName.getMainText(),
                editLastName.getMainText(),
                editUsername.getMainText(),
                shouldShowEmail ? editEmail.getMainText() : null,
                ROLanguage.getFromLocale().getValue(),
                photoView.getImageUrl(),
                marketingLevel);
    }

    /**
     * Each null part is skipped, so a profile without a photo only fills names; a photo URI starts
     * a download whose result is then uploaded.
     */
    private void setPreFilledTexts(String firstName, String lastName, Uri photoUri) {
        if (firstName != null) editFirstName.setMainText(firstName, true);
        if (lastName != null) editLastName.setMainText(lastName, true);
        if (photoUri != null) new DownloadPictureTask(this).execute(photoUri.toString());
    }

    /**
     * Reads shouldShowEmail to hide or show the email field, so onCreate must set that flag before
     * calling this.
     */
    private void setUpEditTexts() {
        //First Name
        editFirstName = findViewById(R.id.first_name_view);
        editFirstName.setType(AccountEditFieldView.Type.FIRST_NAME);
        editFirstName.setHintText(getString(R.string.first_name));
        editFirstName.setTextWatcher(this);

        //Last Name
        editLastName = findViewById(R.id.last_name_view);
        editLastName.setType(AccountEditFieldView.Type.LAST_NAME);
        editLastName.setHintText(getString(R.string.last_name));
        editLastName.setTextWatcher(this);

        //Username
        editUsername = findViewById(R.id.username_view);
        editUsername.setType(AccountEditFieldView.Type.USERNAME);
        editUsername.setHintText(getString(R.string.username));
        editUsername.setTextWatcher(this);
        // The done action on the username keyboard goes to onUsernameDoneClicked.
        editUsername.setUsernameDoneListener(this);

        //Email
        editEmail = findViewById(R.id.email_view);
        editEmail.setType(AccountEditFieldView.Type.EMAIL);
        editEmail.setHintText(getString(R.string.email));
        editEmail.setTextWatcher(this);
        editEmail.setVisibility(shouldShowEmail ? View.VISIBLE : View.GONE);

        //Checkbox
        cbEmails = findViewById(R.id.sign_up_for_emails);
        // Both boxes start unchecked, so the button starts disabled and marketing is DECLINED at
        // submit unless the emails box is ticked.
        cbEmails.setIsChecked(false);
        cbEmails.setText(getString(R.string.sign_up_for_mails));

        //Checkbox
        cbPrivacyPolicy = findViewById(R.id.accept_policy);
        cbPrivacyPolicy.setIsChecked(false);
        cbPrivacyPolicy.setText(getPrivacySpannable());

        // Only the policy box has a listener; unticking it shows its error state and re-evaluates
        // the button.
        cbPrivacyPolicy.setListener(isChecked -> {
            cbPrivacyPolicy.setIsError(!isChecked);
            // The marketing level is read from the emails checkbox here and again when sign up
            // starts, so a later change to the emails box is still picked up.
            marketingLevel = cbEmails.getIsChecked() ? ROMarketingLevel.ACCEPTED : ROMarketingLevel.DECLINED;
            checkCreateAccountButtonEnabled();
        });
    }

    /**
     * Shows an indefinite snackbar; a call with the same text as a snackbar still shown or queued
     * is ignored, any other text replaces it.
     */
    private void showSnackbar(String message, String actionText, boolean action) {
        if(snackbar != null && snackbar.isShownOrQueued()) {
            // snackbarMessage is set together with snackbar, so it is non-null whenever this
            // branch is reached.
            if(snackbarMessage.equals(message)) return;

            snackbar.dismiss();
        }

        snackbar = null;
        snackbarMessage = message;

        snackbar = CustomSnackbar.makeInfo(this, coordinatorLayout, snackbarMessage,
                Snackbar.LENGTH_INDEFINITE);

        // LENGTH_INDEFINITE keeps it on screen until the action dismisses it or another message
        // replaces it.
        snackbar.show();

        // With action true the button retries initSignUp; with false it only dismisses, as used
        // for connection errors.
        snackbar.setAction(actionText.toUpperCase(), v -> {
            if(action) {
                initSignUp();
            } else {
                snackbar.dismiss();
            }
        });
    }

    /**
     * Shared by all four fields but acts only while the username input has focus; every edit there
     * sends one USERNAME_GET request if the text fits the pattern.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editUsername.getInputMain().isFocused()) {
            // The button stays disabled until onUsernameResult re-evaluates it for a free name;
            // text such as "ab" fails the pattern, shows the error and sends nothing.
            accountButton.setEnabled(false);

            Matcher matcher = usernamePattern.matcher(editable.toString());
            if (!matcher.matches()) {

                editUsername.setStatusText(getString(R.string.username_invalid));
                editUsername.setIsError(true);

            } else {

                isCheckingUsername = true;
                apiCoordinator.initCommand(AccountCoordinator.Command.USERNAME_GET, editable.toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Package-private helper used by checkFields.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 111 is the request code onPictureCapture starts the camera or gallery with; other codes and
     * cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == 111 && resultCode == RESULT_OK) {

            // uploadingImage is set only after the bitmap is read, so a failure reading it leaves
            // sign-up unblocked and shows a toast plus a logged error instead.
            try {
                Bitmap bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(this, resultData);
                uploadingImage = true;
                accountButton.setEnabled(false);

                photoView.uploadImage(bitmap);

            } catch(NullPointerException e) {
                Toast.makeText(this, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                ErrorHandler.logError(e, AccountCreateActivity.class.getSimpleName(), true);
            }

        }
    }

    /**
     * Only clicks on the account button are handled; it gates sign-up behind the stored age check.
     */
    @Override
    public void onClick(View v) {
        if (accountButton != null && v.getId() == accountButton.getId()) {

            AppPreferences prefs = AppPreferences.getInstance(this);
            final FitBodyData fitBodyData = prefs.getGoogleFitBodyData();

            // The age comes from the fit body data kept in preferences.
            if (fitBodyData.isUserOldEnough()) {

                initSignUp();

            } else {
                //We need to clear the age from the storage
                final UserManager um = UserManager.newInstance(getRealm());
                // The user record is read now so the dialog callback can clear its date of birth
                // later.
                final User user = um.getCurrentUser(true);

                final ConfirmationDialog dialog = ConfirmationDialog.newInstance(this)
                        .setCustomContentContentView(R.drawable.agerestriction, R.string.age_restriction, R.string.you_need_to_be_16)
                        .setPositiveButton(getString(R.string.im_over_16))
                        .setNegativeButton(getString(R.string.cancel));

                // Confirming clears the date of birth in both the fit body data and the user
                // record, saves both, logs acceptance and signs up; cancelling only logs the
                // refusal.
                dialog.setButtonListener((text, type) -> {

                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {

                        fitBodyData.setDateOfBirth(null);
                        user.setDateOfBirth(null);
                        prefs.setGoogleFitBodyData(fitBodyData);
                        um.editUser(user);

                        AnalyticsController.getInstance().sendEvent(new CreateAccountAgeRequirementEvent(true));

                        //Now start sign up
                        initSignUp();

                    } else {

                        AnalyticsController.getInstance().sendEvent(new CreateAccountAgeRequirementEvent(false));

                    }

                }).showDialog();
            }
        }
    }

    /**
     * Handles a connection error from either request: re-enables the button, clears the creating
     * and checking flags, logs a failed sign-up to both analytics calls and shows a dismiss-only
     * snackbar.
     */
    @Override
    public void onConnectionError(RequestServerError result) {
        accountButton.setEnabled(true);
        isCreatingAccount = false;
        final AppPreferences prefs = AppPreferences.getInstance(this);

        ROAuthProvider provider = prefs.getAuthProvider();

        // The method is the provider value, or "none" when no provider is stored.
        AnalyticsController.getInstance().fabricSendPredefinedEvent(
                new SignUpEvent()
                        .putMethod(provider != null ? provider.getValue() : "none")
                        .putSuccess(false)
                        .putCustomAttribute("error", result.toString())
        );

        AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(provider).forFailed(referrer, "Connection Error"));

        if (isCheckingUsername) {
            isCheckingUsername = false;
        }

        showSnackbar(result.getMessage(this), getString(R.string.dismiss), false);

    }

    /**
     * Order matters: layout first, then shouldShowEmail before setUpEditTexts, then button, bus
     * subscription and username pattern, and only then the prefills that write into those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_create);

        getSupportActionBar().setTitle(getString(R.string.create_account));

        //Create photo view

        photoView = findViewById(R.id.photo_view);
        photoView.setPictureListener(AccountCreateActivity.this);
        photoView.setUploadingListener(AccountCreateActivity.this);
        photoView.setPhotoHintText(getString(R.string.tap_to_change));
        photoView.setPhotoHintTextColor(ContextCompat.getColor(this, R.color.tint));
        photoView.hidePhotoTitle();

        final AppPreferences prefs = AppPreferences.getInstance(this);
        ROAuthProvider authProvider = prefs.getAuthProvider();

        // Only the ACCOUNT_KIT provider shows and requires the email field.
        shouldShowEmail = authProvider == ROAuthProvider.ACCOUNT_KIT;

        setUpEditTexts();

        //Account button
        accountButton = findViewById(R.id.account_button);
        accountButton.setOnClickListener(this);
        accountButton.setEnabled(false);

        // ** Network **
        apiCoordinator = ApiCoordinator.getInstance(this);
        apiCoordinator.getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        //Snack bar coordinator layout
        coordinatorLayout = findViewById(R.id.coordinator_layout);

        //Username
        usernamePattern = Pattern.compile("^[a-zA-Z0-9_]{3,30}");

        // Google prefill uses the last signed-in account; with none, fields stay empty.
        if (authProvider == ROAuthProvider.GOOGLE) {

            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null)
                setPreFilledTexts(account.getGivenName(), account.getFamilyName(), account.getPhotoUrl());

        } else if (authProvider == ROAuthProvider.FACEBOOK) {

            // Facebook prefill uses the current profile, if any.
            Profile profile = Profile.getCurrentProfile();
            if (profile != null)
                setPreFilledTexts(profile.getFirstName(), profile.getLastName(),
                        profile.getProfilePictureUri(R.integer.size_profile_image_px, R.integer.size_profile_image_px));
        }

        //Pre filling name on auto-fill
        Credential credential = getIntent().getParcelableExtra("CREDENTIAL");
        // Runs after the provider prefill, so its non-null names overwrite those and its photo
        // starts a second download.
        if (credential != null)
            setPreFilledTexts(credential.getGivenName(), credential.getFamilyName(), credential.getProfilePictureUri());

        // Stored for the failed and succeeded analytics events.
        referrer = Referrer.valueOfStr(getIntent().getStringExtra(KEY_REFERRER));
    }

    /**
     * Unsubscribes from the same events onCreate subscribed to.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);

        // Leaving the screen without a sign-up in flight signs the Google client out.
        if (!isCreatingAccount && AppPreferences.getInstance(this).getAuthProvider() == ROAuthProvider.GOOGLE) {
            LoginHandler.getDefaultSignInClient(this).signOut();
        }

        // Any exit without a successful onUserCreated counts as a cancelled attempt for the stored
        // provider.
        if(!accountCreateSuccess)
            AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(AppPreferences.getInstance(this).getAuthProvider())
                    .forCancelled());
    }

    /**
     * Builds a camera or gallery intent and starts it only if some activity can resolve it;
     * otherwise nothing happens.
     */
    @Override
    public void onPictureCapture(boolean fromCamera) {
        //Start take picture
        Intent takePictureIntent;

        if(fromCamera) {
            takePictureIntent = AndroidUtils.getImageCaptureFromCameraIntent();
        } else {
            takePictureIntent = AndroidUtils.getImageCaptureFromGalleryIntent();
        }

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 111);
        }
    }

    /**
     * A downloaded prefill bitmap is uploaded like a captured one, blocking sign-up and the button
     * until uploadingProgressFinished.
     */
    void onPictureDownloadComplete(Bitmap result) {
        uploadingImage = true;
        accountButton.setEnabled(false);

        photoView.uploadImage(result);
    }

    void onPictureDownloadStarted() {
        photoView.setPhotoStatus(SevenImageView.Status.Loading);
    }

    /**
     * Clears the stored profile picture through UserManager; the upload flags are left as they
     * are.
     */
    @Override
    public void onPictureRemove() {
        final UserManager um = UserManager.newInstance(getRealm());
        um.changeProfilePicture(null, false);
    }

    /**
     * Runs before afterTextChanged, so for username edits the button enabled here is disabled
     * again there until the availability result comes back.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Resets the status of whichever field currently has focus, clearing errors as the user
        // types.
        editFirstName.textResetIfFocused();
        editLastName.textResetIfFocused();
        editUsername.textResetIfFocused();
        editEmail.textResetIfFocused();

        checkCreateAccountButtonEnabled();
    }

    /**
     * Result of the SIGNUP command: success logs the opt-in and success events, then finishes;
     * failure shows a toast, clears isCreatingAccount and logs the failure.
     */
    @Override
    public void onUserCreated(boolean success) {
        ROAuthProvider provider = AppPreferences.getInstance(this).getAuthProvider();

        AnalyticsController.getInstance().fabricSendPredefinedEvent(new SignUpEvent()
                .putMethod(provider != null ? provider.getValue() : "none")
                .putSuccess(success));

        if (success) {
            AnalyticsController.getInstance().sendEvent(new SignupEmailOptIn(marketingLevel.getValue()));
            AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(provider).forSucceeded(referrer, marketingLevel));

            accountCreateSuccess = true;
            // accountCreateSuccess is set first so onDestroy does not report a cancellation.
            finish();

        } else {
            Toast.makeText(this, getString(R.string.account_creation_failed), Toast.LENGTH_LONG).show();
            isCreatingAccount = false;
            AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(provider).forFailed(referrer, "Account already exists"));
        }
    }

    /**
     * Hides the keyboard and clears focus, which also stops further username checks.
     */
    @Override
    public void onUsernameDoneClicked() {
        AndroidUtils.hideKeyboard(this, getCurrentFocus());
        clearFocuses();
    }

    /**
     * Clears the checking flag first so initSignUp can proceed, then marks the field or
     * re-evaluates the button.
     */
    @Override
    public void onUsernameResult(String username, boolean exists, boolean invalid) {
        isCheckingUsername = false;

        // If it exists or is invalid we lock the button, otherwise the form is checked again
        if (exists || invalid) {

            if(username.length() < 3) {
                editUsername.setStatusText(getString(R.string.username_too_short));
            }

            // An existing name gets the already-exists text, any other rejection the invalid text.
            if (exists) {
                editUsername.setStatusText(getString(R.string.username_already_exists));
            } else {
                editUsername.setStatusText(getString(R.string.username_invalid));
            }

            editUsername.setIsError(true);

            // Stays disabled until the username is edited again and a later result reports it
            // free.
            accountButton.setEnabled(false);

        } else {
            checkCreateAccountButtonEnabled();
        }
    }

    /**
     * Clears uploadingImage whether the upload worked or not, then re-evaluates the button; only a
     * successful upload stores the new URL as the current user's profile picture.
     */
    @Override
    public void uploadingProgressFinished(String imageUrl, boolean success) {
        uploadingImage = false;

        checkCreateAccountButtonEnabled();

        if(success) {
            final UserManager um = UserManager.newInstance(getRealm());
            um.changeProfilePicture(imageUrl, false);
        }
    }
}
