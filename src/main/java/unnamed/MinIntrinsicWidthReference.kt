/*
 * Exposes IntrinsicMeasurable's minIntrinsicWidth as a function value taking a height.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

private val minIntrinsicWidth: IntrinsicMeasurable.(height: Int) -> Int = IntrinsicMeasurable::minIntrinsicWidth
