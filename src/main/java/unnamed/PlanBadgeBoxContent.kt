package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

/**
 * Plan icon inside a plan badge, 75% of the badge width. Plan types other than GetStrong and
 * LoseWeight show the feel-fit icon; [variant] (the badge background) does not change the icon.
 */
class PlanBadgeBoxContent(
    val planType: ROPlanType,
    val variant: Byte,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        Image(
            painter = painterResource(id = when (planType) {
                ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                else -> R.drawable.plan_ready_burn_feelfit
            }), contentDescription = "plan icon",
            modifier = Modifier.size(scope.maxWidth * 0.75f)
        )
    }
}
