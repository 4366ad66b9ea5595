/*
 * Each branch casts first and second to the types it needs, so a value of the wrong type fails
 * with a ClassCastException. Arities 0 to 4 pick the listed cases, and every other value starts
 * the workout download.
 */
package unnamed

import android.view.View
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import androidx.room.TriggerBasedInvalidationTracker
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** Suspend block whose work is chosen by [arity]; [first] and [second] are the captured values. */
class PendingCallersLauncher(
    val first: Any?,
    val second: Any?,
    val arity: Byte,
) : suspend (Any?) -> Unit {

    /**
     * Builds the forwarding case: arity 1 with the collector as second, so each invoked value is
     * emitted to it.
     */
    constructor(collector: FlowCollector<*>) : this(null, collector, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (arity.toInt()) {
            0 -> {
                // The finally block makes second run even when first's a() throws.
                try {
                    (first as TriggerBasedInvalidationTracker).a()
                } finally {
                    (second as () -> Unit)()
                }
            }
            1 -> {
                (second as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val useCase = first as UpdateProgressionUseCase
                // Runs the set through a CalculateBlock under the use case's syncReadLock.
                useCase.syncReadLock.calculate(
                    CalculateBlock(useCase, second as Set<*>, null, 8.toByte()),
                )
            }
            3 -> {
                // first runs only when the accessor reports the state as true.
                if (WideNavigationRailKt.`_access$Scrim_3J_VO9M$lambda$28`(
                        second as MutableState<Boolean>,
                    )
                ) {
                    (first as suspend () -> Unit)()
                }
            }
            4 -> {
                val recomposer = first as Recomposer
                val view = second as View
                // Waits for the recomposer to finish, then detaches it from the view only if the
                // view still points at this recomposer, leaving any newer context in place.
                try {
                    recomposer.join()
                } finally {
                    if (view.compositionContext === recomposer) {
                        view.compositionContext = null
                    }
                }
            }
            else -> {
                val workout = second as Workout
                val viewModel = first as WorkoutDetailsViewModel
                val flow =
                    viewModel.useCases.downloadWorkout.invoke(
                        workout,
                    )
                // distinctUntilChanged drops consecutive equal emissions before they reach the
                // collector.
                flow
                    .distinctUntilChanged()
                    .collect(
                        WorkoutDownloadCollector(
                            viewModel,
                            workout,
                            8.toByte(),
                        ),
                    )
            }
        }
    }
}
