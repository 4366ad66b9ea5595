package unnamed

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.util.AssetsManager
import timber.log.Timber

/**
 * Sets the exercise video on [animationView] off the main thread, then attaches the player
 * listeners on the main thread (SwitchTaskRunnable kind 0x0a).
 */
class ExerciseAnimationHolder(
    @JvmField val animationView: ExerciseAnimationView,
    private val exerciseId: Int,
    private val instructorModel: ROInstructorModel?,
) : Thread() {
    override fun run() {
        try {
            val uri = AssetsManager.getExerciseVideoUri(animationView.context, exerciseId, instructorModel)
            animationView.videoView.setVideoURI(uri)
            Handler(Looper.getMainLooper()).post(SwitchTaskRunnable(this, 0x0a))
        } catch (e: Exception) {
            Timber.e(e)
            // Clears the busy flag on the main thread, then replays a deferred setup or shows the
            // thumbnail.
            Handler(Looper.getMainLooper()).post {
                animationView.playbackInProgress = false
                if (animationView.pendingSetup) {
                    animationView.pendingSetup = false
                    animationView.setupVideoPlayback(animationView.exerciseId, animationView.instructorModel, animationView.autoPlay)
                } else {
                    animationView.showImageFallback()
                    animationView.setOverlayVisible(false)
                }
            }
        }
    }
}

/** Loops the prepared video and starts it, or shows its first frame when autoplay is off. */
class VideoPreparedListener(private val animationView: ExerciseAnimationView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        // The overlay is hidden on the first rendered frame, so it covers the view until then.
        mp.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                animationView.setOverlayVisible(false)
                true
            } else {
                false
            }
        }
        animationView.keepImageFallback = false
        if (animationView.autoPlay) {
            animationView.startVideo()
        } else {
            animationView.videoView.seekTo(0)
            animationView.hideImageFallback()
            animationView.setOverlayVisible(false)
        }
    }
}

/** A player error pins the thumbnail and turns the overlay off. */
class VideoErrorListener(private val animationView: ExerciseAnimationView) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        animationView.showImageFallback()
        animationView.keepImageFallback = true
        animationView.useVideoOverlay = false
        return true
    }
}
