/*
 * Runs one of fifteen coroutine bodies against target, picked by index: 0 to 13 each have a branch
 * and any other value falls to the workout-category branch. invoke builds a fresh copy through
 * create and starts it. invokeSuspend then starts the chosen body undispatched with this lambda as
 * its completion, so a body that suspends resumes this lambda, and invokeSuspend runs a second
 * time and hands back the body's result. For index 11 the started field carries the Boolean
 * argument, so that branch skips the run-once guard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.media3.ui.compose.state.ShuffleButtonState
import androidx.room.TriggerBasedInvalidationTracker
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper
import com.zenveria.seven.legacy.core.data.model.category.CategoryWithWorkouts
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.AboutSevenCollector
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.legacy.ui.screens.settingscircuits.CircuitsFlowCollector
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.AssetDownloadEventCollector
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.AssetDownloadEventFilter
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualCollector
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl
import kotlinx.coroutines.selects.resumeUndispatched
import kotlinx.coroutines.selects.resumeUndispatchedWithException

/**
 * Suspend lambda that runs one of several coroutine bodies on [target], chosen by [index].
 */
class DispatchingSuspendLambda(
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val index: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Set once the body has been started; for index 11 it holds the enabled flag instead
    @JvmField
    var started = false

    /**
     * Copies target and index into a new lambda bound to continuation p2. Only index 11 uses p1,
     * cast to Boolean, so any other type there throws ClassCastException.
     */
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        val lambda = DispatchingSuspendLambda(
            target,
            p2 as Continuation<Any?>,
            index
        )
        if (index.toInt() == 11) {
            lambda.started = p1 as Boolean
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Each call builds a new instance, so this instance's started guard is never touched; the copy
     * begins with Unit as its first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed resumption rethrows the body's exception, so it reaches this lambda's
        // completion as a failure rather than as a value.
        if (result is Result.Failure) throw result.exception
        // Index 11 skips the guard because started holds its enabled flag there, not a run marker.
        if (index.toInt() != 11) {
            // A second call comes from the body resuming this lambda with its final value
            if (started) return result
            // Marked before the body starts so that the body's later resumption takes the early
            // return above.
            started = true
        }
        // The body's value becomes this lambda's result, either returned at once when the body
        // never suspends or delivered through a later invokeSuspend call.
        val body: suspend () -> Any? = body@{
            when (index.toInt()) {
                0 -> {
                    val cls = target as SettingsAboutSevenViewModel
                    // collect suspends until the flow completes or the coroutine is cancelled, so
                    // this branch can run for the lifetime of the scope.
                    cls.observePurchaseEventsUseCase().collect(AboutSevenCollector(cls))
                }
                1 -> {
                    (target as SettingsAccountEditViewModel).removePurchaseDataUseCase()
                    Unit
                }
                2 -> {
                    val cls = target as SettingsCircuitsFragment
                    cls.viewModel.circuitData.collect(CircuitsFlowCollector(cls))
                }
                3 -> {
                    val cls = target as SettingsInstructorGenderViewModel
                    AssetDownloadEventFilter(cls.assetDownloadManager.assetDownloadEvents).collect(AssetDownloadEventCollector(cls))
                }
                4 -> {
                    (target as ShuffleButtonState).observe()
                    Unit
                }
                5 -> {
                    (target as CursorAnimationState).snapToVisibleAndAnimate()
                    Unit
                }
                6 -> {
                    val textField = target as TextFieldSelectionManager
                    // A null cut result ends the branch early with Unit, so nothing reaches the
                    // clipboard; a null clipboard skips only the copy, after cutWithResult has
                    // already run.
                    val string = textField.cutWithResult() ?: return@body Unit
                    val clipboard = textField.clipboard
                    if (clipboard != null) {
                        val clipEntry = string.toClipEntry()
                        clipboard.setClipEntry(clipEntry)
                    }
                    Unit
                }
                7 -> {
                    (target as LinkStateInteractionSourceObserver).collectInteractionsForLinks()
                    Unit
                }
                8 -> {
                    (target as SuspendTask).invoke()
                    Unit
                }
                9 -> {
                    (target as TriggerBasedInvalidationTracker).syncTriggers()
                    Unit
                }
                10 -> {
                    val impl = target as UnbiasedSelectBuilderImpl<Any?>
                    // The outcome of doSelect resumes impl.o without dispatch: a thrown error
                    // resumes it with that exception, otherwise with the selected value. Either
                    // way the body itself returns Unit.
                    val result = try {
                        impl.doSelect()
                    } catch (e: Throwable) {
                        impl.o.resumeUndispatchedWithException(e)
                        return@body Unit
                    }
                    impl.o.resumeUndispatched(result)
                    Unit
                }
                11 -> {
                    // Enables or disables RescheduleReceiver for the given Context according to
                    // the flag that create stored in started.
                    PackageManagerHelper.setComponentEnabled(target as Context, RescheduleReceiver::class.java, started)
                }
                12 -> {
                    val cls = target as UpgradeToAnnualViewModel
                    cls.observePurchaseEventsUseCase().collect(UpgradeToAnnualCollector(cls))
                }
                13 -> {
                    (target as WorkerWrapper).runWorker()
                }
                else -> {
                    val cls = target as WorkoutCategoryDetailsViewModel
                    // The cast means any other result type throws ClassCastException; the category
                    // and its mapped workouts fill a single new UI state.
                    val result = cls.categoryWorkoutsUseCase(cls.workoutCategoryId) as CategoryWithWorkouts
                    cls._uiState.value = WorkoutCategoryDetailsUiState(
                        category = result.category,
                        listItems = cls.getWorkoutCategoryListItems(result.workouts)
                    )
                    // The referrer is set after the UI state, from the same category.
                    cls.referrer = cls.getReferrer(result.category)
                    Unit
                }
            }
        }
        // Runs the body on the current thread; it returns COROUTINE_SUSPENDED if the body
        // suspends, otherwise the body's value directly.
        return body.startCoroutineUninterceptedOrReturn(this)
    }
}
