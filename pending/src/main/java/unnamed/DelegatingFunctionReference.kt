/*
 * Forwards a two-argument call to one fixed method of a bound receiver. The superclass holds the
 * receiver, owner, name and signature, and invoke picks the target method from kind and casts
 * receiver, p1 and p2 to the types that method takes. A kind paired with a receiver of the wrong
 * type fails with a ClassCastException on the first call. Kinds 3 and 4 return the forwarded
 * method's result, and every other kind returns Unit.
 */
package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.observeReads
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker

// Bound function reference; [kind] selects the receiver method that a call forwards to.
class DelegatingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * Kind mapping: 0 workout click, 1 focus pinning, 2 focusable state change, 3 JSON element
     * marker, 4 staggered grid indices, 5 feed item click, and anything else profile action
     * button.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        0 -> {
            val customWorkoutsViewModel = receiver as CustomWorkoutsViewModel
            val str = p1 as String
            customWorkoutsViewModel.onWorkoutClicked(str, p2 as Boolean)
            Unit
        }
        1 -> {
            val focusPinningNode = receiver as FocusPinningNode
            val focusState = p1 as FocusState
            val focusState2 = p2 as FocusState
            // A detached node neither pins nor releases, so focus events that arrive after detach
            // leave pinnedHandle unchanged.
            if (focusPinningNode.isAttached) {
                val wasFocused = focusState2.isFocused
                val wasFocused2 = focusState.isFocused
                // Only a change in isFocused between the two states acts, so repeated events with
                // the same focus do not pin a second time and lose the first handle.
                if (wasFocused != wasFocused2) {
                    if (wasFocused) {
                        // Pin the surrounding pinnable container while focused.
                        val pinnableContainerRef = Ref.ObjectRef<PinnableContainer?>()
                        // The lookup receives the ref and the node; the container is pinned only
                        // if the ref holds one after reads are observed, and an empty ref leaves
                        // pinnedHandle null.
                        focusPinningNode.observeReads(
                            PinnableContainerLookup(pinnableContainerRef, focusPinningNode, 4.toByte())
                        )
                        focusPinningNode.pinnedHandle = pinnableContainerRef.element?.pin()
                    } else {
                        // The handle is released and then cleared, so a later loss of focus does
                        // not release the same handle twice.
                        focusPinningNode.pinnedHandle?.release()
                        focusPinningNode.pinnedHandle = null
                    }
                }
            }
            Unit
        }
        2 -> {
            val focusableNode = receiver as FocusableNode
            val focusState3 = p1 as FocusState
            val focusState4 = p2 as FocusState
            // Both states are passed in the order they arrived.
            focusableNode.onFocusStateChange(focusState3, focusState4)
            Unit
        }
        3 -> {
            val jsonElementMarker = receiver as JsonElementMarker
            val descriptor = p1 as SerialDescriptor
            // Going through Number lets any boxed numeric index work; the marker's result is
            // returned to the caller.
            val index = (p2 as Number).toInt()
            jsonElementMarker.readIfAbsent(descriptor, index)
        }
        4 -> {
            val lazyStaggeredGridState = receiver as LazyStaggeredGridState
            val number3 = p1 as Number
            val number4 = p2 as Number
            // Both indices are narrowed to Int, and the grid state's result is returned instead of
            // Unit.
            lazyStaggeredGridState.fillNearestIndices(number3.toInt(), number4.toInt())
        }
        5 -> {
            val othersProfileViewModel = receiver as OthersProfileViewModel
            val roFeedItem = p1 as ROFeedItem
            val feedItemClickAction = p2 as FeedItemClickAction
            othersProfileViewModel.onFeedItemClicked(roFeedItem, feedItemClickAction)
            Unit
        }
        else -> {
            // Besides kind 6, this branch also catches any unexpected kind value.
            val othersProfileViewModel3 = receiver as OthersProfileViewModel
            val str3 = p1 as String
            val profileActionButtonSelector = p2 as ProfileActionButtonSelector
            othersProfileViewModel3.actionButtonClicked(str3, profileActionButtonSelector)
            Unit
        }
    }
}
