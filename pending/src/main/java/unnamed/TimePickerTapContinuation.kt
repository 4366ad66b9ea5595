package unnamed

import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.TimePickerKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the time picker's suspending tap handler. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class TimePickerTapContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * These fields keep the handler's state across a suspension.
     */
    @JvmField
    var pickerState: AnalogTimePickerState? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the top bit marks this continuation as being resumed, so the handler reuses it
        // instead of creating a new one.
        label = label or Int.MIN_VALUE
        // Re-enters the tap handler, which resumes from the saved label
        return TimePickerKt.`_access$onTap_uYHVD98`(null, 0.0f, 0.0f, 0.0f, false, 0L, null, this)
    }
}
