/*
 * Implements five unrelated listener interfaces over a single target object. Each callback casts
 * target to the one type it expects and forwards work to it. classId only matters in
 * onActivityResult and onDialogButtonPressed. The creator must pair target with the interface it
 * registers this object under, or the cast throws ClassCastException.
 */
package unnamed;


import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;


import com.google.android.gms.tasks.OnFailureListener;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.auth.AuthManager;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.item.CustomWorkoutItem;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsCustomWorkoutsFragment;
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment;
import com.zenveria.seven.util.AndroidUtils;



import timber.log.Timber;

public final class MultiListenerAdapter implements CustomWorkoutItem.OnCustomWorkoutClickListener, ConfirmationDialog.DialogButtonListener, OnFailureListener, ActivityResultCallback, ProfileImageDialog.ImageEditButtonClickedListener {
    /**
     * onActivityResult acts only when this is 6; onDialogButtonPressed treats every value alike.
     */
    public final byte classId;
    /**
     * Its runtime type depends on which callback is used: MainActivity,
     * FriendsCustomWorkoutsFragment, NotificationsFragment, AuthManager.AuthManagerCallback or
     * ProfileTabFragment.
     */
    public final Object target;

    public MultiListenerAdapter(Object target, byte b) {
        this.classId = b;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        byte b = this.classId;
        Object owner = this.target;
        switch (b) {
            case 6:
                MainActivity mainActivity = (MainActivity) owner;
                // The result is unboxed, so a null result throws NullPointerException.
                Boolean bool = (Boolean) result;
                ApiEventType[] apiEventTypes = MainActivity.subscribedApiEvents;
                // A false result turns local notification preferences off; a true result leaves
                // them unchanged.
                if (!bool.booleanValue()) {
                    NotificationHelper.setLocalNotificationPreferences(mainActivity, false);
                    return;
                }
                return;
        }
    }

    @Override // com.zenveria.seven.legacy.ui.adapter.recycler.item.CustomWorkoutItem.OnCustomWorkoutClickListener
    public void onCustomWorkoutClicked(STWorkout workout, boolean z) {
        // Relays the workout and flag unchanged to the fragment's static handler.
        FriendsCustomWorkoutsFragment.forwardCustomWorkoutClick((FriendsCustomWorkoutsFragment) this.target, workout, z);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog.DialogButtonListener
    public void onDialogButtonPressed(String tag, ConfirmationDialog.ButtonType buttonType) {
        byte b = this.classId;
        Object owner = this.target;
        // This is the notifications dialog, where only the positive button opens the store listing
        // and other buttons do nothing.
        switch (b) {
            default:
                boolean z = false;
                Fragment fragment = (NotificationsFragment) owner;
                NotificationsFragment.Companion companion = NotificationsFragment.Companion;
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    z = true;
                }
                if (z) {
                    AndroidUtils.openThisAppOnGooglePlay(fragment.getActivity());
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        AuthManager.AuthManagerCallback authManagerCallback = (AuthManager.AuthManagerCallback) this.target;
        // The exception is only logged, and the callback always receives UNKNOWN_ERROR, so its
        // details do not reach the caller.
        Timber.e(e, "Failed to retrieve server auth code", new Object[0]);
        authManagerCallback.onFailed(AuthManager.AuthManagerError.UNKNOWN_ERROR);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ProfileImageDialog.ImageEditButtonClickedListener
    public void onImageEditClicked() {
        BaseFragment fragment = (ProfileTabFragment) this.target;
        // Taps that arrive when the fragment is no longer valid or resumed are dropped, so no
        // settings screen opens from a stale fragment.
        if (fragment.isValidAndResumed()) {
            WorkoutBrowsableActivity.startActivity(fragment.getBaseActivity(), InnerFragmentType.SETTINGS_EDIT_PROFILE);
        }
    }

}
