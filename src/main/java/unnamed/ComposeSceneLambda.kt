/*
 * Maps a byte kind to one of a set of fixed composable lambdas and calls it with three untyped
 * arguments, so one function object can stand in for many pieces of UI content. The invoke method
 * picks the lambda and then calls it in one of two ways: through ComposableLambda's own invoke,
 * with the Composer and the changed flags cast into place, or as a plain three-argument function.
 * The lambdas are top-level values: labels, titles and spacers for rows and list items, empty
 * action slots, a passthrough wrapper, an image-content delegate, and four Modifier extensions
 * that animate alpha, scale or horizontal offset. Any animation state lives in the composition
 * through remember and infinite transitions, not in this class.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.VerticalDivider
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import kotlin.math.roundToInt

/**
 * Picks one fixed composable lambda by kind and forwards all three arguments to it. The listed kinds
 * are mapped explicitly; any other byte value, negatives included, falls through to the brush
 * offset modifier. Several kinds share a lambda, so the kind is not a unique identity of the
 * content.
 */
class ComposeSceneLambda(val kind: Byte) : (Any?, Any?, Any?) -> Any? {

    /**
     * The meaning of p1 depends on the chosen lambda. For the receiver lambdas it is the scope or
     * Modifier receiver, and for the passthrough it is the inner content. On the ComposableLambda
     * path, p2 must be a Composer and p3 a non-null Int, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This is typed Any because the lambdas have different receivers (RowScope, LazyItemScope,
        // BoxScope, ColumnScope, SubcomposeAsyncImageScope, Modifier), and the passthrough takes
        // an argument instead of a receiver, so no single function type fits them all.
        val content: Any =
            when (kind.toInt()) {
                0 -> billingIssueViewLabel
                1 -> quickStarterExercisesTitle
                2 -> quickStarterFreestyleFooter
                // The inner content arrives as p1, an argument rather than a receiver.
                5 -> sceneContentPassthrough
                6 -> scheduleNotNowLabel
                7 -> scheduleLabel
                8 -> sevenButtonContent
                9 -> centerTopBarActions
                10 -> emptyTopBarActions
                11 -> gradientCardContent
                12 -> searchBarColumnContent
                13 -> addOwnRowContent
                14 -> asyncImageContent
                16 -> workoutDetailsExercisesTitle
                17 -> legacyExercisesTitle
                18 -> legacyXLargeSpacer
                19 -> legacyFreestyleFooter
                20 -> legacyXLargeSpacer
                21 -> legacyXLargeSpacer
                22 -> legacyXLargeSpacer
                23 -> legacySimilarWorkoutsTitle
                24 -> workoutTabTitle
                25 -> workoutTabDivider
                // Kinds 26 to 28 and the else branch return a Modifier from invoke, while every
                // other kind returns Unit.
                26 -> rememberAnimatableModifier
                27 -> rememberColorAnimatedAlphaModifier
                28 -> rememberInfiniteTransitionAnimatedScale
                else -> rememberInfiniteTransitionBrush
            }

        // A composable lambda is compiled to a Function3 of (receiver or argument, Composer, changed flags).
        // A ComposableLambda is called through its own invoke: a cast to a function type fails
        // Kotlin's arity check, which takes its first Function interface (Function2).
        if (content is ComposableLambda) return content.invoke(p1, p2 as Composer, p3 as Int)
        // This branch runs only for values that are not ComposableLambda; the three arguments are
        // passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        return (content as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
    }
}

/**
 * This shares its color, size and weight with the two schedule labels below; only the string
 * resource differs.
 */
private val billingIssueViewLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.view),
        color = colorResource(id = R.color.blue),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
    )
}

/**
 * The three padding calls combine to standard horizontal, xLarge top and medium bottom, the same
 * result as the lambda for kind 16.
 */
private val quickStarterExercisesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(id = R.string.exercises_title),
        modifier =
            Modifier
                .padding(horizontal = SevenSpacing.standard)
                .padding(top = SevenSpacing.xLarge)
                .padding(bottom = SevenSpacing.medium),
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * Unlike the kind-19 footer, this one adds xLarge top padding and uses the textLightSecondary
 * theme color.
 */
private val quickStarterFreestyleFooter: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.workout_freestyle_footer),
        modifier =
            Modifier
                .padding(horizontal = SevenSpacing.standard)
                .padding(top = SevenSpacing.xLarge),
        color = MaterialTheme.colorScheme.textLightSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * This calls the content directly in the caller's composition, with no layout of its own wrapped
 * around it.
 */
private val sceneContentPassthrough: @Composable (@Composable () -> Unit) -> Unit = { content ->
    content()
}

private val scheduleNotNowLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.not_now),
        color = colorResource(id = R.color.blue),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
    )
}

private val scheduleLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.schedule),
        color = colorResource(id = R.color.blue),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
    )
}

/**
 * The icon has a null contentDescription, so screen readers get only the text.
 */
private val sevenButtonContent: @Composable RowScope.() -> Unit = {
    Icon(painterResource(id = R.drawable.icon_play), contentDescription = null)
    Text("Start Workout")
}

/**
 * This emits nothing. Kind 10 has a separate value with the same empty body.
 */
private val centerTopBarActions: @Composable RowScope.() -> Unit = {}

private val emptyTopBarActions: @Composable RowScope.() -> Unit = {}

