/*
 * Runs one of nine small actions, picked by kind, with target and argument cast to the types that
 * action needs. The actions are: animating a countdown value into view, releasing a wake lock or
 * wifi lock, reporting a rear display session start, padding a scroll view by a footer's height,
 * scaling a view to full size, and attaching a holder to a lifecycle. The lock actions run in two
 * steps. Kinds 1 and 3 start a thread that runs a new instance with kind 2 or 4, and that instance
 * does the release while holding the setup object's monitor.
 */
package unnamed

import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.WakeLockManager
import androidx.media3.common.util.WifiLockManager
import androidx.window.area.RearDisplaySessionImpl
import androidx.window.area.WindowAreaControllerImpl
import com.zenveria.seven.databinding.FragmentWorkoutCompleteLiveSessionBinding
import com.zenveria.seven.databinding.WorkoutCompletePostWorkoutFooterBinding
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSCountdownIndicator
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment
import com.zenveria.seven.util.SpringInterpolator
import com.zenveria.seven.util.ext.setPaddings
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small UI or lock-release actions, chosen by [kind].
 */
class ViewEndActionLambda(
    val target: Any?,
    val argument: Any?,
    val kind: Byte,
) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            0 -> {
                val indicator = target as WSCountdownIndicator
                val text = argument as String
                val defaultValue: Int = WSCountdownIndicator.DEFAULT_VALUE
                indicator.valueText.text = text
                // Scale and alpha all end at 1, so the new text grows and fades in from whatever
                // scale and alpha the view had before.
                indicator.valueText.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(indicator.animationDuration)
                    .setInterpolator(SpringInterpolator())
                    .start()
            }
            1 -> {
                val manager = target as WakeLockManager
                val flag = argument as AtomicBoolean
                val setup = manager.a
                // The flag is checked here and checked again inside the thread under the lock. If
                // it is cleared in between, nothing is released.
                if (flag.get()) {
                    // Releases the wake lock off the calling thread.
                    Thread(
                        ViewEndActionLambda(setup, flag, 2),
                        "ExoPlayer:WakeLockManager",
                    ).start()
                }
            }
            2 -> {
                val setup = target as SetupData
                val flag = argument as AtomicBoolean
                // Holding setup's monitor makes the check and the release one step for any other
                // code that synchronizes on the same object; a null lock is skipped.
                synchronized(setup) {
                    if (flag.get()) {
                        (setup.lock as PowerManager.WakeLock?)?.release()
                    }
                }
            }
            3 -> {
                val manager = target as WifiLockManager
                val flag = argument as AtomicBoolean
                val setup = manager.a
                if (flag.get()) {
                    // Releases the wifi lock off the calling thread.
                    Thread(
                        ViewEndActionLambda(setup, flag, 4),
                        "ExoPlayer:WifiLockManager",
                    ).start()
                }
            }
            4 -> {
                val setup = target as SetupData
                val flag = argument as AtomicBoolean
                // This is the same guarded release as case 2, but for the wifi lock.
                synchronized(setup) {
                    if (flag.get()) {
                        (setup.lock as WifiManager.WifiLock?)?.release()
                    }
                }
            }
            5 -> {
                val consumer = target as WindowAreaControllerImpl.RearDisplaySessionConsumer
                val session = argument as RearDisplaySessionImpl
                // Passes the new session to the onSessionStarted of the consumer's h.
                consumer.h.onSessionStarted(session)
            }
            6 -> {
                val fragment = target as WorkoutCompleteLiveSessionFragment
                val footer = argument as WorkoutCompletePostWorkoutFooterBinding
                val binding: FragmentWorkoutCompleteLiveSessionBinding = fragment.binding
                val scrollView: NestedScrollView = binding.scrollView
                // The bottom padding equals the footer root's current height. For example, a
                // footer 120 px tall gives 120 px of padding, and a footer not yet laid out gives
                // 0.
                scrollView.setPaddings(bottom = footer.root.height)
            }
            7 -> {
                val view = target as View
                val interpolator = argument as PathInterpolator
                // A 50 ms delay followed by a 50 ms scale back to 1 means the view reaches full
                // size about 100 ms after run.
                view.animate()
                    .setStartDelay(50L)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(interpolator)
                    .setDuration(50L)
                    .start()
            }
            else -> {
                val holder = target as ComposeViewHolder
                val lifecycle = argument as Lifecycle
                // An attached holder is left unchanged. Otherwise the holder stores the lifecycle
                // and registers itself as that lifecycle's observer.
                if (holder.attached) return
                holder.lifecycle = lifecycle
                lifecycle.addObserver(holder)
            }
        }
    }
}
