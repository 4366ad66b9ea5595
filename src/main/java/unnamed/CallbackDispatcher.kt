/*
 * Packs one-argument callbacks for unrelated screens, layouts, file-system hooks and futures into
 * one function type, with the kind byte choosing the cast pair and the action. Many branches only
 * cause a side effect and yield Unit. Others return a value: the consumed scroll delta, a cache
 * key string, the updated WSConfig, a new LazyGridState, the target itself, or whatever the called
 * method returns. Kind 17 changes the counter it holds as target, so repeated calls give different
 * results.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import coil3.Image
import coil3.transform.Transformation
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
     * ClassCastException. A kind without a case fails.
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
                // The title is the num_exercises string formatted with the workout's exercise
                // count, so a 12-exercise workout formats with 12.
                vararg.title = (
                    vararg.resources.getString(
                        R.string.num_exercises,
                        *arrayOf<Any>((arg as ExercisesListViewModel.WorkoutData)
                            .workout.exercises.size)
                    )
                )
                val adapter =
                    vararg.binding.listExercises.adapter as ExercisesItemsAdapter
                // The adapter gets the workout's exercises and instructor, with the shuffle icon
                // hidden and the list unlocked. A full notifyDataSetChanged then redraws every row
                // for the new data.
                adapter.run {
                    exercises = arg.workout.exercises
                    instructorModel = arg.instructorModel
                    showShuffleIcon = false
                    isLocked = false
                    notifyDataSetChanged()
                }
            }
            2 -> {
                val vararg = target as FocusManager
                // The scope only gates the cast, and clearFocus(true) forces focus to be cleared.
                with(arg as KeyboardActionScope) {
                    vararg.clearFocus(true)
                }
            }

            4 -> {
                val results = target as MutableVector<MeasureResult>
                // This cast checks only the argument's type. The children of each measure result
                // are then placed in vector order, starting at index 0.
                arg as Placeable.PlacementScope
                for (index in 0 until results.size) {
                    (results[index]).placeChildren()
                }
                Unit
            }

            6 -> {
                val okio = target as ForwardingFileSystem
                val path = arg as OkioPath
                // The path goes to the file system's path hook with listRecursively as the
                // function name, and the hook's return value is the result.
                okio.onPathResult(path, functionName = "listRecursively")
            }

            7 -> (target as FreestyleFiltersFragment).onExerciseClicked(
                arg as Int
            )

            8 -> {
                val vararg = target as FriendsOfOthersFragment
                // Opens the other user's profile screen with the profile id and the profile's
                // string form as extra arguments. Kind 9 does the same from the requests fragment.
                WorkoutBrowsableActivity.startActivity(
                    vararg.baseActivity,
                    InnerFragmentType.OTHERS_PROFILE,
                    *arrayOf(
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
                    *arrayOf(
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

            15 -> {
                val layer = target as GraphicsLayer
                with(arg as ContentDrawScope) {
                    drawLayer(layer)
                }
            }

            // The argument is ignored, and the target is returned as an Image.
            16 -> target as Image
            // Returns the counter value before it is incremented, joined to the transformation's
            // cache key. With element 0 and key k this gives "0:k" and leaves element at 1.
            17 -> with(target as Ref.IntRef) {
                "${element++}:${(arg as Transformation).cacheKey}"
            }

            20 -> {
                val viewModel = target as InstructorDetailsViewModel
                val scope = arg as LifecycleResumePauseEffectScope
                // Data is refreshed on each resume. The branch returns the result built by
                // onPauseOrDispose with an empty block, so nothing runs on pause.
                viewModel.refreshData()
                scope.run {
                    onPauseOrDispose { }
                }
            }

            // Sets the voice on the given config and returns that same config object.
            21 -> with(arg as WSConfig) {
                instructorVoice = target as ROInstructorVoice
                this
            }

            22 -> {
                (target as InstructorsFragmentBottomSheet).viewModel.handleSelectInstructor(
                    arg as Instructor
                )
                Unit
            }
            // The delta is negated both ways. An argument of 30f dispatches -30f, and if all of it
            // is consumed the branch returns 30f.
            25 -> -(target as LazyGridState).dispatchRawDelta(
                -(arg as Float)
            )
            // The list must hold at least two numbers, else get throws. Each is truncated with
            // toInt, so 3.0 becomes 3, and they become the first visible item index and its scroll
            // offset.
            26 -> with(arg as List<*>) {
                LazyGridState(
                    (get(0) as Number).toInt(),
                    (get(1) as Number).toInt(),
                    target as LazyGridPrefetchStrategy
                )
            }
            else -> UnreachableBranch.noWhenBranchMatched()
        }
    }
}
