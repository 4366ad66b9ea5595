/*
 * Packs many small callbacks into one Function1: invoke switches on the kind byte and runs one
 * branch, which casts target and input to the types that branch expects and then reads or updates
 * them. Kinds 0 through 28 each have their own branch, and any other byte falls through to the
 * RoomSQLiteQuery branch, so a kind paired with the wrong target or input fails with a
 * ClassCastException. The class keeps no state of its own; each branch works only on the objects
 * it is given. The result depends on the branch: Unit, a String, a Boolean, a Float or whatever a
 * delegated call returns.
 */
package unnamed

import androidx.collection.OrderedScatterSet
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.material3.adaptive.layout.PaneExpansionState
import androidx.compose.material3.adaptive.layout.PaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PredictiveBackScaleState
import androidx.compose.material3.adaptive.layout.R
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldRole
import androidx.compose.material3.adaptive.layout.internal.DelegableSemanticsPropertyReceiver
import androidx.compose.material3.adaptive.layout.internal.RefHolder
import androidx.compose.material3.adaptive.layout.internal.Strings
import androidx.compose.material3.adaptive.layout.internal.getString
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.input.EditCommand
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PlaylistState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.ProgressStateJob
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.navigationevent.NavigationEventDispatcher
import androidx.paging.AccessorState
import androidx.paging.LoadType
import androidx.paging.PagedList
import androidx.paging.RemoteMediator
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.window.embedding.OverlayControllerImpl
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.plan.PlanChangeFragment
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import timber.log.Timber
import java.lang.ref.WeakReference

