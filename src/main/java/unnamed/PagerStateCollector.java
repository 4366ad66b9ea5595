/*
 * Flow collector that updates a PagerState on each emission. Kind 0 reports that scrolling has
 * finished, and any other kind refreshes the current page from the lazy list state.
 */
package unnamed;

import com.google.accompanist.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PagerStateCollector implements FlowCollector {
    public final PagerState pagerState;
    public final byte kind;

    public PagerStateCollector(PagerState pagerState, byte kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.pagerState.onScrollFinished$pager_release();
                // Returns Unit at once, so collection never suspends here.
                return Unit.INSTANCE;
            default:
                Integer page = (Integer) obj;
                this.pagerState.updateCurrentPageBasedOnLazyListState$pager_release();
                return Unit.INSTANCE;
        }
    }
}
