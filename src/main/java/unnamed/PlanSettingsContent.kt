/*
 * Builds the plan settings screen in two stages chosen by variant. A value of 0 wraps the screen
 * in SevenTheme and draws itself again with variant 1 inside. Any other value lays out the
 * fragment's settings content in a vertically scrolling, full-width column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment
import com.zenveria.seven.ui.compose.theme.SevenTheme

class PlanSettingsContent(
    private val variant: Byte,
    private val fragment: PlanSettingsFragment,
) {
    @Composable
    operator fun invoke() {
        // Example: PlanSettingsContent(0, f)() enters the theme, then draws PlanSettingsContent(1,
        // f) inside it, so the recursion stops after one level.
        if (variant.toInt() == 0) {
            SevenTheme {
                PlanSettingsContent(1, fragment).invoke()
            }
        } else {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 150.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    fragment.planSettingsScreen()
                }
            }
        }
    }
}
