package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.ShouldPauseCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.extractor.metadata.id3.Id3Decoder
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.util.ext.setPaddings
import java.io.IOException
import java.nio.file.FileVisitOption
import java.nio.file.Path
import java.util.concurrent.ExecutorService
import kotlinx.datetime.DateTimeFormatException
import org.bson.codecs.configuration.CodecConfigurationException
import org.bson.json.JsonParseException

/**
 * One object that implements several unrelated callbacks. Each override stands alone.
 */
@Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
class MultiCallbackHelper:
    NetworkCoordinator.ErrorListener,
    Id3Decoder.FramePredicate,
    ShouldPauseCallback,
    OnApplyWindowInsetsListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Consumer<Any?>,
    LoudnessCodecController.LoudnessParameterUpdateListener {

    /**
     * This callback never pauses composition.
     */
    override fun shouldPause() = false

    /**
     * Applies only the status bar's top inset as padding. Returning CONSUMED stops the insets from
     * reaching child views, so children must not rely on them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Set top padding
        v.setPaddings(top = statusBarInsets.top)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Fails the future at once. The returned string only labels the future in its toString output.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }
    /**
     * The value must be an ExecutorService, or a ClassCastException is thrown. shutdown lets
     * already queued tasks finish.
     */
    override fun accept(value: Any?) = (value as ExecutorService).shutdown()
    // Rejects attached-picture frames: PIC in ID3v2.2, APIC otherwise
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int) =
        !(if (majorVersion == 2) id0 == 'P'.code && id1 == 'I'.code && id2 == 'C'.code
          else id0 == 'A'.code && id1 == 'P'.code && id2 == 'I'.code && id3 == 'C'.code)
    override fun onError(userId: String?, activityId: String?) {
        // Errors are ignored
    }

    /**
     * Returns the parameters unchanged.
     */
    override fun onLoudnessParameterUpdate(bundle: Bundle): Bundle = bundle

    companion object {
        // Exception throwers
        @JvmStatic
        fun followLinks(): FileVisitOption = FileVisitOption.FOLLOW_LINKS
        /**
         * The message is numElements, errors and path joined with no separator, in that order.
         */
        @JvmStatic
        fun throwIllegalArgument(path: Any?, errors: Int, numElements: String): Unit =
            throw IllegalArgumentException("$numElements$errors$path")

        @JvmStatic
        fun throwIoException(path: Any?, exception: Any?): Unit =
            throw IOException("$path$exception")

        @JvmStatic
        fun throwAtPath(path: Any?, message: StringBuilder): Unit {
            message.append(" at path ")
            message.append(path)
            throw PathDataException(message.toString())
        }

        @Suppress("unused")
        @JvmStatic
        fun throwIllegalArgumentFloat(exMessage: String, float: Float): Unit =
            throw IllegalArgumentException("$exMessage$float")

        @Suppress("unused")
        @JvmStatic
        fun throwCodecConfiguration(invalidDateString: String, instant: Any?, exMessage: Any?, e: Throwable?): Unit =
            throw CodecConfigurationException("$invalidDateString$instant' could not be converted to milliseconds: $exMessage", e)

        @Suppress("unused")
        @JvmStatic
        fun throwJsonParse(reason: String, exception: Array<Any?>): Unit = throw JsonParseException(reason, *exception)

        @Suppress("unused")
        @JvmStatic
        fun throwIsoWeekDateParse(string: Any?, i: Int, exMessage: String): Unit =
            throw DateTimeFormatException("$exMessage at position $i when parsing a LocalIsoWeekDate from \"$string\"")

        @Suppress("unused")
        @JvmStatic
        fun throwIllegalStateFormatted(format: String, args: Array<Any?>): Unit = throw IllegalStateException(format.format(*args))

        @JvmStatic
        fun throwIsoWeekDateFormat(string: Any?, i: Int, exMessage: String): Unit =
            throw DateTimeFormatException("$exMessage$i when parsing a LocalIsoWeekDate from \"$string\"")

        // Java Class references
        @JvmStatic
        fun pathClass(): Class<*> = Path::class.java
    }
}
