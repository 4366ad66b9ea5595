/*
 * Acts as a one-argument callback whose behavior is fixed by the constructor that built it, and
 * kind records which one. Kind 0 casts the argument to Int and launches SheetItemSelection with
 * the sheet state, callback and index. Kind 1 casts it to WeekDay, launches HideSheetLambda and
 * then calls the callback with the day at once, without waiting for the hide. A wrong argument
 * type makes the cast throw, and every call returns Unit.
 */
package unnamed

import androidx.compose.material3.SheetState
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.screens.plantab.HideSheetLambda
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches sheet work in [scope] for a selected index or a selected week day.
 */
class SheetLaunchAction : (Any?) -> Any? {
    /**
     * Only 0 or 1 is ever assigned, chosen by the constructors' parameter order.
     */
    val kind: Byte
    val scope: CoroutineScope
    val sheetState: SheetState
    val callback: (Any?) -> Any?

    constructor(scope: CoroutineScope, sheetState: SheetState, callback: (Any?) -> Any?) {
        kind = 0
        this.scope = scope
        this.sheetState = sheetState
        this.callback = callback
    }

    constructor(scope: CoroutineScope, callback: (Any?) -> Any?, sheetState: SheetState) {
        kind = 1
        this.scope = scope
        this.callback = callback
        this.sheetState = sheetState
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val index = o as Int
                scope.launch(block = SheetItemSelection(sheetState, callback, index, null, 1))
            }
            else -> {
                val day = o as WeekDay
                val companion = PlanTabFragment.Companion
                scope.launch(block = HideSheetLambda(sheetState, null))
                callback.invoke(day)
            }
        }
        return Unit
    }
}
