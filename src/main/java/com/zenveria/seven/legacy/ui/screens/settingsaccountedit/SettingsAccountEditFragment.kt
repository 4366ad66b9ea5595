/*
 * Lets the user edit their profile: first name, last name, username, bio, location, photo and
 * email. It also offers logout, account deletion and workout reset from a menu. onCreate gives the
 * view model its collaborators and starts the first data load. onViewCreated then connects each
 * input to a view model edit method and observes the view model's user data, username errors and
 * account actions. Username edits go through a debounced flow before the view model checks them.
 * Photo and email results come back through passedActivityResult, and onDestroy saves the edited
 * profile.
 */
package com.zenveria.seven.legacy.ui.screens.settingsaccountedit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsAccountEditBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.ErrorHandler

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Profile edit screen hosted in the browsable base. The annotations are needed because onCreate
 * uses debounce and mapLatest.
 */
@ExperimentalCoroutinesApi
@FlowPreview
class SettingsAccountEditFragment : BrowsableBaseFragment() {

  internal lateinit var binding: FragmentSettingsAccountEditBinding
  internal val viewModel: SettingsAccountEditViewModel by viewModel()

  /**
   * Carries raw username text into the debounced check. With replay 1 and no extra buffer, emit
   * can suspend while the collector is busy, so each emit runs in its own launched coroutine
   * rather than inside the TextWatcher.
   */
  private val usernameFlow = MutableSharedFlow<String>(
    replay = 1,
    extraBufferCapacity = 0,
  )

  /**
   * Shown only from the reset-workouts callback in onResetWorkoutsClicked.
   */
  private fun showResetWorkoutsSnackbar() {
    baseActivity.showSnackbar(getString(R.string.reset_workouts), false, false)
  }

