/*
 * Runs one of three unrelated suspend tasks picked by mode, casting subject and the three
 * arguments to whatever that mode needs. Mode 0 launches two pointer coroutines in the given
 * scope. Mode 1 loads the typefaces of a composition's fonts. Every other mode syncs a time
 * picker's hour and minute text. A missing or wrongly typed argument for the chosen mode fails at
 * its cast.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.Ref
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.RememberLottieCompositionKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class MultiModeCoroutine(
    private val mode: Byte,
    private val subject: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?
) {
    suspend fun run(scope: CoroutineScope?) {
        when (mode) {
            0.toByte() -> {
                // Only mode 0 uses the scope, so only this mode requires it to be non-null.
                val launchScope = scope!!
                val pointerScope = firstArg as PointerInputScope
                // UNDISPATCHED makes each coroutine begin executing, up to its first suspension,
                // before launch returns.
                launchScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = PointerInputObserverCoroutine(pointerScope, secondArg as TextDragObserver, null, 0)
                )
                launchScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = BringIntoViewRequestCoroutine(
                        pointerScope,
                        thirdArg as TextFieldSelectionManager,
                        null,
                        25
                    )
                )
            }

            1.toByte() -> {
                val fontIterator = (subject as LottieComposition).fonts.values.iterator()
                while (fontIterator.hasNext()) {
                    val font = fontIterator.next()
                    RememberLottieCompositionKt.`access$maybeLoadTypefaceFromAssets`(
                        firstArg as Context,
                        font,
                        secondArg as String,
                        thirdArg as String
                    )
                }
            }

            else -> {
                val state = firstArg as TimePickerState
                @Suppress("UNCHECKED_CAST")
                val ref = subject as Ref<Boolean>
                // The Ref acts as a first-call marker. On the first run its value is not true
                // (null counts as not true), so only the marker is set. Later runs copy the hour
                // and minute text into the two states.
                if (ref.value == true) {
                    @Suppress("UNCHECKED_CAST")
                    TimePickerKt.`access$TimeInputImpl$lambda$19`(
                        secondArg as MutableState<String>,
                        TimePickerKt.`access$TimeInputImpl$hourTextValue`(state)
                    )
                    @Suppress("UNCHECKED_CAST")
                    TimePickerKt.`access$TimeInputImpl$lambda$23`(
                        thirdArg as MutableState<String>,
                        TimePickerKt.`access$TimeInputImpl$minuteTextValue`(state)
                    )
                }
                ref.value = true
            }
        }
    }

}
