/*
 * Runs one suspend action against a single untyped target, picked by a byte case number fixed at
 * construction. Each call to invoke casts target to the type its case expects, then does one of
 * three things: returns a value read from it, collects one of its flows into a collector, or makes
 * a one-shot call such as stopping a scroll or requesting focus. Only target and caseId shape the
 * work, and a target of the wrong type for its case fails the cast.
 */
package unnamed

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollDeltaBetweenPasses
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.datastore.core.DataStoreImpl
import androidx.media3.ui.compose.state.CurrentMediaItemState
import androidx.media3.ui.compose.state.ErrorState
import androidx.room.support.AutoCloser
import androidx.work.CoroutineWorker
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaSummaryCollector
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarErrorCollector
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialPurchaseCollector
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.friends.FriendsFragment
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

/** Suspend block whose work is picked by [caseId] and done on [target]. */
class ResumableCaseLambda(
    val target: Any?,
    val caseId: Byte,
) : suspend (Any?) -> Any? {
    /**
     * The receiver argument is never read. caseId is widened to Int, so any byte outside 0 to 28,
     * negatives included, reaches the final branch and treats target as a LazyStaggeredGridState.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseId.toInt()) {
            // Cases 0, 1 and 9 hand back the called method's own result instead of Unit.
            0 -> { return (target as AdIdLoader).adIdManager.getAdId() }
            1 -> { return (target as AppSetIdLoader).appSetIdManager.getAppSetId() }
            2 -> { (target as ArenaRepositoryImpl).refresh(); return Unit }
            // Forces a false-then-true change even when the value is already true: observers see
            // false for about 20 ms, then true. A cancellation during the delay leaves the state
            // false.
            3 -> { val t = target as MutableState<Boolean>; t.value = false; kotlinx.coroutines.delay(20L); t.value = true; return Unit }
            // collect suspends until the summary flow ends or the coroutine is cancelled, passing
            // each emission to a collector bound to the same view model.
            4 -> { val t = target as ArenaWaitingViewModel; t.getArenasSummaryUseCase.observeArenasSummary().collect(ArenaSummaryCollector(t)); return Unit }
            5 -> { (target as AssetDownloadManagerImpl).prefetch(0); return Unit }
            // delay is cancellable, so cancelling during the wait skips autoCloseDatabase.
            6 -> { (target as AutoCloser).let { delay(it.f); it.autoCloseDatabase(); return Unit } }
            // Cases 7 and 8 make the same call.
            7 -> { (target as AwaitSelectionLambda).invoke(); return Unit }
            8 -> { (target as AwaitSelectionLambda).invoke(); return Unit }
            9 -> { return (target as CoroutineWorker).getForegroundInfo() }
            10 -> { (target as CurrentMediaItemState).observe(); return Unit }
            // snapshotFlow re-reads the provider when snapshot state changes. drop(1) discards the
            // value read at collection start and filterNotNull skips nulls, so the collector
            // receives only later non-null values.
            11 -> { (target as CursorAnchorInfoController).let { snapshotFlow(TaggedValueProvider(it, 18)).drop(1).filterNotNull().collect(TaggedFlowCollector(it, 3)) }; return Unit }
            12 -> { (target as CustomAvatarFragment).getViewModel().eventFlow.collect(CustomAvatarErrorCollector(target)); return Unit }
            13 -> { (target as DataStoreImpl<*>).let { it.incrementCollector() }; return Unit }
            // A null target skips both the 300 ms wait and the focus request.
            14 -> { (target as FocusRequester?)?.let { kotlinx.coroutines.delay(300); it.requestFocus() }; return Unit }
            15 -> { (target as ModalWideNavigationRailOverrideScope).state.collapse(); return Unit }
            16 -> { (target as ErrorState).observe(); return Unit }
            // Collecting with no action only drives the flow to completion, so its upstream side
            // effects run.
            17 -> { (target as Flow<Unit>).collect(); return Unit }
            18 -> { (target as FocusableNode).bringIntoView(); return Unit }
            19 -> { (target as AsyncFontListLoader).load(); return Unit }
            // Cases 20 to 25 each collect a UI-state or event flow into a collector that holds the
            // fragment or view model.
            20 -> { (target as FreeTrialViewModel).purchaseFlowProvider.invoke().collect(FreeTrialPurchaseCollector(target)) }
            21 -> { (target as FriendsFragment).getViewModel().friendsUiState.collect(FriendsUiStateCollector(target)) }
            22 -> { (target as FriendsOfOthersFragment).getViewModel().friendsOfOthersUiState.collect(FriendsOfOthersStateCollector(target)) }
            23 -> { (target as FriendsRequestsFragment).getViewModel().friendsRequestsUiState.collect(FriendsRequestsStateCollector(target)) }
            24 -> { (target as GiftCardReceivedFragment).let { it.viewModel.uiState.collect(TaggedFlowCollector(it, 7)) } }
            25 -> { (target as GiftCardRedeemFragment).getViewModel().uiState.collect(TaggedFlowCollector(target, 8)) }
            // update applies the copy atomically and retries if the state changes at the same
            // time, so isLoading is true before the demo sound starts.
            26 -> { val t = target as InstructorDetailsViewModel; t.mutableState.update { 
                    it.copy(isLoading = true)
                }
                // The sound player gets the instructor and a callback bound back to this view
                // model.
                t.soundPlayer.playDemoSound(t.instructor, TaggedFunction0(t, 18)); return Unit }
            27 -> { (target as LazyGridState).stopScroll(); return Unit }
            // Springs the value back to 0f with stiffness 400. The 0.5 visibility threshold lets
            // the animation settle once it is within 0.5 of zero.
            28 -> { (target as LazyLayoutScrollDeltaBetweenPasses).let { it.b.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true) }; return Unit }
            else -> { (target as LazyStaggeredGridState).stopScroll(); return Unit }
        }
    }
}
