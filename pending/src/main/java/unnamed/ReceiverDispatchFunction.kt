/*
 * One function-reference class that hands a single argument to one of many receiver methods,
 * picked by the kind byte given at construction. invoke casts the receiver and argument to what
 * that kind needs and calls the method. Branches for Unit methods return Unit, and the rest return
 * the callee's result, such as a getter value, a predicate outcome, the consumed scroll or a
 * coroutine start result. The owner, name and signature passed to the base class come from the
 * companion helpers and play no part in dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AndroidParagraph
import androidx.paging.SuspendingPagingSourceFactory
import androidx.room.InvalidationTracker
import coil3.network.NetworkFetcher
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileFragment
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.DecimalFraction
import kotlinx.datetime.internal.format.Accessor
import kotlinx.datetime.internal.format.NamedEnumIntFieldFormatDirective
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective
import kotlinx.datetime.internal.format.Predicate
import kotlinx.datetime.internal.format.Truth

public class ReceiverDispatchFunction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	@JvmField val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any?,
    SuspendFunction {

	/**
	 * Uses kind 6 with the shared FocusSemanticsInvalidator as receiver. The kind 6 branch acts
	 * only on the passed node and never reads the receiver.
	 */
	public constructor() : this(
		1,
		FocusSemanticsInvalidator.instance,
		FocusSemanticsInvalidator::class.java,
		"onDispatchEventsCompleted",
		"onDispatchEventsCompleted(Landroidx/compose/ui/focus/FocusTargetNode;)V",
		0,
		6
	)

	/**
	 * Only kinds 21, 26, 27 and 28 get their own metadata, and all other kinds report
	 * OthersProfileFragment.onProfileImageClicked. For example, kind 21 reports ProfileTabFragment
	 * with that same method name, and kind 26 reports ScrollScope with scrollBy(F)F.
	 */
	public constructor(receiver: Any?, kind: Byte) : this(1, receiver, ownerClass(kind), methodName(kind), methodSignature(kind), 0, kind)

	override operator fun invoke(value: Any?): Any? {
		// A receiver or value of the wrong type for the kind throws ClassCastException. Any kind
		// not listed, including negative bytes, falls through to the filter branch.
		return when (kind.toInt()) {
			0 -> {
				(receiver as AbstractClickableNode).onFocusChange(value as Boolean)
				Unit
      		}
			1, 2, 3 -> {
				(receiver as AndroidParagraph).paint(value as Canvas)
				Unit
      		}
			4 -> {
         		(receiver as Accessor<Any?, *>).getterNotNull(value) as DecimalFraction
      		}
			5, 10 -> {
				(receiver as CacheDrawScopeDragShadowCallback).cachePicture(value as CacheDrawScope)
      		}
			// Works only from the passed focus target. Semantics are invalidated when the node
			// reached through its node property is a semantics modifier node, and otherwise
			// nothing happens.
			6 -> {
				val node: Modifier.Node = value as FocusTargetNode
				val child = node.node
				val semanticsNode = if (child is SemanticsModifierNode) child else null
				if (semanticsNode != null) {
					semanticsNode.invalidateSemantics()
				}
				Unit
      		}
			7 -> {
				(receiver as FreeTrialViewModel).onFreeTrialSelected(value as Boolean)
				Unit
      		}
			8 -> {
				(receiver as InvalidationTracker).notifyInvalidatedObservers(value as Set<String>)
				Unit
			}
			9 -> {
				(receiver as JobNode).invoke(value as Throwable?)
				Unit
			}
			11 -> {
				(receiver as NamedEnumIntFieldFormatDirective<Any?, *>).getStringValue(value)
      		}
			12 -> {
				(receiver as NamedUnsignedIntFieldFormatDirective<Any?>).getStringValue(value)
      		}
			// Starts the suspend call directly on the given continuation, so the result is either
			// the fetch result or the suspension marker, which the caller must handle. Kind 20
			// does the same for the paging source factory.
			13 -> {
				(receiver as NetworkFetcher)::doFetch.startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)
      		}
			14 -> {
				(receiver as OnBoardingFreeTrialViewModel).onFreeTrialToggle(value as Boolean)
				Unit
			}
			15 -> {
				(receiver as Predicate<Any?>).test(value)
      		}
			16 -> {
				(receiver as Truth).test(value)
            }
			17 -> {
				(receiver as OthersProfileFragment).onProfileImageClicked(value as String)
				Unit
			}
			18 -> {
				(receiver as OthersProfileViewModel).onStatsItemClick(value as OnStatsItemOthersClicked)
				Unit
			}
			19 -> {
				(receiver as OthersProfileViewModel).onChallengeItemClicked(value as ROOneOnOneChallenge)
				Unit
			}
			20 -> {
            	(receiver as SuspendingPagingSourceFactory<*, *>)::create.startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)
      		}
			21 -> {
				(receiver as ProfileTabFragment).onProfileImageClicked(value as String?)
				Unit
			}
			// Kinds 22 and 25 read the accessor's non-null value as an Int, while kind 4 reads it
			// as a DecimalFraction.
			22, 25 -> {
				(receiver as Accessor<Any?, *>).getterNotNull(value) as Int
			}
			// Runs the observed read block under the snapshot observer, keyed by the passed
			// function, with the callback's handler called on changes. When ref comes back true,
			// the observed scope is cleared. The reporter is then removed unless full drawing was
			// already reported, and the observer is cleared and stopped so that no more reads are
			// tracked.
			23 -> {
				val function = value as () -> Unit
				val callback = receiver as FullyDrawnCallback
				val ref = Ref.BooleanRef()
				val observer = callback.snapshotStateObserver
				observer.observeReads(function, callback.onScopeChanged, ObservedReadBlock(ref, function, 0))
				if (ref.element) {
					observer.clear(callback.observedScope)
					val reporter = callback.fullyDrawnReporter
					if (!reporter.isFullyDrawnReported) {
						reporter.removeReporter()
					}
					observer.clear()
					observer.stop()
				}
				Unit
      		}
			24 -> {
				(receiver as SettingsInstructorGenderViewModel).onGenderSelected(value as ROInstructorModel)
				Unit
			}
			// Any Number is accepted and turned into a Float, so an Int 3 scrolls by 3.0. The
			// value returned is whatever scrollBy reports.
			26, 27 -> {
				(receiver as ScrollScope).scrollBy((value as Number).toFloat())
			}
			// The menu is shown only when a dropdown provider is present at this node; with none,
			// the offset is dropped. Showing happens in a coroutine launched on the node's scope,
			// so this branch returns Unit before the menu appears.
			28 -> {
				val packedOffset = (value as Offset).packedValue
				val node = receiver as PositionTrackingNode
				val provider = node.currentValueOf(LocalTextContextMenuDropdownProvider)
				if (provider != null) {
					val anchor = ContextMenuAnchorProvider(node, packedOffset)
					node.coroutineScope.launch(
						block = ShowContextMenuLambda(node, packedOffset, provider, anchor, null) as suspend CoroutineScope.() -> Unit
					)
				}
				Unit
           	}
			else -> {
				(receiver as TextContextMenuBuilderScope).addFilter(value as (Any?) -> Boolean)
				Unit
			}
		}
	}

	/**
	 * Helpers used only by the secondary constructor. invoke switches on kind alone and never
	 * reads these values.
	 */
	public companion object {
		private fun ownerClass(kind: Byte): Class<*> {
			return when (kind.toInt()) {
				21 -> ProfileTabFragment::class.java
				26, 27 -> ScrollScope::class.java
				28 -> PositionTrackingNode::class.java
				else -> OthersProfileFragment::class.java
			}
		}

		private fun methodName(kind: Byte): String {
			return when (kind.toInt()) {
				26, 27 -> "scrollBy"
				28 -> "tryShowContextMenu-k-4lQ0M"
				else -> "onProfileImageClicked"
			}
		}

		private fun methodSignature(kind: Byte): String {
			return when (kind.toInt()) {
				26, 27 -> "scrollBy(F)F"
				28 -> "tryShowContextMenu-k-4lQ0M(J)V"
				else -> "onProfileImageClicked(Ljava/lang/String;)V"
			}
		}
	}
}
