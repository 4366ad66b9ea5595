/*
 * Lays out the instructors top bar as two layers: a gradient HeaderImage holding the header
 * content, then a LargeTopAppBar with title and back icon driven by the caller's scroll behavior.
 * extraHeight pushes the two heights apart in opposite directions, and the caller's color only
 * shows once the bar is scrolled.
 */
package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zenveria.seven.ui.compose.components.HeaderImage
import com.zenveria.seven.ui.theme.SevenSize
import kotlinx.collections.immutable.persistentListOf

/**
 * Top bar of the instructors screen: a gradient header image behind a large top app bar
 * that is transparent until scrolled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllInstructorsTopBarContent(
    extraHeight: Dp,
    color: Color,
    scrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    state: State<*>,
) {
    // The image is extraHeight taller than headerHeight, while the bar below is extraHeight
    // shorter, so with extraHeight 16.dp the image is 32.dp taller than the bar's expanded height.
    val modifier = Modifier.height(SevenSize.headerHeight + extraHeight)
    val gradientColors = remember {
        persistentListOf(Color(0xFF0086FF), Color(0xFF7038FF))
    }
    HeaderImage(modifier, gradientColors) {
        AllInstructorsHeaderContent()
    }
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = color.copy(alpha = 0f),
        scrolledContainerColor = color
    )
    LargeTopAppBar(
        title = { AllInstructorsTitle() },
        navigationIcon = { AllInstructorsNavigationIcon(onBack, state) },
        expandedHeight = SevenSize.headerHeight - extraHeight,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
