/*
 * Handles a click in an achievement info dialog in one of two ways, chosen by the kind byte passed
 * at construction.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog;

public final class AchievementInfoClickListener implements View.OnClickListener {
    public final byte kind;
    public final AchievementInfoDialog dialog;

    /**
     * Kind 0 only dismisses; any other value first asks the dialog's listener to restart
     * onboarding, then dismisses.
     */
    public AchievementInfoClickListener(AchievementInfoDialog achievementInfoDialog, byte b) {
        this.kind = b;
        this.dialog = achievementInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AchievementInfoDialog achievementInfoDialog = this.dialog;
        switch (i) {
            case 0:
                achievementInfoDialog.dismissAllowingStateLoss();
                return;
            default:
                AchievementInfoDialog.Listener listener = achievementInfoDialog.listener;
                // With no listener set, the click still dismisses the dialog.
                if (listener != null) {
                    listener.onRestartOnboarding();
                }
                achievementInfoDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
