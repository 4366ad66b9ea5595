/*
 * Applies gesture events to this transform scope until the gesture stops, reading each event from
 * a shared reference that is refilled from the channel.
 */
package unnamed

import androidx.compose.foundation.gestures.TransformEvent
import androidx.compose.foundation.gestures.TransformScope
import kotlin.jvm.internal.Ref

/* Applies transform deltas from the channel until a stop event arrives. */
internal suspend fun TransformScope.consumeTransformEvents(
    gestureState: TransformGestureScope,
    eventRef: Ref.ObjectRef<Any?>,
) {
    // The event already held in eventRef is handled before the first receive, so the caller must
    // seed it.
    while (true) {
        val event = eventRef.element
        if (event is TransformEvent.TransformStopped) return
        // Events that are neither a delta nor a stop are skipped.
        if (event is TransformEvent.TransformDelta) {
            transformByWithCentroid(
                event.centroid,
                event.zoomChange,
                event.panChange,
                event.rotationChange,
            )
        }
        // Suspends until the next event arrives.
        eventRef.element = gestureState.eventChannel.receive()
    }
}
