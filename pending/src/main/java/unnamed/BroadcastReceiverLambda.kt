/*
 * Suspending block that registers for broadcasts matching the filter, flags, permission and
 * handler through receiveBroadcasts. Incoming broadcasts go through a ComposeLambdaDispatcher3
 * (selector 9) that holds the caller's scope and onReceive.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.receiveBroadcasts
import kotlinx.coroutines.CoroutineScope

class BroadcastReceiverLambda(
    val context: Context,
    val filter: IntentFilter,
    val flags: Int,
    val permission: String?,
    val handler: Handler?,
    val onReceive: (CoroutineScope, Context, Intent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is kept here because onReceive takes a CoroutineScope as its first argument.
        val dispatcher = ComposeLambdaDispatcher3(
            scope,
            onReceive,
            9,
        )

        context.receiveBroadcasts(
            filter,
            flags,
            permission,
            handler,
            dispatcher,
        )
    }
}
