/*
 * Reports a friend invite to analytics, using the component the user picked in a chooser and the
 * add-friends-list referrer.
 */
package com.zenveria.seven.ui.fragment.friends

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.FriendInvited
import com.zenveria.seven.ui.viewmodels.Referrer

class ChosenTypeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Nothing is sent when the intent has no extras or no chosen component.
        intent.extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.let {
            AnalyticsController.getInstance().sendEvent(FriendInvited(it.toString(), Referrer.ADD_FRIENDS_LIST))
        }
    }
}
