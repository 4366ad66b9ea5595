/*
 * Callbacks through which the notifications UI reports taps on a row, an avatar or a mention, and
 * asks for more or refreshed data.
 */
package com.zenveria.seven.ui.screens.notifications

import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.RONotification

interface NotificationScreenListener {
	fun onNotificationCLick(notification: RONotification)
	fun onProfileImageCLicked(notification: RONotification)
	fun onMentionsClicked(profile: ROMentionedProfile)
	fun onLoadMore()
	fun onRefresh()
}
