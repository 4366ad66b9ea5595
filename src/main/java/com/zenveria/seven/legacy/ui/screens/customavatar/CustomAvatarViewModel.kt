/*
 * The view model backs an avatar-picking screen: it loads the current user's profile from the user
 * manager and publishes either a sevetar name or a downloaded picture through LiveData. It also
 * saves a changed picture back to the user. Downloads and uploads go through the photo handler,
 * which reports back through the listener methods once setupPhotoHandlerListener has registered
 * this object. userManager, apiCoordinator and analyticsController are lateinit and must be
 * assigned before any method uses them. Changes are saved only after originalUserData has been set
 * on an account fetch, because saving compares currentUserData against it.
 */
package com.zenveria.seven.legacy.ui.screens.customavatar

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.ProfileEdited
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.PhotoHandler

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import unnamed.decodeAndUploadAvatar
import unnamed.uploadProfileImage

class CustomAvatarViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences
): AndroidViewModel(application), PhotoHandler.DownloadListener, PhotoHandler.UploadListener {

    companion object{
        /**
         * The listener subscribes to these event types, and onCleared passes the same array when
         * it unsubscribes, so the two calls match.
         */
        private val eventTypes = arrayOf(
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACCOUNT_GET
        )
    }

    var photoHandler: PhotoHandler? = null

    /**
     * Baseline of the profile as last saved. It is set on the first account fetch and re-copied
     * after each saved picture change, and saveEditedProfile does nothing while it is null.
     */
    private var originalUserData: UserData? = null
    /**
     * Working copy that the screen edits. It is set to null on every sync, so the next load
     * rebuilds it from the stored user.
     */
    private var currentUserData: UserData? = null

    lateinit var userManager: UserManager

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var analyticsController: AnalyticsController

    private val mutableViewState = MutableLiveData<CustomAvatarViewState>(CustomAvatarViewState.Loading)
    val customAvatarViewState: LiveData<CustomAvatarViewState> = mutableViewState

    /**
     * The buffered channel holds events until a collector reads them, and receiveAsFlow hands each
     * event to only one collector.
     */
    private val uiEventChannel = Channel<AvatarUiEvent>(Channel.BUFFERED)
    val eventFlow = uiEventChannel.receiveAsFlow()

    sealed interface AvatarUiEvent{
        object ShowErrorToast: AvatarUiEvent
    }

    data class UserData(
        var profileImage: String?,
        var firstName: String,
        var lastName: String,
        var userName: String,
        var bio: String?,
        var location: String?,
        var email: String?
    )

    private val userDataLiveData = MutableLiveData<UserData>()

    /**
     * currentUserData is built only while it is null and the stored user has a first name; at that
     * point requireNonNull throws if the last name or username is null. The picture is refreshed
     * on every call, even when no data was built.
     */
    fun loadCurrentUserProfile(){
        if(currentUserData == null){
            val currentUser = userManager.currentUser

            if(currentUser.firstName != null){
                currentUserData = UserData(
                    currentUser.profileImage,
                    currentUser.firstName.let { Objects.requireNonNull(it) },
                    currentUser.lastName.let { Objects.requireNonNull(it) },
                    currentUser.username.let { Objects.requireNonNull(it) },
                    currentUser.bio,
                    currentUser.location,
                    currentUser.email
                )
            }
        }

        currentUserData?.let { userDataLiveData.postValue(it) }
        /**
         * A non-empty name starts a download, and its result arrives in imageDownloaded.
         */
        updateProfilePicture(userManager.currentUser.profileImage)
    }

    fun fetchAllDataInit(){
        apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT)
        loadCurrentUserProfile()
    }

    fun handleCapturedPhoto(){
        viewModelScope.launch { uploadProfileImage(this@CustomAvatarViewModel) }
    }

    fun handleImageUri(uri: Uri){
        viewModelScope.launch { decodeAndUploadAvatar(uri) }
    }

    /**
     * The photo the camera wrote to the capture file, with its orientation corrected; null when
     * there is none.
     */
    internal fun getCroppedBitmap(): Bitmap? =
        AndroidUtils.getBitmapFromImageCaptureFileWithCorrectedOrientation(application)

    // Shows the new bitmap in a loading state and uploads it off the main thread;
    // on failure the loading flag is cleared again.
    internal suspend fun processAndUploadProfileImage(bitmap: Bitmap){
        val currentState = mutableViewState.value

        // Without a Ready state there is nothing to attach the bitmap to, so the upload is dropped
        // and the screen stays Loading.
        if(currentState !is CustomAvatarViewState.Ready){
            mutableViewState.value = CustomAvatarViewState.Loading
            return
        }

        // Clearing sevetar makes the screen show the new bitmap while loading is true.
        mutableViewState.value = currentState.copy(sevetar = "", bitmap = bitmap, loading = true)
        try {
            // On success the handler reports through imageUploaded, which clears the loading flag.
            withContext(Dispatchers.IO) { photoHandler?.saveAndUploadImage(bitmap, true) }
        } catch (e: Exception) {
            Timber.e(e, "Profile picture upload failed")
            mutableViewState.value = currentState.copy(loading = false)
        }
    }

    /**
     * A name containing "sevetar_" is shown by name; for example, "sevetar_3" becomes
     * Ready(sevetar = "sevetar_3"). Any other name shows the large downloaded bitmap. Either way
     * the state is replaced with fresh defaults, which resets loading and imageURL.
     */
    override fun imageDownloaded(imageName: String?) {
        val img: Bitmap? = photoHandler?.getDownloadedImage(imageName, PhotoHandler.BitmapSize.LARGE)

        if(imageName != null && imageName.contains("sevetar_")){
            mutableViewState.value = CustomAvatarViewState.Ready(sevetar = imageName)
        } else{
            mutableViewState.value = CustomAvatarViewState.Ready(bitmap = img, sevetar = "")
        }
    }

    override fun imageDownloadingFailed() {

    }

    override fun imageSaved(bitmap: Bitmap?, url: String?) {

    }

    /**
     * The upload is ignored unless the state is Ready. postValue is used because the upload ran on
     * the IO dispatcher. The returned URL then becomes the profile image and is saved.
     */
    override fun imageUploaded(bitmap: Bitmap?, url: String?) {
        val currentState = customAvatarViewState.value

        if(currentState is CustomAvatarViewState.Ready){
            mutableViewState.postValue(currentState.copy(bitmap = bitmap, imageURL = url, loading = false))
            currentUserData?.profileImage = url
            saveEditedProfile()
        }
    }

    override fun imageUploadingFailed() {

    }

    /**
     * The method writes only when both snapshots exist, the user is logged in to the API, and the
     * profile image differs; changes to other fields alone are not saved. After a write, the
     * baseline is re-copied, so saving again with the same image does nothing.
     */
    fun saveEditedProfile(){
        if(originalUserData != null && currentUserData != null){
            val currentUser = userManager.getCurrentUser(true)

            if(appPreferences.isUserLoggedInToApi && originalUserData != currentUserData) {
                if((currentUserData!!.profileImage != originalUserData!!.profileImage)) {
                    analyticsController.sendEvent(ProfileEdited(ProfileEdited.Type.PICTURE))
                    currentUser.profileImage = currentUserData!!.profileImage
                    userManager.editUser(currentUser)
                    originalUserData = currentUserData!!.copy()
                }
            }
        }
    }

    /**
     * Setting bitmap to null lets the Ready state show the chosen sevetar. The sevetar name is
     * then stored as the profile image and saved.
     */
    fun setSevetar(sevetar: String){
        val currentState = customAvatarViewState.value

        if(currentState is CustomAvatarViewState.Ready){
            mutableViewState.postValue(currentState.copy(sevetar = sevetar, bitmap = null))
            currentUserData?.profileImage = sevetar
            saveEditedProfile()
        }
    }

    fun setupPhotoHandlerListener(){
        photoHandler?.downloadListener = this
        photoHandler?.uploadListener = this
    }

    /**
     * The listener is kept so that onCleared can unsubscribe the same object.
     */
    private var eventBusListener: Any? = null

    fun subscribeToEventBus(){
        val apiUiEventBus = apiCoordinator.apiUiEventBus

        val eventBusListener =
            object: ApiUiEventBus.SyncCompleteListener, ApiUiEventBus.AccountGetListener{
                override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
                    // Dropping the working copy makes loadCurrentUserProfile rebuild it from the
                    // freshly synced user.
                    currentUserData = null
                    loadCurrentUserProfile()
                }

                override fun onAccountFetched() {
                    // Only the first fetch sets the baseline, and later fetches keep it.
                    if(originalUserData == null){
                        val currentUser = userManager.currentUser

                        originalUserData = UserData(
                            currentUser.profileImage,
                            currentUser.firstName.let { Objects.requireNonNull(it) },
                            currentUser.lastName.let { Objects.requireNonNull(it) },
                            currentUser.username.let { Objects.requireNonNull(it) },
                            currentUser.bio,
                            currentUser.location,
                            currentUser.email
                        )
                    }
                    loadCurrentUserProfile()
                }
            }
        apiUiEventBus.subscribeToEvents(eventBusListener, *eventTypes)
        this.eventBusListener = eventBusListener
    }

    // Otherwise the bus keeps the cleared view model and calls it on every later sync and account
    // fetch.
    override fun onCleared() {
        super.onCleared()
        eventBusListener?.let { apiCoordinator.apiUiEventBus.unsubscribeFromEvents(it, *eventTypes) }
    }

    fun updateProfilePicture(profileImageName: String?){
        // A null or empty name shows the default sevetar at once, without a download.
        if(profileImageName == null || profileImageName.isEmpty()){
            val viewState = CustomAvatarViewState.Ready(sevetar = "avatar_default_90")
            mutableViewState.value = viewState
            return
        } else {
            photoHandler?.downloadImage(profileImageName)
        }

    }

}
