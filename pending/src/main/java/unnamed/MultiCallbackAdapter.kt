package unnamed

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.hardware.HardwareBuffer
import android.hardware.SyncFence
import android.media.Spatializer
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView

import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.ColorInfo
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.video.FrameWriter

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.zenveria.seven.legacy.ui.activity.SplashActivity
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.fragment.socialMedia.SocialMediaModal
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.util.ext.setPaddings

import java.io.FileNotFoundException
import java.io.IOException
import java.time.Duration
import java.time.Instant

/**
 * Adapter for several callback interfaces; [mode] selects the behaviour where it varies.
 */
class MultiCallbackAdapter(val mode: Byte) :
    OnApplyWindowInsetsListener,
    Continuation<CrashlyticsReportWithSessionId, Boolean>,
    SevenClubInfoViewModel.OnShowSubscriptionActivatedListener,
    ListenerSet.Event<Player.Listener>,
    SplashScreen.KeepOnScreenCondition,
    FrameWriter.Info {

    /**
     * The coordinator argument is not stored; this constructor only fixes mode 6, which falls
     * through to the default insets branch and never keeps the splash screen.
     */
    constructor(coordinator: SessionReportingCoordinator) : this(6)

    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    /**
     * Accepts a format only if it carries colour info, uses an HDR transfer only from SDK 33 up,
     * and has positive width and height; an HDR format on SDK 31 is rejected.
     */
    override fun isSupported(format: Format, usage: Long): Boolean {
        val colorInfo = format.colorInfo
        return colorInfo != null && (!ColorInfo.isTransferHdr(colorInfo) || Build.VERSION.SDK_INT >= 33) &&
                format.width > 0 && format.height > 0
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Modes 0, 7, 8 and 9 are handled here, with 8 and 9 behaving identically; every other
        // value goes to SocialMediaModal.
        return when (mode.toInt()) {
            0 -> ScheduleWorkoutsFragment.applyWindowInsets(view, windowInsets)
            7 -> {
                // The keyboard insets are combined with the system bars so the margins also keep
                // the view clear of the keyboard.
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                // This cast throws if the view's layout params are not margin params.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.top
                params.bottomMargin = insets.bottom
                params.leftMargin = insets.left
                params.rightMargin = insets.right
                // The params are assigned back so that the view is laid out again with the new
                // margins.
                view.layoutParams = params
                // Returning CONSUMED means child views receive no insets.
                WindowInsetsCompat.CONSUMED
            }
            8 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPaddings(bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
            9 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPaddings(bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
            else -> SocialMediaModal.applyWindowInsets(view, windowInsets)
        }
    }

    /**
     * Only mode 19 can hold the splash screen; every other mode lets it close at once.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return when (mode.toInt()) {
            19 -> SplashActivity.shouldKeepSplashOnScreen()
            else -> false
        }
    }

    override fun showSubscriptionActivated(activated: Boolean) {
        // Intentionally does nothing.
    }

    /**
     * Returns true once the report is enqueued, even if its file could not be deleted. A failed
     * task is logged and turned into false rather than rethrown.
     */
    override fun then(task: Task<CrashlyticsReportWithSessionId>): Boolean {
        val enqueued: Boolean
        if (task.isSuccessful) {
            val result = task.result
            Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
            val reportFile = result.reportFile
            // A file that cannot be deleted only produces a warning and does not change the
            // result.
            if (reportFile.delete()) {
                Logger.getLogger().d("Deleted report file: " + reportFile.path)
            } else {
                Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.path)
            }
            enqueued = true
        } else {
            Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    companion object {
        /**
         * A null argument passes through as null; an object of another type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asShortcutInfo(obj: Any?): ShortcutInfo? = obj as ShortcutInfo?

        @JvmStatic
        fun asShortcutManager(obj: Any?): ShortcutManager? = obj as ShortcutManager?

        @JvmStatic
        fun asHardwareBuffer(obj: Any?): HardwareBuffer? = obj as HardwareBuffer?

        @JvmStatic
        fun asSpatializer(obj: Any?): Spatializer? = obj as Spatializer?

        @JvmStatic
        fun getShortcutManagerClass(): Class<*> = ShortcutManager::class.java

        @JvmStatic
        fun iconAnimationDuration(view: SplashScreenView): Duration? {
            return view.iconAnimationDuration
        }

        @JvmStatic
        fun durationFromSplashIconStart(view: SplashScreenView): Instant? {
            return view.iconAnimationStart
        }

        @JvmStatic
        fun throwIllegalArgument() {
            throw IllegalArgumentException()
        }

        /**
         * The code is appended without a separator, so (404, "code ") gives the message "code
         * 404".
         */
        @JvmStatic
        fun throwIOException(code: Int, message: String) {
            throw IOException(message + code)
        }

        @JvmStatic
        fun throwIllegalStateWithCode(code: Int, message: String, first: Any?, second: Any?) {
            throw IllegalStateException(message + code + first + second)
        }

        /**
         * Null arguments appear as the text "null" in the message.
         */
        @JvmStatic
        fun throwIllegalStateConcat(first: Any?, second: Any?) {
            throw IllegalStateException("$first$second")
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun throwFileNotFound(path: Any?, message: String) {
            throw FileNotFoundException(message + path)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwIllegalStateWithCause(message: String, cause: Throwable) {
            throw IllegalStateException(message, cause)
        }

        /**
         * Returns the fence's own result for whether it signalled within the timeout.
         */
        @JvmStatic
        fun awaitFence(fence: SyncFence, timeout: Duration): Boolean {
            return fence.await(timeout)
        }
    }
}
