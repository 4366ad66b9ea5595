package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Places [placeable] shifted by [offset]: [mode] 0 moves it up, 1 moves it to the left,
 * any other value places it with a layer moved down by [offset].
 */
class PlacementOffsetLambda(
    val placeable: Placeable,
    val offset: Int,
    val mode: Byte,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Any mode other than 0 and 1, negative values included, falls through to the layer branch,
     * the only one that places with a layer.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            when (mode.toInt()) {
                0 ->
                    placeable.place(0, -offset)
                1 ->
                    placeable.place(-offset, 0)
                else ->
                    placeable.placeWithLayer(0, offset)
            }
        }
    }
}
