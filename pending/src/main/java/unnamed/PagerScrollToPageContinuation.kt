/*
 * Holds the suspended state of a PagerState.animateScrollToPage call. When the awaited result
 * arrives, invokeSuspend resumes that call by passing this object back in as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PagerScrollToPageContinuation(
    val pagerState: PagerState,
    completion: Continuation<Any?>?,

) : ContinuationImpl(completion) {

    /**
     * page, pageOffset and animationSpec keep the call's arguments while it is suspended.
     */
    var page: Int = 0
    var pageOffset: Float = 0.0f
    var animationSpec: AnimationSpec<Float>? = null

    var result: Any? = null
    var resultFlags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit records that a result has arrived and keeps any lower bits that were
        // already set.
        this.resultFlags = resultFlags or Integer.MIN_VALUE
        // Re-enters the suspending call with this continuation
        @Suppress("UNCHECKED_CAST")
        val animateScrollToPage = pagerState::animateScrollToPage
            as (Int, Float, AnimationSpec<Float>?, Continuation<Any?>) -> Any?
        return animateScrollToPage(0, 0.0f, null, this)
    }

}
