/*
 * Runs an account sign-up form with first name, last name, username, a policy box, an email opt-in
 * box and a profile photo. Each keystroke goes through the TextWatcher callbacks into the
 * fragment-scoped AccountCreateViewModel's userDetails map, which onResume writes back into the
 * fields. A valid username also sends a USERNAME_GET command, whose answer arrives later in
 * onUsernameResult over the ApiUiEventBus. The button runs an age check, local validation,
 * credential preparation through the activity-scoped LoginHandler and then a SIGNUP command, whose
 * outcome lands in onUserCreated or onConnectionError. The flags isCheckingUsername,
 * isUploadingPhoto and isSigningUp are shared across these callbacks and gate signup; event
 * subscription starts in onViewCreated and ends in onDestroy.
 */
package com.zenveria.seven.ui.screens.accountcreate

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.AccountCreateFragmentBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.analytics.events.profile.AccountCreatingEvents
import com.zenveria.seven.service.analytics.events.profile.CreateAccountAgeRequirementEvent
import com.zenveria.seven.service.analytics.events.profile.SignupEmailOptIn
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.auth.AuthManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.customview.account.AccountEditFieldView
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView
import com.zenveria.seven.legacy.ui.customview.common.SevenButton
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.ErrorHandler

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment registers itself as every one of these listeners, so the event bus, the three field
 * views and the photo view all call back into this one object.
 */
