/*
 * Runs one of nine behaviours behind a single three-argument function, with the kind byte choosing
 * among kinds 0 to 7 and a fallback. Kinds 0 and 1 pass an error or a pointer position to the
 * callback. The remaining kinds treat the arguments as a layout scope, a Composer and change
 * flags, then run composable content such as promotion cards, an icon button, the workout tab
 * buttons or an all-workouts button. The same callback is handed to each nested action object, and
 * each of those objects is remembered with the callback as its key.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.screens.workouttab.`ComposableSingletons$WorkoutTabScreenKt`
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabButtons
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Several small callbacks and composable item contents in one class; [kind] selects which one runs.
 */
class PromotionCardLazyContent(
    val callback: (Any?) -> Unit,
    val kind: Byte,
) : Function3<Any?, Any?, Any?, Any> {
    // Composable branches run their content with the composer and change flags handed in.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Any kind other than 0 to 7, including negative values, falls through to the all-workouts
        // button branch.
        when (kind.toInt()) {
            0 -> {
                // Only p1 is read here, and a value that is not a Throwable fails the cast with
                // ClassCastException.
                val e1 = p1 as Throwable
                callback(e1)
                return Unit
            }
            1 -> {
                // This kind reads only p2, and it forwards the pointer position rather than the
                // whole change.
                val change1 = p2 as PointerInputChange
                callback(change1.position)
                return Unit
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                // p3 holds the change flags that the Compose runtime gives to the content lambda;
                // it is passed on unchanged.
                val changed = p3 as Int
                // Builds the guest-pass card with no icon (0) and full width. Its two actions use
                // codes 28 and 29, and because they are remembered with callback as the key they
                // keep the same instances across recompositions until callback changes.
                val content: @Composable LazyItemScope.() -> Unit = {
                    val s = stringResource(R.string.invite_your_friends_guest_pass)
                    val s1 = stringResource(R.string.invite_your_friends_guest_pass_desc)
                    val type = PromotionCardType.ONE_MONTH_GUEST_PASS
                    val modifier = Modifier.fillMaxWidth()
                    val spacing = SevenSpacing
                    val modifier1 = modifier
                        .padding(horizontal = spacing.standard)
                        .padding(top = spacing.large)
                    PromotionCard(
                        modifier1,
                        s,
                        s1,
                        0,
                        type,
                        remember(callback) { MultiCaseLambda(callback, 28) },
                        remember(callback) { MultiCaseLambda(callback, 29) },
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                // Every branch returns Unit because invoke must return a non-null Any.
                return Unit
            }
            // Same layout as kind 2, but with the invite-friends text and type and action codes 26
            // and 27.
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val content: @Composable LazyItemScope.() -> Unit = {
                    val s = stringResource(R.string.invite_your_friends)
                    val s1 = stringResource(R.string.invite_your_friends_desc)
                    val type = PromotionCardType.INVITE_YOUR_FRIEND
                    val modifier = Modifier.fillMaxWidth()
                    val spacing = SevenSpacing
                    val modifier1 = modifier
                        .padding(horizontal = spacing.standard)
                        .padding(top = spacing.large)
                    PromotionCard(
                        modifier1,
                        s,
                        s1,
                        0,
                        type,
                        remember(callback) { MultiCaseLambda(callback, 26) },
                        remember(callback) { MultiCaseLambda(callback, 27) },
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
            // This is the only card here that passes a drawable, view_agenda. Its padding comes
            // from the defaultHorizontalPadding extension, applied after the large top padding.
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val content: @Composable LazyItemScope.() -> Unit = {
                    val s = stringResource(R.string.activity_has_moved)
                    val s1 = stringResource(R.string.activity_has_moved_subtitle)
                    val viewAgenda = R.drawable.view_agenda
                    val type = PromotionCardType.ACTIVITY_MOVED
                    val modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SevenSpacing.large)
                        .defaultHorizontalPadding()
                    PromotionCard(
                        modifier,
                        s,
                        s1,
                        viewAgenda,
                        type,
                        remember(callback) { MultiCaseLambda(callback, 22) },
                        remember(callback) { MultiCaseLambda(callback, 23) },
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
            // Uses the same invite text as kind 3 but is not full width and has extra-large top
            // padding. Its actions are InteractionIndicatorCollectorAction objects with codes 2
            // and 3.
            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val content: @Composable LazyItemScope.() -> Unit = {
                    val s = stringResource(R.string.invite_your_friends)
                    val s1 = stringResource(R.string.invite_your_friends_desc)
                    val type = PromotionCardType.INVITE_YOUR_FRIEND
                    val companion = Modifier
                    val spacing = SevenSpacing
                    val modifier = companion
                        .padding(horizontal = spacing.standard)
                        .padding(top = spacing.xLarge)
                    PromotionCard(
                        modifier,
                        s,
                        s1,
                        0,
                        type,
                        remember(callback) { InteractionIndicatorCollectorAction(callback, 2) },
                        remember(callback) { InteractionIndicatorCollectorAction(callback, 3) },
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
            6 -> {
                // This branch expects a RowScope, so it must be called from a row content slot; a
                // LazyItemScope here fails the cast.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The icon button's drawn content is a fixed shared composable, and only its click
                // action depends on callback (code 10).
                val content: @Composable RowScope.() -> Unit = {
                    IconButton(
                        onClick = remember(callback) { WorkoutTabAction(callback, 10) },
                        content = `ComposableSingletons$WorkoutTabScreenKt`.`lambda$2116263503`,
                    )
                }
                (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
            7 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Both workout tab actions come from callback, with codes 14 and 15, and the
                // buttons get large top padding.
                val content: @Composable LazyItemScope.() -> Unit = {
                    WorkoutTabButtons(
                        remember(callback) { WorkoutTabAction(callback, 14) },
                        remember(callback) { WorkoutTabAction(callback, 15) },
                        Modifier.padding(top = SevenSpacing.large),
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
            else -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Full-width all-workouts button with the largest top spacing plus standard
                // horizontal padding. Its click action is remembered with callback as the key,
                // using code 11.
                val content: @Composable LazyItemScope.() -> Unit = {
                    val s = stringResource(R.string.all_workouts_title)
                    val function = remember(callback) { WorkoutTabAction(callback, 11) }
                    val modifier = Modifier.fillMaxWidth()
                    val spacing = SevenSpacing
                    SevenButton(
                        s,
                        function,
                        modifier
                            .padding(top = spacing.XXXXLarge)
                            .padding(horizontal = spacing.standard),
                    )
                }
                (content as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
                return Unit
            }
        }
    }
}
