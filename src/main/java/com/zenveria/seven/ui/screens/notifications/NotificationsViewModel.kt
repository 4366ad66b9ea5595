/*
 * Holds the notification list for a screen. It loads the list in pages of 40 from the repository
 * on the IO dispatcher, tracking the offset and whether the end was reached, and exposes the list,
 * error and refresh state as LiveData. Marking a notification read and clearing the unseen count
 * send updates through the same repository. Whenever a call returns TokenExpired, it subscribes a
 * one-shot listener on the coordinator's event bus, asks for a token, and repeats the call once if
 * one was acquired.
 */
package com.zenveria.seven.ui.screens.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationsViewModel (
    private val repository: NotificationsRepository,
    private val appPreferences: AppPreferences
) : ViewModel(){

    /**
     * Count of items received so far, sent as the offset of the next page and reset to 0 on a hard
     * refresh.
     */
    private var loadOffset = 0
    /**
     * Set once a page returns fewer than 40 items, and blocks further paging until a hard refresh
     * clears it.
     */
    private var endReached = false
    // The page load still running: a page load asked for meanwhile is dropped, so no offset is
    // asked twice.
    private var pageLoad: Job? = null
    /**
     * Must be assigned before any repository call returns TokenExpired, because reading it
     * uninitialised throws.
     */
    lateinit var apiCoordinator: ApiCoordinator

    // LiveData for errors (stores RequestServerError)
    private val errors = MutableLiveData<RequestServerError?>()
    /**
     * Null once a page load succeeds.
     */
    val hasError: LiveData<RequestServerError?> get() = errors

    internal val notifications = MutableLiveData<List<RONotification>?>()
    // True while a hard refresh is loading, for the pull-to-refresh indicator
    internal val refreshing = MutableLiveData(false)
    fun getNotifications(): LiveData<List<RONotification>?> = notifications

    fun clearUnreadNotificationCount(retry: Boolean = false){
        // Skips the server call when the stored unseen count is already 0, but a retry after a new
        // token always goes through.
        if (!retry && appPreferences.numUnseenNotifications == 0) return
        viewModelScope.launch(Dispatchers.IO) {
            when(repository.updateNotificationsMeta(true)){
                is TokenExpired -> {

                    // The listener removes itself after one callback, so each expired token
                    // triggers at most one retry, only when a token was acquired.
                    apiCoordinator.apiUiEventBus.subscribeToEvents(object: ApiUiEventBus.AcquireTokenResultListener {
                        override fun onTokenAcquired(acquired: Boolean) {
                            if (acquired) clearUnreadNotificationCount(retry = true)
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.ACQUIRE_TOKEN_RESULT)
                        }

                    },
                        ApiEventType.ACQUIRE_TOKEN_RESULT
                    )

                    apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN)

                }
                else -> Unit
            }
        }
        // The local count is zeroed right after the launch, before the server update finishes, and
        // stays zero even if that update fails.
        appPreferences.numUnseenNotifications = 0
    }

    fun loadNotifications(
        hardRefresh: Boolean = false
    ){

        if (hardRefresh){
            loadOffset = 0
            endReached = false
        }

        // The reset above runs first, so endReached never blocks a hard refresh, and a hard
        // refresh is not held back by a running page load.
        if (endReached || (!hardRefresh && pageLoad?.isActive == true)) return

        // Set directly on the caller's thread, while the IO job below clears it with postValue.
        if (hardRefresh) refreshing.value = true
        pageLoad = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLatestNotifications(
                count = 40,
                offset = loadOffset
            )
            // Cleared for every result, including TokenExpired, before any retry starts.
            if (hardRefresh) refreshing.postValue(false)
            when (result) {
                is Success -> {
                    // Example: from offset 0 a full page of 40 moves the offset to 40, then a page
                    // of 15 moves it to 55 and sets endReached.
                    loadOffset += result.data.size
                    if (result.data.count() < 40) endReached = true

                    // A hard refresh replaces the list, while a normal page is appended to the
                    // current value.
                    notifications.postValue((if (hardRefresh) emptyList() else notifications.value.orEmpty()) + result.data)
                    errors.postValue(null) // Clear previous errors
                }
                is Failure -> {
                    errors.postValue(result.error) // Store the error
                }
                is TokenExpired -> {

                    apiCoordinator.apiUiEventBus.subscribeToEvents(object: ApiUiEventBus.AcquireTokenResultListener{
                        override fun onTokenAcquired(acquired: Boolean) {

                            // The retry keeps the same hardRefresh flag, so a hard refresh resets
                            // the offset again.
                            if (acquired) loadNotifications(hardRefresh = hardRefresh)

                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.ACQUIRE_TOKEN_RESULT)

                        }
                    }, ApiEventType.ACQUIRE_TOKEN_RESULT)

                    apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN)

                }
            }
        }

    }

    fun markNotificationAsRead(
        notification: RONotification,
        retry: Boolean = false
    ){
        // The retry after a new token finds readAt already set by the first call.
        if (!retry && notification.readAt != null) return
        notification.apply {
            // The object is changed in place before the server call, so it reads as read locally
            // even if the update fails.
            readAt = RODateTime.now()
        }
        viewModelScope.launch(Dispatchers.IO) {
            when(repository.updateNotifications(listOf(notification))){

                is TokenExpired -> {

                    apiCoordinator.apiUiEventBus.subscribeToEvents(object: ApiUiEventBus.AcquireTokenResultListener{
                            override fun onTokenAcquired(acquired: Boolean) {

                                if (acquired) markNotificationAsRead(
                                    notification = notification,
                                    retry = true
                                )

                                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.ACQUIRE_TOKEN_RESULT)
                            }
                        }, ApiEventType.ACQUIRE_TOKEN_RESULT)

                    apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN)

                }
                else -> Unit
            }
            // Posted after every result, swapping the entry with the same id for the updated
            // object, so observers get a new list.
            notifications.postValue(
                notifications.value?.map { n ->
                    if (n.id == notification.id) notification else n
                }
            )
        }
    }
}