@StabilityInferred(parameters = 0)
class AccountCreateFragment : BrowsableBaseFragment(), ApiUiEventBus.UsernameResultListener,
    ApiUiEventBus.SignupResultListener, AccountEditFieldView.OnUsernameDoneListener, TextWatcher,
    AccountPhotoView.PictureListener, AccountPhotoView.UploadingListener,
    ApiUiEventBus.ConnectionErrorListener {
    /**
     * Set in afterTextChanged when a USERNAME_GET is sent, and cleared by onUsernameResult or
     * onConnectionError; while it is true, startSignUp stops with a generic error toast.
     */
    private var isCheckingUsername = false
    /**
     * True from the moment a bitmap is handed to photoView.uploadImage until
     * uploadingProgressFinished; it also blocks startSignUp.
     */
    private var isUploadingPhoto = false
    /**
     * Becomes true only in a successful onUserCreated; while it is false, onDestroy reports the
     * flow as cancelled.
     */
    private var isAccountCreated = false
    /**
     * Only onFailed, onConnectionError and a failed onUserCreated reset this flag, so it stays
     * true after a successful signup and onDestroy then skips the Google sign-out.
     */
    private var isSigningUp = false
    /**
     * Compiled in onViewCreated; while it is null, both username checks skip the pattern test.
     */
    private var usernamePattern: Pattern? = null

    internal lateinit var binding: AccountCreateFragmentBinding
    /**
     * Read from the "REFERRER" argument in onViewCreated; the AccountCreatingEvents success and
     * failure events are sent only when it is non-null.
     */
    private var referrer: Referrer? = null
    private var rootView: View? = null
    /**
     * Obtained from the activity, so its loginHandler and profileImg outlive this fragment, for
     * instance while the custom avatar screen is open.
     */
    lateinit var sharedViewModel: AccountCreateSharedViewModel
    /**
     * Stays UNKNOWN until the policy box is toggled or credential preparation succeeds;
     * onUserCreated reports whatever value it holds then.
     */
    private var marketingLevel: ROMarketingLevel = ROMarketingLevel.UNKNOWN

    /**
     * The userDetails map, keyed by AccountCreateViewModel.User, is the copy of the form that
     * onResume and prefillFromGoogleAccount read back.
     */
    private val viewModel by viewModel<AccountCreateViewModel>()
    /**
     * Enables the button only when all three texts are non-empty and the policy is checked. It
     * ignores the username pattern and the server's answer, so callers that know the name is bad
     * disable the button themselves. Example: "Ann", "Lee", "" leaves the button disabled.
     */
    private fun updateSignUpButtonState() {
        val button: SevenButton = this.binding.accountButton
        val firstName: String? = this.binding.firstNameView.mainText
        val lastName: String? = this.binding.lastNameView.mainText
        val userName: String? = this.binding.usernameView.mainText
        val isPolicyAccepted: Boolean = this.binding.acceptPolicy.isChecked
        button.isEnabled = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()
                && !userName.isNullOrEmpty() && isPolicyAccepted
    }
    /**
     * Checks every field instead of stopping at the first failure, so all error texts show at
     * once. The pattern test runs only for a non-empty username; for example, "ab" is too short
     * for {3,30} and gets username_invalid.
     */
    private fun validateInputs(): Boolean {
        var isValid = true
        val username = binding.usernameView.mainText
        if (username?.isEmpty() == true) {
            binding.usernameView.setErrorText(getString(R.string.field_empty, getString(R.string.username)))
            isValid = false
        } else if (usernamePattern?.matcher(username)?.matches() == false) {
            binding.usernameView.setErrorText(getString(R.string.username_invalid))
            isValid = false
        }
        val firstName = binding.firstNameView.mainText
        if (firstName?.isEmpty() == true) {
            binding.firstNameView.setErrorText(getString(R.string.field_empty, getString(R.string.first_name)))
            isValid = false
        }
        val lastName = binding.lastNameView.mainText
        if (lastName?.isEmpty() == true) {
            binding.lastNameView.setErrorText(getString(R.string.field_empty, getString(R.string.last_name)))
            isValid = false
        }
        if (!binding.acceptPolicy.isChecked) {
            binding.acceptPolicy.setIsError(true)
            isValid = false
        }
        // The button mirrors the result, so a failed validation leaves it disabled until a later
        // text change or policy toggle recomputes it.
        binding.accountButton.isEnabled = isValid
        return isValid
    }
    private fun requestMainContainerFocus() {
        binding.mainContainer.requestFocus()
    }
    /**
     * All three fields share this watcher. The server check runs only while the username input has
     * focus, and the button stays disabled until onUsernameResult answers. A name that fails the
     * pattern returns early, which also skips the userDetails update below, so USERNAME keeps its
     * previous value.
     */
    override fun afterTextChanged(editable: Editable) {
        val inputMain = binding.usernameView.inputMain
        if (inputMain != null && inputMain.isFocused) {
            binding.accountButton.isEnabled = false

            val m = this.usernamePattern?.matcher(editable.toString())
            if (m != null && !m.matches()) {
                binding.usernameView.setErrorText(getString(R.string.username_invalid))
                return
            }

            // Set before the command goes out, so a signup attempt made before the answer arrives
            // is refused.
            this.isCheckingUsername = true

            // Sent on every keystroke that passes the pattern; each answer comes back
            // asynchronously through onUsernameResult.
            ApiCoordinator.getInstance(this.context)
                .initCommand(AccountCoordinator.Command.USERNAME_GET, editable.toString())
        }

        when {
            // Only the focused field's text is stored, so one keystroke updates exactly one
            // userDetails entry.
            this.binding.firstNameView.inputMain.isFocused ->
                this.viewModel.setUserDetail(
                    AccountCreateViewModel.User.NAME,
                    this.binding.firstNameView.mainText
                )

            this.binding.lastNameView.inputMain.isFocused ->
                this.viewModel.setUserDetail(
                    AccountCreateViewModel.User.LASTNAME,
                    this.binding.lastNameView.mainText
                )

            this.binding.usernameView.inputMain.isFocused ->
                this.viewModel.setUserDetail(
                    AccountCreateViewModel.User.USERNAME,
                    this.binding.usernameView.mainText
                )
        }
    }


    /**
     * Required by TextWatcher; the work happens in onTextChanged and afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    private fun createPolicySpannable(): SpannableString {
        val terms = getString(R.string.terms_of_use)
        val privacy = getString(R.string.privacy_policy)
        val fullText = getString(R.string.i_accept_policy, terms, privacy)

        val spannableString = SpannableString(fullText)

        val startTerms = fullText.indexOf(terms)
        // A tap plays the tap sound, opens the terms web view in a new browsable activity and logs
        // the view with the ACCOUNT_CREATE referrer; updateDrawState draws the link in the accent
        // colour without an underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SoundManager.getInstance().playTapSound()
                WorkoutBrowsableActivity.startActivity(
                    this@AccountCreateFragment.context,
                    InnerFragmentType.WEBVIEW,
                    *arrayOf(WebviewFragment.ViewType.TERMS_OF_USE.value)
                )
                AnalyticsController.instance
                    .sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS,
                        Referrer.ACCOUNT_CREATE))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.accent)
                ds.isUnderlineText = false
            }
        }, startTerms, startTerms + terms.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val startPrivacy = fullText.indexOf(privacy)
        // Same as the terms span, but for the privacy policy page and the privacy analytics type.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SoundManager.getInstance().playTapSound()
                WorkoutBrowsableActivity.startActivity(
                    this@AccountCreateFragment.context,
                    InnerFragmentType.WEBVIEW,
                    *arrayOf(WebviewFragment.ViewType.PRIVACY_POLICY.value)
                )
                AnalyticsController.instance
                    .sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY,
                        Referrer.ACCOUNT_CREATE))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.accent)
                ds.isUnderlineText = false
            }
        }, startPrivacy, startPrivacy + privacy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Click handler that acts only for the account button. If the stored body details say the user
     * is not old enough, a confirmation dialog asks first: the positive answer clears the date of
     * birth and continues, and the negative answer only logs the refusal.
     */
    fun createAccount(view: View) {
        if (view.id == this.binding.accountButton.id) {
            val prefs = AppPreferences.getInstance(this.context)
            val bdd = prefs.bodyDetailsData

            if (!bdd.isUserOldEnough) {
                val um = UserManager.newInstance(this.realm)
                val cu = um.getCurrentUser(true)

                ConfirmationDialog.newInstance(this.context)
                    .setCustomContentContentView(
                        R.drawable.agerestriction,
                        R.string.age_restriction,
                        R.string.you_need_to_be_16
                    )
                    .setPositiveButton(getString(R.string.im_over_16))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener { _, buttonType ->
                        if (buttonType === ConfirmationDialog.ButtonType.POSITIVE) {
                            // The date of birth is cleared in both the preferences copy and the
                            // database user, so both stores agree after the user confirms their
                            // age.
                            bdd.dateOfBirth = null
                            cu.setDateOfBirth(null)
                            prefs.bodyDetailsData = bdd
                            um.editUser(cu)

                            AnalyticsController.instance.sendEvent(CreateAccountAgeRequirementEvent(true))
                            this@AccountCreateFragment.startSignUp()
                        } else {
                            AnalyticsController.instance.sendEvent(CreateAccountAgeRequirementEvent(false))
                        }
                    }.showDialog()
            } else {
                this.startSignUp()
            }
        }
    }

    /**
     * Runs in this order: busy check, keyboard hide, full validation, button lock, credential
     * preparation, and finally the SIGNUP command inside onSuccess.
     */
    private fun startSignUp() {
        // A pending username check or photo upload stops signup with only a toast; the button
        // state is left unchanged.
        if (this.isUploadingPhoto || this.isCheckingUsername) {
            SevenToast.newInstance(
                requireContext(),
                lifecycle
            ).showGenericErrorToast()
            return
        }

        AndroidUtils.hideKeyboard(this.context, this.view)

        val validated = this.validateInputs()
        if (!validated) {
            return
        }

        // The button is disabled and isSigningUp is set before the asynchronous auth call.
        // onConnectionError, a failed onUserCreated and a failed credential preparation undo both.
        this.binding.accountButton.isEnabled = false
        isSigningUp = true

        // Credential preparation is asynchronous. Only onSuccess sends SIGNUP, with the current
        // field texts, the locale's language, IMAGE_URL from the view model and the marketing
        // level; onPendingIntent does nothing.
        sharedViewModel.loginHandler.prepareAuthCredentials(object :
            AuthManager.AuthManagerCallback {
            override fun onSuccess() {
                // The email box is read again at send time, so its state at this moment is what
                // the server receives.
                marketingLevel =
                    if (this@AccountCreateFragment.binding.signUpForEmails.isChecked) ROMarketingLevel.ACCEPTED else ROMarketingLevel.DECLINED
                ApiCoordinator.getInstance(this@AccountCreateFragment.context)
                    .initCommand(
                        AccountCoordinator.Command.SIGNUP,
                        this@AccountCreateFragment.binding.firstNameView.mainText,
                        this@AccountCreateFragment.binding.lastNameView.mainText,
                        this@AccountCreateFragment.binding.usernameView.mainText,
                        null,
                        ROLanguage.getFromLocale().value,
                        viewModel.userDetails[AccountCreateViewModel.User.IMAGE_URL],
                        marketingLevel
                    )
            }

            override fun onPendingIntent(intent: PendingIntent) {
            }

            // Recomputes the button from the field contents instead of enabling it outright, and
            // logs a failed sign_up that has no method parameter.
            override fun onFailed(error: AuthManager.AuthManagerError) {
                this@AccountCreateFragment.isSigningUp = false
                this@AccountCreateFragment.updateSignUpButtonState()
                val eventParams = Bundle()
                eventParams.putString("success", "false")
                AnalyticsController.instance.firebaseSendPredefinedEvent("sign_up", eventParams)
            }
        })
    }
    /**
     * Called with the bitmap from DownloadProfileImageTask; IMAGE_URL is updated only when
     * uploadingProgressFinished reports success.
     */
    private fun uploadProfileImage(bitmap: Bitmap?) {
        this.isUploadingPhoto = true
        this.binding.accountButton.isEnabled = false
        this.binding.photoView.uploadImage(bitmap)
    }
    private fun showPhotoLoading() {
        this.binding.photoView.setPhotoStatus(SevenImageView.Status.Loading)
    }
    /**
     * Each value is applied only when the view model has none yet, so a recreated view keeps the
     * user's edits. A Google picture is downloaded only when IMAGE_URL is empty; without one, an
     * empty IMAGE_URL gets a generated avatar, and an IMAGE_URL that is already set is left alone.
     */
    private fun prefillFromGoogleAccount(
        firstName: String?, lastName: String?, pictureUri: Uri?
    ) {
        if (firstName != null && viewModel.userDetails.get(AccountCreateViewModel.User.NAME) == null) {
            this.binding.firstNameView.setMainText(firstName, true)
            this.viewModel.setUserDetail(AccountCreateViewModel.User.NAME, firstName)
        }

        if (lastName != null && viewModel.userDetails.get(AccountCreateViewModel.User.LASTNAME) == null) {
            this.binding.lastNameView.setMainText(lastName, true)
            this.viewModel.setUserDetail(AccountCreateViewModel.User.LASTNAME, lastName)
        }

        if (pictureUri != null && viewModel.userDetails.get(AccountCreateViewModel.User.IMAGE_URL) == null) {
            DownloadProfileImageTask(this).execute(pictureUri.toString())
        } else if (viewModel.userDetails[AccountCreateViewModel.User.IMAGE_URL] == null) {
            // The value returned by setNewSevetar becomes IMAGE_URL and is also shared, so the
            // shared view model sees the same image.
            val sevetar = this.binding.photoView.setNewSevetar()

            viewModel.setUserDetail(AccountCreateViewModel.User.IMAGE_URL, sevetar)
            sharedViewModel.updateProfileImage(sevetar)

        }
    }
    /**
     * All three fields share this fragment as their TextWatcher, which is why afterTextChanged
     * tells them apart by focus. Both boxes are unchecked each time this runs, so after the view
     * is recreated the policy must be accepted again.
     */
    private fun setupFields() {
        this.binding.firstNameView.setType(AccountEditFieldView.Type.FIRST_NAME)
        this.binding.firstNameView.setHintText(getString(R.string.first_name))
        this.binding.firstNameView.setTextWatcher(this)

        this.binding.lastNameView.setType(AccountEditFieldView.Type.LAST_NAME)
        this.binding.lastNameView.setHintText(getString(R.string.last_name))
        this.binding.lastNameView.setTextWatcher(this)

        this.binding.usernameView.setType(AccountEditFieldView.Type.USERNAME)
        this.binding.usernameView.setTextWatcher(this)
        this.binding.usernameView.setHintText(getString(R.string.username))
        this.binding.usernameView.setUsernameDoneListener(this)

        this.binding.signUpForEmails.isChecked = false
        this.binding.signUpForEmails.setText(getString(R.string.sign_up_for_mails))

        this.binding.acceptPolicy.isChecked = false
        this.binding.acceptPolicy.setText(this.createPolicySpannable())
        // Policy toggles go to onAcceptPolicyChanged, which refreshes both the error state and the
        // button.
        this.binding.acceptPolicy.setListener { isChecked: Boolean ->
            this.onAcceptPolicyChanged(
                isChecked
            )
        }
    }
    private fun onAcceptPolicyChanged(isChecked: Boolean) {
        // The box shows an error whenever it is unchecked and clears it once it is checked.
        this.binding.acceptPolicy.setIsError(!isChecked)

        // marketingLevel is read from the email box here and again just before SIGNUP, so the value
        // SIGNUP and the analytics events receive follows the box as it stands at signup.
        marketingLevel =
            if (this.binding.signUpForEmails.isChecked) ROMarketingLevel.ACCEPTED else ROMarketingLevel.DECLINED

        updateSignUpButtonState()
    }
    /**
     * Ignored when the fragment isn't valid and resumed, unless ErrorHandler reports the request
     * class as non-silent. Otherwise the button is enabled directly rather than recomputed, both
     * busy flags are cleared, and the failure is logged.
     */
    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
        if (!this.isValidAndResumed && !ErrorHandler.isNonSilentRequest(requestClassName)) {
            return
        }
        this.binding.accountButton.isEnabled = true
        this.isSigningUp = false
        val authProvider = AppPreferences.getInstance(this.context).authProvider

        val eventParameters = Bundle()
        // The method parameter is the stored auth provider's value, or "none" when there is no
        // provider.
        eventParameters.putString("method", if (authProvider != null) authProvider.value else "none")
        eventParameters.putString("success", "false")
        eventParameters.putString("error", requestServerError.toString())
        AnalyticsController.instance.firebaseSendPredefinedEvent("sign_up", eventParameters)

        val referrer = this.referrer
        if (referrer != null) {
            val event = AccountCreatingEvents(authProvider).forFailed(
                referrer, "Connection Error"
            )
            AnalyticsController.instance.sendEvent(event)
        }
        // Clearing this lets a later signup proceed even though no username answer arrived.
        this.isCheckingUsername = false
        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_ERROR)
            .setTitle(requestServerError.getMessage(this.context))
    }
    /**
     * Each creation assigns a new LoginHandler to the shared view model, replacing any earlier
     * one; both of its listener callbacks are empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity()).get(AccountCreateSharedViewModel::class.java)

        sharedViewModel.loginHandler = LoginHandler(this@AccountCreateFragment.baseActivity, object : LoginHandler.LoginHandlerListener {
            override fun onTokenRequesting() {

            }

            override fun onLoginFail() { }
        })
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.binding = AccountCreateFragmentBinding.inflate(inflater)

        // setupWithBaseView wraps the binding root, and the wrapped view is what the fragment
        // returns.
        this.rootView = this.setupWithBaseView(this.binding.root)
        return this.rootView
    }
    /**
     * Unsubscribes from the same SUBSCRIBED_EVENTS that onViewCreated subscribed to. A Google
     * session is signed out only if signup never got past sending or failed, and a cancelled event
     * is sent unless an account was created.
     */
    override fun onDestroy() {
        ApiCoordinator.getInstance(this.context).apiUiEventBus.unsubscribeFromEvents(
            this,
            *SUBSCRIBED_EVENTS
        )
        if (!isSigningUp && AppPreferences.getInstance(this.context).authProvider == ROAuthProvider.GOOGLE) {
            sharedViewModel.loginHandler.signOut()
        }
        if (!this.isAccountCreated) {
            val event =
                AccountCreatingEvents(AppPreferences.getInstance(this.context).authProvider).forCancelled()
            AnalyticsController.instance.sendEvent(event)
        }
        super.onDestroy()
    }
    /**
     * The camera or gallery intent is started on the hosting activity with request code 111, the
     * code passedActivityResult checks. Nothing happens when no app resolves the intent or there
     * is no activity.
     */
    override fun onPictureCapture(withCamera: Boolean) {

        val intent = if (withCamera) {
            AndroidUtils.getImageCaptureFromCameraIntent(context)
        } else {
            AndroidUtils.getImageCaptureFromGalleryIntent()
        }

        if (intent.resolveActivity(requireContext().packageManager) != null && workoutBrowsableActivity != null) {
            workoutBrowsableActivity?.startActivityForResult(intent, 111)
        }
    }
    /**
     * Clears the picture on the local user, in IMAGE_URL and in the shared profileImg; no
     * replacement avatar is generated here.
     */
    override fun onPictureRemove() {
        val um = UserManager.newInstance(this.realm)
        um.changeProfilePicture(null, false)
        viewModel.setUserDetail(AccountCreateViewModel.User.IMAGE_URL, null)
        sharedViewModel.profileImg = null
    }
    /**
     * Refills the three fields from the view model and then chooses how to show IMAGE_URL. A value
     * containing "sevetar_" is shown as an avatar. Any other value containing "https" is
     * downloaded and uploaded again on every resume. All remaining values go to
     * updateProfilePicture.
     */
    override fun onResume() {
        super.onResume()
        title = getString(R.string.create_account)

        this.binding.firstNameView.setMainText(
            this.viewModel.userDetails.get(AccountCreateViewModel.User.NAME)
        )
        this.binding.lastNameView.setMainText(
            this.viewModel.userDetails.get(AccountCreateViewModel.User.LASTNAME)
        )
        this.binding.usernameView.setMainText(
            this.viewModel.userDetails.get(AccountCreateViewModel.User.USERNAME)
        )


        val url = this.viewModel.userDetails.get(AccountCreateViewModel.User.IMAGE_URL)
        if (url != null) {
            if (url.contains("sevetar_") || url.contains("https")) {
                if (url.contains("sevetar_")) {
                    this.binding.photoView.showSevetar(url)
                } else {
                    this.viewModel.setUserDetail(AccountCreateViewModel.User.IMAGE_URL, url)
                    DownloadProfileImageTask(this).execute(url)
                    sharedViewModel.updateProfileImage(url)
                }
            } else {
                this.binding.photoView.updateProfilePicture(url)
            }

            // Every non-null IMAGE_URL is written to the local user record, whichever display
            // branch ran.
            UserManager.newInstance(this.realm).changeProfilePicture(url, false)
        }
    }

    /**
     * TextWatcher calls this before afterTextChanged, so the button may be enabled here and then
     * disabled again there while the username has focus. Each field's reset is posted so it runs
     * after the current text event finishes.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        this.binding.firstNameView.post { this.binding.firstNameView.textResetIfFocused() }
        this.binding.lastNameView.post { this.binding.lastNameView.textResetIfFocused() }
        this.binding.usernameView.post { this.binding.usernameView.textResetIfFocused() }

        updateSignUpButtonState()
    }
    /**
     * Ignored once the fragment is no longer valid. On success it acquires the token, logs the
     * opt-in and success events, and then either goes home (onboarding complete and the referrer
     * is not ONBOARDING) or goes back. On failure it shows a long toast and logs the failure as an
     * existing account.
     */
    override fun onUserCreated(success: Boolean) {
        if (!this.isValid) {
            return
        }
        val authProvider = AppPreferences.getInstance(this.context).authProvider

        val eventParameters = Bundle()
        eventParameters.putString("method", if (authProvider != null) authProvider.value else "none")
        eventParameters.putString("success", if (success) "true" else "false")
        AnalyticsController.instance.firebaseSendPredefinedEvent("sign_up", eventParameters)

        val referrer = this.referrer
        if (success) {
            sharedViewModel.loginHandler.acquireToken()
            AnalyticsController.instance.sendEvent(SignupEmailOptIn(marketingLevel.value))

            if (referrer != null) {
                val event = AccountCreatingEvents(authProvider).forSucceeded(
                    referrer, marketingLevel
                )

                AnalyticsController.instance.sendEvent(event)
            }
            this.isAccountCreated = true

            // For an enum, identity comparison gives the same result as equality.
            if (appPreferences.isOnboardingCompleted() && this.referrer !== Referrer.ONBOARDING) {
                if (this.workoutBrowsableActivity != null) {
                    this.workoutBrowsableActivity!!.handleHomePress(true)
                }
            } else {
                if (this.workoutBrowsableActivity != null) {
                    workoutBrowsableActivity!!.onBackPressed()
                }
            }
        } else {
            Toast.makeText(
                this.context, getString(R.string.account_creation_failed),
                Toast.LENGTH_LONG
            ).show()
            isSigningUp = false
            if (referrer != null) {
                val event = AccountCreatingEvents(authProvider).forFailed(
                    referrer, "Account already exists"
                )
                AnalyticsController.instance.sendEvent(event)
            }
        }
    }
    /**
     * Moving focus to the main container leaves no input focused, so afterTextChanged makes no
     * further per-field updates until the user taps a field.
     */
    override fun onUsernameDoneClicked() {
        AndroidUtils.hideKeyboard(this.context, this.view)
        this.requestMainContainerFocus()
    }
    /**
     * Ignored once the fragment is no longer valid. When a name is both short and rejected,
     * setErrorText runs twice and the taken or invalid message is set last.
     */
    override fun onUsernameResult(username: String, taken: Boolean, invalid: Boolean) {
        if (!this.isValid) {
            return
        }

        this.isCheckingUsername = false
        if (taken || invalid) {
            if (username.length < 3) {
                binding.usernameView.setErrorText(getString(R.string.username_too_short))
            }
            if (taken) {
                binding.usernameView.setErrorText(getString(R.string.username_already_exists))
            } else {
                binding.usernameView.setErrorText(getString(R.string.username_invalid))
            }
            this.binding.accountButton.isEnabled = false
        } else {
            // An accepted name does not enable the button outright; the usual field and policy
            // rules still decide.
            updateSignUpButtonState()
        }
    }
    /**
     * Subscribes to API events, wires listeners, compiles the pattern and sets up the fields. It
     * then prefills from Google or generates an avatar, and reads the referrer. Any shared
     * profileImg is applied last, so it overrides the image chosen earlier in this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ApiCoordinator.getInstance(this.context).apiUiEventBus.subscribeToEvents(
            this,
            *SUBSCRIBED_EVENTS
        )
        val apiCredentials = AppPreferences.getInstance(this.context).authProvider

        this.binding.photoView.setPictureListener(this)
        this.binding.photoView.setUploadingListener(this)
        this.binding.accountButton.setOnClickListener { v: View -> this.createAccount(v) }
        this.binding.accountButton.isEnabled = false
        // Allows 3 to 30 letters, digits or underscores; "a_1" passes and "a-b" fails.
        this.usernamePattern = Pattern.compile("^[a-zA-Z0-9_]{3,30}")

        setupFields()

        if (apiCredentials == ROAuthProvider.GOOGLE) {
            val names = sharedViewModel.loginHandler.firstAndLastNameFromGoogleAcc()
            val picUri: Uri? = sharedViewModel.loginHandler.profilePicUriFromGoogleAcc()
            // When names is non-empty, index 0 is taken as the first name and index 1 as the last
            // name.
            if (names.isNotEmpty()) {
                prefillFromGoogleAccount(names[0], names[1], picUri)
            }
        } else {
            if (viewModel.userDetails[AccountCreateViewModel.User.IMAGE_URL] == null) {
                val sevetar = this.binding.photoView.setNewSevetar()

                viewModel.setUserDetail(AccountCreateViewModel.User.IMAGE_URL, sevetar)
                sharedViewModel.updateProfileImage(sevetar)
            }
        }

        arguments?.let {
            // Bundle.getString returns the default both when the key is missing and when null was
            // stored, so newInstance(null) ends up as Referrer.NONE.
            referrer = Referrer.valueOfStr(it.getString("REFERRER", Referrer.NONE.toString()))
        }

        // Applied after the branch above, so an image chosen on the shared screen replaces a newly
        // generated avatar in IMAGE_URL.
        val profileImg = sharedViewModel.profileImg
        if (profileImg != null) {
            viewModel.setUserDetail(
                AccountCreateViewModel.User.IMAGE_URL,
                profileImg
            )
        }
        this.binding.photoView.setListener {
            AndroidUtils.hideKeyboard(this.context, view)
            WorkoutBrowsableActivity.startActivity(
                this.baseActivity, InnerFragmentType.CUSTOM_AVATAR,
                false
            )
        }
    }
    /**
     * Handles only request 111 with RESULT_OK; any other code or a cancelled pick is ignored. A
     * NullPointerException while reading the bitmap shows a toast and is logged twice instead of
     * propagating.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            111 -> if (resultCode == Activity.RESULT_OK) {
                try {
                    val bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(this.workoutBrowsableActivity, data)

                    this.isUploadingPhoto = true
                    this.binding.accountButton.isEnabled = false
                    this.binding.photoView.uploadImage(bitmap)
                } catch (e: NullPointerException) {
                    SevenToast.newInstance(
                        requireContext(),
                        lifecycle
                    ).showGenericErrorToast()
                    ErrorHandler.logError(e, AccountCreateFragment::class.java.simpleName, true)
                    ErrorHandler.logNonFatalError(
                        "Profile Picture Failed to Upload: ${e.message}",
                        AccountCreateFragment::class.java.simpleName,
                        true
                    )
                }
            }
        }
    }
    /**
     * Clears the upload flag and recomputes the button even when the upload failed. Only success
     * stores the URL in the user record, IMAGE_URL and the shared view model.
     */
    override fun uploadingProgressFinished(imageUrl: String?, success: Boolean) {
        if (!this.isValid) {
            return
        }

        this.isUploadingPhoto = false
        updateSignUpButtonState()

        if (success) {
            val um = UserManager.newInstance(this.realm)
            um.changeProfilePicture(imageUrl, false)

            viewModel.setUserDetail(AccountCreateViewModel.User.IMAGE_URL, imageUrl)
            sharedViewModel.updateProfileImage(imageUrl)
        }

    }

    /**
     * Holds the fragment only through a WeakReference, and both UI steps check that the fragment
     * still exists and is valid. A null bitmap leads to no further action.
     */
    internal class DownloadProfileImageTask(fragment: AccountCreateFragment) :
        AsyncTask<String?, Void?, Bitmap?>() {
        private val fragmentRef: WeakReference<AccountCreateFragment>

        init {
            this.fragmentRef = WeakReference<AccountCreateFragment>(fragment)
        }

        override fun onPreExecute() {
            val fragment = this.fragmentRef.get()
            if (fragment != null && fragment.isValid) {
                fragment.showPhotoLoading()
            }
        }

        protected override fun doInBackground(vararg strings: String?): Bitmap? {
            // Only the first string is used, because each caller passes exactly one URL.
            return AndroidUtils.downloadImage(strings[0])
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            this.onBitmapDownloaded(bitmap)
        }

        private fun onBitmapDownloaded(bitmap: Bitmap?) {
            if (bitmap != null) {
                val fragment = this.fragmentRef.get()
                if (fragment != null && fragment.isValid) {
                    fragment.uploadProfileImage(bitmap)
                }
            }
        }
    }
    companion object {
        /**
         * A single list serves both subscribe and unsubscribe, so the two calls always cover the
         * same events.
         */
        private val SUBSCRIBED_EVENTS = arrayOf(
            ApiEventType.USERNAME_RESULT,
            ApiEventType.SIGNUP_RESULT,
            ApiEventType.CONNECTION_ERROR
        )
        /**
         * Stores the referrer under "REFERRER", the key onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(referrer: String?): AccountCreateFragment {
            val fragment = AccountCreateFragment()
            val args = Bundle()
            args.putString("REFERRER", referrer)
            fragment.arguments = args
            return fragment
        }
    }
}
