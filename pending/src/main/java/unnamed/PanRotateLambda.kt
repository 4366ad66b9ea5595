/*
 * Applies one transform step with the stored pan and rotation, keeping scale at 1 and the centroid
 * at Offset.Zero.
 */
package unnamed

import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset

class PanRotateLambda(val pan: Long, val rotation: Float) {
    suspend fun TransformScope.transform() {
        transformByWithCentroid(pan, 1.0f, Offset.Zero, rotation)
    }
}
