/*
 * Draws the ready state of the plan tab: a curved gradient backdrop with a column stacked over it,
 * holding the header and then either WeekNotCompleted or WeekCompletedMessage. The header's
 * position is written into topInsetPx and a height callback writes bottomInsetPx. Both are read
 * back to size the backdrop, so its height follows the layout on later recompositions. The
 * callbacks passed down open and close the bottom sheet by setting sheetVisible and calling
 * SheetState.show or hide on scope.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanTabReadyContent(
    private val ready: PlanTabViewState.Ready,
    private val fragment: PlanTabFragment,
    private val topInsetPx: MutableState<Int>,
    private val bottomInsetPx: MutableState<Int>,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onPlanChanged: (Any?, Any?) -> Unit,
    private val onEvent: (Any?) -> Unit,
    private val onDayClick: (Any?) -> Unit,
    private val onWeekClick: (Any?) -> Unit,
    private val onSwipe: (Any?, Any?) -> Unit,
    private val onReset: (Any?, Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
            // Both insets are converted from pixels to dp, and a fixed 90.dp is added once the
            // week is completed, otherwise 140.dp. With density 2, topInsetPx 48 and bottomInsetPx
            // 200, an incomplete week gives 24.dp + 100.dp + 140.dp = 264.dp.
            val scrollMax = with(LocalDensity.current) {
                bottomInsetPx.value.toDp() + topInsetPx.value.toDp()
            } + if (ready.isWeekCompleted) 90.dp else 140.dp
            val curvePx = with(LocalDensity.current) { 40.dp.toPx() }

            // 渐变背景
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(scrollMax)
                    .clip(GenericShape { size, _ ->
                        moveTo(0f, 0f)
                        lineTo(size.width, 0f)
                        lineTo(size.width, size.height)
                        // The control point sits curvePx below the bottom centre, so the bottom
                        // edge bows downward from the right corner back to the left. A quadratic
                        // curve reaches half its control offset at its midpoint, so the deepest
                        // point is size.height + curvePx / 2 at the centre.
                        quadraticTo(size.width / 2, size.height + curvePx, 0f, size.height)
                        lineTo(0f, size.height - curvePx)
                    })
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.planGradientLight,
                                MaterialTheme.colorScheme.planGradientDark
                            ),
                        ),
                    ),
            )

            // statusBarsPadding applies only to this Column, so the gradient Box drawn before it
            // is not inset. The header writes its root y position into topInsetPx after layout,
            // and that position includes the padding. Changing that state recomposes this content,
            // so scrollMax includes the header's offset.
            Column(
                modifier = Modifier.statusBarsPadding()
            ) {
                // 顶部标题
                fragment.Header(
                    ready,
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .onGloballyPositioned { coordinates ->
                            topInsetPx.value = coordinates.positionInRoot().y.toInt()
                        },
                    onBack,
                )

                if (ready.isPlanUnlocked) {
                    // Only this branch passes the height callback, so bottomInsetPx changes only
                    // while it is shown and otherwise keeps its last value. onPlanChanged gets
                    // true here and false in the other branch.
                    fragment.WeekNotCompleted(
                        null,
                        ready,
                        { _ ->
                            scope.launch {
                                // The flag is set inside the coroutine before show() suspends, so
                                // it is already true for the whole show animation.
                                sheetVisible.value = true
                                sheetState.show()
                            }
                        },
                        { plan -> onPlanChanged(plan, true) },
                        onEvent,
                        {
                            scope.launch {
                                sheetVisible.value = true
                                sheetState.show()
                            }
                        },
                        {
                            // Hiding uses the reverse order. The flag is cleared in
                            // invokeOnCompletion, which runs after hide() returns and also if the
                            // job is cancelled or fails, so sheetVisible is reset even when the
                            // hide is interrupted.
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { sheetVisible.value = false }
                        },
                        onDayClick,
                        onWeekClick,
                        onSwipe,
                        onReset,
                        { height -> bottomInsetPx.value = height },
                    )
                } else {
                    // The reset callback here receives only a week, so it is adapted to onReset
                    // with a null second argument.
                    fragment.WeekCompletedMessage(
                        null,
                        ready,
                        { plan -> onPlanChanged(plan, false) },
                        onDismiss,
                        {
                            scope.launch {
                                sheetVisible.value = true
                                sheetState.show()
                            }
                        },
                        {
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { sheetVisible.value = false }
                        },
                        onDayClick,
                        onSwipe,
                        { week -> onReset(week, null) },
                    )
                }
            }
        }
    }
}
