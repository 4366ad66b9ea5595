/*
 * Reacts to two kinds of events from the account-edit fragment: a finished photo upload, and
 * confirmation dialog button presses. kind selects the dialog step. Only a positive button acts.
 * The default kind opens a second "please confirm" dialog whose listener is a new instance with
 * kind 1, and kind 1 then deletes the account through the view model. Kind 2 signs out, passing
 * the fragment's base activity. Any non-positive button falls through to break and does nothing.
 */
package unnamed;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment;
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel;

public final class SettingsAccountEditListener implements AccountPhotoView.UploadingListener, ConfirmationDialog.DialogButtonListener {
    public final byte kind;
    public final SettingsAccountEditFragment fragment;

    public SettingsAccountEditListener(SettingsAccountEditFragment settingsAccountEditFragment, byte b) {
        this.kind = b;
        this.fragment = settingsAccountEditFragment;
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog.DialogButtonListener
    public void onDialogButtonPressed(String str, ConfirmationDialog.ButtonType buttonType) {
        byte b = this.kind;
        SettingsAccountEditFragment settingsAccountEditFragment = this.fragment;
        switch (b) {
            case 1:
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    settingsAccountEditFragment.getViewModel().deleteAccount();
                    return;
                }
                break;
            case 2:
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    SettingsAccountEditViewModel viewModel = settingsAccountEditFragment.getViewModel();
                    BaseActivity baseActivity = settingsAccountEditFragment.getBaseActivity();
                    // getClass serves as a null check: with no base activity, NullPointerException
                    // is thrown before signOut runs.
                    baseActivity.getClass();
                    viewModel.signOut(baseActivity);
                    return;
                }
                break;
            default:
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    // The second dialog's listener has kind 1, so deleteAccount runs only after
                    // two positive presses, first on the caller's dialog and then on this one.
                    ConfirmationDialog.newInstance(settingsAccountEditFragment.getActivity()).setTitleText(settingsAccountEditFragment.getString(R.string.please_confirm)).setContentText(settingsAccountEditFragment.getString(R.string.deleting_cannot_be_undone)).setPositiveButton(settingsAccountEditFragment.getString(R.string.delete)).setNegativeButton(settingsAccountEditFragment.getString(R.string.cancel)).setButtonListener(new SettingsAccountEditListener(settingsAccountEditFragment, (byte) 1)).showDialog();
                    return;
                }
                break;
        }
    }

    @Override // com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView.UploadingListener
    public void uploadingProgressFinished(String str, boolean z) {
        // Ignores kind; only a successful upload with a non-null string reaches editProfileImage.
        if (z && str != null) {
            this.fragment.getViewModel().editProfileImage(str);
        }
    }
}
