/*
 * Drives the custom avatar screen by keeping an editable snapshot of the current user and
 * publishing which avatar to show. fetchAllDataInit asks for the account and loads local data at
 * once. The account event records a baseline snapshot, and the sync event throws away edits and
 * reloads. Picking a sevetar, or a finished upload, writes profileImage into the edited snapshot,
 * and saveEditedProfile compares it with the baseline. The lateinit fields and photoHandler must
 * be set, and setupPhotoHandlerListener called, before any of this; setProfileImage and setSevetar
 * do nothing until the state is Ready.
 */
package com.zenveria.seven.ui.screens.customavatar

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.ProfileEdited
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.util.PhotoHandler

class CustomAvatarViewModel(
    private val appPreferences: AppPreferences,
) : ViewModel(), PhotoHandler.DownloadListener, PhotoHandler.UploadListener {
    var photoHandler: PhotoHandler? = null
    /**
     * Baseline for change detection, set on the first account fetch and after each successful
     * save.
     */
    private var originalUserData: UserData? = null
    /**
     * Working copy; null makes the next loadUserData rebuild it from the current user.
     */
    private var editedUserData: UserData? = null

    /**
     * Keeps a reference to the listener registered in subscribeToEventBus.
     */
    private var subscriber: Any? = null

    lateinit var userManager: UserManager
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator

    private val _viewState = MutableLiveData<CustomAvatarViewState>(CustomAvatarViewState.Loading)
    val customAvatarViewState: LiveData<CustomAvatarViewState> = _viewState

    private val _userData = MutableLiveData<UserData>()
    val userData: LiveData<UserData> = _userData

    /**
     * Subscribes the view model to sync and account events of the event bus
     */
    fun subscribeToEventBus() {
        apiCoordinator.apiUiEventBus.subscribeToEvents(object : ApiUiEventBus.SyncCompleteListener,
            ApiUiEventBus.AccountGetListener {
            override fun onAccountFetched() {
                // Only the first fetch sets the baseline, so pending edits are still compared
                // against it.
                if(originalUserData == null) {
                    val user = userManager.currentUser
                    originalUserData = UserData(
                        profileImage = user.profileImage,
                        firstName = user.firstName,
                        lastName = user.lastName,
                        userName = user.username,
                        bio = user.bio,
                        location = user.location,
                        email = user.email
                    )
                }
                loadUserData()
            }

            override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
                // Clearing edits makes loadUserData rebuild the copy from the synced user.
                editedUserData = null
                loadUserData()
            }
        }.also { subscriber = this }, *eventTypes)
    }

    fun setupPhotoHandlerListener() {
        photoHandler?.setDownloadListener(this)
        photoHandler?.setUploadListener(this)
    }

    override fun imageDownloaded(imageName: String?) {
        val bitmap = photoHandler?.getDownloadedImage(imageName, PhotoHandler.BitmapSize.LARGE)
        // A name such as "sevetar_3" is shown by name; any other name shows the downloaded bitmap,
        // which may be null.
        if(imageName != null && imageName.contains("sevetar_")) {
            _viewState.value = CustomAvatarViewState.Ready(sevetar = imageName)
        } else {
            _viewState.value = CustomAvatarViewState.Ready(bitmap = bitmap)
        }
    }

    override fun imageDownloadingFailed() {
    }

    override fun imageSaved(bitmap: Bitmap?, url: String?) {
    }

    override fun imageUploaded(bitmap: Bitmap?, url: String?) {
        val viewState = customAvatarViewState.value
        // Ignored unless Ready; postValue lets this callback run off the main thread.
        if (viewState is CustomAvatarViewState.Ready) {
            _viewState.postValue(
                viewState.copy(
                    bitmap = bitmap,
                    loading = false,
                    imageURL = url
                )
            )
            // Store in editedUserData
            editedUserData?.profileImage = url

            // Save data
            saveEditedProfile()
        }
    }

    override fun imageUploadingFailed() {
    }

    fun fetchAllDataInit() {
        apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT)
        loadUserData()
    }

    /**
     * Posts the edited copy only when one exists, then refreshes the picture from the stored user
     * rather than the edited copy.
     */
    private fun loadUserData() {
        if(editedUserData == null) {
            // Convert User to UserData
            val user = userManager.currentUser
            // A user with a null first name leaves the copy null, so nothing is posted.
            if(user.firstName != null) {
                editedUserData = UserData(
                    profileImage = user.profileImage,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    userName = user.username,
                    bio = user.bio,
                    location = user.location,
                    email = user.email
                )
            }
        }

        // Process editedUserData
        editedUserData?.let { _userData.postValue(it) }

        // Update picture
        updateProfilePicture(userManager.currentUser.profileImage)
    }

    fun updateProfilePicture(profileImageName: String?) {
        // Null or empty shows the default sevetar without downloading; otherwise the result
        // arrives through imageDownloaded.
        if (profileImageName != null && profileImageName.isNotEmpty()) {
            photoHandler?.downloadImage(profileImageName)
        } else {
            _viewState.value =
                CustomAvatarViewState.Ready(sevetar = "avatar_default_90")
        }
    }

    fun setProfileImage(bitmap: Bitmap) {
        val viewState = customAvatarViewState.value
        if (viewState is CustomAvatarViewState.Ready) {
            // The sevetar is cleared and loading stays true until imageUploaded posts loading
            // false.
            _viewState.postValue(
                viewState.copy(
                    sevetar = "",
                    bitmap = bitmap,
                    loading = true,
                )
            )
            // The URL comes back through imageUploaded, which then stores and saves it.
            photoHandler?.saveAndUploadImage(bitmap, true)
        }
    }

    fun setSevetar(sevetar: String) {
        val viewState = customAvatarViewState.value
        if (viewState is CustomAvatarViewState.Ready) {
            // The bitmap is cleared so only the sevetar shows; saving happens at once, unlike the
            // bitmap path, which waits for the upload URL.
            _viewState.postValue(viewState.copy(sevetar = sevetar, bitmap = null))
            // Store in editedUserData
            editedUserData?.profileImage = sevetar

            // Save data
            saveEditedProfile()
        }
    }

    /**
     * Saves only when both snapshots exist, the user is logged in to the API and the profile image
     * differs; other changed fields are not written. Copying the edited snapshot into the baseline
     * makes a repeated call a no-op, so the analytics event is not sent twice.
     */
    fun saveEditedProfile() {
        val originalUserData = originalUserData
        val editedUserData = editedUserData
        if (originalUserData != null && editedUserData != null) {
            val user = userManager.getCurrentUser(true)
            if (appPreferences.isUserLoggedInToApi() && originalUserData != editedUserData) {
                if (editedUserData.profileImage != originalUserData.profileImage) {
                    analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.PICTURE))
                    user.profileImage = editedUserData.profileImage
                    userManager.editUser(user)
                    this.originalUserData = editedUserData.copy()
                }
            }
        }
    }

    /**
     * Equality compares all seven fields, and the fields are mutable, so the baseline is stored as
     * a copy and later edits leave it unchanged.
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

    companion object {
        /**
         * These match the two listener interfaces implemented in subscribeToEventBus.
         */
        private val eventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACCOUNT_GET
        )
    }
}
