package unnamed;

import android.view.View;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.view.UsernameTextInputItemView;
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDifficultyChipsItemView;
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditGoalChipsItemView;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSmallSwitchItemView;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSwitchItemView;
import com.zenveria.seven.ui.customview.workout.WorkoutBookmarkItemView;
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFeedbackItemView;
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFilterChipsItemView;
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;

/**
 * One listener class shared by many views; clickType picks the action on each click.
 */
public final class ClickDispatcher3 implements View.OnClickListener {

    public final byte clickType;

    public ClickDispatcher3(byte b) {
        clickType = b;
    }

    @Override
    public final void onClick(View view) {
        // Only values 0 to 26 are matched explicitly. Any other byte, including negative ones,
        // goes to the filter chips handler.
        switch (clickType) {
            // Cases 0, 1, 25 and the settings cases only play the tap sound and ignore the clicked
            // view.
            case 0:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 1:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            // The chip, switch, input, bookmark and feedback cases pass the clicked view to their
            // item view's handleClick.
            case 2:
                PlanEditDifficultyChipsItemView.handleClick(view);
                return;
            case 3:
                PlanEditGoalChipsItemView.handleClick(view);
                return;
            // Cases 4 to 15 belong to notification settings and cases 17 to 21 to sound settings.
            // All of them behave the same.
            case 4:
                SettingsNotificationsFragment.Companion companion = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 5:
                SettingsNotificationsFragment.Companion companion2 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 6:
                SettingsNotificationsFragment.Companion companion3 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 7:
                SettingsNotificationsFragment.Companion companion4 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 8:
                SettingsNotificationsFragment.Companion companion5 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 9:
                SettingsNotificationsFragment.Companion companion6 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 10:
                SettingsNotificationsFragment.Companion companion7 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 11:
                SettingsNotificationsFragment.Companion companion8 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 12:
                SettingsNotificationsFragment.Companion companion9 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 13:
                SettingsNotificationsFragment.Companion companion10 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 14:
                SettingsNotificationsFragment.Companion companion11 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 15:
                SettingsNotificationsFragment.Companion companion12 = SettingsNotificationsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 16:
                SettingsSmallSwitchItemView.handleClick(view);
                return;
            case 17:
                SettingsSoundsFragment.Companion companion13 = SettingsSoundsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 18:
                SettingsSoundsFragment.Companion companion14 = SettingsSoundsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 19:
                SettingsSoundsFragment.Companion companion15 = SettingsSoundsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 20:
                SettingsSoundsFragment.Companion companion16 = SettingsSoundsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 21:
                SettingsSoundsFragment.Companion companion17 = SettingsSoundsFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 22:
                SettingsSwitchItemView.handleClick(view);
                return;
            case 23:
                UsernameTextInputItemView.handleClick(view);
                return;
            case 24:
                WorkoutBookmarkItemView.handleClick(view);
                return;
            case 25:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 26:
                WorkoutFeedbackItemView.handleClick(view);
                return;
            // The default case catches 27 and any value that is out of range.
            default:
                WorkoutFilterChipsItemView.handleClick(view);
                return;
        }
    }
}
