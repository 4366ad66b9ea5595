/*
 * Renders a custom avatar grid or launches a scene transition animation, depending on which public
 * constructor built the object. Each constructor fixes the kind and packs its three arguments into
 * the untyped payload, target and handler slots, and invoke casts them back by position, so the
 * slot order must match the casts. Height is shared by both paths: it caps the grid in dp, or is
 * passed on to the animation. The two call arguments mean different things per kind: a Composer
 * and change flags for kind 0, or two Floats for kind 1.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation3.scene.Scene
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Either the composable avatar grid of a ready custom avatar screen (kind 0) or a
// callback that launches a coroutine driving a SeekableTransitionState (kind 1).
class AvatarGridContent private constructor(
    private val kind: Byte,
    private val height: Float,
    private val payload: Any,
    private val target: Any,
    private val handler: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 stores the ready state in payload, the fragment in target and the selection callback
     * in handler, which is the order the kind 0 branch casts them back.
     */
    constructor(
        height: Float,
        ready: CustomAvatarViewState.Ready,
        fragment: CustomAvatarFragment,
        onAvatarSelected: Function1<*, *>,
    ) : this(0, height, ready, fragment, onAvatarSelected)

    /**
     * Kind 1 stores the scope in payload, the transition state in target and the scene in handler.
     */
    constructor(
        scope: CoroutineScope,
        height: Float,
        transitionState: SeekableTransitionState<*>,
        setupScene: Scene<*>,
    ) : this(1, height, scope, transitionState, setupScene)

    /**
     * Both branches return Unit, and any kind other than 0 falls into the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind.toInt()) {
        0 -> {
            // Avatar grid content
            val ready = payload as CustomAvatarViewState.Ready
            val fragment = target as CustomAvatarFragment
            @Suppress("UNCHECKED_CAST")
            val onAvatarSelected = handler as (Int) -> Unit
            // Four fixed columns fill row by row, so 12 avatars give 3 rows; the grid is limited
            // to the given height and scrolls past it.
            val content: @Composable () -> Unit = {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 0.dp)
                        .height(Dp(height)),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Keys must be unique, so avatars sharing a resId would break the grid; the
                    // highlighted cell is the selected id or, when that is null, the original id
                    // (selectedAvatarId null and originalAvatarId 7 highlights the avatar with
                    // resId 7).
                    items(items = ready.avatars, key = { it.resId }) { avatar ->
                        AvatarCell(
                            fragment = fragment,
                            avatar = avatar,
                            isSelected = avatar.resId == (ready.selectedAvatarId ?: ready.originalAvatarId),
                            onSelected = { onAvatarSelected(avatar.resId) },
                        )
                    }
                }
            }
            // Runs the composable content with the composer and change flags this lambda was invoked with.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            Unit
        }
        else -> {
            val scope = payload as CoroutineScope
            val transitionState = target as SeekableTransitionState<*>
            val setupScene = handler as Scene<*>
            val forwardDurationMs = p1 as Float
            // The second argument must be a Float even though its value is not used, otherwise the
            // cast throws before anything is launched.
            p2 as Float
            // launch returns at once, so invoke returns Unit while the animation is still running
            // in the scope.
            scope.launch {
                animateTransitionSceneWithState(forwardDurationMs, height, transitionState, setupScene)
            }
            Unit
        }
    }
}
