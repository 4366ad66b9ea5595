/*
 * Presents a PagerState through the PagerScope interface. The current page and offset are read
 * from the state on every call, so they always track it and nothing is cached.
 */
package unnamed;

import com.google.accompanist.pager.PagerScope;
import com.google.accompanist.pager.PagerState;

public final class PagerScopeAdapter implements PagerScope {
    public final PagerState pagerState;

    public PagerScopeAdapter(PagerState pagerState) {
        this.pagerState = pagerState;
    }

    @Override
    public final int getCurrentPage() {
        return this.pagerState.getCurrentPage();
    }

    @Override
    public final float getCurrentPageOffset() {
        return this.pagerState.getCurrentPageOffset();
    }
}