@OptIn(InternalSerializationApi::class)
class MultiActionFunction(val target: Any, val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when(kind) {
            // Renders one element of the set as text, writing "(this)" when the element is the set
            // itself so printing a self-containing set cannot recurse without end; a null element
            // becomes "null".
            0.toByte() -> {
                target as OrderedScatterSet<*>
                if (input === target) "(this)" else input.toString()
            }
            1.toByte() -> {
                val othersProfileViewModel = target as OthersProfileViewModel
                // A null profile id is passed on as an empty string rather than null.
                val profile = input as ROProfile
                othersProfileViewModel.onFriendsClicked(profile.id ?: "", profile.fullName)
                Unit
            }
            2.toByte() -> {
                // The helper's result is returned unchanged.
                OverlayControllerImpl.a(target as OverlayControllerImpl, input as List<*>)
            }
            3.toByte() -> {
                (input as InspectorInfo).apply {
                    name = "padding"
                    properties["paddingValues"] = target as PaddingValues
                }
                Unit
            }
            4.toByte() -> {
                val callback = target as PagedList.Callback
                val reference = input as WeakReference<*>
                // True when the weak reference has been cleared or points at this exact callback
                // (identity, not equals), so both dead entries and entries for this callback
                // match.
                reference.get() == null || reference.get() === callback
            }
            5.toByte() -> {
                target as PaneExpansionState
                val expansionStateReceiver = input as DelegableSemanticsPropertyReceiver
                // The content description is set in every case; the state description needs a
                // current anchor and the click action needs a next anchor.
                val contentDescription = expansionStateReceiver.getString(
                    Strings(R.string.m3_adaptive_default_pane_expansion_drag_handle_content_description)
                )
                // Null when there is no current anchor, in which case stateDescription is left
                // unset below.
                val stateDescription = target.currentAnchor?.let {
                    expansionStateReceiver.getString(
                        Strings(R.string.m3_adaptive_default_pane_expansion_drag_handle_state_description),
                        it.getDescription(expansionStateReceiver)
                    )
                }

                val anchor = target.nextAnchor
                val actionDescription = anchor?.let {
                    expansionStateReceiver.getString(
                        Strings(R.string.m3_adaptive_default_pane_expansion_drag_handle_action_description),
                        it.getDescription(expansionStateReceiver)
                    )
                }

                expansionStateReceiver.contentDescription = contentDescription
                if (stateDescription != null) {
                    expansionStateReceiver.stateDescription = stateDescription
                }
                if (anchor != null) {
                    // actionDescription is non-null here because it is only null when anchor is
                    // null.
                    expansionStateReceiver.onClick(
                        actionDescription,
                        ClickActionLambda(expansionStateReceiver, target, anchor, 25)
                    )
                }

                Unit
            }
            6.toByte() -> {
                val current = target as RefHolder<*>
                val value = input as Float
                ((current.value as (Float) -> Any?).invoke(value) as Number).toFloat()
            }
            7.toByte() -> {
                val pane = target as PaneScaffoldRole
                val delegableSemantics = input as DelegableSemanticsPropertyReceiver

                // Every pane becomes a traversal group, whatever its role.
                delegableSemantics.isTraversalGroup = true
                val titleResource: Strings? = when (pane) {
                    ThreePaneScaffoldRole.Primary -> Strings(R.string.m3_adaptive_default_pane_title_primary)
                    ThreePaneScaffoldRole.Secondary -> Strings(R.string.m3_adaptive_default_pane_title_secondary)
                    ThreePaneScaffoldRole.Tertiary -> Strings(R.string.m3_adaptive_default_pane_title_tertiary)
                    else -> null
                }
                if (titleResource != null) {
                    delegableSemantics.paneTitle = delegableSemantics.getString(titleResource)
                }
                Unit
            }
            8.toByte() -> PlanChangeFragment.applyPlanDays(target as PlanChangeFragment, input as Map<*, *>)
            9.toByte() -> {
                target as PlayPauseButtonState
                input as Player
                // Both values are recomputed from the player read from target.a.
                val player = target.a
                target.b.value = Util.shouldEnablePlayPauseButton(player)
                target.c.value = Util.shouldShowPlayButton(player)
                Unit
            }
            10.toByte() -> {
                target as PlaybackSpeedState
                input as Player
                val player = target.a
                target.b.value = player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)
                target.c.floatValue = player.playbackParameters.speed
                Unit
            }
            11.toByte() -> {
                target as PlaylistState
                input as Player
                // This flag is written first because the timeline and item index below depend on
                // it: without COMMAND_GET_TIMELINE the timeline is Timeline.EMPTY and the index is
                // C.INDEX_UNSET.
                target.b = input.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
                target.e.value =
                    if (input.isCommandAvailable(Player.COMMAND_GET_METADATA)) input.playlistMetadata else MediaMetadata.EMPTY
                target.c.value = if (target.b) input.currentTimeline else Timeline.EMPTY
                target.d.intValue = if (target.b) input.currentMediaItemIndex else C.INDEX_UNSET
                Unit
            }
            12.toByte() -> {
                val descriptor = target as SerialDescriptor
                val index = input as Int
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            13.toByte() -> {
                target as PolymorphicSerializer<*>
                input as ClassSerialDescriptorBuilder
                // Describes the polymorphic form as two elements, a "type" string and a contextual
                // "value"; a base class named Shape gives the serial name
                // "kotlinx.serialization.Polymorphic<Shape>".
                input.element("type", String.serializer().descriptor)
                input.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${target.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
                // The builder's annotations are replaced by the list held in target.b.
                input.annotations = target.b
                Unit
            }
            14.toByte() -> {
                target as PredictiveBackScaleState
                input as GraphicsLayerScope
                val scale = target.scale
                // The same factor goes to both axes, so the layer scales uniformly about the
                // state's transform origin.
                input.scaleX = scale
                input.scaleY = scale
                input.transformOrigin = target.transformOrigin
                Unit
            }
            15.toByte() -> {
                target as PreviousButtonState
                input as Player
                // Enabled exactly when the player read from target.a offers
                // COMMAND_SEEK_TO_PREVIOUS.
                target.b.value = target.a.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)
                Unit
            }
            16.toByte() -> {
                val fragment: BaseFragment = target as ProfileTabFragment

                val action = input as (BaseActivity) -> Unit
                val baseActivity = fragment.baseActivity
                // Without an attached BaseActivity the action is never run; only a warning is
                // logged.
                if (baseActivity != null) {
                    action(baseActivity)
                } else {
                    Timber.w("No BaseActivity to navigate with!")
                }
                Unit
            }
            17.toByte() -> {
                target as ProgressStateJob
                input as Player
                // Any player update drops pending progress updates; the method may then start them
                // again.
                target.cancelPendingUpdatesAndMaybeRelaunch()
                Unit
            }
            18.toByte() -> {
                val producer = target as FloatProducer
                val receiver = input as SemanticsPropertyReceiver

                // Progress semantics are set only for a value above zero, e.g. 0.4f gives current
                // 0.4 in 0f..1f with 0 steps; zero or below leaves the receiver untouched.
                if (producer.invoke() > 0f) {
                    receiver.progressBarRangeInfo = ProgressBarRangeInfo(producer.invoke(), 0f..1f, 0)
                }

                Unit
            }
            19.toByte() -> {
                target as ReceiveContentNode
                input as DragAndDropEvent
                target.dragAndDropRequestPermission(input)
                Unit
            }
            20.toByte() -> {
                target as ControlledComposition
                // Records the input object as read by the composition.
                target.recordReadOf(input)
                Unit
            }
            21.toByte() -> {
                target as Recomposer
                input as Throwable
                // The incoming throwable becomes the cause of this exception, which is either used
                // to cancel the job or stored in f.
                val effectCancelledException = CancellationException("Recomposer effect job completed", input)
                var continuationToResume: CancellableContinuation<Unit>? = null
                // Every read and write of e, s, t, f and w below happens while holding target.d.
                synchronized(target.d) {
                    val oldJob = target.e
                    // With a job present the state goes to ShuttingDown: when t is false the job
                    // is cancelled, otherwise the continuation in s is taken for resuming; s is
                    // cleared either way and SwitchLambda runs once the job completes.
                    if (oldJob != null) {
                        target.w.value = Recomposer.State.ShuttingDown
                        if (!target.t) {
                            oldJob.cancel(effectCancelledException)
                        } else {
                            continuationToResume = target.s
                        }
                        target.s = null
                        oldJob.invokeOnCompletion(SwitchLambda(target, input, 8))
                    } else {
                        // Without a job the exception is kept in f and the state goes straight to
                        // ShutDown.
                        target.f = effectCancelledException
                        target.w.value = Recomposer.State.ShutDown
                    }
                }
                // Resumed after leaving the synchronized block, so the continuation never runs
                // while target.d is held.
                continuationToResume?.resumeWith(Result.success(Unit))
                Unit
            }
            22.toByte() -> {
                (target as RecordingInputConnection).a(input as EditCommand)
                Unit
            }
            23.toByte() -> {
                ReferralsFragment.onExerciseItemClicked(target as ReferralsFragment, input as Int?)
            }
            24.toByte() -> {
                val dispatcher = target as NavigationEventDispatcher
                val scope = input as DisposableEffectScope
                // The dispatcher is disposed when the effect leaves composition; the
                // DisposableEffectResult from onDispose is the return value.
                scope.onDispose { dispatcher.dispose() }
            }
            25.toByte() -> {
                target as RemoteMediator.MediatorResult.Success
                input as androidx.paging.a

                // Handles a successful mediator result: REFRESH is first passed to input.a, then
                // the block states are set.
                input.a(LoadType.REFRESH)
                // At the end of pagination all three load types become COMPLETED and input.c is
                // cleared; otherwise only PREPEND and APPEND are unblocked and REFRESH keeps its
                // state.
                if (target.endOfPaginationReached) {
                    input.e(LoadType.REFRESH, AccessorState.BlockState.COMPLETED)
                    input.e(LoadType.PREPEND, AccessorState.BlockState.COMPLETED)
                    input.e(LoadType.APPEND, AccessorState.BlockState.COMPLETED)
                    input.c.clear()
                } else {
                    input.e(LoadType.PREPEND, AccessorState.BlockState.UNBLOCKED)
                    input.e(LoadType.APPEND, AccessorState.BlockState.UNBLOCKED)
                }
                // PREPEND and APPEND are both passed null through input.f whichever path was
                // taken.
                input.f(LoadType.PREPEND, null)
                input.f(LoadType.APPEND, null)
                // The Boolean result is whether input.d() returns a non-null value.
                input.d() != null
            }
            26.toByte() -> {
                target as RepeatButtonState

                input as Player
                val player = target.a
                // Enabled only when COMMAND_SET_REPEAT_MODE is available and target.b is not
                // empty.
                target.c.value = player.isCommandAvailable(Player.COMMAND_SET_REPEAT_MODE) && !target.b.isEmpty()
                target.d.intValue = player.repeatMode

                Unit
            }
            27.toByte() -> {
                target as RetentionOfferBottomSheetDialog
                val dismiss = input as Boolean
                // A false value leaves the dialog open.
                if (dismiss) {
                    target.dismiss()
                }

                Unit
            }
            28.toByte() -> {
                target as RoomConnectionManager
                input as SupportSQLiteDatabase
                // Stores the database in target.g.
                target.g = input
                Unit
            }
            else -> {
                // Catches every kind not matched above, including any byte above 28, and binds the
                // query's arguments to the statement.
                target as RoomSQLiteQuery
                target.bindTo(input as SQLiteStatement)
                Unit
            }
        }
    }
}
