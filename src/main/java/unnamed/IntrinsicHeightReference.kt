/*
 * Holds an unbound reference to IntrinsicMeasurable.minIntrinsicHeight, called with a measurable
 * and a width.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

object IntrinsicHeightReference {
    val minIntrinsicHeightRef = IntrinsicMeasurable::minIntrinsicHeight
}
