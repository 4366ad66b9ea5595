/*
 * Declares the suspendable operations for paging, updating and marking notifications as seen, each
 * wrapped in a Result.
 */
package com.zenveria.seven.model.repositories.notifications

import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.model.repositories.Result

interface NotificationsRepository {
    suspend fun getLatestNotifications(count: Int, offset: Int): Result<List<RONotification>>

    suspend fun updateNotifications(notifications: List<RONotification>): Result<Unit>

    suspend fun updateNotificationsMeta(seen_all: Boolean): Result<Unit>
}
