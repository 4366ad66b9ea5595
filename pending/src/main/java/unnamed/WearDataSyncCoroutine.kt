/*
 * Syncs the phone with a wearable: items read from the DataClient go to WearSync first, then a
 * default Realm is opened into realmRef, and six data maps built from the config, Realm and
 * context are put under fixed paths. Any Exception stops the remaining puts and is only logged.
 */
package unnamed

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.util.ErrorHandler
import com.zenveria.seven.legacy.wearable.WearSync
import io.realm.Realm
import kotlinx.coroutines.tasks.await
import kotlin.jvm.internal.Ref

internal suspend fun WearDataSyncCoroutine(
    dataClient: DataClient,
    context: Context,
    realmRef: Ref.ObjectRef<Realm?>,
    wsConfig: WSConfig
) {
    try {
        WearSync.onDataReceivedFromWear(dataClient.getDataItems().await(), dataClient, context)
        // The Realm is opened after incoming items are handled, so the freestyle, recent, custom
        // and user requests read it afterward.
        realmRef.element = DatabaseConfig.getDefaultRealmRefreshed()
        dataClient.putDataItem(
            WearSync.prepareWSConfigRequest(
                wsConfig,
                PutDataMapRequest.create("/ws-config-phone")
            )
        )
        dataClient.putDataItem(
            WearSync.prepareFreestyleWorkoutRequest(
                realmRef.element!!,
                PutDataMapRequest.create("/freestyle")
            )
        )
        dataClient.putDataItem(
            WearSync.prepareRecentWorkoutRequest(
                realmRef.element!!,
                PutDataMapRequest.create("/recent")
            )
        )
        dataClient.putDataItem(
            WearSync.prepareCustomWorkoutRequest(
                realmRef.element!!,
                PutDataMapRequest.create("/customs")
            )
        )
        dataClient.putDataItem(
            WearSync.preparePlanRequest(context, PutDataMapRequest.create("/plan"))
        )
        dataClient.putDataItem(
            WearSync.prepareUserDataRequest(context, realmRef.element!!, PutDataMapRequest.create("/user"))
        )
    } catch (e: Exception) {
        ErrorHandler.logError(e, WearSync.TAG)
    } finally {
        // Closes whatever realmRef holds, including a Realm set before this call if the failure
        // came earlier, and skips one already closed.
        val r = realmRef.element
        if (r != null && !r.isClosed) r.close()
    }
}
