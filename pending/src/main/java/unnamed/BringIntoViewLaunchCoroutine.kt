/*
 * Starts two bring-into-view coroutines in a caller-supplied scope. One is built from the
 * responder node, the layout coordinates and the bounds provider. The other is built from the
 * responder node and the parent bounds request. The class only holds these four values until
 * launchIn is called.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BringIntoViewLaunchCoroutine(
    private val responderNode: BringIntoViewResponderNode,
    private val coordinates: LayoutCoordinates,
    private val boundsProvider: Function0<Rect?>,
    private val parentRequest: ParentBoundsRequest
) {
    // Both requests run concurrently in the given scope; the job of the second one is returned.
    @Suppress("UNCHECKED_CAST")
    fun launchIn(coroutineScope: CoroutineScope): Job {
        // The job of this first launch is discarded, so it can be cancelled only through the scope
        // and not through the returned job.
        coroutineScope.launch(
            block = BringIntoViewBoundsCoroutine(this.responderNode, this.coordinates, this.boundsProvider, null, 6.toByte())
                as suspend CoroutineScope.() -> Unit
        )
        return coroutineScope.launch(
            block = BringIntoViewRequestCoroutine(this.responderNode, this.parentRequest, null, 15.toByte())
                as suspend CoroutineScope.() -> Unit
        )
    }
}
