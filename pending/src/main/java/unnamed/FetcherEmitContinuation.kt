/*
 * Resumption frame for the paging fetcher's combined remote-event collector: it holds the value it
 * resumes with and the suspension label, and on each resume passes itself back to the owner's
 * emit. The file-level suppressions let it subclass the internal ContinuationImpl and name the
 * internal collector type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.paging.`PageFetcher$injectRemoteEvents$1$invokeSuspend$$inlined$combineWithoutBatching$1$2$1`

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetcherEmitContinuation(@JvmField val owner: `PageFetcher$injectRemoteEvents$1$invokeSuspend$$inlined$combineWithoutBatching$1$2$1`, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    @JvmField public var result:Any?=null
    @JvmField public var label:Int = 0

    // Flags the resume and re-enters the collector's emit state machine with this frame
    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        // Int.MIN_VALUE sets only the sign bit, so the lower bits still name the suspension point
        // that emit continues from.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
