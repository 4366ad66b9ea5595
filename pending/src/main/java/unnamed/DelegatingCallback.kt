package unnamed

import android.content.Intent
import android.text.StaticLayout
import android.view.View

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.text.CuesWithTiming

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.SplashActivity
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFeedbackItemView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSLiveSessionView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.freestyleFilters.FreestyleFiltersFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsFragmentLegacy
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils

import java.io.IOException
import java.nio.file.attribute.FileAttribute
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import kotlinx.coroutines.CompletableDeferred

import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared implementation of many callback interfaces. [target] is the object a callback acts on;
 * [type] selects the behaviour where one interface serves several kinds of target.
 */
class DelegatingCallback(private val target: Any, private val type: Byte) : ConfirmationDialog.DialogButtonListener, OnSuccessListener<Any?>, ObserverHandle, RemoteConfigPreferences.RemoteConfigListener, CheckableImageButton.OnFocusableChangedListener, CorePixelDp, BackgroundThreadStateHandler.StateChangeListener<Any?>, Consumer<Any?>, OnApplyWindowInsetsListener, OnCompleteListener<Any?>, CriticalSectionHandler, StaticLayoutBuilderConfigurer, SynchronizationGuard.CriticalSection<Any?>, ReorderingBufferQueue.OutputConsumer, Continuation<Any?, Any?>, ReactionsPickerView.OnReactionSelectedListener, WSLiveSessionView.OnReactionSelectedListener, ExercisesItemsAdapter.OnExerciseClickListener, FreestyleFiltersFragment.FiltersChangedListener, ChipGroup.OnCheckedChangeListener, EventListener.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
    }

    override fun configure(builder: StaticLayout.Builder) {
        val layout = target as TextInputLayout
        builder.setBreakStrategy(layout.A.breakStrategy)
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        CeaUtil.consumeCcData(presentationTimeUs, seiBuffer, (target as androidx.media3.extractor.ts.c).b)
    }

    /**
     * Every call gets the same listener instance.
     */
    override fun create(call: Call): EventListener = target as EventListener

    override fun dispose() {
        val observer = target as SnapshotObserver
        // Reading, removing and writing back the global list happen as one step under the snapshot
        // lock, so no concurrent change is lost.
        synchronized(SnapshotKt.getLock()) {
            val remaining = SnapshotObserverKt.a?.remove(observer)
            // An empty observer list is stored as null
            SnapshotObserverKt.a = if (remaining != null && !remaining.isEmpty()) remaining else null
        }
    }

    /**
     * Types 13 and 15 return the store's result, type 14 returns null, and any other type
     * reschedules every active context and returns null.
     */
    override fun execute(): Any? = when (type.toInt()) {
        13 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        14 -> {
            (target as Uploader).i.resetClientMetrics()
            null
        }
        15 -> (target as EventStore).cleanUp()
        else -> {
            val initializer = target as WorkInitializer
            for (context in initializer.b.loadActiveContexts()) {
                initializer.c.schedule(context, 1)
            }
            null
        }
    }

    override fun get(): FileAttribute<*> = when (type.toInt()) {
        // Any other type throws with target as the cause, so target must then be an IOException.
        10 -> target as SimpleFileAttribute
        else -> throw IOException("Could not find user", target as IOException)
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val tracker = target as InsetsTracker
        val listeners = tracker.listeners
        // Each side takes the smaller of the system bar and tappable element insets, e.g. bottom
        // 48 and 0 give 0.
        val insets = Insets.min(
            compat.getInsets(WindowInsetsCompat.Type.systemBars()),
            compat.getInsets(WindowInsetsCompat.Type.tappableElement())
        )
        val insetsIgnoringVisibility = Insets.min(
            compat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()),
            compat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())
        )
        // Receivers are told only when either inset set differs from the stored one; compat is
        // always returned unchanged.
        if (insets != tracker.insets || insetsIgnoringVisibility != tracker.insetsIgnoringVisibility) {
            tracker.insets = insets
            tracker.insetsIgnoringVisibility = insetsIgnoringVisibility
            // Walking backwards keeps the indices valid if a receiver removes itself during
            // onInsetsChanged.
            for (i in listeners.size - 1 downTo 0) {
                val receiver = listeners[i] as InsetsReceiver
                receiver.insets = insets
                receiver.insetsIgnoringVisibility = insetsIgnoringVisibility
                receiver.onInsetsChanged()
            }
        }
        return compat
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val itemView = target as WorkoutFeedbackItemView
        val motionLayout = itemView.motionLayout
        // -1 means no chip is checked. Checking expands from start to end, and clearing hides the
        // keyboard and collapses from end; each transition runs only from the opposite state.
        if (checkedId != -1) {
            if (motionLayout.currentState == R.id.start) {
                motionLayout.transitionToEnd()
                return
            }
        } else {
            AndroidUtils.hideKeyboard(itemView.context, motionLayout)
            itemView.feedbackInput.clearFocus()
            if (motionLayout.currentState == R.id.end) {
                motionLayout.transitionToStart()
            }
        }
    }

    /**
     * Type 9 maps the Task onto the deferred. The exception and cancellation are checked first
     * because reading task.result on a failed or cancelled task throws.
     */
    override fun onComplete(task: Task<Any?>) {
        // Any type other than 9, 20 or 21 cancels the scheduled future without interrupting it.
        when (type.toInt()) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val deferred = target as CompletableDeferred<Any?>
                val exception = task.exception
                if (exception == null) {
                    if (task.isCanceled) {
                        deferred.cancel()
                    } else {
                        deferred.complete(task.result)
                    }
                } else {
                    deferred.completeExceptionally(exception)
                }
            }
            20 -> WakefulIntents.completeWakefulIntent(target as Intent)
            // trySetResult ignores a second completion instead of throwing.
            21 -> (target as TaskCompletionHolder).taskCompletionSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Only a POSITIVE press acts; any other or null button does nothing for either type.
     */
    override fun onDialogButtonPressed(tag: String?, buttonType: ConfirmationDialog.ButtonType?) {
        when (type.toInt()) {
            0 -> {
                val fragment = target as SettingsSocialFragment
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    val viewModel = fragment.viewModel
                    val baseActivity = fragment.baseActivity
                    viewModel.onDataRequested(baseActivity)
                }
            }
            else -> {
                val listener = target as WorkoutSessionDeleteHandler.DeletionListener
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    listener.deleteAllWorkouts()
                }
            }
        }
    }

    override fun onExerciseClick(position: Int) {
        val fragment = target as Workout30DayChallengesWorkoutDetailsFragment
        val viewModel = fragment.viewModel
        val baseActivity = fragment.baseActivity
        viewModel.onExerciseClicked(baseActivity, position)
    }

    override fun onFiltersChanged() {
        val fragment = target as WorkoutDetailsFragmentLegacy
        (fragment.viewModelLazy.value as WorkoutDetailsViewModelLegacy).onShuffleExercise(false, null)
    }

    override fun onFocusableChanged(view: View, focusable: Boolean) {
        val layout = target as CompoundIconLayout
        val iconButton = layout.iconButton
        IconHelpers.refreshIconClickable(iconButton, layout.iconClickListener, iconButton.contentDescription)
    }

    override fun onReactionSelected(reactionType: ROReactionType) {
        val mainView = target as WSMainView
        mainView.reactionSelectedListener?.onReactionSelected(reactionType)
    }

    override fun onReactionSelected(reactionType: ROReactionType?, selected: Boolean) {
        val liveSessionView = target as WSLiveSessionView
        // The picker closes on every selection, even a null one; only a non-null reaction is
        // forwarded.
        liveSessionView.toggleReactionsPicker(false)
        if (reactionType != null) {
            liveSessionView.reactionSelectedListener?.onReactionSelected(reactionType)
        }
    }

    override fun onRemoteConfigFetchResult(result: RemoteConfigPreferences.FetchResult) {
        SplashActivity.handleRemoteConfigFetchResult(target as SplashActivity, result)
    }

    override fun onStateChanged(oldState: Any?, newState: Any?) {
        val controller = target as StreamVolumeController
        val previous = oldState as StreamVolumeSnapshot
        val current = newState as StreamVolumeSnapshot
        val listener = controller.listener
        val wasMuted = previous.muted
        val previousVolume = previous.volume
        // Remember the volume from before muting
        if (!wasMuted && current.muted) {
            // Only the unmuted-to-muted step records it, e.g. volume 7 then muted stores 7;
            // unmuting keeps the stored value.
            controller.volumeBeforeMute = previousVolume
        }
        val currentVolume = current.volume
        val isMuted = current.muted
        // One volume callback covers a change of level, of mute state, or both.
        if (previousVolume != currentVolume || wasMuted != isMuted) {
            listener.onStreamVolumeChanged(currentVolume, isMuted)
        }
        val previousStreamType = previous.streamType
        val currentStreamType = current.streamType
        // A change of min or max volume also reports the stream type, even when the type itself is
        // unchanged.
        if (previousStreamType == currentStreamType && previous.minVolume == current.minVolume && previous.maxVolume == current.maxVolume) {
            return
        }
        listener.onStreamTypeChanged(currentStreamType)
    }

    override fun onSuccess(result: Any?) {
        (target as SuccessHandler).invoke(result)
    }

    /**
     * The latch counts down whatever the task's outcome, and null is always returned.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * e.g. 16 dp at density 2.0 gives 32 px.
     */
    override fun toPixels(dp: Float): Float = (target as State).h.density * dp
}
