/*
 * Backs the account-edit settings screen by keeping a baseline copy and an editable copy of the
 * user's profile, checking edits and saving changed fields. The screen must first set the lateinit
 * collaborators, then subscribe to the event bus and call fetchAllDataInit. The GET_ACCOUNT result
 * arrives as a bus event that fills the baseline, and until then saveEditedProfile does nothing.
 * Bus callbacks and edit methods change the two UserData copies and publish them with postValue.
 * Sign-out and deletion post an in-progress AccountAction, and the bus callbacks later post the
 * final one.
 */
package com.zenveria.seven.ui.screens.settingsaccountedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.PurchaseEndpointHandler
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
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler

class SettingsAccountEditViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    companion object {
        /**
         * The same array is passed to both subscribe and unsubscribe, so the two calls always
         * cover the same event types; each listed type is handled by one of the listener
         * interfaces EventBusListener implements.
         */
        private val subscribedEventTypes = arrayOf(
            ApiEventType.USERNAME_RESULT,
            ApiEventType.USERNAME_UPDATED,
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACCOUNT_GET,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.REMOVE_ACCOUNT_RESULT
        )
    }

    /**
     * LOGGING_OUT and DELETING are posted when a request starts; LOGGED_OUT and ACCOUNT_DELETED
     * are posted only from the bus callbacks once the result event arrives.
     */
    enum class AccountAction {
        NONE,
        LOGGING_OUT,
        DELETING,
        ACCOUNT_DELETED,
        LOGGED_OUT
    }

    /**
     * These lateinit collaborators must be assigned before any method that uses them runs; reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager

    lateinit var networkCoordinator: NetworkCoordinator

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var purchaseEndpointHandler: PurchaseEndpointHandler

    lateinit var workoutSessionDeleteHandler: WorkoutSessionDeleteHandler

    lateinit var analyticsController: AnalyticsController


    /**
     * Holds the registered listener so unsubscribeFromEventBus can pass the same object that
     * subscribeToEventBus registered.
     */
    private var eventBusSubscriber: Any? = null


    /**
     * Baseline for change detection, set once from the fetched account and afterwards only by
     * saves and confirmed username updates; while it is null, saveEditedProfile returns without
     * doing anything.
     */
    private var originalUserData: UserData? = null
    /**
     * Working copy the form writes into; it stays null until loadUserData finds a current user
     * with a first name, and every edit method does nothing while it is null.
     */
    private var editedUserData: UserData? = null

    /**
     * Data class equality compares all seven fields, which is how saveEditedProfile decides
     * whether the working copy differs from the baseline.
     */
    data class UserData(
        var profileImage: String?,
        var firstName: String,
        var lastName: String,
        var userName: String,
        var bio: String?,
        var location: String?,
        var email: String?,
    )

    private val mutableUserData = MutableLiveData<UserData>()
    private val userDataLiveData: LiveData<UserData> = mutableUserData

    // region Event Bus
    private inner class EventBusListener : ApiUiEventBus.SyncCompleteListener,
        ApiUiEventBus.UsernameResultListener,
        ApiUiEventBus.UsernameUpdateListener,
        ApiUiEventBus.AccountGetListener,
        ApiUiEventBus.SignoutResultListener,
        ApiUiEventBus.RemoveAccountResultListener {
        /**
         * Dropping the working copy forces loadUserData to rebuild it from the freshly synced
         * user, discarding any unsaved edits.
         */
        override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
            editedUserData = null
            loadUserData()
        }

        override fun onUsernameResult(
            username: String?,
            taken: Boolean,
            invalid: Boolean
        ) {
            // Length is checked first, so a two-letter name reports too short even if it is also
            // taken. A taken name equal to the baseline username counts as no error because it is
            // the user's own; for example, baseline "sam_1" reported as taken gives NONE.
            if (username == null) return
            usernameErrorType =
                if (username.length < 3) {
                    UsernameErrorType.USERNAME_TOO_SHORT
                } else if (taken) {
                    if (username == originalUserData?.userName) {
                        UsernameErrorType.NONE
                    } else {
                        UsernameErrorType.USERNAME_ALREADY_EXISTS
                    }
                } else {
                    if (invalid) {
                        UsernameErrorType.USERNAME_INVALID
                    } else {
                        UsernameErrorType.NONE
                    }
                }
            mutableUserNameError.postValue(usernameErrorType)
        }

        override fun onUsernameUpdated(username: String?, success: Boolean) {
            // On success the confirmed name goes into both copies and the stored user, so the next
            // save sees no username difference and does not send it again.
            if (success) {
                if (username == null) return
                usernameErrorType = UsernameErrorType.NONE
                mutableUserNameError.postValue(usernameErrorType)
                val currentUser = userManager.getCurrentUser(true)
                editedUserData?.userName = username
                originalUserData?.userName = username
                currentUser.username = username
                userManager.editUser(currentUser)
                loadUserData()
            } else {
                usernameErrorType = UsernameErrorType.USERNAME_INVALID
                mutableUserNameError.postValue(usernameErrorType)
            }
        }

        override fun onAccountFetched() {
            // Only the first fetch fills the baseline; later fetches just repost the working copy,
            // so edits in progress are kept.
            if (originalUserData == null) {
                val currentUser = userManager.getCurrentUser()
                originalUserData = UserData(
                    currentUser.profileImage,
                    currentUser.firstName,
                    currentUser.lastName,
                    currentUser.username,
                    currentUser.bio,
                    currentUser.location,
                    currentUser.email
                )
            }
            loadUserData()
        }

        override fun onSignedOut(logoutSource: LogoutSource?) {
            analyticsController.sendEvent(
                Logout(logoutSource)
            )
            mutableAccountAction.postValue(AccountAction.LOGGED_OUT)
        }


        override fun onRemovedAccount(success: Boolean) {
            analyticsController.sendEvent(
                AccountRemoved(success)
            )
            // On failure only the analytics event is sent, and no AccountAction follows the
            // earlier DELETING.
            if (success) {
                mutableAccountAction.postValue(AccountAction.ACCOUNT_DELETED)
            }
        }

    }

    fun subscribeToEventBus() {
        val eventBusListener = EventBusListener()
        eventBusSubscriber = eventBusListener
        apiCoordinator.apiUiEventBus.subscribeToEvents(eventBusListener, *subscribedEventTypes)
    }

    /**
     * Uses the stored listener, so it removes only the registration made by subscribeToEventBus.
     */
    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventBusSubscriber, *subscribedEventTypes)
    }

    // endregion

    enum class UsernameErrorType {
        NONE,
        USERNAME_TOO_SHORT,
        USERNAME_ALREADY_EXISTS,
        USERNAME_INVALID
    }

    private val mutableUserNameError = MutableLiveData<UsernameErrorType>()
    val userNameError: LiveData<UsernameErrorType> = mutableUserNameError

    private val mutableAccountAction = MutableLiveData<AccountAction>()
    val accountActionData: LiveData<AccountAction> = mutableAccountAction

    data class ConnectionErrorData(
        val requestServerError: RequestServerError?,
        val hasError: Boolean
    )

    /**
     * Public function values; the validators with a nullable parameter still fit (String) ->
     * Boolean because function parameter types are contravariant.
     */
    val isValidUsername: (String) -> Boolean = UsernameValidator
    val isValidFirstName: (String) -> Boolean = FirstNameValidator
    val isValidLastName: (String) -> Boolean = LastNameValidator

    val isValidTextBio: (String) -> Boolean = BioValidator
    val isValidTextLocation: (String) -> Boolean = LocationValidator


    // Initially there is no error.
    private var usernameErrorType: UsernameErrorType = UsernameErrorType.NONE


    /**
     * An invalid name sets the error but leaves editedUserData.userName at its last valid value;
     * for example, typing "ab" after "sam_1" shows USERNAME_INVALID while the working copy keeps
     * "sam_1".
     */
    fun updateUsernameText(newUsername: String) {
        if (!isValidUsername(newUsername)) {
            usernameErrorType = UsernameErrorType.USERNAME_INVALID
        } else {
            usernameErrorType = UsernameErrorType.NONE
            editedUserData?.userName = newUsername
        }
        mutableUserNameError.postValue(usernameErrorType)
    }


    /**
     * Text edits change the working copy without reposting it; only the image and email changes
     * call loadUserData.
     */
    fun editFirstName(firstName: String) {
        editedUserData?.firstName = firstName
    }

    // region Bio/Location Section

    fun editBio(bio: String?) {
        editedUserData?.bio = bio
    }

    fun editLocation(location: String?) {
        editedUserData?.location = location
    }

    // endregion

    fun editLastName(lastName: String) {
        editedUserData?.lastName = lastName
    }

    fun editProfileImage(image: String?) {
        editedUserData?.profileImage = image
        loadUserData()
    }

    fun emailResult(email: String) {
        editedUserData?.email = email
        loadUserData()
    }

    /**
     * Asks the API for the account, whose ACCOUNT_GET event reaches onAccountFetched, and
     * meanwhile posts whatever local data is already available.
     */
    fun fetchAllDataInit() {
        apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT)
        loadUserData()
    }

    /**
     * Reposts local data only, with no network request.
     */
    fun fetchAllData() {
        loadUserData()
    }

    interface onAllWorkoutsDeletedListener {
        fun onAllWorkoutsDeleted()
    }

    /**
     * The deletion runs inside the callback given to the handler, while the analytics event is
     * sent straight away whether or not deletion happens.
     */
    fun resetWorkouts(listener: onAllWorkoutsDeletedListener) {
        workoutSessionDeleteHandler.initDeleteAllSessionsProcedure {
            deleteAllWorkoutsAndNotify(this, listener)
        }
        analyticsController.sendEvent(ResetAllWorkoutsTapped())
    }

    /**
     * Builds the working copy from the stored user only when none exists, so edits survive
     * repeated calls; if the user has no first name, nothing is built and nothing is posted.
     */
    private fun loadUserData() {
        if (editedUserData == null) {
            val currentUser = userManager.getCurrentUser()
            if (currentUser.firstName != null) {
                editedUserData = UserData(
                    currentUser.profileImage,
                    currentUser.firstName,
                    currentUser.lastName,
                    currentUser.username,
                    currentUser.bio,
                    currentUser.location,
                    currentUser.email
                )
            }
        }
        editedUserData?.let { mutableUserData.postValue(it) }
    }

    fun getUserData(): LiveData<UserData> {
        return userDataLiveData
    }

    /**
     * Returns null when there is no working copy; bio and location treat null as empty, which
     * always passes their length checks. The username is judged separately through
     * usernameErrorType.
     */
    fun isUserDataValid(): Boolean? {
        return editedUserData?.let {
            isValidFirstName(it.firstName) &&
            isValidLastName(it.lastName) &&
            isValidTextBio(it.bio ?: "") &&
            isValidTextLocation(it.location ?: "")
        }
    }

    /**
     * The listener is told only when deleteAllWorkoutSessions reports success, and only after the
     * dependent data has been reset.
     */
    private fun deleteAllWorkoutsAndNotify(
        viewModel: SettingsAccountEditViewModel,
        listener: onAllWorkoutsDeletedListener
    ) {
        if (viewModel.workoutSessionDeleteHandler.deleteAllWorkoutSessions()) {
            viewModel.workoutSessionDeleteHandler.resetDataAffectedByWorkoutDeletion()
            listener.onAllWorkoutsDeleted()
        }
    }

    // Takes care to change saved data and sync only when something actually changed.
    fun saveEditedProfile() {
        // Nothing happens before the account fetch has set the baseline or while no working copy
        // exists.
        if (originalUserData == null || editedUserData == null) {
            return
        }
        val currentUser = userManager.getCurrentUser(true)

        // A null validity result counts as invalid. Syncing also needs an API login and a
        // difference from the baseline; for example, baseline first name "Ann" edited to "Anna",
        // logged in and valid, sends one FIRST_NAME event and sets changed.
        val formInvalid = isUserDataValid() != true || usernameErrorType != UsernameErrorType.NONE
        val canSync = appPreferences.isUserLoggedInToApi && (originalUserData != editedUserData) && !formInvalid

        var changed = false

        if (canSync) {
            if (editedUserData?.profileImage != originalUserData?.profileImage) {
                analyticsController.sendEvent(
                    ProfileEdited(ProfileEdited.Type.PICTURE)
                )
                currentUser.profileImage = editedUserData?.profileImage
                changed = true
            }
            if (editedUserData?.firstName != originalUserData?.firstName) {
                analyticsController.sendEvent(
                    ProfileEdited(ProfileEdited.Type.FIRST_NAME)
                )
                currentUser.firstName = editedUserData?.firstName
                changed = true
            }
            if (editedUserData?.lastName != originalUserData?.lastName) {
                analyticsController.sendEvent(
                    ProfileEdited(ProfileEdited.Type.LAST_NAME)
                )
                currentUser.lastName = editedUserData?.lastName
                changed = true
            }
            if (editedUserData?.bio != originalUserData?.bio) {
                analyticsController.sendEvent(
                    ProfileEdited(ProfileEdited.Type.BIO)
                )
                currentUser.bio = editedUserData?.bio
                changed = true
            }
            if (editedUserData?.location != originalUserData?.location) {
                analyticsController.sendEvent(
                    ProfileEdited(ProfileEdited.Type.LOCATION)
                )
                currentUser.location = editedUserData?.location
                changed = true
            }

            // A username change is not written to the local user here; it is sent to the API and
            // applied in onUsernameUpdated once the server confirms it.
            editedUserData?.userName?.let {
                if (isValidUsername(it) && it != originalUserData?.userName) {
                    apiCoordinator.initCommand(AccountCoordinator.Command.USERNAME_UPDATE, editedUserData?.userName)
                    analyticsController.sendEvent(
                        ProfileEdited(ProfileEdited.Type.USERNAME)
                    )
                }
            }
            // The new baseline takes the edited fields but keeps the old username, so the name
            // stays pending until onUsernameUpdated writes the confirmed one.
            originalUserData = editedUserData?.copy(userName = originalUserData!!.userName)
        }

        // The local user is saved only when at least one field other than the username was copied
        // into it above.
        if (changed) {
            userManager.editUser(currentUser)
        }
    }

    fun updateToLatestUsername(latestUsername: String) {
        // The server's answer arrives through onUsernameResult, which sets the username error.
        apiCoordinator.initCommand(AccountCoordinator.Command.USERNAME_GET, latestUsername)
    }

    fun signOut(baseActivity: BaseActivity) {
        // LOGGING_OUT is posted first; LOGGED_OUT follows from onSignedOut when the sign-out
        // result event arrives.
        mutableAccountAction.postValue(AccountAction.LOGGING_OUT)
        val authRefreshToken = appPreferences.authRefreshToken   // Save token before logging out
        // The sync token is likewise captured before logoutUser and then passed to the LOGOUT
        // command.
        val syncToken = appPreferences.syncToken

        userManager.logoutUser(baseActivity, true)
        purchaseEndpointHandler.signedOutFromAccount()
        apiCoordinator.initCommand(AccountCoordinator.Command.LOGOUT, syncToken)
        networkCoordinator.signOutRefreshToken(authRefreshToken)
    }

    fun deleteAccount() {
        apiCoordinator.initCommand(AccountCoordinator.Command.REMOVE_ACCOUNT, true)
        mutableAccountAction.postValue(AccountAction.DELETING)
    }

    fun startEmailAuthFragment(baseActivity: BaseActivity){
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.EMAIL_AUTH, "3", Referrer.NONE.value)
    }

}
