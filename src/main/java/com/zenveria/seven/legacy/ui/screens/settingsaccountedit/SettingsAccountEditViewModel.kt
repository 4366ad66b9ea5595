/*
 * Backs an account-editing screen by keeping two snapshots of the profile: originalData is the
 * baseline, taken from the local user after the server account fetch, and editedData is the
 * working copy that the edit methods change in place. saveEditedProfile compares the two and
 * writes changed fields to the local user, except the username, which is sent to the server and
 * stored only once the event bus reports success. Server results arrive through one listener
 * registered in subscribeToEventBus and turn into LiveData updates. Subscribe before
 * fetchAllDataInit so onAccountFetched can set the baseline, because saving does nothing while it
 * is null.
 */
package com.zenveria.seven.legacy.ui.screens.settingsaccountedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.domain.usecase.purchase.RemovePurchaseDataUseCase
import com.zenveria.seven.legacy.core.database.entity.User
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.AccountRemoved
import com.zenveria.seven.service.analytics.events.profile.Logout
import com.zenveria.seven.service.analytics.events.profile.ProfileEdited
import com.zenveria.seven.service.analytics.events.settings.ResetAllWorkoutsTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.LogoutSource
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsAccountEditViewModel @Inject constructor(
    private val preferences: AppPreferences,
    private val removePurchaseDataUseCase: RemovePurchaseDataUseCase,
) : ViewModel() {

    /**
     * NONE is the only value that lets saveEditedProfile proceed; every other value blocks the
     * whole save, not just the username.
     */
    enum class UsernameErrorType {
        NONE,
        USERNAME_TOO_SHORT,
        USERNAME_ALREADY_EXISTS,
        USERNAME_INVALID
    }

    /**
     * Fields are vars so the edit methods can change editedData in place, and data-class equality
     * is what saveEditedProfile uses to detect any change.
     */
    data class UserData(
        var profileImage: String?,
        var firstName: String,
        var lastName: String,
        var userName: String,
        var bio: String?,
        var location: String?,
        var email: String?
    )

    data class ConnectionErrorData(
        val requestServerError: RequestServerError?,
        val hasError: Boolean
    )

    /**
     * Called from the completion callback of the delete-all-sessions procedure, not when the reset
     * is first requested.
     */
    interface AllWorkoutsDeletedListener {
        fun onAllWorkoutsDeleted()
    }

    /**
     * Sign-out posts LOGGING_OUT and later LOGGED_OUT from the bus; deletion posts DELETING and
     * later ACCOUNT_DELETED, but only on success.
     */
    enum class AccountAction {
        NONE,
        LOGGING_OUT,
        DELETING,
        ACCOUNT_DELETED,
        LOGGED_OUT
    }

    /**
     * Field-injected after construction, so touching any of these before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var workoutSessionDeleteHandler: WorkoutSessionDeleteHandler
    @Inject lateinit var apiCoordinator: ApiCoordinator
    @Inject lateinit var networkCoordinator: NetworkCoordinator
    @Inject lateinit var analyticsController: AnalyticsController

    /**
     * Set only in onAccountFetched when still null, then replaced after each save.
     */
    private var originalData: UserData? = null
    /**
     * Built lazily from the local user in loadUserData and cleared on sync complete so the next
     * load rebuilds it.
     */
    private var editedData: UserData? = null
    /**
     * Latest local or server username verdict; it is read by saveEditedProfile.
     */
    private var usernameError = UsernameErrorType.NONE

    private val _userData = MutableLiveData<UserData>()
    val userData: LiveData<UserData> get() = _userData

    private val _userNameError = MutableLiveData<UsernameErrorType>()
    val userNameError: LiveData<UsernameErrorType> get() = _userNameError

    private val _accountAction = MutableLiveData<AccountAction>()
    val accountActionData: LiveData<AccountAction> get() = _accountAction

    /**
     * Length must be 3 to 30 and only letters, digits, !, _, - and . are allowed: "ab" fails on
     * length, "john doe" fails on the space, "john.doe" passes.
     */
    val isValidUsername: (name: String) -> Boolean = { name -> name.length >= 3 && name.length <= 30 && name.matches(Regex("^[a-zA-Z0-9!_\\-.]+\$")) }
    /**
     * Trimming makes a whitespace-only name invalid.
     */
    val isValidFirstName: (name: String) -> Boolean = { name -> name.trim().isNotEmpty() }
    val isValidLastName: (name: String) -> Boolean = { name -> name.trim().isNotEmpty() }
    /**
     * Bio and location allow at most 500 characters, and saveEditedProfile checks a null value as
     * an empty string.
     */
    val isValidTextBio: (bio: String) -> Boolean = { bio -> bio.length <= 500 }
    val isValidTextLocation: (location: String) -> Boolean = { location -> location.length <= 500 }

    /**
     * The GET_ACCOUNT result comes back later through onAccountFetched; loadUserData runs at once
     * so the screen shows local data meanwhile.
     */
    fun fetchAllDataInit() {
        apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT)
        loadUserData()
    }

    fun fetchAllData() {
        loadUserData()
    }

    /**
     * Builds editedData only when it is null and the user has a first name, then assumes lastName
     * and username are also set. postValue lets this run off the main thread, and the same
     * instance is posted, so in-place edits reach observers on the next post.
     */
    private fun loadUserData() {
        if (editedData == null) {
            val user = userManager.getCurrentUser()
            if (user.firstName != null) {
                editedData = UserData(
                    user.profileImage, user.firstName!!, user.lastName!!,
                    user.username!!, user.bio, user.location, user.email
                )
            }
        }
        editedData?.let { data ->
            _userData.postValue(data)
        }
    }

    /**
     * Image and email changes re-post the data, while name, bio and location edits only change the
     * working copy.
     */
    fun editProfileImage(image: String?) {
        editedData?.profileImage = image
        loadUserData()
    }

    fun editFirstName(newName: String) {
        editedData?.firstName = newName
    }

    fun editLastName(newName: String) {
        editedData?.lastName = newName
    }

    fun editBio(newString: String?) {
        editedData?.bio = newString
    }

    fun editLocation(newString: String?) {
        editedData?.location = newString
    }

    fun emailResult(newString: String) {
        editedData?.email = newString
        loadUserData()
    }

    /**
     * Example: if only firstName went from "Ann" to " Anna ", one FIRST_NAME event is sent, the
     * user gets "Anna" and editUser is called. Fields are compared untrimmed, so whitespace-only
     * changes still count as edits.
     */
    fun saveEditedProfile() {
        if (originalData == null || editedData == null) return
        var saveEdited = false
        val user = userManager.getCurrentUser(true)
        val isError = !isValidFirstName(editedData!!.firstName)
                || !isValidLastName(editedData!!.lastName)
                || !isValidTextBio(editedData!!.bio ?: "")
                || !isValidTextLocation(editedData!!.location ?: "")
        val hasError = isError || usernameError != UsernameErrorType.NONE

        // Requires an API login, at least one difference and no validation error; otherwise
        // nothing is saved or sent.
        if (preferences.isUserLoggedInToApi() && originalData != editedData && !hasError) {
            if (editedData!!.profileImage != originalData!!.profileImage) {
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.PICTURE))
                saveEdited = true
                user.profileImage = editedData!!.profileImage
            }
            if (editedData!!.firstName != originalData!!.firstName) {
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.FIRST_NAME))
                saveEdited = true
                user.firstName = editedData!!.firstName.trim()
            }
            if (editedData!!.lastName != originalData!!.lastName) {
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.LAST_NAME))
                saveEdited = true
                user.lastName = editedData!!.lastName.trim()
            }
            if (editedData!!.bio != originalData!!.bio) {
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.BIO))
                saveEdited = true
                user.bio = editedData!!.bio?.trim()
            }
            if (editedData!!.location != originalData!!.location) {
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.LOCATION))
                saveEdited = true
                user.location = editedData!!.location?.trim()
            }
            // A username change needs to be valid and different, and it does not set saveEdited,
            // so a username-only edit never calls editUser here.
            if (isValidUsername(editedData!!.userName) && editedData!!.userName != originalData!!.userName) {
                apiCoordinator.initCommand(AccountCoordinator.Command.USERNAME_UPDATE, editedData!!.userName)
                analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.USERNAME))
            }
            if (saveEdited) {
                userManager.editUser(user)
            }
            // The new baseline keeps the old username, so a pending username still differs until
            // onUsernameUpdated writes it into both snapshots. copy keeps later in-place edits
            // from touching the baseline.
            originalData = editedData!!.copy(userName = originalData!!.userName)
        }
    }

    fun startEmailAuthFragment(activity: BaseActivity) {
        WorkoutBrowsableActivity.startActivity(
            activity, InnerFragmentType.EMAIL_AUTH, "3", Referrer.NONE.value
        )
    }

    /**
     * Both tokens are read before logoutUser, so LOGOUT and signOutRefreshToken get the values
     * held before logout. Purchase data removal runs in its own coroutine and is not awaited, and
     * LOGGED_OUT arrives later via onSignedOut.
     */
    fun signOut(activity: BaseActivity) {
        _accountAction.postValue(AccountAction.LOGGING_OUT)
        val refreshToken = preferences.authRefreshToken
        val syncToken = preferences.syncToken
        userManager.logoutUser(activity, true)
        viewModelScope.launch { removePurchaseDataUseCase() }
        apiCoordinator.initCommand(AccountCoordinator.Command.LOGOUT, syncToken)
        networkCoordinator.signOutRefreshToken(refreshToken)
    }

    /**
     * On failure only analytics are sent, and the action stays DELETING.
     */
    fun deleteAccount() {
        apiCoordinator.initCommand(AccountCoordinator.Command.REMOVE_ACCOUNT, true)
        _accountAction.postValue(AccountAction.DELETING)
    }

    /**
     * The analytics event is sent right after the procedure starts, before the listener fires.
     */
    fun resetWorkouts(listener: AllWorkoutsDeletedListener) {
        workoutSessionDeleteHandler.initDeleteAllSessionsProcedure {
            listener.onAllWorkoutsDeleted()
        }
        analyticsController.sendEvent(ResetAllWorkoutsTapped())
    }

    /**
     * Invalid input keeps the last valid name in editedData but sets USERNAME_INVALID, which
     * blocks saving until a valid name is typed.
     */
    fun updateUsernameText(newUsername: String) {
        if (isValidUsername(newUsername)) {
            usernameError = UsernameErrorType.NONE
            editedData?.userName = newUsername
        } else {
            usernameError = UsernameErrorType.USERNAME_INVALID
        }
        _userNameError.postValue(usernameError)
    }

    /**
     * The server's verdict arrives in onUsernameResult.
     */
    fun updateToLatestUsername(name: String) {
        apiCoordinator.initCommand(AccountCoordinator.Command.USERNAME_GET, name)
    }

    fun subscribeToEventBus() {
        val apiUiEventBus: ApiUiEventBus = this.apiCoordinator.getApiUiEventBus()
        // One object implements all six listener interfaces so a single registration covers every
        // event type in eventTypes.
        val listener = object : ApiUiEventBus.SyncCompleteListener, ApiUiEventBus.UsernameResultListener,
            ApiUiEventBus.UsernameUpdateListener, ApiUiEventBus.AccountGetListener,
            ApiUiEventBus.SignoutResultListener, ApiUiEventBus.RemoveAccountResultListener {
            // The baseline is built only on the first fetch, so later fetches only reload the
            // working copy.
            override fun onAccountFetched() {
                if (originalData == null) {
                    val user = userManager.getCurrentUser()
                    originalData = UserData(
                        user.profileImage, user.firstName!!, user.lastName!!,
                        user.username!!, user.bio, user.location, user.email
                    )
                }
                loadUserData()
            }

            // Dropping editedData discards unsaved edits and rebuilds the copy from the synced
            // local user.
            override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
                editedData = null
                loadUserData()
            }

            // Null results are ignored, and the checks go in order: too short, then taken, then
            // invalid. Example: "anna" reported taken while originalData.userName is "anna" gives
            // NONE, because it is the user's own name.
            override fun onUsernameResult(username: String?, taken: Boolean, invalid: Boolean) {
                if (username == null)
                    return
                if (username.length < 3) {
                    usernameError = UsernameErrorType.USERNAME_TOO_SHORT
                } else if (taken) {
                    usernameError =
                        if (username != originalData?.userName) UsernameErrorType.USERNAME_ALREADY_EXISTS
                        else UsernameErrorType.NONE
                } else {
                    usernameError = if (invalid) UsernameErrorType.USERNAME_INVALID else UsernameErrorType.NONE
                }
                _userNameError.postValue(usernameError)
            }

            // On success both snapshots and the local user take the new name, so the next save no
            // longer sees a username difference. A success with a null name returns before any
            // change.
            override fun onUsernameUpdated(username: String?, success: Boolean) {
                if (success) {
                    if (username == null)
                        return
                    this@SettingsAccountEditViewModel.usernameError = UsernameErrorType.NONE
                    this@SettingsAccountEditViewModel._userNameError.postValue(usernameError)
                    val user = this@SettingsAccountEditViewModel.userManager.getCurrentUser(true)
                    this@SettingsAccountEditViewModel.editedData?.userName = username
                    this@SettingsAccountEditViewModel.originalData?.userName = username
                    user.username = username
                    this@SettingsAccountEditViewModel.userManager.editUser(user)
                    this@SettingsAccountEditViewModel.loadUserData()

                } else {
                    this@SettingsAccountEditViewModel.usernameError = UsernameErrorType.USERNAME_INVALID
                    this@SettingsAccountEditViewModel._userNameError.postValue(usernameError)
                }
            }

            override fun onSignedOut(logoutSource: LogoutSource) {
                this@SettingsAccountEditViewModel.analyticsController.sendEvent(Logout(logoutSource))
                this@SettingsAccountEditViewModel._accountAction.postValue(AccountAction.LOGGED_OUT)
            }

            // An ACCOUNT_DELETED action is posted only when success is true.
            override fun onRemovedAccount(success: Boolean) {
                this@SettingsAccountEditViewModel.analyticsController.sendEvent(AccountRemoved(success))
                if (success) {
                    this@SettingsAccountEditViewModel._accountAction.postValue(AccountAction.ACCOUNT_DELETED)
                }
            }

        }
        // Kept so the same listener can be removed in unsubscribeFromEventBus
        subscriber = listener
        // The array is spread into varargs, and the same array is used again when unsubscribing.
        apiUiEventBus.subscribeToEvents(listener, *eventTypes)
    }

    /**
     * Passes the stored listener, or null if subscribeToEventBus never ran.
     */
    fun unsubscribeFromEventBus() {
        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(subscriber, *eventTypes)
    }

    /**
     * Typed Any? because it only needs to be handed back to unsubscribeFromEvents.
     */
    private var subscriber: Any? = null

    companion object {
        /**
         * The six event types match the six listener interfaces the subscriber implements.
         */
        private val eventTypes = arrayOf<ApiEventType>(
            ApiEventType.USERNAME_RESULT, ApiEventType.USERNAME_UPDATED,
            ApiEventType.SYNC_COMPLETE_RESULT, ApiEventType.ACCOUNT_GET, ApiEventType.SIGNOUT_RESULT,
            ApiEventType.REMOVE_ACCOUNT_RESULT
        )
    }
}