  /**
   * Lifecycle methods.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only a value that stays unchanged for 500 ms passes, and mapLatest cancels a running update
    // when a newer one arrives. For example, typing "a", "ab" and "abc" within 500 ms sends only
    // "abc", 500 ms after the last keystroke. The flow runs in the fragment's lifecycleScope, so
    // it lasts until the fragment is destroyed.
    usernameFlow
      .debounce(500L)
      .mapLatest {
            viewModel.updateToLatestUsername(it)
      }
      .launchIn(lifecycleScope)
    // Every collaborator is assigned before subscribeToEventBus and fetchAllDataInit run. apply
    // returns the view model, so fetchAllDataInit is called on the configured instance.
    viewModel.apply {
      analyticsController = AnalyticsController.instance
      userManager = UserManager.newInstance(realm)
      workoutSessionDeleteHandler = WorkoutSessionDeleteHandler.newInstance(context, realm)
      networkCoordinator = NetworkCoordinator(context, null)
      apiCoordinator = this@SettingsAccountEditFragment.apiCoordinator
      subscribeToEventBus()
    }.fetchAllDataInit()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentSettingsAccountEditBinding.inflate(layoutInflater)
    // setupWithBaseView wraps the binding root, and the wrapped view is what this method returns.
    val view = setupWithBaseView(binding!!.root)
    title = getString(R.string.edit_profile)
    // Applies system bar and keyboard insets as margins on the root, so content sits above the
    // on-screen keyboard as well as the bars.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v: View?, insets: WindowInsetsCompat ->
      val systemBarsAndCutoutInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars()
          or WindowInsetsCompat.Type.ime()
      )
      val mlp = v!!.layoutParams as ViewGroup.MarginLayoutParams
      mlp.topMargin = systemBarsAndCutoutInsets.top
      mlp.bottomMargin = systemBarsAndCutoutInsets.bottom
      mlp.leftMargin = systemBarsAndCutoutInsets.left
      mlp.rightMargin = systemBarsAndCutoutInsets.right
      v.layoutParams = mlp

      // Return CONSUMED if you don't want the window insets to keep being
      // passed down to descendant views.
      WindowInsetsCompat.CONSUMED
    }
    return view
  }

  override fun onDestroy() {
    // Unsubscribes first, then saves the edits, both before the base class tears down.
    viewModel.unsubscribeFromEventBus()
    viewModel.saveEditedProfile()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // An email passed back through bundledInformation under "EMAIL" is applied once, and the
    // bundle is then cleared. Without the clear, the same email would be applied again on every
    // resume.
    val bundledInformation = bundledInformation
    if (bundledInformation != null) {
      val email = bundledInformation.getString("EMAIL")
      if (null != email) {
        viewModel.emailResult(email)
        this.bundledInformation = null
      }
    }
    // Clears the flag that the email field sets just before it leaves for the email auth screen.
    isHomePressHook = false
    title = getString(R.string.edit_profile)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Pull-to-refresh is turned off; the refresh spinner is only used as a progress indicator
    // driven by accountActionData.
    binding.swipeToRefresh.isEnabled = false

    binding.profileImageHeader.setPictureListener(object :
      AccountPhotoView.PictureListener {
      override fun onPictureCapture(isCameraUpload: Boolean) {
        // Builds a camera or a gallery intent and starts it only when some activity on the device
        // can handle it; otherwise the tap does nothing.
        val getPhotoIntent = if (isCameraUpload) {
          AndroidUtils.getImageCaptureFromCameraIntent(context)
        } else {
          AndroidUtils.getImageCaptureFromGalleryIntent()
        }
        if (getPhotoIntent.resolveActivity(baseActivity.packageManager) != null) {
          baseActivity.startActivityForResult(getPhotoIntent, REQUEST_IMAGE_CAPTURE)
        }
      }

      override fun onPictureRemove() {
          // Removing the photo sends null to the view model as the new image.
          viewModel.editProfileImage(null)
      }
    })

    // Failed uploads, or uploads without a URL, leave the view model's image unchanged.
    binding.profileImageHeader.setUploadingListener { imageUrl: String?, uploadSuccess: Boolean ->
      if (uploadSuccess && imageUrl != null) {
        viewModel.editProfileImage(imageUrl)
      }
    }

    // First name input field
    binding.firstNameInputLayout.hint = getString(R.string.first_name)
    binding.firstNameInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Validates on every change and shows or clears the error on the layout. The text is
        // forwarded to the view model whether or not it is valid. The message is filled with 1 and
        // 50 as its bounds.
        binding.firstNameInputLayout.error = when {
          !viewModel.isValidFirstName(s.toString()) -> {
            getString(R.string.must_include_between_x_and_y_characters, 1, 50)
          }
          else -> null
        }

        viewModel.editFirstName(s.toString())
      }

      override fun afterTextChanged(p0: Editable?) {}
    })

    // Last name input field
    binding.lastNameInputLayout.hint = getString(R.string.last_name)
    binding.lastNameInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Same pattern as the first name: show or clear the error, then always forward the text.
        binding.lastNameInputLayout.error = when {
          !viewModel.isValidLastName(s.toString()) -> {
            getString(R.string.must_include_between_x_and_y_characters, 1, 50)
          }
          else -> null
        }

        viewModel.editLastName(s.toString())
      }

      override fun afterTextChanged(s: Editable?) {}

    })


    // Username input layout field
    binding.usernameInputLayout.hint = getString(R.string.username)
    binding.usernameInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      // The typed text reaches the view model at once, while the same text also goes into
      // usernameFlow for the debounced update from onCreate.
      override fun afterTextChanged(s: Editable?) {
        viewModel.updateUsernameText(s.toString())
        lifecycleScope.launch {  usernameFlow.emit(s.toString()) }
      }
    })


    // Bio input field
    binding.bioInputLayout.hint = getString(R.string.bio)
    binding.bioInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Same validate-then-forward pattern, using the bio check.
        binding.bioInputLayout.error = when {
          !viewModel.isValidTextBio(s.toString()) -> {
            getString(R.string.must_include_between_x_and_y_characters, 1, 50)
          }
          else -> null
        }

        viewModel.editBio(s.toString())
      }

      override fun afterTextChanged(s: Editable?) {}

    })

    // Location input field
    binding.locationInputLayout.hint = getString(R.string.location)
    binding.locationInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Same validate-then-forward pattern, using the location check.
        binding.locationInputLayout.error = when {
          !viewModel.isValidTextLocation(s.toString()) -> {
            getString(R.string.must_include_between_x_and_y_characters, 1, 50)
          }
          else -> null
        }

        viewModel.editLocation(s.toString())
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // Email input text field
    binding.emailInput.apply {
      // TYPE_NULL and a null key listener stop keyboard editing, so the field can only be changed
      // through the email auth screen.
      inputType = InputType.TYPE_NULL
      keyListener = null
      // Every touch is consumed. Only a finger lift on a non-empty field plays the tap sound, sets
      // the home press hook and opens email auth; an empty field ignores all touches.
      setOnTouchListener { v, event ->
        if (binding.emailInput.text.isNullOrEmpty()) return@setOnTouchListener true
        if (event?.action == MotionEvent.ACTION_UP) {
          SoundManager.getInstance().playTapSound()
          isHomePressHook = true
          viewModel.startEmailAuthFragment(baseActivity)
        }
        return@setOnTouchListener true
      }
    }

    // Logging out and deleting show the spinner. Both finished states hide it and go home through
    // handleHomePress(true), and the account-deleted state also shows a toast. If
    // workoutBrowsableActivity is null, the home step is skipped.
    viewModel.accountActionData.observe(viewLifecycleOwner) { accountAction ->
      when (accountAction) {
        SettingsAccountEditViewModel.AccountAction.LOGGING_OUT,
        SettingsAccountEditViewModel.AccountAction.DELETING -> binding.swipeToRefresh.isRefreshing = true
        SettingsAccountEditViewModel.AccountAction.LOGGED_OUT -> {
          binding.swipeToRefresh.isRefreshing = false
          workoutBrowsableActivity?.handleHomePress(true)
        }

        SettingsAccountEditViewModel.AccountAction.ACCOUNT_DELETED -> {
          binding.swipeToRefresh.isRefreshing = false
          Toast.makeText(baseActivity, R.string.account_removed, Toast.LENGTH_LONG).show()
          workoutBrowsableActivity?.handleHomePress(true)
        }

        SettingsAccountEditViewModel.AccountAction.NONE -> {}
        else -> {}
      }
    }

    // Unlike the other fields, the username error is set on the input itself, not on its layout.
    // NONE and any unlisted value both clear it.
    viewModel.userNameError.observe(viewLifecycleOwner) { errorType ->
      when (errorType) {
        SettingsAccountEditViewModel.UsernameErrorType.NONE -> {
          binding.usernameInput.error = null
        }

        SettingsAccountEditViewModel.UsernameErrorType.USERNAME_TOO_SHORT -> {
          binding.usernameInput.error = getString(R.string.username_too_short)
        }

        SettingsAccountEditViewModel.UsernameErrorType.USERNAME_ALREADY_EXISTS -> {
          binding.usernameInput.error = getString(R.string.username_already_exists)
        }

        SettingsAccountEditViewModel.UsernameErrorType.USERNAME_INVALID -> {
          binding.usernameInput.error = getString(R.string.username_invalid)
        }
        else -> {
          binding.usernameInput.error = null
        }
      }
    }

    // setText fires the TextWatchers above, so filling the fields also calls the view model edit
    // methods and emits the loaded username into usernameFlow.
    viewModel.userData.observe(viewLifecycleOwner) { userData ->
      binding.profileImageHeader.imageUrl = userData.profileImage
      binding.profileImageHeader.updateProfilePicture(userData.profileImage)
      binding.firstNameInput.setText(userData.firstName)
      binding.lastNameInput.setText(userData.lastName)
      binding.usernameInput.setText(userData.userName)
      binding.bioInput.setText(userData.bio)
      binding.locationInput.setText(userData.location)
      binding.emailInput.setText(userData.email ?: "")
    }

    // Tapping the header hides the keyboard before opening the custom avatar screen.
    binding.profileImageHeader.setListener {
      AndroidUtils.hideKeyboard(context, view)
      WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.CUSTOM_AVATAR, false)
    }

    // Three menu entries; the delete and reset entries are drawn in red.
    val items = persistentListOf(
      BrowsableBaseFragment.ActionMenuItem(
        getString(R.string.logout_action),
        this::showLogoutDialog
      ),
      BrowsableBaseFragment.ActionMenuItem(
        getString(R.string.delete_account_action),
        this::showDeleteAccountDialog,
        Color.Red
      ),
      BrowsableBaseFragment.ActionMenuItem(
        getString(R.string.reset_workouts),
        { onResetWorkoutsClicked() },
        Color.Red
      )
    )

    dropDownMenuItems = items
  }

  override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A null data intent is ignored entirely, so a photo result with no data does nothing.
    if (data != null) {
      // The email branch needs both the request code and the result code to match. A missing extra
      // is sent as an empty string.
      if (requestCode == GET_EMAIL_REQUEST && resultCode == GET_EMAIL_RESULT) {
        viewModel.emailResult(data.getStringExtra("EMAIL") ?: "")
      }
      // This check is independent of the email branch and ignores the request code. Any RESULT_OK
      // with data is treated as a captured image.
      if (resultCode == Activity.RESULT_OK) {
        val profileImageBitmap =
          AndroidUtils.getBitmapFromImageCaptureIntent(baseActivity, data)
        // A bitmap is uploaded through the header, whose uploading listener reports the URL. A
        // null bitmap instead shows a generic error toast and logs a non-fatal error.
        if (profileImageBitmap != null) {
          binding.profileImageHeader.uploadImage(profileImageBitmap)
        } else {
          SevenToast.newInstance(requireContext(), lifecycle)
            .showGenericErrorToast()
          ErrorHandler.logNonFatalError(
            "Profile Picture Failed to Upload; bitmap null",
            SettingsAccountEditViewModel::class.java.simpleName, true
          )
        }
      }
    }
  }

  /**
   * Sign-out runs only on the positive button; cancel or dismiss does nothing.
   */
  private fun showLogoutDialog() {
    val baseAlertMessage =
      getString(R.string.are_you_sure) + " " + getString(R.string.logout_question)
    ConfirmationDialog.newInstance(
      activity
    )
      .setCustomContentContentView(
        ContextCompat.getDrawable(baseActivity, R.drawable.friends_notfound),
        getString(R.string.logout_action), baseAlertMessage
      )
      .setPositiveButton(getString(R.string.logout_action))
      .setNegativeButton(getString(R.string.cancel))
      .setButtonListener { _, buttonType ->
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) viewModel.signOut(baseActivity)
      }
      .showDialog()
  }

  /**
   * Second step of deletion; only its positive button reaches deleteAccount2.
   */
  private fun showDeleteConfirmationDialog() {
    ConfirmationDialog.newInstance(
      activity
    )
      .setTitleText(getString(R.string.please_confirm))
      .setContentText(getString(R.string.deleting_cannot_be_undone))
      .setPositiveButton(getString(R.string.delete))
      .setNegativeButton(getString(R.string.cancel))
      .setButtonListener { _, buttonType ->
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) deleteAccount2()
      }
      .showDialog()
  }

  /**
   * First step of deletion; confirming here opens showDeleteConfirmationDialog instead of
   * deleting, so two confirmations are needed.
   */
  private fun showDeleteAccountDialog() {
    val baseAlertMessage =
      getString(R.string.are_you_sure) + " " + getString(R.string.delete_account_desc)
    ConfirmationDialog.newInstance(
      activity
    )
      .setCustomContentContentView(
        ContextCompat.getDrawable(baseActivity, R.drawable.friends_notfound),
        getString(R.string.delete_account_action), baseAlertMessage
      )
      .setPositiveButton(getString(R.string.delete))
      .setNegativeButton(getString(R.string.cancel))
      .setButtonListener { _, buttonType ->
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) showDeleteConfirmationDialog()
      }
      .showDialog()
  }

  /**
   * Starts deletion in the view model. Progress and completion show up through the DELETING and
   * ACCOUNT_DELETED states observed in onViewCreated.
   */
  private fun deleteAccount2() {
    viewModel.deleteAccount()
  }

  private fun onResetWorkoutsClicked() {
    // The snackbar appears only when the view model calls back that all workouts are deleted.
    viewModel.resetWorkouts(object : SettingsAccountEditViewModel.AllWorkoutsDeletedListener {
      override fun onAllWorkoutsDeleted() {
        showResetWorkoutsSnackbar()
      }
    })
  }

  companion object {
    /**
     * Passed to startActivityForResult for the photo intent; passedActivityResult does not compare
     * it.
     */
    private const val REQUEST_IMAGE_CAPTURE = 111
    /**
     * The email result is applied only when both of these codes match in passedActivityResult.
     */
    private const val GET_EMAIL_REQUEST = 42001
    private const val GET_EMAIL_RESULT = 42002
  }
}
