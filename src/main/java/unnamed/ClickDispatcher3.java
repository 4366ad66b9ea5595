/*
 * Shared click listener in which the byte given at construction picks the case that runs on each
 * click. The cases play the tap sound through the SoundManager singleton, and a view that needs a
 * different case gets its own listener instance.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.screens.settingsnotifications.SettingsNotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;

public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Read only in onClick and never changed after construction, so the case is decided where the
     * listener is created.
     */
    public final byte clickType;

    /**
     * The byte is stored as given with no range check, so any value yields a working listener.
     */
    public ClickDispatcher3(byte b) {
        clickType = b;
    }

    @Override
    public final void onClick(View view) {
        // Only values 0 to 26 are matched explicitly. Any other byte, including negative ones,
        // goes to the filter chip's tap sound.
        switch (clickType) {
            // Every case except 23 (the username field) only plays the tap sound and ignores the
            // clicked view.
            case 0:
                // The SoundManager instance is looked up on every click rather than stored, so the
                // listener holds no reference to it between clicks.
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 1:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            // The chip, switch, bookmark and feedback cases are their item views' tap-sound click
            // listeners.
            case 2:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 3:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 4:
                // Cases 4 to 15 first read the notifications settings fragment's companion into a
                // local, then play the same tap sound, so the effect of a click is the same as in
                // the other cases.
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
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 17:
                // Cases 17 to 21 do the same with the sounds settings fragment's companion.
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
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 23:
                // Silent when the field already has focus, so taps that move the cursor make no sound.
                if (!view.hasFocus()) {
                    // hasFocus also counts a focused descendant, so the sound is skipped when
                    // focus sits anywhere inside the clicked view.
                    SoundManager.Companion.getInstance().playTapSound();
                }
                return;
            case 24:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 25:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            case 26:
                SoundManager.Companion.getInstance().playTapSound();
                return;
            default:
                // The default branch has the same effect as the explicit cases, so a new byte
                // value without its own case still plays the sound.
                SoundManager.Companion.getInstance().playTapSound();
                return;
        }
    }
}
