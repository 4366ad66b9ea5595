/*
 * Converts size reports from layout and magnifier callbacks into values held in a shared
 * MutableState, using the stored Density to go between pixels and Dp. Kinds 2 and 4 build a
 * magnifier modifier whose size callback is another instance of this class, with the same density
 * and state and kind 3 or 5. Size changes from the magnifier then reach that state as an IntSize.
 */
package unnamed

import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

// Each kind is a separate size callback that writes into the shared state.
class DensitySizeCallback(val density: Density, val state: MutableState<Any?>, val kind: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 stores a pixel height as Dp; for example, 84 px at density 2.0 gives 42.dp.
        0.toByte() -> { val it = (p1 as IntSize)
            state.value = with(density) { it.height.toDp() }
            Unit
        }

        // Kind 1 does the same with the measured height taken from layout coordinates.
        1.toByte() -> { val it = (p1 as LayoutCoordinates)
            state.value = with(density) { it.size.height.toDp() }
            Unit
        }

        // The argument is a position supplier, which is handed to the magnifier's source-center
        // callback.
        2.toByte() -> { val updatedFocusPosition = (p1 as Function0<*>)
            Modifier.magnifier(
                sourceCenter = MagnifierCenterCallback(updatedFocusPosition, 11.toByte()),
                onSizeChanged = DensitySizeCallback(density, state, 3.toByte()) as (DpSize) -> Unit,
                useTextDefault = true,
                platformMagnifierFactory = PlatformMagnifierFactory.getForCurrentPlatform(),
            )
        }

        // Converts Dp back to pixels with each axis rounded; for example, 10.4.dp at density 2.5
        // gives 26 px.
        3.toByte() -> { val it = (p1 as DpSize)
            state.value = with(density) { IntSize(width = it.width.roundToPx(), height = it.height.roundToPx()) }
            Unit
        }

        4.toByte() -> { val updatedFocusPosition = (p1 as Function0<*>)
            Modifier.magnifier(
                sourceCenter = MagnifierCenterCallback(updatedFocusPosition, 16.toByte()),
                onSizeChanged = DensitySizeCallback(density, state, 5.toByte()) as (DpSize) -> Unit,
                useTextDefault = true,
                platformMagnifierFactory = PlatformMagnifierFactory.getForCurrentPlatform(),
            )
        }

        else -> { val it1 = (p1 as DpSize)
            // Any other kind, including 5 from the second magnifier, does the same conversion as
            // kind 3.
            state.value = with(density) { IntSize(width = it1.width.roundToPx(), height = it1.height.roundToPx()) }
            Unit
        }
    }
}
