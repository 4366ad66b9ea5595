/*
 * A suspending lambda that applies one zoom step about a fixed centroid to a TransformScope, with
 * zero pan and zero rotation.
 */
package unnamed

import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset

internal class TransformByCentroidLambda(
    private val centroid: Offset,
    private val zoom: Float,
) : suspend (TransformScope) -> Unit {
    override suspend fun invoke(scope: TransformScope): Unit {
        scope.transformByWithCentroid(this.centroid, this.zoom, Offset.Zero, 0.0f)
    }
}
