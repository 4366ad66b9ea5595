/*
 * Implements three callback interfaces in one class whose behaviour is picked by a byte mode. Only
 * the window insets callback does any work: the deferred handler and the subscription callback
 * return without effect. The companion holds static helpers that cast an Any? to platform types,
 * return fixed StandardOpenOption values, read a MediaFormat from parser track data, and throw
 * exceptions whose messages are built by appending values to a prefix.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.Person
import android.media.MediaFormat
import android.media.MediaParser
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import com.zenveria.seven.util.ext.setPaddings
import java.nio.file.Path
import java.nio.file.StandardOpenOption

/**
 * mode is fixed at construction and only chooses the branch taken in onApplyWindowInsets.
 */
class OnboardingInsetsListener(
    val mode: Byte
) : OnApplyWindowInsetsListener, OnboardingSevenClubInfoViewModel.OnShowSubscriptionActivatedListener,
    Deferred.DeferredHandler<Any?> {

    /**
     * The provider is ignored, so a deferred dependency becoming available triggers nothing here.
     */
    override fun handle(provider: Provider<Any?>?) {
        return Unit
    }

    // Mode 19 applies the system bar insets as margins, any other mode pads the bottom by the navigation bar inset
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (mode) {
        19.toByte() -> {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires layout params that support margins; any other params type throws
            // ClassCastException.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = systemBars.top
            params.leftMargin = systemBars.left
            params.bottomMargin = systemBars.bottom
            params.rightMargin = systemBars.right
            // Setting the params back on the view makes the changed margins take effect.
            v.layoutParams = params
            // Returning CONSUMED means the insets are not passed on to the view's children.
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom value is passed, taken from the navigation bar inset alone.
            v.setPaddings(bottom = navigationBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun showSubscriptionActivated(show: Boolean) = Unit

    companion object {
        /**
         * Each cast returns null for null input, but a non-null value of another type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asNotificationChannel(value: Any?): NotificationChannel? = value as NotificationChannel?

        @JvmStatic
        fun asNotificationChannelGroup(value: Any?): NotificationChannelGroup? = value as NotificationChannelGroup?

        @JvmStatic
        fun asPerson(value: Any?): Person? = value as Person?

        @JvmStatic
        fun mediaFormatOf(data: MediaParser.TrackData): MediaFormat = data.mediaFormat

        @JvmStatic
        fun asPath(value: Any?): Path? = value as Path?

        @JvmStatic
        fun readOption(): StandardOpenOption = StandardOpenOption.READ

        @JvmStatic
        fun throwIllegalState(value: Any?, message: String) {
            // The value is appended straight after the message with no separator, so message "id="
            // and value 5 give "id=5".
            val text = StringBuilder(message).append(value).toString()
            throw IllegalStateException(text)
        }

        @JvmStatic
        fun throwNullPointer(message: String?) {
            throw NullPointerException(message)
        }

        @JvmStatic
        fun throwIllegalArgument(message: String, first: Any?, second: Any?, third: Any?, cause: Throwable?) {
            // The three values follow the message in order, and a null value appends the text
            // "null".
            val text = StringBuilder(message).append(first).append(second).append(third).toString()
            throw IllegalArgumentException(text, cause)
        }

        @JvmStatic
        fun throwRuntime(message: String?, cause: Throwable?) {
            // Both arguments may be null, giving an exception with no message or no cause.
            throw RuntimeException(message, cause)
        }

        @JvmStatic
        fun throwIllegalStateWith(value: Any?, message: String) {
            throw IllegalStateException(StringBuilder(message).append(value).toString())
        }

        @JvmStatic
        fun createNewOption(): StandardOpenOption = StandardOpenOption.CREATE_NEW

        @JvmStatic
        fun createOption(): StandardOpenOption = StandardOpenOption.CREATE
    }
}
