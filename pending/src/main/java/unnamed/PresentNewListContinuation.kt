/*
 * Resumption frame for PagingDataPresenter.presentNewList: it keeps the value it resumed with, the
 * label and a set of fields, and on resume calls presentNewList again with itself as the
 * continuation. Apart from the frame, every argument is null, 0 or false, so presentNewList must
 * read its real state from this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.paging.HintReceiver
import androidx.paging.LoadStates
import androidx.paging.PageStore
import androidx.paging.PagingDataPresenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PresentNewListContinuation(@JvmField val presenter: PagingDataPresenter<*>, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    /**
     * Slots for page store, index and hint receiver that presentNewList can keep while suspended;
     * this class only declares them.
     */
    @JvmField public var pageStore: PageStore<*>?=null
    @JvmField public var index:Int = 0
    @JvmField public var hintReceiver:HintReceiver?=null

    @JvmField public var  newList:List<*>?=null
    @JvmField public var count:Int = 0
    @JvmField public var flag:Boolean = false
    @JvmField public var result:Any?=null
    @JvmField public var label:Int = 0
    /**
     * Slots for earlier load states, hint receiver and page store; nothing in this class reads or
     * writes them.
     */
    @JvmField public var prevSourceStates: LoadStates?=null
    @JvmField public var prevMediatorStates: LoadStates?=null
    @JvmField public var prevSourceHints:HintReceiver?=null
    @JvmField public var prevSourcePageStore: PageStore<*>?=null

    // Flags the resume and re-enters presentNewList's state machine with this frame
    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        // Only the sign bit changes, so the lower bits still hold the suspension point.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (presenter::presentNewList as (Any?, Int, Int, Boolean, Any?, Any?, Any?, Continuation<Any?>) -> Any?)(null, 0, 0, false, null, null, null, this)
    }

}
