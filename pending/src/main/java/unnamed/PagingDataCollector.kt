// PagingData.flow and simpleScan are internal to paging-common.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.compose.carousel.CarouselSwipeableState
import androidx.constraintlayout.compose.carousel.getOffset
import androidx.navigation.compose.NavHostKt
import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.PageEvent
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingLogger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.usecase.WorkoutDownloadState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.simpleScan
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

/**
 * [FlowCollector] that handles each collected value in the way selected by [kind],
 * using the captured [target] and [argument].
 */
class PagingDataCollector(
    val target: Any?,
    val argument: Any?,
    val kind: Byte,
) : FlowCollector<Any?> {
    /**
     * Looks up the anchor offset for target in the collected anchor map. It passes that offset to
     * the carousel state's a and then records target as the state's current value. Kind 0 calls
     * this for each new anchor map.
     */
    suspend fun animateToAnchor(map: Map<Any?, Any?>) {
        val newValue = map.getOffset(target)
        // A target with no anchor in the map is treated as an error. The return keeps the state
        // from being touched with a null offset.
        if (newValue == null) {
            UnreachableBranch.throwError("The target value must have an associated anchor.")
            return
        }
        val state = argument as CarouselSwipeableState<Any?>
        state.a(newValue)
        // currentValue is assigned only after a has received the new offset.
        state.currentValue = target
    }

    /**
     * Each kind casts value, target and argument to its own types, so a wrong pairing fails with a
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> animateToAnchor(value as Map<Any?, Any?>)
            1 -> {
                val backEvent = value as BackEventCompat
                // Sets the Boolean state to true, then copies the back event's progress, which
                // runs from 0 to 1, into the float state.
                NavHostKt.`_access$NavHost$lambda$44`(target as MutableState<Boolean>, true)
                NavHostKt.`_access$NavHost$lambda$41`(argument as MutableFloatState, backEvent.progress)
            }
            // Every collected viewport hint starts a load, always of the one LoadType fixed in
            // argument.
            2 -> (target as PageFetcherSnapshot<*, *>).doLoad(argument as LoadType, value as GenerationalViewportHint)
            3 -> {
                val event = value as PageEvent
                val presenter = target as PagingDataPresenter<Any>
                PagingLogger.let { logger ->
                    if (logger.isLoggable(2)) {
                        logger.log(2, "Collected $event", null)
                    }
                }
                // The page event is handled in the presenter's context a, not the collector's, and
                // emit suspends until that handling returns.
                withContext(presenter.a, androidx.paging.n0(event, presenter, argument as PagingData<Any>, null))
            }
            4 -> {
                val interaction = value as Interaction
                val node = target as RippleNode
                // Press interactions go to b once C is set and are added to D before that. Every
                // other interaction updates the state layer in the given scope.
                if (interaction is PressInteraction) {
                    if (node.C) {
                        node.b(interaction)
                    } else {
                        node.D.add(interaction)
                    }
                } else {
                    node.updateStateLayer(interaction, argument as CoroutineScope)
                }
            }
            5 -> {
                val newValue = (value as Offset).packedValue
                val animatable = target as Animatable<Offset, AnimationVector2D>
                // Animates only when both offsets are specified and their y coordinates differ.
                if (!((animatable.value.packedValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L || (newValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) && Float.fromBits(animatable.value.packedValue.toInt()) != Float.fromBits(newValue.toInt())) {
                    (argument as CoroutineScope).launch(block = OffsetSnapLambda(animatable, newValue, null, 4))
                } else {
                    // Every other case, including an unspecified offset on either side, jumps
                    // straight to the new value with no animation.
                    animatable.snapTo(Offset(newValue))
                }
            }
            6 -> {
                val newValue = (value as Offset).packedValue
                val impl = target as TextFieldMagnifierNodeImpl28
                // This is the same test as case 5, applied to the animatable held in impl.B.
                if (!((impl.B.value.packedValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L || (newValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) && Float.fromBits(impl.B.value.packedValue.toInt()) != Float.fromBits(newValue.toInt())) {
                    (argument as CoroutineScope).launch(block = OffsetSnapLambda(impl, newValue, null, 6))
                } else {
                    impl.B.snapTo(Offset(newValue))
                }
            }
            // Forwards each new constraints state together with the WorkSpec bound when this
            // collector was created.
            7 -> (target as OnConstraintsStateChangedListener).onConstraintsStateChanged(argument as WorkSpec, value as ConstraintsState)
            else -> {
                // Kinds above 7 land here. A download state other than DOWNLOADED is ignored, and
                // DOWNLOADED starts the workout captured in argument.
                if (value as WorkoutDownloadState == WorkoutDownloadState.DOWNLOADED) {
                    (target as WorkoutDetailsViewModel).startWorkout(argument as Workout)
                }
            }
        }
    }
}

/**
 * Turns one PagingData into a flow of transformed values and passes them to producer. The same
 * previous ref is handed to every scan, so what it holds is kept across PagingData instances.
 */
class PagingDataProducerCollector(
    private val previous: Ref.ObjectRef<Any?>,
    private val transform: (Any?) -> Any?,
    private val producer: ProducerScope<Any?>,
) : suspend (PagingData<Any?>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any?>) {
        // The scan starts from null, so filterNotNull drops that seed and any null the step
        // yields. distinctUntilChangedBy then drops consecutive values whose key, as picked by
        // ValueSelector(15), repeats.
        val uiFlow = pagingData.flow.simpleScan(null, androidx.paging.k(previous, transform, null)).filterNotNull()
            .distinctUntilChangedBy(ValueSelector(15))
        // collect suspends until this PagingData's flow completes, passing each value to a
        // ChannelSendCollector tied to producer.
        uiFlow.collect(ChannelSendCollector(producer, 4))
    }
}
