/*
 * Implements a three-argument function whose behaviour is picked by caseId: case 0 acts as a
 * layout measure block for one carousel item, and any other value draws the body of a dismissible
 * promotion card. The constructor values take a different meaning in each case, and so do p1, p2
 * and p3: case 0 expects a MeasureScope, a Measurable and Constraints, while the other case
 * expects a ColumnScope, a Composer and an Int of change flags. Every argument is read through an
 * unchecked `as` cast. A caller that passes values of the wrong kind for the chosen case gets a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.CarouselItemDrawInfoImpl
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.carousel.Strategy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightSecondary

/**
 * The meaning of index depends on caseId. In case 0 it is the carousel item's page index. In the
 * other case it is handed to painterResource as a drawable resource id.
 */
internal class MultiCaseComposeLambda(
    val callback: Function<*>,
    val subject: Any?,
    val index: Int,
    val primaryExtra: Any?,
    val secondaryExtra: Any?,
    private val caseId: Byte
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Both branches return: case 0 returns the MeasureResult built by scope.layout, and the other
     * branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId.toInt()) {
            0 -> {
                val strategyProvider = callback as Function0<*>
                val state = subject as CarouselState
                val drawInfo = primaryExtra as CarouselItemDrawInfoImpl
                val shape = secondaryExtra as Shape
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The strategy is fetched through the provider on every measure pass, so each pass
                // uses the strategy current at that moment rather than one captured when this
                // object was built.
                val strategy = strategyProvider.invoke() as Strategy
                // An invalid strategy gives a zero-size layout with an empty placement block, so
                // the child is neither measured nor placed.
                return if (!strategy.isValid) {
                    scope.layout(0, 0) {}
                } else {
                    val isVertical = state.pagerState.layoutInfo.orientation == Orientation.Vertical
                    val isRtl = scope.layoutDirection == LayoutDirection.Rtl
                    val itemMainAxisSize = strategy.itemMainAxisSize
                    // Only the main axis is pinned. Both its min and max are set to
                    // MathUtils.roundToInt(itemMainAxisSize), and the cross axis keeps the
                    // incoming bounds. A vertical carousel fixes the height and leaves minWidth
                    // and maxWidth as given. A horizontal carousel fixes the width and leaves the
                    // height bounds as given.
                    val mainAxisConstraints =
                        if (isVertical) constraints.copy(
                            constraints.minWidth,
                            constraints.maxWidth,
                            MathUtils.roundToInt(itemMainAxisSize),
                            MathUtils.roundToInt(itemMainAxisSize)
                        ) else constraints.copy(
                            MathUtils.roundToInt(itemMainAxisSize),
                            MathUtils.roundToInt(itemMainAxisSize),
                            constraints.minHeight,
                            constraints.maxHeight
                        )
                    val placeable = measurable.measure(mainAxisConstraints)
                    val currentPage = state.pagerState.currentPage
                    // The value is 1 for the current page. For any other page it is 1/index,
                    // except that index 0 gives 0 to avoid dividing by zero. For example, with
                    // current page 2, item 4 gets 0.25 and item 0 gets 0. The value depends only
                    // on the item's own index, not on its distance from the current page.
                    val currentPageMaskOffset = if (index != currentPage) {
                        if (index == 0) {
                            0.0f
                        } else {
                            1.0f / index
                        }
                    } else {
                        1.0f
                    }
                    // The layout takes the size of the measured placeable, and placement is handed
                    // to CarouselItemPlacementLambda together with every input computed above.
                    scope.layout(
                        placeable.width,
                        placeable.height,
                        placementBlock = CarouselItemPlacementLambda(
                            placeable,
                            currentPageMaskOffset,
                            state,
                            strategy,
                            index,
                            isVertical,
                            drawInfo,
                            shape,
                            isRtl
                        )
                    )
                }
            }
            else -> {
                // In this case the callback is the close handler. The close icon's click calls it
                // with the card's type.
                val onClose = callback as Function1<PromotionCardType, Any?>
                val type = subject as PromotionCardType
                val heading = primaryExtra as String
                val message = secondaryExtra as String
                val spacing = SevenSpacing
                // The content lambda is built anew on every invoke and run straight away, so
                // heading, message and index are read fresh each time.
                val content: @Composable ColumnScope.() -> Unit = {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The Row holds the icon and the text. The close icon is a separate child
                        // of the enclosing Box, so it overlays the Row instead of taking space in
                        // it.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(spacing.small),
                            horizontalArrangement = Arrangement.spacedBy(spacing.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // index serves as the drawable resource id here.
                            Image(
                                painter = painterResource(index),
                                contentDescription = null,
                                modifier = Modifier.size(spacing.XXXLarge)
                            )
                            Column {
                                Text(
                                    text = heading,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colorScheme.textLightPrimary,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Text(
                                    text = message,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colorScheme.textLightSecondary,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                        // This icon is declared after the Row, so it draws on top of it, pinned to
                        // the Box's top end. clip comes before clickable so the click indication
                        // is drawn inside the circle.
                        Image(
                            painter = painterResource(R.drawable.ic_close_white),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier
                                .padding(spacing.XSmall)
                                .size(spacing.standard)
                                .align(Alignment.TopEnd)
                                .clip(CircleShape)
                                .clickable { onClose(type) },
                            colorFilter = ColorFilter.tint(Color(2048662303))
                        )
                    }
                }
                // Runs the card body with the composer and change flags passed to this lambda.
                (content as (ColumnScope, Composer, Int) -> Unit).invoke(
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
                // Returns Unit so this branch gives a value of the same Any? result type as case
                // 0.
                return Unit
            }
        }
    }
}
