/*
 * Routes clicks on the about-settings screen to one of five handlers, chosen by a byte fixed when
 * the listener is built. Four handlers take the fragment's base activity, require it to be
 * non-null, and pass it to a view-model method for an external link. The fifth handler plays a tap
 * sound, logs an analytics event and asks the model to fetch all data again.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.AboutLoadMoreTappedEvent;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.screens.settingsaboutseven.SettingsAboutSevenFragment;
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel;

/**
 * The action byte selects one handler. Any value outside 0–3 falls to the default branch.
 */
public final class SettingsAboutSevenClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor: 0 is Twitter, 1 the Perigee link, 2 load-more, 3 Instagram, and
     * any other value Facebook.
     */
    public final byte action;
    /**
     * Read on each click rather than at construction, so the model and activity used are whatever
     * the fragment returns at click time.
     */
    public final SettingsAboutSevenFragment fragment;

    /**
     * Takes the fragment first and the byte second; no range check is made, so every byte value is
     * accepted.
     */
    public SettingsAboutSevenClickListener(SettingsAboutSevenFragment settingsAboutSevenFragment, byte b) {
        this.action = b;
        this.fragment = settingsAboutSevenFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SettingsAboutSevenFragment.Companion companion = SettingsAboutSevenFragment.Companion;
                SettingsAboutSevenViewModel model = this.fragment.O();
                BaseActivity baseActivity = this.fragment.getBaseActivity();
                // getClass() throws NullPointerException when there is no base activity, before
                // the view model is called.
                baseActivity.getClass();
                model.onTwitterCLicked(baseActivity);
                return;
            }
            case 1: {
                SettingsAboutSevenFragment.Companion companion = SettingsAboutSevenFragment.Companion;
                SettingsAboutSevenViewModel model = this.fragment.O();
                BaseActivity baseActivity = this.fragment.getBaseActivity();
                // Same null guard as in case 0, run before the Perigee handler.
                baseActivity.getClass();
                model.onPerigeeLinkCLicked(baseActivity);
                return;
            }
            // Only this action plays a tap sound, sends an analytics event and refetches data, and
            // it does not need the activity.
            case 2: {
                SettingsAboutSevenFragment.Companion companion = SettingsAboutSevenFragment.Companion;
                // Sound and event go out before the refetch, so both still happen if fetchAllData
                // throws.
                SoundManager.Companion.getInstance().playTapSound();
                AnalyticsController.Companion.getInstance().sendEvent(new AboutLoadMoreTappedEvent());
                this.fragment.O().fetchAllData();
                return;
            }
            case 3: {
                SettingsAboutSevenFragment.Companion companion = SettingsAboutSevenFragment.Companion;
                SettingsAboutSevenViewModel model = this.fragment.O();
                BaseActivity baseActivity = this.fragment.getBaseActivity();
                // Null guard for the Instagram handler.
                baseActivity.getClass();
                model.onInstagramClicked(baseActivity);
                return;
            }
            // A listener built with (fragment, (byte) 7) or (byte) -1 lands here and opens the
            // Facebook handler.
            default: {
                SettingsAboutSevenFragment.Companion companion = SettingsAboutSevenFragment.Companion;
                SettingsAboutSevenViewModel model = this.fragment.O();
                BaseActivity baseActivity = this.fragment.getBaseActivity();
                baseActivity.getClass();
                model.onFacebookClicked(baseActivity);
                return;
            }
        }
    }
}
