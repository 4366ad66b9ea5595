package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.media3.common.video.SurfaceHolderFrameWriter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.zenveria.seven.legacy.model.workoutsession.WSHandler
import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSScrollView
import com.zenveria.seven.legacy.ui.dialog.TextInputDialog
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryRateWorkoutBottomSheet
import com.zenveria.seven.util.AndroidUtils
import java.util.Collections

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredActionRunnable(
    val target: Any,
    val kind: Byte,
) : Runnable {
    override fun run() {
        // Values of kind above 17 all fall into the last branch.
        when (kind.toInt()) {
            0 -> (target as SurfaceHolderFrameWriter.Listener).onEnded()
            1 -> {
                val view = target as SwipeRefreshLayout
                val c = SwipeRefreshLayout.LARGE
                view.e()
            }
            2 -> {
                val view = (target as InsetsProtectionHolder).view
                val parent = view.getParent()
                // A view whose parent is not a ViewGroup, including one with no parent, is left
                // where it is.
                if (parent is ViewGroup) parent.removeView(view)
            }
            3 ->
                AndroidUtils.showKeyboard(
                    (target as TextInputDialog).getContext(),
                    target.editText,
                )
            4 -> {
                val inputLayout = target as TextInputLayout
                val c = TextInputLayout.J0
                inputLayout.k.requestLayout()
            }
            5 -> {
                val service = target as TextInputServiceAndroid
                val im = service.b
                service.n = null
                val queue = service.m
                val view = service.a_2
                // Another text editor holds the focus: drop the queued commands.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                var focusedStatus: Boolean? = null
                var shouldShow: Boolean? = null
                // Later commands override earlier ones. After StopInput, Show and Hide are ignored
                // until a StartInput. For example, [StartInput, HideKeyboard] restarts input and
                // then hides, and [StopInput, ShowKeyboard] only hides and then restarts.
                for (i in 0..<queue.size) {
                    val req = queue[i] as TextInputServiceAndroid.a
                    when (req) {
                        TextInputServiceAndroid.a.StartInput -> {
                            focusedStatus = true
                            shouldShow = true
                        }
                        TextInputServiceAndroid.a.StopInput -> {
                            focusedStatus = false
                            shouldShow = false
                        }
                        TextInputServiceAndroid.a.ShowKeyboard, TextInputServiceAndroid.a.HideKeyboard -> {
                            if (focusedStatus != false) shouldShow = req == TextInputServiceAndroid.a.ShowKeyboard
                        }
                    }
                }
                // Emptied once the queue is folded, so the next run starts with no stale commands.
                queue.clear()
                // Input restarts before the keyboard is shown when starting, and after it is
                // hidden when stopping.
                if (focusedStatus == true) im.restartInput()
                shouldShow?.let { show -> if (show) im.showSoftInput() else im.hideSoftInput() }
                if (focusedStatus == false) im.restartInput()
            }
            6 -> {
                val meta = target as UserMetadata
                var userId: String? = null
                var shouldUpdate = false
                // The id is read and the mark cleared under the lock, so each change is sent once.
                // The call itself runs outside the lock.
                synchronized(meta.g) {
                    if (meta.g.isMarked()) {
                        userId = meta.userId
                        meta.g.set(userId, /* marked = */ false)
                        shouldUpdate = true
                    }
                }
                if (shouldUpdate) {
                    meta.a.j(meta.c, userId)
                }
            }
            7 -> {
                val holder = target as UserKeysHolder
                // Cleared first, so a change made while this runs can schedule another pass.
                holder.pendingRef.set(null)
                var merged: MutableMap<*, *>? = null
                synchronized(holder) {
                    if (holder.keyMapRef.isMarked()) {
                        val ref = holder.keyMapRef.reference
                        synchronized(ref) {
                            // A copy taken under the map's lock, so later edits do not change what
                            // is sent.
                            merged = Collections.unmodifiableMap(HashMap(ref.entries))
                        }
                        // Clearing the mark means an unchanged map is not sent again.
                        holder.keyMapRef.set(holder.keyMapRef.reference, /* marked = */ false)
                    }
                }
                if (merged != null) {
                    val md = holder.metadata
                    md.a.h(md.c, merged, holder.flag)
                }
            }
            8 -> (target as ScheduledTask).execute()
            9 -> WSHandler.invokeOnTimerTick(target as WSHandler)
            10 -> {
                val mv = target as WSMainView
                val c = WSMainView.defaultValue
                mv.isEndButtonTemporarilyVisible = false
            }
            11 -> {
                val scroll = target as WSScrollView
                val c = WSScrollView.ZERO_Y
                scroll.fullScroll(View.FOCUS_UP)
                scroll.isPulseUpdaterEnabled = true
            }
            12 -> {
                val cb = target as WindowAreaPresentationSessionCallback
                val c = WindowAreaControllerImpl.Companion
                cb.onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }
            13 -> {
                val cb = target as WindowAreaSessionCallback
                val c = WindowAreaControllerImpl.Companion
                cb.onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }
            14 -> (target as WindowAreaControllerImpl.RearDisplaySessionConsumer).h.onSessionEnded(null)
            15 -> {
                val holder = target as ServiceIntentHolder
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + holder.intent.getAction() + " finishing.")
                // trySetResult leaves a source that is already complete as it is.
                holder.completionSource.trySetResult(null)
            }
            16 -> {
                val init = target as WorkInitializer
                init.d.runCriticalSection(DelegatingCallback(init, 23))
            }
            17 -> {
                val view = target as WorkedOutTodayPointsOverlayView
                val c = WorkedOutTodayPointsOverlayView.DEFAULT_VALUE
                view.listener?.onAllPointsTriggered()
            }
            else -> {
                val sheet = (target as WorkoutCompleteSummaryRateWorkoutBottomSheet).getBaseActivity()
                val c = WorkoutCompleteSummaryRateWorkoutBottomSheet.Companion
                sheet.dismissBottomSheet()
            }
        }
    }
}
