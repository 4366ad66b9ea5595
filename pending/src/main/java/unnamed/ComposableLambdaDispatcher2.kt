/*
 * Acts as one three-argument function whose behavior is fixed by the kind byte passed at
 * construction. Every call switches on kind and casts p1, p2 and p3 to the types that branch
 * expects, so a caller must pair each kind with matching arguments or the cast throws
 * ClassCastException. Kinds 0, 1 and 3 act as measure policies that measure one child and return a
 * layout result. Kind 2 outlines a shape into a Path, and the remaining kinds run composable
 * content, treating p2 as the Composer and p3 as the Int change flags. The only state is kind, so
 * one instance can be invoked any number of times.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.exerciseDetailsContent
import com.zenveria.seven.legacy.ui.activity.compose.quickStarterContent
import com.zenveria.seven.legacy.ui.activity.compose.workoutDetailsContent
import com.zenveria.seven.legacy.ui.activity.compose.workoutTabContent
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemLoadingBox
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * kind selects the branch in invoke; values outside 0 to 28, including negative bytes, fall to the
 * last branch.
 */
class ComposableLambdaDispatcher2(private val kind: Byte) : Function3<Any, Any, Any, Any> {
    /**
     * The result is a measure result, Unit, or whatever the composable call returns, so callers
     * get Any and must know from kind what was produced.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any = when (kind.toInt()) {

        0 -> {
            val scope = p1 as MeasureScope
            val first = p2 as Measurable
            val constraints = p3 as Constraints
            // The stroke width is rounded to whole pixels once here, then used to widen the
            // measuring constraints and also handed to the placement block.
            val strokeWidthPx = scope.roundToPx(AccessibilityUtilKt.a)
            val extraWidth = 2 * strokeWidthPx
            // offset adds extraWidth to both the minimum and maximum width, so the child may
            // measure up to two stroke widths wider than this layout allows; infinite bounds stay
            // infinite.
            val placeable = first.measure(constraints.offset(horizontal = extraWidth))
            // The reported width removes the extra again: with a 3 px stroke extraWidth is 6, so a
            // child measured at 106 px gives a layout 100 px wide while the placeable itself stays
            // 106 px wide.
            val width = placeable.width - extraWidth
            val height = placeable.height
            // PlacementOffsetLambda receives the placeable and stroke width with flag 1 here,
            // against flag 0 in the vertical branch below.
            scope.layout(width, height, placementBlock = (PlacementOffsetLambda(placeable, strokeWidthPx, 1.toByte())))
        }

        // Mirrors kind 0 on the vertical axis: the child gets two extra stroke widths of height,
        // and width passes through unchanged.
        1 -> {
            val scope = p1 as MeasureScope
            val first = p2 as Measurable
            val constraints = p3 as Constraints
            val strokeWidthPx = scope.roundToPx(AccessibilityUtilKt.b)
            val extraHeight = 2 * strokeWidthPx
            val placeable = first.measure(constraints.offset(vertical = extraHeight))
            // With a 4 px stroke extraHeight is 8, so a child 58 px tall yields a layout 50 px
            // tall.
            val height = placeable.height - extraHeight
            val width = placeable.width
            scope.layout(width, height, placementBlock = (PlacementOffsetLambda(placeable, strokeWidthPx, 0.toByte())))
        }

        // Builds a diamond whose four corners sit at the midpoints of the bounding box's edges;
        // for a 40 by 20 size the points are (20,0), (40,10), (20,20) and (0,10).
        2 -> {
            val path = p1 as Path
            val size = p2 as Size
            val layoutDirection = p3 as LayoutDirection
            // The Path is filled in place and the branch returns only Unit, so the caller reads
            // the shape from the same Path object it passed in.
            path.apply {
                moveTo(size.width / 2f, 0f)
                lineTo(size.width, size.height / 2f)
                lineTo(size.width / 2f, size.height)
                lineTo(0f, size.height / 2f)
                // close joins the left midpoint back to the top midpoint, giving a closed
                // four-sided outline.
                close()
            }
            Unit
        }

        // Measures the single child with the incoming constraints unchanged and reports exactly
        // its size, passing LayoutRulersLambda as the rulers block and PlaceableLambda for
        // placement.
        3 -> {
            val scope = p1 as MeasureScope
            val first = p2 as Measurable
            val constraints = p3 as Constraints
            val badgeDimension = BadgeKt.a
            val placeable = first.measure(constraints)
            scope.layout(
                width = placeable.width,
                height = placeable.height,
                rulers = LayoutRulersLambda(28.toByte()),
                placementBlock = PlaceableLambda(placeable, 6.toByte())
            )
        }

        // Content branches hand p1 to the body as its receiver scope and pass p2 and p3 through as
        // Composer and change flags; this one shows the server error text in a list item.
        4 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Text(
                text = (stringResource(R.string.error_server)),
                modifier = Modifier.padding(SevenSpacing.standard),
                style = MaterialTheme.typography.bodyLarge,
            ))
        }

        // List item showing a loading placeholder with standard padding.
        5 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (FeedItemLoadingBox(Modifier.padding(SevenSpacing.standard)))
        }

        // Row content label at 16 sp and weight 500 with the theme's default colour.
        6 -> invokeComposable<RowScope>(p1, p2, p3) {
            (Text(
                stringResource(R.string.got_it),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
            ))
        }

        // The BoxScope from p1 is needed for align, so the header image sits at the bottom centre,
        // and Crop fills its bounds, cutting off whatever overflows.
        7 -> invokeComposable<BoxScope>(p1, p2, p3) { scope ->
            val modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
            (Image(
                painter = painterResource(R.drawable.instructors_header),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            ))
        }

        // Large vertical gap between list items.
        8 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Spacer(modifier = Modifier.height(SevenSpacing.large)))
        }

        // Title and subtitle stacked with extra-extra-small spacing; the column aligns its
        // children to start, so centring comes from each Text instead.
        9 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Column(
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                verticalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.xXSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.instructors),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center
                )
                // fillMaxWidth is what lets TextAlign.Center take effect; without it the text box
                // would wrap its content and the alignment would have nothing to centre within.
                Text(
                    text = stringResource(R.string.complete_challenges_to_earn_instructors),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            })
        }

        // Spacer of standard height between list items.
        10 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Spacer(modifier = Modifier.height(SevenSpacing.standard)))
        }

        // Section header for the earned group, padded only horizontally.
        11 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Text(
                text = stringResource(R.string.earned),
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleLarge
            ))
        }

        // Same style as kind 11, but adds medium top padding above the header.
        12 -> invokeComposable<LazyItemScope>(p1, p2, p3) {
            (Text(
                text = stringResource(R.string.available),
                modifier = Modifier.padding(horizontal = SevenSpacing.standard).padding(top = SevenSpacing.medium),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleLarge
            ))
        }

        // Label drawn in a fixed ARGB colour with 16 dp horizontal and 8 dp vertical padding.
        13 -> invokeComposable<ColumnScope>(p1, p2, p3) {
            (Text(
                text = stringResource(R.string.personal_best),
                color = Color(0xFFFCB814),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 8.dp,
                        bottom = 8.dp
                    )
            ))
        }

        // The literal 3 is passed as the format argument of the free-for-days string.
        14 -> invokeComposable<RowScope>(p1, p2, p3) {
            (Text(text = stringResource(R.string.free_for_days, 3)))
        }

        // Several kinds share one body: p1 is the inner text field composable and is simply
        // invoked, so nothing is drawn around it.
        15, 16, 17, 18 -> invokeComposable<@Composable () -> Unit>(p1, p2, p3) { innerTextField ->
            innerTextField()
        }

        // Same label size and weight as kind 6, plus a blue colour resource.
        19 -> invokeComposable<RowScope>(p1, p2, p3) {
            (Text(
                stringResource(R.string.not_now),
                color = colorResource(R.color.blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            ))
        }

        // Differs from kind 19 only in the string shown.
        20 -> invokeComposable<RowScope>(p1, p2, p3) {
            (Text(
                stringResource(R.string.update),
                color = colorResource(R.color.blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            ))
        }

        // maxWidth from the constraints scope drives padding: with a 50 dp max width the icon gets
        // 5 dp on every side, keeping the star at 80 percent of the available width.
        21 -> invokeComposable<BoxWithConstraintsScope>(p1, p2, p3) { scope ->
            val modifier = with(scope) { Modifier.align(Alignment.Center) }
                .fillMaxSize()
                .padding(scope.maxWidth * 0.1f)
            (Icon(Icons.Rounded.Star, contentDescription = "", modifier = modifier, tint = Color.White))
        }

        // Same sizing as kind 21, drawing the Done icon instead of the star.
        22 -> invokeComposable<BoxWithConstraintsScope>(p1, p2, p3) { scope ->
            val modifier = with(scope) { Modifier.align(Alignment.Center) }
                .fillMaxSize()
                .padding(scope.maxWidth * 0.1f)
            (Icon(Icons.Rounded.Done, contentDescription = "", modifier = modifier, tint = Color.White))
        }

        // Route screens are called directly with the composer and flags rather than through
        // invokeComposable, since these content functions already take them as parameters.
        23 -> {
            (workoutTabContent(p1 as AppRoute.WorkoutTab, p2 as Composer, p3 as Int))
        }

        24 -> {
            (quickStarterContent(p1 as AppRoute.QuickStarter, p2 as Composer, p3 as Int))
        }

        25 -> {
            (workoutDetailsContent(p1 as AppRoute.WorkoutDetails, p2 as Composer, p3 as Int))
        }

        26 -> {
            (exerciseDetailsContent(p1 as AppRoute.ExerciseDetails, p2 as Composer, p3 as Int))
        }

        // Draws a full-width divider whose height and vertical padding come from ContextMenuSpec.
        27 -> invokeComposable<ContextMenuColors>(p1, p2, p3) { contextMenuColors ->
            val contextMenuSpec = ContextMenuSpec
            // The divider reuses the icon colour from the colours passed in p1 rather than a
            // separate divider colour.
            val dividerColor = contextMenuColors.iconColor
            (Box(
                modifier = Modifier
                    .padding(vertical = contextMenuSpec.dividerVerticalPadding)
                    .fillMaxWidth()
                    .height(contextMenuSpec.dividerHeight)
                    .background(dividerColor),
            ))
        }

        // Identical to kinds 15 to 18: the inner text field is invoked as is.
        28 -> invokeComposable<@Composable () -> Unit>(p1, p2, p3) { innerTextField ->
            innerTextField()
        }

        else -> invokeComposable<RowScope>(p1, p2, p3) {
            (Text(
                text = stringResource(R.string.cancel).toUpperCase(Locale.current),
            ))
        }
    }

    // Runs a composable body with the composer and change flags this function was called with.
    @Suppress("UNCHECKED_CAST")
    private fun <T> invokeComposable(arg: Any, composer: Any, changed: Any, content: @Composable (T) -> Unit) {
        (content as Function3<T, Composer, Int, Unit>).invoke(arg as T, composer as Composer, changed as Int)
    }
}
