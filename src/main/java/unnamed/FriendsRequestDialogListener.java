/*
 * Routes a confirmation dialog's button press to a pending-friend-requests fragment for one
 * profile, with action choosing the handler: 0 forwards to the accept handler and any other value
 * to the decline handler. The button's string and type pass through unchanged, together with the
 * fragment and profile captured at construction.
 */
package unnamed;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsPendingRequestsFragment;

public final class FriendsRequestDialogListener implements ConfirmationDialog.DialogButtonListener {
    /**
     * Fixed at construction, so accept and decline dialogs each need their own listener instance.
     */
    public final byte action;
    public final FriendsPendingRequestsFragment fragment;
    public final ROProfile profile;

    public FriendsRequestDialogListener(FriendsPendingRequestsFragment fragment, ROProfile profile, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog.DialogButtonListener
    public final void onDialogButtonPressed(String str, ConfirmationDialog.ButtonType buttonType) {
        int i = this.action;
        ROProfile profile = this.profile;
        FriendsPendingRequestsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                FriendsPendingRequestsFragment.forwardAcceptRequestChoice(fragment, profile, str, buttonType);
                return;
            default:
                FriendsPendingRequestsFragment.forwardDeclineRequestChoice(fragment, profile, str, buttonType);
                return;
        }
    }
}
