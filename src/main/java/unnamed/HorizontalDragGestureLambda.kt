/*
 * Runs one horizontal drag gesture: it waits for a first down, even a consumed one, then waits
 * until the touch passes horizontal slop. It then reports the start and every horizontal move,
 * consuming each change. onSuccess runs when the drag ends normally and onFailure when it is
 * cancelled. Neither runs if slop is never passed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitHorizontalPointerSlopOrCancellation
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

class HorizontalDragGestureLambda(
  val onSuccess: () -> Unit,
  val onFailure: () -> Unit,
  val onDragStart: (Offset) -> Unit,
  val onDrag: (PointerInputChange, Float) -> Unit,
) {

  suspend operator fun AwaitPointerEventScope.invoke() {
    val initialDown = awaitFirstDown(requireUnconsumed = false)
    val overSlop = Ref.FloatRef()
    val drag = awaitHorizontalPointerSlopOrCancellation(initialDown.id, initialDown.type) { change, over ->
      change.consume()
      overSlop.element = over
    }
    if (drag != null) {
      onDragStart.invoke(drag.position)
      // The first onDrag gets the distance moved past slop, which the slop callback stored in
      // overSlop.
      onDrag.invoke(drag, overSlop.element)
      if ((horizontalDrag(drag.id) { change ->
          onDrag.invoke(change, change.positionChange().x)
          change.consume()
        })) {
        onSuccess()
      } else {
        onFailure()
      }
    }
  }
}
