/*
 * Routes each collected value to one of three handlers, chosen by dispatchType. The four untyped
 * slots mean different things in each mode and are cast only inside the chosen branch, so the
 * constructor must pair them with the matching mode. Mode 0 takes flows: it checks the job is
 * still active, takes a semaphore permit, then launches collection of the inner flow in the
 * producer scope. Mode 1 starts or ends a text input session from a boolean. Any other mode turns
 * a lazy list's first visible item into a month's start time and hands it to a callback.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.endInputSession
import androidx.compose.foundation.text.startInputSession
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlin.ranges.IntRange

class DispatchingCollector(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val dispatchType: Byte,
) : FlowCollector<Any?> {

    /**
     * Any dispatchType other than 0 or 1 goes to the list-state branch, and a value of the wrong
     * type fails its cast with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (dispatchType.toInt()) {
            0 -> collectFlow(value as Flow<*>)
            1 -> handleTextOutputStream(
                value as Boolean,
                third as TextFieldSelectionManager,
                first as LegacyTextFieldState,
                second as TextInputService,
                fourth as ImeOptions,
            )
            else -> handleListState((value as Number).toInt())
        }
    }

    /**
     * The order matters: ensureActive runs before acquire, so a cancelled job throws
     * CancellationException before it takes a permit. acquire suspends while no permits are free,
     * which keeps the number of running inner collections bounded.
     */
    suspend fun collectFlow(value: Flow<*>) {
        val semaphore = second as Semaphore
        (first as Job?)?.ensureActive()
        semaphore.acquire()
        // Collect the inner flow in its own coroutine; the permit bounds the concurrency
        (third as ProducerScope<*>).launch(
            block = DispatchingSuspendLambda(value, fourth as SendingCollector<*>, semaphore, null, 12)
        )
    }

    private fun handleTextOutputStream(
        active: Boolean,
        manager: TextFieldSelectionManager,
        state: LegacyTextFieldState,
        textInputService: TextInputService,
        imeOptions: ImeOptions,
    ) {
        // A session starts only when the value is true and the field has focus; a true value
        // without focus ends the session.
        if (active && state.hasFocus) {
            startInputSession(
                textInputService,
                state,
                manager.value,
                imeOptions,
                manager.offsetMapping,
            )
        } else {
            endInputSession(state)
        }
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun handleListState(
        scrollIndex: Int,
    ) {
        // The month number is 1-based because of the +1; for example, with range start Y and first
        // visible index 14, getMonth receives year Y+1 and month 3.
        val listState = first as LazyListState
        // Each list item stands for one month: index / 12 is the year offset, index % 12 the month
        (second as (Long) -> Any?).invoke(
            (third as CalendarModel).getMonth(
                (fourth as IntRange).first + listState.firstVisibleItemIndex / 12,
                listState.firstVisibleItemIndex % 12 + 1
            ).startUtcTimeMillis
        )
    }
}
