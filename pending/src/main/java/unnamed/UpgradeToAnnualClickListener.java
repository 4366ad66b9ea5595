/*
 * Handles taps on the upgrade-to-annual screen, with the variant byte fixed at construction
 * choosing the action. Variant 0 plays the tap sound and asks the screen's view model to start a
 * purchase for the hosting activity, tagged with the upgrade-to-annual referrer.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualFragment;
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel;
import com.zenveria.seven.ui.viewmodels.Referrer;

public final class UpgradeToAnnualClickListener implements View.OnClickListener {
    public final byte variant;
    public final UpgradeToAnnualFragment fragment;

    public UpgradeToAnnualClickListener(UpgradeToAnnualFragment upgradeToAnnualFragment, byte b) {
        this.variant = b;
        this.fragment = upgradeToAnnualFragment;
    }

    @Override
    public final void onClick(View v) {
        UpgradeToAnnualFragment upgradeToAnnualFragment = this.fragment;
        UpgradeToAnnualFragment.Companion companion = UpgradeToAnnualFragment.Companion;

        switch (this.variant) {
            case 0: {
                SoundManager.Companion.getInstance().playTapSound();
                UpgradeToAnnualViewModel model = upgradeToAnnualFragment.getViewModel();
                BaseActivity baseActivity = upgradeToAnnualFragment.getBaseActivity();
                model.onPurchaseButtonClicked(baseActivity, Referrer.UPGRADE_TO_ANNUAL);
                return;
            }
            // Any variant other than 0 acts as a back button: it sends a back press to the hosting
            // activity and plays no tap sound.
            default:
                upgradeToAnnualFragment.getBaseActivity().onBackPressed();
                return;
        }
    }
}
