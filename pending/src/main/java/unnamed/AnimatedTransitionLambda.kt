/*
 * Stores the arguments of one animated composable call and replays that call when invoked. The
 * three constructors pack differently named arguments into the same shared fields. kind then picks
 * which of seven composables invoke calls and how each field is cast. So a field like
 * alignmentOrExit holds an Alignment for some kinds and an ExitTransition for others.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentImpl
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityImpl
import androidx.compose.animation.DeferredAnimatedContent
import androidx.compose.animation.DeferredAnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.MutableTransform
import androidx.compose.animation.core.DeferredTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Fields are typed Any? because their meaning depends on kind. The constructor used must agree
 * with kind, since invoke casts the fields without checking them first.
 */
class AnimatedTransitionLambda private constructor(
    private val kind: Byte,
    private val target: Any?,
    private val modifier: Modifier,
    private val specOrState: Any?,
    private val alignmentOrExit: Any?,
    private val keyOrEnter: Any?,
    private val content: Any?,
    // Changed flags and default mask of the original call, kept for recomposition
    private val changed: Int,
    private val defaults: Int,
    private val labelOrExtra: Any?
) {
    /**
     * Builds the transition-based content variants, kinds 1 and 2. transition goes to target,
     * contentKey to keyOrEnter and extra to labelOrExtra, which invoke passes as the argument
     * after contentKey.
     */
    constructor(
        transition: Transition<*>?,
        modifier: Modifier,
        transitionSpec: Function1<*, *>?,
        alignment: Alignment?,
        contentKey: Function1<*, *>?,
        extra: Function1<*, *>?,
        content: Function4<*, *, *, *, *>?,
        changed: Int,
        defaults: Int,
        kind: Byte
    ) : this(kind, transition, modifier, transitionSpec, alignment, contentKey, content, changed, defaults, extra)

    /**
     * Fixes kind to 0, the AnimatedContent overload that takes a plain target state. label goes
     * into labelOrExtra, where invoke reads it back as a String.
     */
    constructor(
        targetState: Any?,
        modifier: Modifier,
        transitionSpec: Function1<*, *>?,
        alignment: Alignment?,
        label: String?,
        contentKey: Function1<*, *>?,
        content: Function4<*, *, *, *, *>?,
        changed: Int,
        defaults: Int
    ) : this(0, targetState, modifier, transitionSpec, alignment, contentKey, content, changed, defaults, label)

    /**
     * Builds the visibility variants, kinds 3 to 6, with swapped slots: enter lands in keyOrEnter,
     * exit in alignmentOrExit and visibility in specOrState. target is the receiver scope for
     * kinds 3 and 4, or the transition for kinds 5 and 6.
     */
    constructor(
        target: Any?,
        visibility: Any?,
        modifier: Modifier,
        enter: EnterTransition?,
        exit: ExitTransition?,
        extra: Any?,
        content: Function3<*, *, *, *>?,
        changed: Int,
        defaults: Int,
        kind: Byte
    ) : this(kind, target, modifier, visibility, exit, enter, content, changed, defaults, extra)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 to 5 falls to the else branch. If a field's runtime type does not
        // match the cast for its kind, or a null is cast to a non-nullable type, the call throws
        // here rather than at construction.
        when (kind.toInt()) {
            0 -> AnimatedContent(
                target, modifier, specOrState as Function1<*, *>, alignmentOrExit as Alignment, labelOrExtra as String,
                keyOrEnter as Function1<*, *>, content as Function4<*, *, *, *, *>
            )
            1 -> AnimatedContentImpl(
                target as Transition<*>, modifier, specOrState as Function1<*, *>, alignmentOrExit as Alignment,
                keyOrEnter as Function1<*, *>, labelOrExtra as Function1<*, *>, content as Function4<*, *, *, *, *>
            )
            2 -> DeferredAnimatedContent(
                target as DeferredTransition<*>, modifier, specOrState as Function1<*, *>,
                alignmentOrExit as Alignment, keyOrEnter as Function1<*, *>, labelOrExtra as Function1<*, *>,
                content as Function4<*, *, *, *, *>
            )
            // For kinds 3 and 4, specOrState must be a MutableTransitionState and labelOrExtra
            // must be the String label.
            3 -> (target as RowScope).AnimatedVisibility(
                specOrState as MutableTransitionState<*>, modifier, keyOrEnter as EnterTransition,
                alignmentOrExit as ExitTransition, labelOrExtra as String, content as Function3<*, *, *, *>
            )
            4 -> (target as ColumnScope).AnimatedVisibility(
                specOrState as MutableTransitionState<*>, modifier, keyOrEnter as EnterTransition,
                alignmentOrExit as ExitTransition, labelOrExtra as String, content as Function3<*, *, *, *>
            )
            // For kinds 5 and 6, specOrState is the visibility function applied to the transition
            // and labelOrExtra is a MutableTransform.
            5 -> AnimatedVisibilityImpl(
                target as Transition<*>, specOrState as Function1<*, *>, modifier, keyOrEnter as EnterTransition,
                alignmentOrExit as ExitTransition, labelOrExtra as MutableTransform, content as Function3<*, *, *, *>
            )
            else -> DeferredAnimatedVisibility(
                target as DeferredTransition<*>, specOrState as Function1<*, *>, modifier, keyOrEnter as EnterTransition,
                alignmentOrExit as ExitTransition, labelOrExtra as MutableTransform, content as Function3<*, *, *, *>
            )
        }
    }
}
