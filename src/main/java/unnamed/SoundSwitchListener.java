/*
 * One checked-change listener type serves five sound settings switches. kind picks which sound
 * item the fragment's view model updates, and the new checked state goes straight to
 * onSwitchClicked. The view model is looked up through the fragment on every event rather than
 * held by the listener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 is instructor, 1 fade music, 2 vibration, 3 whistle, and any other value tap sounds.
     */
    public final byte kind;
    public final SettingsSoundsFragment fragment;

    public SoundSwitchListener(SettingsSoundsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        SettingsSoundsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                SettingsSoundsFragment.Companion companion = SettingsSoundsFragment.Companion;
                // getClass throws NullPointerException for a null button before the view model is
                // touched.
                compoundButton.getClass();
                // z is the switch's new checked state.
                fragment.getViewModel().onSwitchClicked(SettingsSoundsViewModel.SoundItem.INSTRUCTOR, z);
                return;
            case 1:
                SettingsSoundsFragment.Companion companion2 = SettingsSoundsFragment.Companion;
                compoundButton.getClass();
                fragment.getViewModel().onSwitchClicked(SettingsSoundsViewModel.SoundItem.FADE_MUSIC, z);
                return;
            case 2:
                SettingsSoundsFragment.Companion companion3 = SettingsSoundsFragment.Companion;
                compoundButton.getClass();
                fragment.getViewModel().onSwitchClicked(SettingsSoundsViewModel.SoundItem.VIBRATION, z);
                return;
            case 3:
                SettingsSoundsFragment.Companion companion4 = SettingsSoundsFragment.Companion;
                compoundButton.getClass();
                fragment.getViewModel().onSwitchClicked(SettingsSoundsViewModel.SoundItem.WHISTLE, z);
                return;
            // Kinds above 3, and negative byte values, all map to tap sounds.
            default:
                SettingsSoundsFragment.Companion companion5 = SettingsSoundsFragment.Companion;
                compoundButton.getClass();
                fragment.getViewModel().onSwitchClicked(SettingsSoundsViewModel.SoundItem.TAP_SOUNDS, z);
                return;
        }
    }
}
