/*
 * Routes a CompoundButton checked-state change to one of five handlers chosen by the kind byte
 * fixed at construction, casting the stored target to the type that kind expects. Kinds 0 to 3
 * serve a Chip, a SettingsFragment, a settings switch listener and a BookmarkIcon, and every other
 * kind treats the target as a WorkoutCheckboxItem.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.ui.adapter.recycler.item.BookmarkIcon;
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCheckboxItem;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSmallSwitchItemView;
import com.zenveria.seven.ui.customview.workout.WorkoutBookmarkItemView;
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must match the runtime type of target; a mismatch surfaces only when a check change arrives,
     * as a ClassCastException in onCheckedChanged.
     */
    public final byte kind;
    public final Object target;

    public CheckChangeListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                int i = Chip.D;
                MaterialCheckable.OnCheckedChangeListener onCheckedChangeListener = chip.p;
                // The chip's first listener receives the chip itself as the source, while the
                // second receives the button that actually fired; either may be null and is then
                // skipped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(chip, checked);
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = chip.o;
                if (onCheckedChangeListener2 != null) {
                    onCheckedChangeListener2.onCheckedChanged(compoundButton, checked);
                    return;
                }
                return;
            case 1:
                Fragment fragment = (SettingsFragment) target;
                SettingsFragment.Companion companion = SettingsFragment.Companion;
                // Both callbacks are built on every change, even when the switch is being turned
                // off and they go unused.
                NotificationPermissionCallback notificationPermissionCallback = new NotificationPermissionCallback(fragment, (byte) 2);
                ViewClickDispatcher viewClickDispatcher = new ViewClickDispatcher(fragment, (byte) 17);
                // Only switching on asks for notification permission; switching off does nothing
                // in this listener. requireContext and requireActivity throw if the fragment is
                // detached when the change arrives.
                if (checked) {
                    NotificationHelper.getNotificationPermission(fragment.requireContext(), fragment.requireActivity(), notificationPermissionCallback, viewClickDispatcher);
                }
                return;
            case 2:
                SettingsSmallSwitchItemView.SwitchChangeListener switchChangeListener = (SettingsSmallSwitchItemView.SwitchChangeListener) target;
                int i2 = SettingsSmallSwitchItemView.$stable;
                switchChangeListener.onSettingsSwitchChange(checked);
                return;
            case 3:
                BookmarkIcon bookmarkIcon = (BookmarkIcon) target;
                int i3 = WorkoutBookmarkItemView.$stable;
                bookmarkIcon.getWorkoutBookmarkCheckChangeListener().onBookmarkCheckChange(checked);
                return;
            // Catches every kind value other than 0 to 3, not just 4.
            default:
                WorkoutCheckboxItem workoutCheckboxItem = (WorkoutCheckboxItem) target;
                // The handler receives the workout's local id plus the boxed checked flag, so it
                // can tell which row changed.
                workoutCheckboxItem.onCheckedChange.invoke(workoutCheckboxItem.workout.getLocalId(), Boolean.valueOf(checked));
                return;
        }
    }
}
