/*
 * Click listener for a profile image dialog, with kind choosing the action. Every kind closes the
 * dialog. Any kind other than 0 and 1 then also notifies the dialog's image-edit listener, if one
 * is set.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.ui.dialog.ProfileImageDialog;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final byte kind;
    public final ProfileImageDialog dialog;

    public ProfileImageClickListener(ProfileImageDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ProfileImageDialog profileImageDialog = this.dialog;
        switch (i) {
            case 0:
                {
                    int flags = ProfileImageDialog.DIALOG_FLAGS;
                    profileImageDialog.closeDialog();
                    return;
                }
            case 1:
                {
                    int flags = ProfileImageDialog.DIALOG_FLAGS;
                    profileImageDialog.closeDialog();
                    return;
                }
            default:
                {
                    int flags = ProfileImageDialog.DIALOG_FLAGS;
                    profileImageDialog.closeDialog();
                    // The edit listener is read after closeDialog, so it must still be set at that
                    // point; when it is null, the click only closes the dialog.
                    ProfileImageDialog.ImageEditButtonClickedListener imageEditButtonClickedListener = profileImageDialog.imageEditButtonClickedListener;
                    if (imageEditButtonClickedListener != null) {
                        imageEditButtonClickedListener.onImageEditClicked();
                        return;
                    }
                    return;
                }
        }
    }
}
