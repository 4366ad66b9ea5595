/*
 * Holds the suspending bodies that several screens launch as coroutines: collecting paged data,
 * hiding a sheet before reporting a click, ranking similar workouts, requesting more items near a
 * list's end, scrolling to the top, animating a segmented-button value and following a workout's
 * download state. The functions share no state with each other. Each one runs in its caller's
 * coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SegmentedButtonContentMeasurePolicy
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.abs

/**
 * Suspending bodies of the coroutine lambdas launched by paging, bottom sheets, segmented buttons,
 * workout details and the workout tab.
 */
object MultiCaseSuspendLambda {
    /**
     * gen is the submit id the caller read when this PagingData was submitted. Comparing it with
     * the differ's current id means an older stream is dropped once a newer one has been
     * submitted.
     */
    suspend fun observeDiffer(
        differ: AsyncPagingDataDiffer<Any>,
        gen: Int,
        data: PagingData<Any>,
    ) {
        // Only collect if no newer data was submitted in the meantime
        if (differ.submitDataId.get() == gen)
            differ.presenter.collectFrom(data)
    }

    suspend fun hideSheet(
        sheetState: SheetState,
        onClick: (Int) -> Unit,
        index: Int,
    ) {
        // hide suspends until the sheet has finished hiding, so onClick runs only afterwards. If
        // the hide is cancelled, onClick is never called.
        sheetState.hide()
        onClick(index)
    }

    suspend fun findSimilarWorkouts(
        use: GetSimilarWorkoutsUseCase,
        limit: Int,
        workout: Workout,
    ): List<Workout> {
        val candidates = use.workoutRepository.getWorkoutsByQuery(
            WorkoutResultQuery(
                excludeFreestyle = true,
                excludeEpic = true
            )
        ).filter {
            // Drops the source workout, matched by localId, and any epic workout that is locked.
            // Non-epic workouts pass whatever their access type.
            it.localId != workout.localId && (!it.isEpic() || it.accessType != ROAccessType.Locked)
        }

        // The limit is capped at the number of candidates: a limit of 5 with 3 candidates takes 3.
        // A limit of zero or less, or an empty candidate list, returns an empty list without
        // scoring anything.
        val actualLimit = limit.coerceAtMost(candidates.size)

        return if (actualLimit > 0) {
            val cardio = workout.getFactorByType(ExerciseFactorType.CARDIO)
            val strength = workout.getFactorByType(ExerciseFactorType.STRENGTH)
            val mobility = workout.getFactorByType(ExerciseFactorType.MOBILITY)
            val difficulty = workout.getFactorByType(ExerciseFactorType.DIFFICULTY)

            // Distance is the largest difference over all factors
            val scores =
                candidates.map {
                    // Example: source factors 3, 5, 2, 4 against a candidate's 4, 1, 2, 4 give
                    // differences of 1, 4, 0 and 0, so that candidate scores 4.
                    it to maxOf(
                        abs(cardio - it.getFactorByType(ExerciseFactorType.CARDIO)),
                        abs(strength - it.getFactorByType(ExerciseFactorType.STRENGTH)),
                        abs(mobility - it.getFactorByType(ExerciseFactorType.MOBILITY)),
                        abs(difficulty - it.getFactorByType(ExerciseFactorType.DIFFICULTY)),
                    )
                }

            // sortedBy is stable, so candidates with equal scores keep the repository's order. The
            // actualLimit lowest scores are returned.
            scores.sortedBy { it.second }
                .take(actualLimit)
                .map { scoredWorkout -> scoredWorkout.first }
        } else {
            emptyList()
        }
    }

    suspend fun observeInfiniteList(
        state: LazyListState,
        buffer: Int,
        onLoadMore: () -> Unit,
    ) {
        // Each layout change is reduced to whether the last visible index lies within buffer of
        // the end. With 20 items and a buffer of 3, a last visible index of 17 gives true.
        // distinctUntilChanged fires onLoadMore once for each change from false to true, or on the
        // first emission if it is true, rather than on every scroll frame. An empty list has index
        // 0 and total 0, so it reports true. collect never returns on its own.
        snapshotFlow { state.layoutInfo }
            .map { layoutInfo ->
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                lastVisibleIndex >= layoutInfo.totalItemsCount - buffer
            }
            .distinctUntilChanged()
            .collect {
                if (it) onLoadMore()
            }
    }

    suspend fun scrollToTop(
        listState: LazyListState,
        num: MutableIntState,
        gen: Int,
    ) {
        // num is written before the scroll, so it holds gen even if scrollToItem is cancelled
        // partway through.
        num.intValue = gen
        listState.scrollToItem(0)
    }

    suspend fun animateToValue(it: Animatable<Int, AnimationVector1D>, gen: Int, m: SegmentedButtonContentMeasurePolicy) {
        // Suspends until the value reaches gen using the policy's animation spec. Starting another
        // animateTo on the same Animatable cancels this one.
        it.animateTo(gen, m.animationSpec)
    }

    suspend fun observeDownloadState(model: WorkoutDetailsViewModel, it: Workout, num: Int) {
        // getDownloadWorkout() yields a function that returns a flow for the given workout.
        // Repeated equal states are skipped before they reach DownloadStateCollector. This
        // suspends until the flow ends or the coroutine is cancelled.
        model.useCases.getDownloadWorkout()(it)
            .distinctUntilChanged()
            .collect(DownloadStateCollector(model, num, 1))
    }
}
