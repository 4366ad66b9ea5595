/*
 * Runs one of several small UI or cleanup actions chosen by kind, casting target to the type that
 * action needs. The kinds cover invoking a stored function, finishing exercise video setup,
 * showing a details container, reporting an empty window layout, setting a title, and cancelling a
 * future or a job.
 */
package unnamed

import android.view.View
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.concurrent.Future
import kotlin.collections.emptyList

class SwitchTaskRunnable(
    val target: Any?,
    val kind: Byte,
) : Runnable {

    override fun run() {
        // A kind not listed here does nothing.
        when (kind.toInt()) {
            0x01 -> {
                // The function is read from the ref when the task runs, not when it is
                // constructed, and a null element does nothing.
                val function = (target as Ref.ObjectRef<*>).element as (() -> Unit)?
                function?.invoke()
            }
            0x0a -> {
                val animationView = (target as ExerciseAnimationHolder).animationView
                animationView.playbackInProgress = false
                // A setup requested while playback was being prepared takes priority: playback
                // restarts with the view's current exercise, instructor and auto-play values, and
                // the error check below is skipped.
                if (animationView.pendingSetup) {
                    Timber.d("Video prepared, but pending set, setting up video again.")
                    animationView.pendingSetup = false
                    animationView.stopVideoPlayback()
                    animationView.setupVideoPlayback(
                        animationView.exerciseId,
                        animationView.instructorModel,
                        animationView.autoPlay,
                    )
                    return
                }
                // In an error state, the image fallback replaces the video and no listeners are
                // attached.
                if (animationView.videoView.isStateError) {
                    animationView.showImageFallback()
                } else {
                    animationView.videoView.setOnPreparedListener(
                        VideoPreparedListener(animationView)
                    )
                    animationView.videoView.setOnErrorListener(
                        VideoErrorListener(animationView)
                    )
                }
            }
            0x0b -> {
                (target as ExerciseDetailsFragment).binding.exerciseInfoContainer.visibility = View.VISIBLE
            }
            0x0e -> {
                (target as Consumer<Any?>).accept(
                    WindowLayoutInfo(emptyList())
                )
            }
            0x11 -> {
                val fragment = target as FriendsCompareStatsFragment
                fragment.title = fragment.getString(R.string.compare_stats)
            }
            // cancel(false) does not interrupt a task that is already running.
            0x13 -> {
                (target as Future<*>).cancel(false)
            }
            // A null target is skipped.
            0x19 -> {
                (target as Job?)?.cancel()
            }
        }
    }
}
