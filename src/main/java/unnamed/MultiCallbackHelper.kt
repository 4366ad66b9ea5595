/*
 * Groups several small callbacks in one class. A window-insets listener pads a view's top by the
 * status bar height. A network error listener does nothing. Static helpers throw exceptions with
 * concatenated messages or return the FOLLOW_LINKS option and the Path class.
 */
package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.util.ext.setPaddings
import java.io.IOException
import java.nio.file.FileVisitOption
import java.nio.file.Path

@Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
class MultiCallbackHelper:
    NetworkCoordinator.ErrorListener,
    OnApplyWindowInsetsListener {

    /**
     * Returning CONSUMED leaves no insets to pass on to the view's children.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Set top padding
        v.setPaddings(top = statusBarInsets.top)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onError(userId: String?, activityId: String?) {
        // Errors are ignored
    }

    companion object {
        // Exception throwers
        @JvmStatic
        fun followLinks(): FileVisitOption = FileVisitOption.FOLLOW_LINKS
        /**
         * The message joins the three values with no separator; for example, numElements "x",
         * errors 2 and path "p" give "x2p".
         */
        @JvmStatic
        fun throwIllegalArgument(path: Any?, errors: Int, numElements: String): Unit =
            throw IllegalArgumentException("$numElements$errors$path")

        @JvmStatic
        fun throwIoException(path: Any?, exception: Any?): Unit =
            throw IOException("$path$exception")

        @Suppress("unused")
        @JvmStatic
        fun throwIllegalArgumentFloat(exMessage: String, float: Float): Unit =
            throw IllegalArgumentException("$exMessage$float")

        /**
         * The args fill the format's placeholders through String.format before the exception is
         * built.
         */
        @Suppress("unused")
        @JvmStatic
        fun throwIllegalStateFormatted(format: String, args: Array<Any?>): Unit = throw IllegalStateException(format.format(*args))

        // Java Class references
        @JvmStatic
        fun pathClass(): Class<*> = Path::class.java
    }
}
