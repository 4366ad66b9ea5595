/*
 * Runs as a coroutine body that saves one notification through the repository and then swaps it
 * into the view model's notification list. When the repository answers with an expired token, it
 * registers a listener for the token result event before asking the login handler for a token, so
 * the listener is already in place when acquireToken runs. The list is updated whether or not the
 * token had expired.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.model.result.Result
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.notifications.NotificationsViewModel
import com.zenveria.seven.legacy.ui.screens.notifications.`NotificationsViewModel$markNotificationAsRead$1$1`
import kotlinx.coroutines.CoroutineScope

// Mark notification as read
class MarkNotificationAsReadLambda(
    val viewModel: NotificationsViewModel,
    val notification: RONotification
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val notifications = viewModel.notificationsRepository.updateNotifications(listOf(notification))

        // On an expired token, listen for the token result and request a new token
        if (notifications == Result.TokenExpired) {
            viewModel.apiCoordinator.apiUiEventBus.subscribeToEvents(
                `NotificationsViewModel$markNotificationAsRead$1$1`(viewModel, notification),
                ApiEventType.ACQUIRE_TOKEN_RESULT
            )
            viewModel.loginHandler.acquireToken()
        }

        // A null current list gives a null updated list, and that null is what gets posted.
        val currentList = viewModel.notificationList.value

        // Replace the entry with the same id by the given notification
        val updatedList = currentList?.map { item ->
            if (notification.id == item.id) {
                notification
            } else {
                item
            }
        }

        viewModel.notificationList.postValue(
            updatedList
        )
    }
}
