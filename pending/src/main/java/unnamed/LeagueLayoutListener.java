/*
 * Forwards each onGlobalLayout callback of the observed view tree to the held LeagueStateView by
 * calling its spaceBadgeImages, so badge spacing is redone after every layout pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zenveria.seven.legacy.ui.customview.league.LeagueStateView;

public final class LeagueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LeagueStateView view;

    public LeagueLayoutListener(LeagueStateView leagueStateView) {
        this.view = leagueStateView;
    }

    @Override
    public final void onGlobalLayout() {
        int stable = LeagueStateView.$stable;
        this.view.spaceBadgeImages();
    }
}
