/*
 * Composes the plan badge box for planType, with its content always centered. The
 * BoxWithConstraints scope is handed to PlanBadgeBoxContent, which fills the box. The gradient
 * runs from top to bottom, from the theme's planGradientLight to planGradientDark.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight

/**
 * Plan badge background: gradient for [action] 0, plain white otherwise.
 */
class PlanBadgeContent(
    val planType: ROPlanType,
    val action: Byte
) {
    /**
     * Reads MaterialTheme colors, so it has to be called from inside a composition.
     */
    @Composable
    operator fun invoke() {
        when (action) {
            0.toByte() -> {
                BoxWithConstraints(
                    modifier = Modifier.background(
                        brush = Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.planGradientLight,
                                MaterialTheme.colorScheme.planGradientDark
                            )
                        )
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // The gradient background is paired with PlanBadgeBoxContent code 1, the
                    // opposite of this class's own action code 0.
                    PlanBadgeBoxContent(planType, 1)(this)
                }
            }

            else -> {
                BoxWithConstraints(
                    modifier = Modifier.background(color = Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The white background is paired with content code 0, so every action other
                    // than 0 maps to that variant.
                    PlanBadgeBoxContent(planType, 0)(this)
                }
            }
        }
    }
}
