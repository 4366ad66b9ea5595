package unnamed

import android.util.Log
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.FilledTextFieldTokens
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.layout.LayoutBoundsNode
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.platform.GraphicsLayerOwnerLayer
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.text.input.NullableInputConnectionWrapper
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import coil3.Image
import coil3.transform.Transformation
import com.google.firebase.sessions.SessionDataSerializer
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.freestyleFilters.FreestyleFiltersFragment
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListFragment
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListViewModel
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import okio.ForwardingFileSystem
import okio.Path as OkioPath
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind] and which acts on [target].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Byte,
): (Any?) -> Any? {
    /**
     * Each kind casts target and arg to its own pair of types, so a mismatched pair throws
     * ClassCastException. Any kind outside 0 to 28 falls through to the item measurement at the
     * end.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                (target as ExercisesDetailsViewModel).selectExercise(
                    arg as Int)
                Unit
            }
            1 -> {
                val vararg = target as ExercisesListFragment
                // The title is num_exercises formatted with the exercise count. For example, 12
                // exercises formats the string with 12.
                vararg.setTitle(
                    vararg.resources.getString(
                        R.string.num_exercises,
                        *arrayOf<Any>((arg as ExercisesListViewModel.WorkoutData)
                            .workout.exercises.size)
                    )
                )
                val adapter =
                    vararg.binding.listExercises.adapter as ExercisesItemsAdapter
                adapter.run {
                    setExercises(arg.workout.exercises)
                    setInstructorModel(arg.instructorModel)
                    setShowShuffleIcon(false)
                    setLocked(false)
                    // This runs after every setter so the list rebinds once, with exercises,
                    // instructor, shuffle icon and lock state all updated.
                    notifyDataSetChanged()
                }
            }
            2 -> {
                val vararg = target as FocusManager
                with(arg as KeyboardActionScope) {
                    // Passing true forces focus to clear. The keyboard action scope is only used
                    // as the receiver.
                    vararg.clearFocus(true)
                }
            }

            3 -> {
                val firebaseSessions = target as SessionDataSerializer
                val cause = arg as CorruptionException
                firebaseSessions.run {
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", cause)
                    // After logging, the serializer's defaultValue is returned, so corrupt session
                    // data is replaced instead of the exception propagating.
                    defaultValue
                }
            }

            4 -> {
                val results = target as MutableVector<MeasureResult>
                arg as Placeable.PlacementScope
                // Children are placed in the order the results were stored in the vector.
                for (index in 0 until results.size) {
                    (results[index]).placeChildren()
                }
                Unit
            }

            5 -> {
                val focusTarget = target as FocusTargetNode
                arg as RelativeLayoutBounds
                focusTarget.node.requireOwner().focusOwner.focusTargetAvailable()
                focusTarget.z?.unregister()
                Unit
            }

            6 -> {
                val okio = target as ForwardingFileSystem
                val path = arg as OkioPath
                // Each listed path is passed through onPathResult under the name
                // "listRecursively".
                okio.onPathResult(path, functionName = "listRecursively")
            }

            7 -> FreestyleFiltersFragment.onItemSelected(
                target as FreestyleFiltersFragment,
                arg as Int
            )

            8 -> {
                val vararg = target as FriendsOfOthersFragment
                // This opens the same OTHERS_PROFILE screen as kind 9, with the profile id and the
                // profile's string form as arguments.
                WorkoutBrowsableActivity.startActivity(
                    vararg.baseActivity,
                    InnerFragmentType.OTHERS_PROFILE,
                    arrayOf(
                        (arg as ROProfile).id,
                        arg.toString()
                    )
                )
                Unit
            }

            9 -> {
                val vararg = target as FriendsRequestsFragment
                WorkoutBrowsableActivity.startActivity(
                    vararg.baseActivity,
                    InnerFragmentType.OTHERS_PROFILE,
                    arrayOf(
                        (arg as ROProfile).id,
                        arg.toString()
                    )
                )
                Unit
            }

            10 -> {
                val future = target as CompletableFuture<Unit>
                (arg as Throwable?).run { if (this == null) future.complete(Unit) else future.completeExceptionally(this) }
                Unit
            }

            11 -> {
                val channel: SendChannel<Unit> = target as Channel<Unit>
                // Only the caller that flips the flag from false to true sends, and nothing more
                // is sent while it stays true. trySend never suspends, and its result is ignored.
                if (GlobalSnapshotManager.b.compareAndSet(false, true)) channel.trySend(Unit)
                Unit
            }

            12 -> {
                val ownerLayer = target as GraphicsLayerOwnerLayer
                val drawBlock = ownerLayer.j
                with(arg as DrawScope) {
                    val canvas = drawContext.canvas
                    // With no draw block, nothing is drawn on the canvas.
                    if (drawBlock != null) drawBlock.invoke(canvas, drawContext.graphicsLayer)
                    Unit
                }
            }

            13 -> {
                val group = target as GroupComponent
                val node = arg as VNode
                group.b(node)
                // When invalidateListener is null the result is Unit and the listener is not
                // called.
                group.invalidateListener.run { this?.invoke(node) ?: Unit }
            }

            14 -> {
                val colorProducer = target as ColorProducer?
                val layer = with(arg as CacheDrawScope) { obtainGraphicsLayer() }
                with(arg) { layer.record(block = FlowKeySelector(1)) }
                with(layer) {
                    // The tint is applied only when a producer exists and returns a colour.
                    // Otherwise the layer keeps no colour filter.
                    colorProducer.run { this?.invoke()?.let { c -> colorFilter = ColorFilter.tint(c) } }
                }
                // Content drawing goes to kind 15, which draws the layer recorded above.
                arg.onDrawWithContent(CallbackDispatcher(layer, 15))
            }

            15 -> {
                val layer = target as GraphicsLayer
                with(arg as ContentDrawScope) {
                    drawLayer(layer)
                }
            }

            16 -> target as Image
            17 -> with(target as Ref.IntRef) {
                "${element++}:${(arg as Transformation).cacheKey}"
            }

            18 -> {
                val indicatorNode = target as IndicatorLineNode
                val scope = arg as CacheDrawScope
                // The thickness is converted from Dp to pixels with the cache scope's density.
                val thickness = with(scope) { (indicatorNode.G.value as Dp).toPx() }
                val outlinePath = Path()
                val shape = indicatorNode.F
                outlinePath.addOutline(
                    (shape ?: indicatorNode.currentValueOf(LocalShapes)
                        .fromToken(FilledTextFieldTokens.ContainerShape))
                        .createOutline(scope.size, scope.layoutDirection, scope)
                )
                val linePath = Path()
                // This strip spans the full width along the bottom edge. For example, a 200x56
                // size with 2px thickness gives Rect(0, 54, 200, 56).
                linePath.addRect(
                    Rect(
                        0f, scope.size.height - thickness, scope.size.width, scope.size.height
                    )
                )
                // Intersecting with the outline trims the strip to the container's corners.
                val clippedPath = linePath.and(outlinePath)
                scope.onDrawWithContent(DispatchLambda(clippedPath, indicatorNode, 19))
            }

            19 -> {
                val registry = target as InputConnectionRegistry
                val wrapper = arg as NullableInputConnectionWrapper
                // The delegate is disposed even if the wrapper is not in the registry.
                wrapper.disposeDelegate()
                registry.run {
                    val vector: MutableVector<*> = connections

                    var index = 0
                    val size = vector.size
                    var found = -1

                    // This is a linear search by equality. Only the first match is removed, and a
                    // missing wrapper leaves the vector unchanged.
                    while (index < size) {
                        if (vector[index] == wrapper) {
                            found = index
                            break
                        }
                        ++index
                    }

                    found.also { p ->
                        if (p >= 0) {
                            vector.removeAt(p)
                        }
                    }
                    // This also fires when the wrapper was absent and the vector was already
                    // empty.
                    if (vector.size == 0) onAllClosed.invoke()
                }
                Unit
            }

            20 -> {
                val viewModel = target as InstructorDetailsViewModel
                val scope = arg as LifecycleResumePauseEffectScope
                // Data is refreshed on every resume. Nothing happens on pause or dispose.
                viewModel.refreshData()
                scope.run {
                    onPauseOrDispose { }
                }
            }

            21 -> with(arg as WSConfig) {
                // The voice is set on the config, and the same config is returned.
                instructorVoice = target as ROInstructorVoice
                this
            }

            22 -> {
                (target as InstructorsFragmentBottomSheet).viewModel.handleSelectInstructor(
                    arg as Instructor
                )
                Unit
            }
            23 -> {
                val vararg = target as LayoutBoundsNode
                val bounds = arg as RelativeLayoutBounds
                vararg.u.setBounds(bounds)
                vararg.w = bounds
                Unit
            }

            24 -> (target as LazyGridSpanLayoutProvider).getLineIndexOfItem(
                arg as Int
            )
            // The sign is flipped going in and coming out. For example, arg 10f passes -10f, and
            // if all of it is consumed the result is 10f.
            25 -> -(target as LazyGridState).onScroll(
                -(arg as Float)
            )
            // Element 0 is the first visible item index and element 1 is its scroll offset. Both
            // go through Number so any numeric type is accepted.
            26 -> with(arg as List<*>) {
                LazyGridState(
                    (get(0) as Number).toInt(),
                    (get(1) as Number).toInt(),
                    target as LazyGridPrefetchStrategy
                )
            }
            // Only the type is checked, and the dispose handler does nothing.
            27 -> {
                target as ItemContentEntry
                (arg as DisposableEffectScope).onDispose { }
            }
            28 -> {
                target as androidx.compose.foundation.lazy.layout.e
                (arg as DisposableEffectScope).onDispose { }
            }
            else -> (target as LazyListMeasuredItemProvider).getAndMeasure(
                arg as Int
            )
        }
    }
}