/**
 * The inner Box fills the receiving box so that its center alignment centers the text in the whole
 * card.
 */
private val gradientCardContent: @Composable BoxScope.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("Seven Card")
    }
}

/**
 * This emits nothing into the column.
 */
private val searchBarColumnContent: @Composable ColumnScope.() -> Unit = {}

/**
 * The padding is applied after size, so it falls inside the 30dp bounds, leaving the icon 30 - 6 =
 * 24dp wide. The label is uppercased using the current locale's rules.
 */
private val addOwnRowContent: @Composable RowScope.() -> Unit = {
    Image(
        painterResource(id = R.drawable.icon_add_circle_outlined),
        contentDescription = "add",
        modifier =
            Modifier
                .size(30.dp)
                .padding(end = 6.dp),
    )
    Text(stringResource(id = R.string.add_own).toUpperCase(Locale.current))
}

/**
 * This delegates to Coil's SubcomposeAsyncImageContent, which draws the image for the current
 * request state of the enclosing scope.
 */
private val asyncImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    SubcomposeAsyncImageContent()
}

private val workoutDetailsExercisesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(id = R.string.exercises_title),
        modifier =
            Modifier
                .padding(horizontal = SevenSpacing.standard)
                .padding(top = SevenSpacing.xLarge)
                .padding(bottom = SevenSpacing.medium),
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * This gives the same padding as kind 1 with one combined top and bottom call, but it is a
 * separate value.
 */
private val legacyExercisesTitle: @Composable LazyItemScope.() -> Unit = {
    val modifier =
        Modifier
            .padding(horizontal = SevenSpacing.standard)
            .padding(top = SevenSpacing.xLarge, bottom = SevenSpacing.medium)
    Text(
        text = stringResource(id = R.string.exercises_title),
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * Kinds 18, 20, 21 and 22 all select this spacer.
 */
private val legacyXLargeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(SevenSpacing.xLarge))
}

/**
 * It has only horizontal padding and uses onSurfaceVariant, where the kind-2 footer uses
 * textLightSecondary.
 */
private val legacyFreestyleFooter: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = SevenSpacing.standard)
    Text(
        text = stringResource(id = R.string.workout_freestyle_footer),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Unlike the exercises titles, this one has no top padding, and its bottom gap is small rather
 * than medium.
 */
private val legacySimilarWorkoutsTitle: @Composable LazyItemScope.() -> Unit = {
    val modifier =
        Modifier
            .padding(horizontal = SevenSpacing.standard)
            .padding(bottom = SevenSpacing.small)
    Text(
        text = stringResource(id = R.string.similar_workouts_title),
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * This uses displaySmall, a larger style than the titleLarge used by the section titles above.
 */
private val workoutTabTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.workouts),
        modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        style = MaterialTheme.typography.displaySmall,
    )
}

private val workoutTabDivider: @Composable LazyItemScope.() -> Unit = {
    VerticalDivider(
        48.dp,
        Modifier.padding(horizontal = SevenSpacing.XXSmall),
    )
}

/**
 * The Animatable is remembered so recomposition does not reset it. The effect is keyed on that
 * instance, so the fade starts once each time the modifier enters composition.
 */
private val rememberAnimatableModifier: @Composable Modifier.() -> Modifier = {
    val alpha = remember { Animatable(1f) }
    LaunchedEffect(alpha) {
        // This suspends for 750ms while alpha moves from 1 to 0, then leaves the content fully
        // transparent. Leaving composition cancels it, and re-entering starts again at 1.
        alpha.animateTo(
            0f,
            animationSpec = tween(durationMillis = 750)
        )
    }

    graphicsLayer(alpha = alpha.value)
}

/**
 * Alpha goes from 1 to 0 over 2000ms and back over the next 2000ms, a 4000ms loop. Reading through
 * the delegate recomposes on each frame.
 */
private val rememberColorAnimatedAlphaModifier: @Composable Modifier.() -> Modifier = {
    val infiniteTransition = rememberInfiniteTransition()

    val alpha by
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(2000),
                    repeatMode = RepeatMode.Reverse
                ),
        )

    graphicsLayer(alpha = alpha)
}

/**
 * Scale moves from 0.8 to 1 over 1200ms and reverses. graphicsLayer scales the drawing about its
 * center and leaves the layout size unchanged.
 */
private val rememberInfiniteTransitionAnimatedScale: @Composable Modifier.() -> Modifier = {
    val infiniteTransition = rememberInfiniteTransition()
    val scale by
        infiniteTransition.animateFloat(
            initialValue = 0.8f,
            targetValue = 1f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(1200),
                    repeatMode = RepeatMode.Reverse
                )
        )

    graphicsLayer(scaleX = scale, scaleY = scale)
}

/**
 * The State is held without a delegate and read inside the offset lambda, so each frame updates
 * placement without recomposing. The value runs from 1 to 2 and back over 1500ms per leg.
 * roundToInt turns it into a 1 or 2 pixel shift: 1.4 gives 1 and 1.5 gives 2.
 */
private val rememberInfiniteTransitionBrush: @Composable Modifier.() -> Modifier = {
    val infiniteTransition = rememberInfiniteTransition()
    val offset =
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 2f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(1500),
                    repeatMode = RepeatMode.Reverse,
                ),
        )

    offset { IntOffset(offset.value.roundToInt(), 0) }
}
