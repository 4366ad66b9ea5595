/*
 * Holds a value-producing function and a byte mode, and reads the provider on each call rather
 * than at construction. The mode decides how the value is used: as graphics-layer alpha, a
 * full-area draw fill, progress semantics, an item appended to a float list, a drag-and-drop MIME
 * check, or a plain return value. p1 is cast per branch, and branches 11, 13, 14 and 16 ignore it.
 */
package unnamed

import androidx.compose.foundation.content.MediaType
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

// Single-argument lambdas that read a value from the provider; the mode selects which one runs.
class LazyValueInvoker(
	private val valueProvider: () -> Any?,
	private val mode: Byte
) : (Any) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any): Any? = when (mode.toInt()) {
		0, 1, 7 -> {
			(p1 as GraphicsLayerScope).alpha = (valueProvider() as Number).toFloat()
			Unit
		}
		2 -> {
			(p1 as DrawScope).drawRect(valueProvider() as Color)
			Unit
		}
		8, 9 -> {
			val receiver = p1 as SemanticsPropertyReceiver
			// NaN progress is reported as 0
			val current = (valueProvider() as Float).takeUnless { it.isNaN() } ?: 0f
			// The range is fixed at 0 to 1, and current is passed without clamping to it.
			receiver.progressBarRangeInfo = ProgressBarRangeInfo(current, 0f..1f)
			Unit
		}
		11, 16 -> valueProvider() as Offset
		12 -> {
			val list = p1 as MutableList<Float>
			// A null value leaves the list unchanged and returns false, so the result tells the
			// caller whether an element was added.
			val value = valueProvider() as Float?
			if (value != null) {
				list.add(value)
				true
			} else {
				false
			}
		}
		13 -> valueProvider()
		14 -> (valueProvider() as Number).toFloat()
		15 -> {
			val clipDescription = (p1 as DragAndDropEvent).toAndroidDragEvent().clipDescription
			val types = valueProvider() as Iterable<MediaType>
			// One matching type is enough. MediaType.All matches even when the event has no clip
			// description, while other types need a description that lists their representation as
			// a MIME type.
			types.any { type ->
				type == MediaType.All || (clipDescription != null && clipDescription.hasMimeType(type.representation))
			}
		}
		else -> {
			// The provider is still called, its result is discarded, and Unit is returned.
			valueProvider()
			Unit
		}
	}
}
