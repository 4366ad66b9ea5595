/*
 * Captures a color, content and changed flags so that CustomizedLookaheadAnimationVisualDebugging
 * can be called as a plain (Composer, Int) function.
 */
package unnamed

import androidx.compose.animation.CustomizedLookaheadAnimationVisualDebugging
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class CustomizedLookaheadDebugContent(
    val color: Color,
    val content: @Composable () -> Unit,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit is set on the captured flags before updateChangedFlags runs, and the
        // incoming Int is ignored.
        val flags = updateChangedFlags(changedFlags or 0b0001)
        return CustomizedLookaheadAnimationVisualDebugging(color, content, p1, flags)
    }
}
