/*
 * Holds the suspended state of owner.bringIntoView: the rect, saved items, label and offset fields
 * keep its values across a suspension, and result carries what the awaited call produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Rect

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BringIntoViewContinuation(val owner: BringIntoViewHandler, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var rect: Rect? = null
    var savedItems: Array<Any?>? = null
    var labelIndex: kotlin.Int = 0
    var savedOffset: kotlin.Int = 0
    var result: Result<Any?> = Result.success(null)
    var resultFlags: kotlin.Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption for the owner's state machine.
        this.resultFlags = this.resultFlags or Int.MIN_VALUE
        // Re-enters bringIntoView with this object so the owner continues from the saved fields.
        return owner.bringIntoView(null as Rect?, this)
    }
}
