/*
 * Turns a key, a MotionLayoutScope and a bounds callback into a modifier that attaches a
 * BoundsChangedListener through onPlaced. The coordinate arrays and bounds refs are remembered
 * across recompositions and handed to the listener.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.MotionLayoutScope

class OnStartEndBoundsChangedModifier(
        private val key: Any,
        private val scope: MotionLayoutScope,
        private val content: (Rect, Rect) -> Unit
    ) {
        @Composable
        operator fun invoke(modifier: Modifier): Modifier {
            val keyString = remember(key) { key.toString() }

            // Create stable references for tracking
            val startCoords = remember { IntArray(4) }
            // Both bounds start at Rect.Zero, so they hold a defined value before the first
            // placement.
            val startBounds = remember { Ref<Rect>().apply { value = Rect.Zero } }
            val endCoords = remember { IntArray(4) }
            val endBounds = remember { Ref<Rect>().apply { value = Rect.Zero } }

            // The listener is recreated only when one of its inputs changes
            val listener = remember(scope, keyString,startCoords, startBounds, endCoords, endBounds, content) {
                BoundsChangedListener(
                    scope,
                    keyString,
                    startCoords,startBounds, endCoords, endBounds, content
                )
            }

            // The listener runs on each placement of the modified element, after the modifiers
            // already in the chain.
            return modifier.onPlaced(listener)
        }
    }
