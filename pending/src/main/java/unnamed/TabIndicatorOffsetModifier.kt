/*
 * Builds the indicator modifier from two animated Dp states that share one motion spec. The
 * animated left edge goes into a lambda-based offset, and the animated width sets the size.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Places the tab indicator at the bottom start and animates its width and horizontal offset
 * towards the given [TabPosition].
 */
class TabIndicatorOffsetModifier(
    val tabPosition: TabPosition,
) {
    @Composable
    fun Modifier.invoke(): Modifier {
        val width =
            animateDpAsState(tabPosition.width, MotionSchemeKeyTokens.DefaultSpatial.value())
        val offset =
            animateDpAsState(tabPosition.left, MotionSchemeKeyTokens.DefaultSpatial.value())
        // Keyed on the State object, so one StateOffsetFunction is kept as long as that State
        // object stays the same.
        val modifier =
            remember(offset) {
                StateOffsetFunction(offset, 8)
            }

        // Order matters: fillMaxWidth plus wrapContentSize pins the indicator to the bottom-left
        // of the full row, then offset shifts it right and width sizes it.
        return this
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(modifier as Density.() -> IntOffset)
            .width(width.value)
    }
}
