/*
 * Adapts one stored function to many call sites: invoke casts its untyped input to the type its
 * mode expects, then either calls block directly, builds a Compose state object around it, or
 * wraps the input in a ProfileTabScreenAction first. The mode is a val, so an instance runs the
 * same branch on every call. An input of the wrong class fails at that branch's cast. Many
 * branches drop block's result and return Unit, so the instance can stand in for a callback that
 * returns nothing.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableGestureConnection
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingSelectDaysView
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import kotlin.time.Duration
import kotlinx.coroutines.toDelayMillis

/** Runs one of several small lambda bodies around [block], selected by [mode]. */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    private val block: (Any?) -> Any?,
    private val mode: Byte,
) : (Any?) -> Any? {
    /**
     * The result depends on the branch: a built state object, a Boolean, a Throwable or null, a
     * SizeTransform, a View, a millisecond count, or Unit.
     */
    override operator fun invoke(input: Any?): Any? {
        // Mode values 29 and up, and negative bytes, all land in the final else branch.
        return when (mode.toInt()) {
            0 -> {
                // The input becomes the first constructor argument, and block is passed as the
                // second argument, typed to return Boolean.
                AnchoredDraggableState(input,block as (Any?) -> Boolean)
            }
            1 -> {
                // Block draws first and drawContent runs after it, so whatever block draws ends up
                // beneath the node's own content.
                val scope = input as ContentDrawScope
                block(scope)
                scope.drawContent()
            }

            2 -> {
                val connection = input as GestureConnection
                if (connection is DraggableGestureConnection) {
                    // Only draggable connections reach block. Any other connection answers true
                    // without calling it.
                    block(connection) as Boolean
                } else {
                    true
                }
            }

            3 -> {
                // The same pattern as mode 0: the input is the starting DrawerValue and block is
                // the predicate handed to DrawerState.
                DrawerState(input as DrawerValue, block as (DrawerValue) -> Boolean)
            }

            4 -> {
                val exception = input as Throwable
                // Keeps the recreated exception only if it carries the original message.
                try {
                    val created = block(exception) as Throwable
                    // The original message is accepted either as the new message or as the whole
                    // toString of the original, for example "java.io.IOException: boom".
                    if (exception.message == created.message || created.message == exception.toString())
                        created
                    else
                        null
                } catch (e: Throwable) {
                    // A failure inside block, or a result that is not a Throwable, yields null
                    // instead of propagating.
                    null
                }
            }


            5 -> {
                block(input as Int)
                Unit
            }


            6 -> {
                val javaDuration = block(input) as Duration
                // The Duration that block returns is converted to a delay in milliseconds.
                javaDuration.toDelayMillis()
            }

            7 -> {
                val scope = input as FocusEnterExitScope
                val requester = block(scope.requestedFocusDirection) as FocusRequester
                // Block picks the target for the requested direction. Cancel aborts the focus
                // change, Default leaves it untouched, and any other requester is asked to take
                // focus.
                if (requester == FocusRequester.Cancel) scope.cancelFocusChange()
                else if (requester != FocusRequester.Default) requester.requestFocus()
                Unit
            }

            8, 9 -> {
                val gestureNode = (input as TraversableNode)
                if (gestureNode is GestureNode) {
                    // A GestureNode whose connection is null answers true without calling block.
                    gestureNode.gestureConnection?.let { value ->
                        block(value) as Boolean
                    } ?: true
                } else {
                    // A node of any other type is reported through CoroutineErrorLogger, and the
                    // branch then returns null.
                    CoroutineErrorLogger.throwIllegalState("Node is not a GestureNode instance")
                    null
                }
            }

            10 -> {
                input as List<*>
                val m = mutableMapOf<String, Any?>()
                // The list is read as key/value pairs. For example, ["a", 1, "b", 2] becomes {a=1,
                // b=2} before block sees it.
                if (input.size % 2 == 0) {
                    for (i in input.indices step 2) {
                        // Every even index must hold a String key, otherwise the cast fails.
                        m[input[i] as String] = input[i + 1]
                    }
                    block(m)
                } else {
                    // An odd-length list is reported instead of being paired, and block is not
                    // called.
                    CoroutineErrorLogger.throwIllegalState("non-zero remainder")
                    null
                }
            }

            11 -> {
                val entry = input as AnimatedContentTransitionScope<NavBackStackEntry>
                val destination = entry.targetState.destination as ComposeNavigator.Destination
                // The hierarchy is walked from the target destination up through its parent
                // graphs. The first sizeTransform that returns a non-null value wins, and block is
                // only the fallback.
                destination.hierarchy.firstNotNullOfOrNull {
                    if (it is ComposeNavigator.Destination) it.sizeTransform?.invoke(entry) else if (it is ComposeNavGraphNavigator.ComposeNavGraph) it.sizeTransform?.invoke(entry) else null
                } ?: block(entry) as SizeTransform?

            }

            12 -> {
                input as InspectorInfo
                input.name = "offset"
                // Block itself is recorded as the inspector property, not a value computed from
                // it.
                input.properties["offset"] = block
                Unit
            }

            13 -> {
                input as InspectorInfo
                input.name = "absoluteOffset"
                // The name differs from mode 12, but the property key stays "offset".
                input.properties["offset"] = block
                Unit
            }

            14 -> {
                val map = input as Map<*,*>
                val zeroValue = OnboardingSelectDaysView.ZERO_VALUE
                block(map)
                Unit
            }

            15 -> {
                if (input != null)
                    // A null input skips block entirely, and the branch still returns Unit.
                    block(input as String)
                Unit
            }

            16 -> {
                val companion = PlanTabFragment.Companion
                block(input as Int)
                Unit
            }

            17 -> {
                val companion = PlanTabFragment.Companion
                block(input as Instructor)
                Unit
            }

            18 -> {
                val companion = PlanTabFragment.Companion
                // Only the height of the laid-out size, in pixels, is passed to block.
                block((input as LayoutCoordinates).size.height)
                Unit
            }

            19 -> {
                (block(input as Context) as View)
            }

            20 -> {
                // Modes 20 through 28 and the else branch each wrap the input in a specific screen
                // action and hand it to block.
                block(ProfileTabScreenAction.OnProfileImageClick(input as String))
                Unit
            }

            21 -> {
                block(ProfileTabScreenAction.OnOptionSelected(input as UserActivityOptions))
                Unit
            }

            22 -> {
                block(ProfileTabScreenAction.OnPromotionsCardClick(input as PromotionCardType))
                Unit
            }

            23 -> {
                block(ProfileTabScreenAction.OnDismissPromotionsClick(input as PromotionCardType))
                Unit
            }

            24 -> {
                block(ProfileTabScreenAction.OnActionButtonClick(input as ProfileActionButtonSelector))
                Unit
            }

            25 -> {
                // The same wrapping as mode 24.
                block(ProfileTabScreenAction.OnActionButtonClick(input as ProfileActionButtonSelector))
                Unit
            }

            26 -> {
                block(ProfileTabScreenAction.OnPromotionsCardClick(input as PromotionCardType))
                Unit
            }

            27 -> {
                block(ProfileTabScreenAction.OnDismissPromotionsClick(input as PromotionCardType))
                Unit
            }

            28 -> {
                block(ProfileTabScreenAction.OnPromotionsCardClick(input as PromotionCardType))
                Unit
            }

            else -> {
                // This branch wraps the input as a dismiss-promotions action, the same as modes 23
                // and 27.
                block(ProfileTabScreenAction.OnDismissPromotionsClick(input as PromotionCardType))
                Unit
            }
        }
    }
}
