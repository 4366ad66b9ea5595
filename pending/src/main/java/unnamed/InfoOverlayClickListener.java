/*
 * Routes a click on the info overlay to one of InfoOverlayFragment's static handlers, chosen by
 * variant and given the stored fragment plus the clicked view.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.legacy.ui.fragment.infoOverlay.InfoOverlayFragment;

public final class InfoOverlayClickListener implements View.OnClickListener {
    public final InfoOverlayFragment fragment;
    public final byte variant;

    public InfoOverlayClickListener(InfoOverlayFragment fragment, byte b) {
        this.variant = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                InfoOverlayFragment.onBackClick(fragment, view);
                return;
            case 1:
                InfoOverlayFragment.onCancelledJoinClick(fragment, view);
                return;
            case 2:
                InfoOverlayFragment.onUpgradeToYearlyClick(fragment, view);
                return;
            case 3:
                InfoOverlayFragment.onActionButtonClick(fragment, view);
                return;
            // Covers every variant other than 0 through 3, so a value such as 4 or -1 runs the
            // update-info handler.
            default:
                InfoOverlayFragment.onUpdateInfoClick(fragment, view);
        }

    }
}
