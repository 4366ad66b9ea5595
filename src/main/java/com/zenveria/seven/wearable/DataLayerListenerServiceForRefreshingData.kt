/*
 * Triggers WearSync.syncWatchData with this service as context for every received data layer
 * message, ignoring its path and payload.
 */
package com.zenveria.seven.wearable

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.zenveria.seven.legacy.wearable.WearSync

class DataLayerListenerServiceForRefreshingData : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        WearSync.syncWatchData(this)
    }
}
