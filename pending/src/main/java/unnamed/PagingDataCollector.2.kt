// PagingData.flow and simpleScan are internal to paging-common.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.paging.PagingData
import androidx.paging.simpleScan

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

class PagingDataCollector(
    private val previous: Ref.ObjectRef<Any?>,
    private val transform: (Any?) -> Any?,
    private val producer: ProducerScope<Any?>,
) : suspend (PagingData<Any?>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any?>) {
        // filterNotNull drops null results, including the scan's initial null seed.
        val uiFlow = pagingData.flow.simpleScan(null, androidx.paging.k(previous, transform, null)).filterNotNull()
            .distinctUntilChangedBy(ValueSelector(15))
        // Suspends until the paging flow completes.
        uiFlow.collect(ChannelSendCollector(producer, 4))
    }
}
