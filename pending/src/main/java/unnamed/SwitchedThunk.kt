/*
 * Each branch casts target to the type it needs and returns that branch's value, or Unit for the
 * time-picker case; the secondary constructor accepts the same values with target first.
 */
package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.ui.tooling.preview.datasource.LoremIpsumKt
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.formatTrophyLabel
import kotlin.jvm.internal.Ref

/** Zero-argument thunk whose result is chosen by [arity], using [switch] and [target]. */
class SwitchedThunk(
    val switch: Int,
    val target: Any?,
    val arity: Byte,
) : Function0<Any?> {

    constructor(target: Any?, switch: Int, arity: Byte) : this(switch, target, arity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (arity.toInt()) {
            0 ->
                formatTrophyLabel(
                    switch,
                    target as String,
                )

            1 ->
                CarouselState(
                    switch,
                    0.0f,
                    target as () -> Int,
                )

            2 -> {
                val cursor = target as Ref.IntRef
                // Reads the slot at the cursor modulo switch, then advances the cursor: with
                // switch 3 and cursor 4 it reads index 1 and leaves the cursor at 5, while switch
                // 0 throws ArithmeticException.
                LoremIpsumKt.a[cursor.element++ % switch]
            }

            // Returns the line index holding character offset switch.
            3 ->
                (target as SelectableInfo).textLayoutResult.getLineForOffset(
                    offset = switch,
                )

            else -> {
                val state = target as TimePickerState
                TimePickerKt.a
                // Changes the selection only when it differs, and the branch returns Unit.
                if (!TimePickerSelectionMode.equals_impl0(switch, state.getSelection_yecRtBI())) {
                    state.setSelection_6_8s6DQ(switch)
                }
                Unit
            }
        }
    }
}
