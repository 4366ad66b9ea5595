/*
 * Packs four Compose bodies into one three-argument function object. Each instance holds two
 * values, a boolean and a selector byte, and invoke casts these and its three arguments to the
 * types the chosen body needs. Selector 0 is a measure block: it takes a MeasureScope, a
 * Measurable and Constraints, and returns a layout result. Every other selector draws UI from a
 * receiver scope, a Composer and an int, and returns Unit. Selector 1 draws an accept-all action
 * for received friend requests, 2 draws a plan card, and any other value draws a completed-workout
 * card, with the boolean choosing each body's variant.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.customview.arena.Checkmark
import com.zenveria.seven.legacy.ui.customview.plan.CheckmarkExtraWorkout
import com.zenveria.seven.legacy.ui.customview.plan.PlanBadgeBlue
import com.zenveria.seven.legacy.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.textLightTertiary

import kotlin.jvm.functions.Function3

// Several lambdas merged into one class; switchId selects which body runs.
class ComposeContentLambda2(val firstArg: Any?, val flag: Boolean, val secondArg: Any?, val switchId: Byte)
    : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the same four values with the boolean first and forwards them to the primary
     * constructor, so either argument order builds an identical instance.
     */
    constructor(flag: Boolean, firstArg: Any?, secondArg: Any?, switchId: Byte) :
        this(firstArg, flag, secondArg, switchId)

    /**
     * What p1, p2 and p3 must be depends on switchId: for 0 they are a MeasureScope, a Measurable
     * and Constraints, and for the others a receiver scope, a Composer and an int. A mismatch
     * raises ClassCastException at the first failing cast. Only the measure branch returns its own
     * value; the other branches fall through to the final return of Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every value other than 0, 1 and 2, negative bytes included, reaches the else branch and
        // draws the completed-workout card.
        when (switchId.toInt()) {
            0 -> {
                // Measure policy of the exposed dropdown menu.
                val textFieldWidth = firstArg as MutableIntState
                // Both sizes are read from mutable int state during measurement, so Compose
                // measures again whenever either stored value changes.
                val textFieldHeight = secondArg as MutableIntState
                val menuExpanded = flag
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Clamping into the incoming constraints keeps each value between its min and max,
                // so the copied constraints below stay valid. For example, a stored width of 500
                // under maxWidth 400 becomes 400, and a stored 0 under minWidth 40 becomes 40.
                val width = constraints.constrainWidth(textFieldWidth.intValue)
                // The height only caps the child: minHeight is left as is, and constrainHeight
                // never returns less than it, so minHeight stays at most maxHeight.
                val height = constraints.constrainHeight(textFieldHeight.intValue)
                // While expanded, the width is pinned to the text field's width.
                val placeable =
                    measurable.measure(
                        constraints.copy(minWidth = if (menuExpanded) width else constraints.minWidth,
                            maxWidth = if (menuExpanded) width else constraints.maxWidth,
                            maxHeight = height)
                    )
                // The layout takes exactly the measured child's size and places the child at the
                // top-left origin. For example, when expanded with width 300 and a height clamped
                // to 250, the child is exactly 300 wide and at most 250 tall, and so is the
                // layout.
                return measureScope.layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            1 -> {
                // Toolbar action offered for received friend requests.
                val type = firstArg as RequestsItemType
                val onAcceptAll = secondArg as () -> Unit
                val content: @Composable RowScope.() -> Unit = {
                    if (type == RequestsItemType.RECEIVED && flag) {
                        // Padding comes before clickable in the chain, so the 4 dp and 20 dp
                        // margins lie outside the tap area and only the text itself reacts to
                        // clicks.
                        Text(
                            text = "Accept All",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                                .padding(end = 20.dp)
                                .clickable(onClick = onAcceptAll)
                        )
                    }
                }
                (content as (RowScope, Composer, Int) -> Unit)(p1 as RowScope, p2 as Composer, p3 as Int)
            }
            2 -> {
                // Plan card content.
                val onClick = firstArg as () -> Unit
                val type = secondArg as ROPlanType
                val content: @Composable ColumnScope.() -> Unit = {
                    val modifier =
                        Modifier
                            .fillMaxWidth()
                            .let {
                                // The background is applied before clickable and padding, so it
                                // fills the whole card, including the 20 dp inset, and the
                                // clickable area covers that same full card.
                                if (flag) {
                                    it.background(
                                        brush = Brush.verticalGradient(
                                            listOf(
                                                MaterialTheme.colorScheme.planGradientLight,
                                                MaterialTheme.colorScheme.planGradientDark
                                            )
                                        )
                                    )
                                } else {
                                    it.background(
                                        MaterialTheme.colorScheme.surface
                                    )
                                }
                            }
                            .clickable { onClick() }
                            .padding(20.dp)

                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The same flag picks the badge to match the background: the white badge
                        // on the gradient, the blue one on the plain surface.
                        if (flag) {
                            PlanBadgeWhite(
                                modifier = Modifier
                                    .align(Alignment.Top)
                                    .size(56.dp),
                                type = type
                            )
                        } else {
                            PlanBadgeBlue(
                                modifier = Modifier
                                    .align(Alignment.Top)
                                    .size(56.dp),
                                type = type
                            )
                        }

                        // weight(1f) gives the text column all the width left after the 56 dp
                        // badge and its padding, so long text stays within the row instead of
                        // widening it.
                        Column(
                            modifier =
                            Modifier
                                .weight(1f)
                                .padding(start = 16.dp, end = 8.dp)
                                .align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(
                                    id =
                                    when (type) {
                                        ROPlanType.GetFit -> {
                                            R.string.weekly_plan_get_fit_name
                                        }

                                        ROPlanType.GetStrong -> {
                                            R.string.weekly_plan_get_strong_name
                                        }

                                        ROPlanType.LoseWeight -> {
                                            R.string.weekly_plan_lose_weight_name
                                        }

                                        else -> {
                                            // Any plan type other than the three listed falls back
                                            // to the get-fit title, so the card always has a title
                                            // string.
                                            R.string.weekly_plan_get_fit_name
                                        }
                                    }
                                ),
                                style = MaterialTheme.typography.planSettingsSectionTitle,
                                color = if (flag)
                                    MaterialTheme.colorScheme.onPrimary
                                else
                                    MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier
                            )
                            Text(
                                text = stringResource(
                                    id =
                                    when (type) {
                                        ROPlanType.GetFit -> {
                                            R.string.weekly_plan_get_fit_desc
                                        }

                                        ROPlanType.GetStrong -> {
                                            R.string.weekly_plan_get_strong_desc
                                        }

                                        ROPlanType.LoseWeight -> {
                                            R.string.weekly_plan_lose_weight_desc
                                        }

                                        else -> {
                                            // This uses the same fallback as the title, so an
                                            // unlisted type shows the get-fit description and the
                                            // two lines still belong to one plan.
                                            R.string.weekly_plan_get_fit_desc
                                        }
                                    }
                                ),
                                style = MaterialTheme.typography.bodyMedium,
                                color = if (flag)
                                    MaterialTheme.colorScheme.onPrimary
                                else
                                    MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier
                            )
                        }
                    }
                }
                // Called through its own invoke: a cast to the receiver function type fails Kotlin's
                // arity check, which takes the lambda's first Function interface (Function2).
                (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
            }
            else -> {
                // Card of a completed workout.
                val state = firstArg as WorkoutDay.WorkoutState.Done
                val day = secondArg as WeekDay
                val content: @Composable ColumnScope.() -> Unit = {
                    Box(
                        modifier = Modifier
                            .widthIn(min = 200.dp)
                            .padding(8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Alignment.Center on this column overrides the Box's TopStart content
                        // alignment, so the icon and texts stay centred in a box at least 200 dp
                        // wide.
                        Column(
                            modifier = Modifier
                                .padding(vertical = 16.dp, horizontal = 24.dp)
                                .align(Alignment.Center),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Resolves the id of the workout's medium-size icon through the
                            // current context, then loads it as a painter.
                            Image(
                                painter = painterResource(
                                    state.workout.getIconResId(
                                        LocalContext.current,
                                        WorkoutIconType.ICON_MEDIUM
                                    )
                                ),
                                contentDescription = "workout icon",
                                modifier = Modifier
                                    .size(56.dp)
                            )

                            // A null workout name falls back to an empty string, since Text needs
                            // a non-null value.
                            Text(
                                text = state.workout.getName(LocalContext.current)
                                    ?: "",
                                modifier = Modifier
                                    .padding(top = 16.dp),
                                style = MaterialTheme.typography.titleMedium
                            )

                            Text(
                                text = day.getLocalizedLongName(),
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.textLightTertiary
                            )
                        }

                        // Drawn after the column, the checkmark sits on top of it in the Box's
                        // top-end corner; flag picks the extra-workout variant over the plain one.
                        if (flag) {
                            CheckmarkExtraWorkout(
                                Modifier
                                    .size(20.dp)
                                    .align(Alignment.TopEnd)
                            )
                        } else {
                            Checkmark(
                                Modifier
                                    .size(20.dp)
                                    .align(Alignment.TopEnd)
                            )
                        }
                    }
                }
                (content as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, p3 as Int)
            }
        }
        // Every drawing branch ends here; only the measure branch returns earlier, with its own
        // layout result.
        return Unit
    }
}
