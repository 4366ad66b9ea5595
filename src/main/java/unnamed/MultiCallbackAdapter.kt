/*
 * Acts as a window-insets listener whose behaviour is set by the mode byte given at construction,
 * and as a subscription-activated listener that ignores its callback. Mode 7 turns system-bar and
 * IME insets into view margins, while modes 8 and 9 turn the navigation-bar inset into bottom
 * padding, and each of these modes consumes the insets. Static helpers in the companion cast
 * platform objects, read splash screen icon timing, throw exceptions with concatenated messages
 * and wait on a sync fence.
 */
package unnamed

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.hardware.HardwareBuffer
import android.hardware.SyncFence
import android.media.Spatializer
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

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
    SevenClubInfoViewModel.OnShowSubscriptionActivatedListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Modes 7, 8 and 9 are handled here, with 8 and 9 behaving identically; any other value
        // fails.
        return when (mode.toInt()) {
            // Throws ClassCastException if the view's layout params are not MarginLayoutParams;
            // assigning them back through the layoutParams setter makes the view request a new
            // layout with the changed margins.
            7 -> {
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.top
                params.bottomMargin = insets.bottom
                params.leftMargin = insets.left
                params.rightMargin = insets.right
                view.layoutParams = params
                // Returning CONSUMED stops these insets from being passed on to the view's
                // children.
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
            else -> UnreachableBranch.noWhenBranchMatched()
        }
    }

    override fun showSubscriptionActivated(activated: Boolean) {
        // Intentionally does nothing.
    }

    companion object {
        /**
         * Each cast helper passes null through and throws ClassCastException for an object of any
         * other type.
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

        /**
         * Both splash helpers return the icon animation's duration or start as reported by the
         * view, and either may be null.
         */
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
         * The message and code are joined with no separator, so code 404 with the message "status
         * " gives "status 404".
         */
        @JvmStatic
        fun throwIOException(code: Int, message: String) {
            throw IOException(message + code)
        }

        /**
         * A null argument appears as the text "null" in the concatenated message.
         */
        @JvmStatic
        fun throwIllegalStateWithCode(code: Int, message: String, first: Any?, second: Any?) {
            throw IllegalStateException(message + code + first + second)
        }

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
         * Returns whatever SyncFence.await reports for the given timeout, and blocks the calling
         * thread while it waits.
         */
        @JvmStatic
        fun awaitFence(fence: SyncFence, timeout: Duration): Boolean {
            return fence.await(timeout)
        }
    }
}
