/*
 * Drives account signup after social login: it collects first name, last name, username, an
 * optional photo and two consent boxes, then sends a SIGNUP command through ApiCoordinator. Fields
 * are prefilled from the last Google account or the Facebook profile, depending on the stored auth
 * provider, and a prefilled photo is downloaded in a background task and then uploaded through the
 * photo view. Replies arrive through ApiUiEventBus callbacks, which are subscribed in onCreateView
 * and dropped in onDestroy. The uploadingImage and isCheckingUsername flags block signup while
 * async work is pending. The isCreatingAccount and accountCreateSuccess flags decide the Google
 * sign-out and the cancel analytics at destroy.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.dbmanager.UserManager;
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
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.AccountEditCheckboxView;
import com.zenveria.seven.ui.view.AccountEditFieldView;
import com.zenveria.seven.ui.view.AccountPhotoView;
import com.zenveria.seven.ui.view.SevenButton;
import com.zenveria.seven.ui.view.SevenImageView;
import com.zenveria.seven.ui.view.SevenToast;
import com.zenveria.seven.ui.view.SevenToastType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * One TextWatcher instance is attached to all three text fields, so its callbacks cannot tell
 * which field changed; afterTextChanged uses input focus to decide whether the change belongs to
 * the username.
 */
public class AccountCreateFragment extends BrowsableBaseFragment implements
        ApiUiEventBus.UsernameResultListener, ApiUiEventBus.SignupResultListener,
        AccountEditFieldView.OnUsernameDoneListener, TextWatcher, AccountPhotoView.PictureListener,
        AccountPhotoView.UploadingListener, ApiUiEventBus.ConnectionErrorListener {
    /**
     * Bundle key written by newInstance and read back in onCreateView to restore the referrer
     * string.
     */
    private static final String REFERRER = "REFERRER";

    private AccountEditFieldView editFirstName, editLastName, editUsername;
    private SevenButton accountButton;
    private AccountPhotoView photoView;
    private AccountEditCheckboxView cbPrivacyPolicy, cbEmails;
    private View rootView;
    private Pattern usernamePattern;
    /**
     * uploadingImage is true from the start of a photo upload until uploadingProgressFinished, and
     * isCheckingUsername from a username request until its result or a connection error; while
     * either is true, initSignUp refuses to run. isCreatingAccount spans a pending signup request,
     * and accountCreateSuccess is set only after a successful signup.
     */
    private boolean uploadingImage, isCheckingUsername, accountCreateSuccess = false, isCreatingAccount = false;
    /**
     * The same array is passed to subscribe and unsubscribe, so the two calls always cover
     * matching event types.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.USERNAME_RESULT,
            ApiEventType.SIGNUP_RESULT,
            ApiEventType.CONNECTION_ERROR};
    /**
     * Stays null when the fragment has no arguments; it is passed as-is into the success and
     * failure analytics events.
     */
    private Referrer referrer;
    /**
     * Sent with the signup request and with the success analytics, so it must already reflect the
     * email box when initSignUp fires the command.
     */
    private ROMarketingLevel marketingLevel = ROMarketingLevel.UNKNOWN;

    /**
     * A positive answer clears the date of birth in both the stored fit body data and the current
     * user record, persists both, logs acceptance and continues to initSignUp. Any other button
     * only logs the refusal and leaves the button state unchanged.
     */
    private void handleAgeRestrictionResult(FitBodyData fitBodyData, User currUser, AppPreferences appPreferences,
                                            UserManager userManager, String s, ConfirmationDialog.ButtonType buttonType) {
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            fitBodyData.setDateOfBirth(null);
            currUser.setDateOfBirth(null);
            appPreferences.setGoogleFitBodyData(fitBodyData);
            userManager.editUser(currUser);
            AnalyticsController.getInstance().sendEvent(new CreateAccountAgeRequirementEvent(true));
            initSignUp();
        } else {
            AnalyticsController.getInstance().sendEvent(new CreateAccountAgeRequirementEvent(false));
        }
    }

    /**
     * The email box is read here and again in initSignUp, so the level sent follows that box as it
     * stands at signup. Until then it stays UNKNOWN.
     */
    private void onPrivacyPolicyCheckedChanged(boolean isChecked) {
        // Shows the error state while the box is unchecked and clears it as soon as it is checked.
        cbPrivacyPolicy.setIsError(!isChecked);
        marketingLevel = cbEmails.getIsChecked() ? ROMarketingLevel.ACCEPTED : ROMarketingLevel.DECLINED;
        checkCreateAccountButtonEnabled();
    }

    /**
     * Enabled only when all three text fields are non-empty and the policy box is checked; the
     * username pattern and availability are not checked here. For example, first name "Ann", empty
     * last name and username "ann_1" with the box checked leaves the button disabled.
     */
    private void checkCreateAccountButtonEnabled() {
        accountButton.setEnabled(!(editFirstName.getMainText().isEmpty() ||
                editLastName.getMainText().isEmpty() ||
                editUsername.getMainText().isEmpty() ||
                (!cbPrivacyPolicy.getIsChecked())));
    }

    /**
     * Runs every check without stopping at the first failure, so all faulty fields show their
     * errors at once. The button state is then set to the overall result.
     */
    private boolean checkFields() {
        final String username = editUsername.getMainText();
        boolean isValid = true;

        if (username.isEmpty()) {
            editUsername.setErrorText(getString(R.string.field_empty, getString(R.string.username)));
            isValid = false;
        } else if (!usernamePattern.matcher(username).matches()) {
            editUsername.setErrorText(getString(R.string.username_invalid));
            isValid = false;
        }

        if (editFirstName.getMainText().isEmpty()) {
            editFirstName.setErrorText(getString(R.string.field_empty, getString(R.string.first_name)));
            isValid = false;
        }

        if (editLastName.getMainText().isEmpty()) {
            editLastName.setErrorText(getString(R.string.field_empty, getString(R.string.last_name)));
            isValid = false;
        }

        if (!cbPrivacyPolicy.getIsChecked()) {
            cbPrivacyPolicy.setIsError(true);
            isValid = false;
        }

        accountButton.setEnabled(isValid);
        return isValid;
    }

    /**
     * Moving focus to the container takes it away from the username input, so later text changes
     * no longer trigger the username check in afterTextChanged.
     */
    private void clearFocuses() {
        rootView.findViewById(R.id.main_container).requestFocus();
    }

    /**
     * Builds the acceptance sentence and makes the terms and privacy substrings clickable. indexOf
     * returns the first occurrence, so if either word also appears earlier in the translated
     * sentence, that earlier occurrence is the one that gets linked.
     */
    private SpannableString getPrivacySpannable() {
        final String terms = getString(R.string.terms_of_use);
        final String privacyPolicy = getString(R.string.privacy_policy);
        final String iAcceptPolicy = getString(R.string.i_accept_policy, terms, privacyPolicy);
        SpannableString spannableString = new SpannableString(iAcceptPolicy);

        int indexOfTerms = iAcceptPolicy.indexOf(terms);
        // Tapping the terms range plays the tap sound, opens the web view screen with the terms
        // type and logs a terms event tagged with the account-create referrer.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SoundManager.getInstance().playTapSound();
                WorkoutBrowsableActivity.startActivity(
                        getContext(),
                        InnerFragmentType.WEBVIEW,
                        new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ACCOUNT_CREATE));
            }

            // Draws the link in the accent color without an underline, overriding the span's
            // default link look.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.accent));
                ds.setUnderlineText(false);
            }
        }, indexOfTerms, indexOfTerms+terms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int indexOfPrivacy = iAcceptPolicy.indexOf(privacyPolicy);
        // Same behavior as the terms span, but opens the privacy policy page and logs a privacy
        // event.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SoundManager.getInstance().playTapSound();
                WorkoutBrowsableActivity.startActivity(
                        getContext(),
                        InnerFragmentType.WEBVIEW,
                        new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ACCOUNT_CREATE));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.accent));
                ds.setUnderlineText(false);
            }
        }, indexOfPrivacy, indexOfPrivacy+privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Reached from createAccount directly or after the age dialog is confirmed. It refuses with a
     * generic toast while an upload or username check is pending, then hides the keyboard and
     * validates all fields. Only after that does it disable the button, mark the signup as in
     * progress and send the SIGNUP command. The reply comes back through onUserCreated or
     * onConnectionError.
     */
    private void initSignUp() {
        if (uploadingImage || isCheckingUsername) {
            SevenToast.newInstance(requireContext(), getLifecycle()).showGenericErrorToast();
            return;
        }
        AndroidUtils.hideKeyboard(getContext(), getView());

        if (checkFields()) {
            accountButton.setEnabled(false);
            isCreatingAccount = true;
            // The email choice is read again here, so the level sent follows the box as it stands
            // at the moment of signup.
            marketingLevel = cbEmails.getIsChecked() ? ROMarketingLevel.ACCEPTED : ROMarketingLevel.DECLINED;
            // The arguments are first name, last name, username, null, the language code for the
            // current locale, the uploaded photo URL and the marketing level, in that order.
            ApiCoordinator.getInstance(getContext()).initCommand(
                    AccountCoordinator.Command.SIGNUP,
                    editFirstName.getMainText(),
                    editLastName.getMainText(),
                    editUsername.getMainText(),
                    null,
                    ROLanguage.getFromLocale().getValue(),
                    photoView.getImageUrl(),
                    marketingLevel);
        }


    }

    /**
     * The referrer travels through the arguments bundle, so it can be read again in onCreateView
     * when the fragment view is created.
     */
    public static AccountCreateFragment newInstance(String referrer) {
        final AccountCreateFragment fragment = new AccountCreateFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(REFERRER, referrer);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A downloaded picture is uploaded immediately. The button stays disabled until
     * uploadingProgressFinished clears the flag and rechecks the fields.
     */
    private void onPictureDownloadComplete(Bitmap bitmap) {
        uploadingImage = true;
        accountButton.setEnabled(false);
        photoView.uploadImage(bitmap);
    }

    private void onPictureDownloadStarted() {
        photoView.setPhotoStatus(SevenImageView.Status.Loading);

    }

    /**
     * Static and holding only a weak reference, so a pending download does not keep the fragment
     * alive. If the download returns null, nothing further happens and the photo view keeps the
     * Loading status set in onPreExecute.
     */
    public static class DownloadPictureTask extends AsyncTask<String, Void, Bitmap> {
        private WeakReference<AccountCreateFragment> fragment;

        public DownloadPictureTask(AccountCreateFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public Bitmap doInBackground(String... imageUrl) {
            // Only the first URL passed to execute is used.
            final String pictureStringUrl = imageUrl[0];
            return AndroidUtils.downloadImage(pictureStringUrl);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // Drops the result when the fragment has been collected or isValid reports false.
            if (fragment.get() == null|| !(fragment.get().isValid())) return;
            fragment.get().onPictureDownloadComplete(bitmap);
        }

        @Override
        public void onPreExecute() {
            if (fragment.get() == null|| !(fragment.get()).isValid()) return;
            fragment.get().onPictureDownloadStarted();
        }
    }

    /**
     * Null names leave their field untouched. A null picture URI shows the default image instead
     * of starting a download.
     */
    private void setPreFilledTexts(String firstName, String lastName, Uri pictureUrl) {
        if (firstName != null) {
            editFirstName.setMainText(firstName, true);
        }
        if (lastName != null) {
            editLastName.setMainText(lastName, true);
        }
        if (pictureUrl != null) {
            final String pictureStringUrl = pictureUrl.toString();
            new DownloadPictureTask(this).execute(pictureStringUrl);

        } else {
            photoView.setDefaultImage();
        }
    }

    /**
     * All three text fields share this fragment as their watcher, and only the username field gets
     * the done listener. Both boxes start unchecked, so the button stays disabled until the policy
     * is accepted.
     */
    private void setUpEditTexts() {
        editFirstName = rootView.findViewById(R.id.first_name_view);
        editFirstName.setType(AccountEditFieldView.Type.FIRST_NAME);
        editFirstName.setHintText(getString(R.string.first_name));
        editFirstName.setTextWatcher(this);

        editLastName = rootView.findViewById(R.id.last_name_view);
        editLastName.setType(AccountEditFieldView.Type.LAST_NAME);
        editLastName.setHintText(getString(R.string.last_name));
        editLastName.setTextWatcher(this);

        editUsername = rootView.findViewById(R.id.username_view);
        editUsername.setType(AccountEditFieldView.Type.USERNAME);
        editUsername.setHintText(getString(R.string.username));
        editUsername.setTextWatcher(this);
        editUsername.setUsernameDoneListener(this);

        cbEmails = rootView.findViewById(R.id.sign_up_for_emails);
        cbEmails.setIsChecked(false);
        cbEmails.setText(getString(R.string.sign_up_for_mails));

        cbPrivacyPolicy = rootView.findViewById(R.id.accept_policy);
        cbPrivacyPolicy.setIsChecked(false);
        cbPrivacyPolicy.setText(getPrivacySpannable());
        // Every toggle of the policy box updates its error state, the marketing level and the
        // button state.
        cbPrivacyPolicy.setListener(isChecked -> onPrivacyPolicyCheckedChanged(isChecked));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Calls textResetIfFocused on every field, because the shared watcher cannot tell which one
     * changed, and then recomputes whether the button may be enabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editFirstName.textResetIfFocused();
        editLastName.textResetIfFocused();
        editUsername.textResetIfFocused();
        checkCreateAccountButtonEnabled();
    }

    /**
     * Acts only while the username input has focus, so prefilled names and edits in other fields
     * skip the check. A pattern mismatch shows an error locally, while a match sends a
     * USERNAME_GET request on every change. For example, typing "abcd" sends requests for "abc"
     * and "abcd", but not for "ab". The button stays disabled until onUsernameResult decides.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (editUsername.getInputMain().isFocused()) {
            accountButton.setEnabled(false);
            if (!usernamePattern.matcher(s.toString()).matches()) {
                editUsername.setErrorText(getString(R.string.username_invalid));
            } else {
                isCheckingUsername = true;
                ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.USERNAME_GET, s.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = setupWithBaseView(inflater, container, R.layout.account_create_fragment, true);
        // Clears only the layout-fullscreen bit and keeps every other system UI flag as it was.
        int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        flags = flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
        // Subscribing before any request is sent ensures that username, signup and
        // connection-error replies reach this fragment.
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        ROAuthProvider provider = AppPreferences.getInstance(getContext()).getAuthProvider();
        photoView = rootView.findViewById(R.id.photo_view);
        photoView.setPictureListener(this);
        photoView.setUploadingListener(this);
        accountButton = rootView.findViewById(R.id.account_button);
        // The click goes to createAccount, which checks the clicked view's id against this button.
        accountButton.setOnClickListener(this::createAccount);
        accountButton.setEnabled(false);

        // Letters, digits and underscore, from 3 to 30 characters. Because matcher().matches()
        // must cover the whole input, "john_doe" passes, while "a-b", "ab" and any 31-character
        // name fail.
        usernamePattern = Pattern.compile("^[a-zA-Z0-9_]{3,30}");

        // Must run before the prefill below, which writes into the fields this call looks up.
        setUpEditTexts();

        // A Google or Facebook provider prefills from that provider when it has a current account
        // or profile; if it has none, the photo view is left as inflated. Any other provider gets
        // the default image.
        if (provider == ROAuthProvider.GOOGLE) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());
            if (account != null) {
                setPreFilledTexts(account.getGivenName(), account.getFamilyName(), account.getPhotoUrl());
            }
        } else if (provider == ROAuthProvider.FACEBOOK) {
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                // Requests a square Facebook picture whose side is the configured profile image
                // size in pixels.
                int pictureSize = getResources().getInteger(R.integer.size_profile_image_px);
                setPreFilledTexts(profile.getFirstName(), profile.getLastName(),
                        profile.getProfilePictureUri(pictureSize, pictureSize));
            }
        } else {
            photoView.setDefaultImage();
        }
        if (getArguments() != null) {
            // A missing referrer entry falls back to the string form of Referrer.NONE.
            referrer = Referrer.valueOfStr(getArguments().getString(REFERRER, Referrer.NONE.toString()));
        }

        return rootView;
    }

    /**
     * Ignores clicks from any view other than the account button. When the stored body data says
     * the user is old enough, signup starts at once; otherwise an age dialog is shown first.
     */
    public void createAccount(View view) {
        if (accountButton == null || view.getId() != accountButton.getId()) { return; }
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        FitBodyData fitBodyData = appPreferences.getGoogleFitBodyData();
        if (fitBodyData.isUserOldEnough()) {
            initSignUp();
        } else {
            // The current user is fetched before the dialog opens, so the positive handler edits
            // and saves this same object.
            UserManager userManager = UserManager.newInstance(getRealm());
            User currUser = userManager.getCurrentUser(true);
            ConfirmationDialog.newInstance(getContext())
                    .setCustomContentContentView(R.drawable.agerestriction, R.string.age_restriction, R.string.you_need_to_be_16)
                    .setPositiveButton(getString(R.string.im_over_16))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener((tag, button) -> handleAgeRestrictionResult(fitBodyData, currUser, appPreferences, userManager, tag, button))
                    .showDialog();
        }
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 is the request code used in onPictureCapture. Only successful results are handled,
        // and the upload flag is set before uploading so that signup is blocked meanwhile.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap imageBitmap = AndroidUtils.getBitmapFromImageCaptureIntent(getWorkoutBrowsableActivity(), data);
                uploadingImage = true;
                accountButton.setEnabled(false);
                photoView.uploadImage(imageBitmap);
            } catch (NullPointerException e) {
                SevenToast.newInstance(requireContext(), getLifecycle()).showGenericErrorToast();
                ErrorHandler.logError(e, AccountCreateFragment.class.getSimpleName(), true);
            }
        }
    }

    /**
     * Logs a Firebase sign_up event with the provider value, or "none", and a success flag. On
     * success it records the email opt-in, marks the signup as done so onDestroy skips the cancel
     * event, and returns home. On failure it shows a toast and clears isCreatingAccount.
     */
    @Override
    public void onUserCreated(boolean isSuccess) {
        if (!isValid()) {
            return;
        }
        ROAuthProvider provider = AppPreferences.getInstance(getContext()).getAuthProvider();
        Bundle b = new Bundle();
        b.putString("method", (provider != null) ? provider.getValue() : "none");
        b.putString("success", isSuccess ? "true" : "false");
        AnalyticsController.getInstance().firebaseSendPredefinedEvent("sign_up", b);

        if (isSuccess) {
            AnalyticsController.getInstance().sendEvent(new SignupEmailOptIn(marketingLevel.getValue()));
            AnalyticsController.getInstance().sendEvent(
                    new AccountCreatingEvents(provider).forSucceeded(referrer, marketingLevel));
            accountCreateSuccess = true;
            getWorkoutBrowsableActivity().handleHomePress(true);
        } else {
            Toast.makeText(getContext(), getString(R.string.account_creation_failed), Toast.LENGTH_LONG).show();
            isCreatingAccount = false;
            AnalyticsController.getInstance().sendEvent(
                    new AccountCreatingEvents(provider).forFailed(referrer, "Account already exists"));
        }
    }

    /**
     * Always unsubscribes from the bus. When no signup is pending and the provider is Google, it
     * signs out of Google. Every exit without a successful signup logs a cancel event, including
     * exits after a failed attempt.
     */
    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        if (!isCreatingAccount) {
            if (AppPreferences.getInstance(getContext()).getAuthProvider() == ROAuthProvider.GOOGLE) {
                LoginHandler.getDefaultSignInClient(getContext()).signOut();
            }
        }
        if (!accountCreateSuccess) {
            AnalyticsController.getInstance().sendEvent(
                    new AccountCreatingEvents(AppPreferences.getInstance(getContext()).getAuthProvider()).forCancelled());
        }
        super.onDestroy();
    }

    @Override
    public void onPictureCapture(boolean fromCamera) {
        final Intent captureIntent = (fromCamera) ? AndroidUtils.getImageCaptureFromCameraIntent() : AndroidUtils.getImageCaptureFromGalleryIntent();
        if (captureIntent.resolveActivity(getContext().getPackageManager()) != null && getWorkoutBrowsableActivity() != null) {
            getWorkoutBrowsableActivity().startActivityForResult(captureIntent, 111);
        }

    }

    @Override
    public void onPictureRemove() {
        UserManager.newInstance(getRealm()).changeProfilePicture(null, false);
    }

    @Override
    public void onUsernameResult(String username, boolean exists, boolean invalid) {
        if (!isValid()) {
            return;
        } else {
            isCheckingUsername = false;
        }
        if (invalid || exists) {
            if (username.length() < 3) {
                editUsername.setErrorText(getString(R.string.username_too_short));
            }
            if (exists) {
                editUsername.setErrorText(getString(R.string.username_already_exists));
            } else {
                editUsername.setErrorText(getString(R.string.username_invalid));
            }
            accountButton.setEnabled(false);
        } else {
            checkCreateAccountButtonEnabled();
        }
    }

    @Override
    public void onUsernameDoneClicked() {
        AndroidUtils.hideKeyboard(getContext(), getView());
        clearFocuses();
    }

    @Override
    public void uploadingProgressFinished(String imageUrl, boolean success) {
        if (!isValid()) {
            return;
        }
        uploadingImage = false;
        checkCreateAccountButtonEnabled();
        if (success) {
            UserManager.newInstance(getRealm()).changeProfilePicture(imageUrl, false);
        }
    }

    @Override
    public void onConnectionError(RequestServerError error) {
        if (!isValidAndResumed()) {
            return;
        }
        accountButton.setEnabled(true);
        isCreatingAccount = false;
        ROAuthProvider provider = AppPreferences.getInstance(getContext()).getAuthProvider();
        Bundle b = new Bundle();
        b.putString("method", (provider != null) ? provider.getValue() : "none");
        b.putString("success", "false");
        b.putString("error", error.toString());
        AnalyticsController.getInstance().firebaseSendPredefinedEvent("sign_up", b);
        AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(provider).forFailed(referrer, "Connection Error"));
        isCheckingUsername = false;
        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(error.getMessage(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set again on every resume.
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.create_account));
    }

}
