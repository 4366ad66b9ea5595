/*
 * Builds one of several small UI pieces behind a single three-argument function type, choosing the
 * piece by the variant byte fixed at construction and wiring the stored onClick callback into it.
 * Most branches pass invoke's three arguments to callComposable, which treats them as the
 * receiver, the Composer and the change flags of a composable lambda. The expected receiver type
 * differs by branch: Modifier, LazyItemScope, RowScope, AnimatedVisibilityScope, ColumnScope or
 * BoxScope. Variant 9 instead reads its arguments as a MeasureScope, a Measurable and Constraints,
 * and uses the stored function as a source of a Dp rather than as a click handler. Every argument
 * is cast without a check, so callers must pass the types the chosen variant expects.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.compose.extensions.blueRipple
import com.zenveria.seven.legacy.ui.compose.extensions.customRipple
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.ClubFeatureItem
import com.zenveria.seven.legacy.ui.screens.workouttab.component.QuickStartButton
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.AddWorkoutButton
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Both properties are fixed at construction, so a given instance renders the same branch on every
 * call; implementing the function type lets it be passed wherever a three-argument lambda
 * returning Any? is expected.
 */
class ScreenComposableLambda(
    private val onClick: () -> Unit,
    private val variant: Byte,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Variants 0 to 2 return a Modifier, variant 9 returns the MeasureResult from layout, and the
     * rest return Unit. An argument of the wrong type surfaces as a ClassCastException, not as a
     * fallback.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (variant) {
        // Appends the click handling to the incoming Modifier with then, so modifiers already on
        // the receiver keep their place ahead of the clickable.
        0.toByte() -> callComposable<Modifier, Modifier>({
            // remember ties the interaction source to this position in composition, so press state
            // survives recomposition; a new source on each pass would drop a press that is in
            // progress.
            then(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = blueRipple(),
                    onClick = onClick,
                ),
            )
        }, p1, p2, p3)

        // Same click wiring as variant 0, but clickable is called directly on the receiver; the
        // custom ripple is white with a pressed alpha of 0.3, while the dragged, focused and
        // hovered alphas are 1.0.
        1.toByte() -> callComposable<Modifier, Modifier>({
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = customRipple(
                    true,
                    1000000.dp,
                    Color.White,
                    RippleAlpha(1.0f, 1.0f, 1.0f, 0.3f),
                ),
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = onClick,
            )
        }, p1, p2, p3)

        // With the indication set to null, taps still call onClick but no ripple or other press
        // feedback is drawn.
        2.toByte() -> callComposable<Modifier, Modifier>({
            then(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
            )
        }, p1, p2, p3)

        // A full-width lazy-list row; heightIn keeps it at least 56.dp tall even when the icon and
        // text are shorter.
        3.toByte() -> callComposable<LazyItemScope, Unit>({
            // clickable comes before padding in the chain, so the whole padded area reacts to
            // taps, not only the icon and text, and the theme's default indication is used.
            Row(
                Modifier
                    .heightIn(min = 56.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = onClick,
                    )
                    .padding(
                        horizontal = SevenSpacing.standard,
                        vertical = SevenSpacing.medium,
                    ),
                horizontalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) block@{
                // The icon has a null description and takes the primary colour, so it reads as one
                // action together with the text beside it.
                Icon(
                    painter = painterResource(R.drawable.icon_add_circle_filled),
                    contentDescription = null,
                    modifier = Modifier.size(SevenSpacing.large),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = stringResource(R.string.create_a_workout),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }, p1, p2, p3)

        // IconButton supplies its own touch target and ripple, and it runs onClick when tapped.
        4.toByte() -> callComposable<RowScope, Unit>({
            IconButton(
                onClick = onClick,
            ) {
                // Because the content description is null, the icon gives accessibility services
                // no spoken label for this button.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        }, p1, p2, p3)

        // The AnimatedVisibility receiver is not used; the view only fills the width and receives
        // onClick.
        5.toByte() -> callComposable<AnimatedVisibilityScope, Unit>({
            InviteFriendsView(
                onClick,
                Modifier.fillMaxWidth(),
            )
        }, p1, p2, p3)

        // A full-size white notice card that runs onClick on a tap anywhere on the card or on its
        // OK button.
        6.toByte() -> callComposable<ColumnScope, Unit>({
            // Kept in a local so that the one remembered source goes to clickable and persists
            // across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // Order matters: background comes before clickable, so the black ripple draws over the
            // white fill, and padding comes after clickable, so the 24.dp inset is still tappable.
            Box(
                Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Black),
                        onClick = onClick,
                    )
                    .padding(24.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image is 84 by 80 dp and is centred by ColumnScope.align, which
                    // overrides the column's Start alignment for this child only.
                    Image(
                        painter = painterResource(R.drawable.icon_referral_present),
                        contentDescription = "",
                        modifier = Modifier
                            .height(80.dp)
                            .width(84.dp)
                            .align(Alignment.CenterHorizontally),
                    )
                    // The title spans the full width with centred text, 16.dp below the image.
                    Text(
                        text = stringResource(R.string.cant_redeem_gift),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center,
                    )
                    // The subtitle gets 8.dp of padding above, applied before fillMaxWidth, and
                    // 12.dp below, applied after it; a 20.sp line height on 15.sp text spreads out
                    // the wrapped lines.
                    Text(
                        text = stringResource(R.string.cant_redeem_gift_subtitle),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                    // The card's clickable and this button call the same onClick; the button
                    // handles taps on itself, so the card's handler covers only the rest of the
                    // area.
                    Button(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(24.dp),
                    ) {
                        // The label uses the platform's own OK string from android.R, not one of
                        // the app's strings.
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }, p1, p2, p3)

        // An offer panel with equal medium spacing between its children, all centred horizontally.
        7.toByte() -> callComposable<ColumnScope, Unit>({
            Column(
                modifier = Modifier.padding(
                    horizontal = SevenSpacing.medium,
                    vertical = SevenSpacing.xLarge,
                ),
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A circular frame made of a 4.dp white border and a 6.dp grey shadow, both
                // following CircleShape.
                Box(
                    Modifier
                        .border(
                            4.dp,
                            Color.White,
                            CircleShape,
                        )
                        .shadow(
                            elevation = 6.dp,
                            shape = CircleShape,
                            spotColor = Color.Gray,
                        ),
                ) {
                    // The image is 96.dp square with 4.dp of padding, so the artwork itself is
                    // 88.dp and sits inside the 4.dp border ring.
                    Image(
                        painter = painterResource(R.drawable.workout_complete_club),
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .padding(4.dp),
                    )
                }
                Text(
                    text = stringResource(R.string.join_seven_club),
                    style = MaterialTheme.typography.titleLarge,
                )
                // Each of the four feature rows passes null as its first argument and a localised
                // line as its second.
                ClubFeatureItem(
                    null,
                    stringResource(R.string.unlock_exercises),
                )
                ClubFeatureItem(
                    null,
                    stringResource(R.string.unlimited_refresh),
                )
                ClubFeatureItem(
                    null,
                    stringResource(R.string.personalize_workouts),
                )
                ClubFeatureItem(
                    null,
                    stringResource(R.string.save_freestyle_workouts),
                )
                // This button is the panel's only click target; the surrounding column has no
                // clickable of its own.
                SevenButton(
                    stringResource(R.string.view_offer),
                    onClick,
                )
            }
        }, p1, p2, p3)

        // The row fills the width of the Box, with a smaller inset at the start than at the end.
        8.toByte() -> callComposable<BoxScope, Unit>({
            // SpaceBetween pushes the text column to the start and the image to the end.
            Row(
                Modifier.fillMaxWidth().padding(
                    start = com.zenveria.seven.ui.theme.SevenSpacing.small,
                    end = com.zenveria.seven.ui.theme.SevenSpacing.medium,
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) block@{
                // weight(1f) gives the column whatever width is left after the image's fixed
                // 98.dp, so long text wraps instead of pushing the image out; on a 400.dp inner
                // row the column gets 302.dp.
                Column(
                    modifier = Modifier.weight(1.0f).padding(vertical = com.zenveria.seven.ui.theme.SevenSpacing.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.always_new),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = stringResource(R.string.quick_start_description),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // onClick is reached only through this button; the row and column are not
                    // clickable themselves.
                    QuickStartButton(
                        onClick,
                        Modifier.padding(top = 12.dp),
                    )
                }
                // The image has a fixed 98 by 92 dp size, so the weighted column absorbs any
                // change in width.
                Image(
                    painter = painterResource(R.drawable.quickstarter_robot),
                    contentDescription = "Robot",
                    modifier = Modifier.width(98.dp).height(92.dp),
                )
            }
        }, p1, p2, p3)

        // This branch is not a composable: its three arguments are the measure scope, the child
        // measurable and the incoming constraints of a layout lambda.
        9.toByte() -> {
            // Measures with a minimum height taken from the supplied Dp, kept within the constraints.
            val scope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            // Here the stored function acts as a value provider whose result must be a Dp, and it
            // is called each time this branch runs, so a changed value applies on the next
            // measurement.
            val minHeight = (onClick as () -> Any?).invoke() as Dp
            // Only minHeight is replaced and the other bounds pass through. For example, 48.dp at
            // density 2 gives 96 px, and with constraints of min 0 and max 80 px, constrainHeight
            // clamps that to 80. Dp.Unspecified gives 0, which clamps up to the incoming minimum.
            val placeable = measurable.measure(
                constraints.copy(
                    minHeight = constraints.constrainHeight(
                        if (minHeight != Dp.Unspecified) with(scope) { minHeight.roundToPx() } else 0,
                    ),
                ),
            )
            // The layout takes exactly the child's measured size, so this wrapper adds no space of
            // its own.
            scope.layout(placeable.width, placeable.height) {
                // The child is placed at the origin with no offset.
                placeable.place(0, 0)
            }
        }

        // A banner with a vertical gradient behind it; the whole area is clickable.
        10.toByte() -> callComposable<ColumnScope, Unit>({
            Box(
                Modifier.background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(4278240767L), Color(4278223103L)),
                    ),
                ).clickable(onClick = onClick).fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The inner box fills the height and centres its column vertically, 12.dp in from
                // the start edge.
                Box(
                    modifier = Modifier.fillMaxHeight().padding(start = 12.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The 72.dp end padding keeps that much room free to the right of the text and
                    // button.
                    Column(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 16.dp,
                            end = 72.dp,
                            bottom = 16.dp,
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.unlock_all_workouts),
                            color = Color.White,
                            fontSize = 17.sp,
                        )
                        // The button has a white container and a 41.dp corner radius; taps on it
                        // run onClick through the button rather than through the banner's
                        // clickable.
                        Button(
                            onClick = onClick,
                            modifier = Modifier.padding(top = 8.dp),
                            shape = RoundedCornerShape(41.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                        ) {
                            Text(text = stringResource(R.string.view_offer))
                        }
                    }
                }
                // The image is declared after the inner box, so it is drawn above it, in the
                // banner's top-right corner.
                Image(
                    painter = painterResource(R.drawable.unlock_7club_card),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }, p1, p2, p3)

        else -> callComposable<LazyItemScope, Unit>({
            // Fallback for any variant value not matched above, including negative bytes, so an
            // unexpected variant still renders the add-workout button instead of failing.
            AddWorkoutButton(
                onClick,
            )
        }, p1, p2, p3)
    }

    // Runs a composable lambda with the receiver, composer and change flags handed to invoke.
    @Suppress("UNCHECKED_CAST")
    private fun <T, R> callComposable(
        content: @Composable T.() -> R,
        receiver: Any?,
        composer: Any?,
        changed: Any?,
    ): R = (content as (T, Composer, Int) -> R)(receiver as T, composer as Composer, changed as Int)
}
