/*
 * Suspend block that stops the host's current job, then passes the surface and its size to the
 * host's callback.
 */
package unnamed

import android.view.Surface
import androidx.compose.foundation.`BaseAndroidExternalSurfaceState$dispatchSurfaceCreated$1$receiver$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

class SurfaceCreatedCallback(
    val surfaceState: ScopedSurfaceHost,
    val surface: Surface,
    val width: Int,
    val height: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // cancelAndJoin waits until the old job has finished before the callback runs; a null job
        // skips this step.
        surfaceState.job?.cancelAndJoin()
        surfaceState.callback?.invoke(
            `BaseAndroidExternalSurfaceState$dispatchSurfaceCreated$1$receiver$1`(surfaceState, scope),
            surface,
            width,
            height
        )
    }
}
