/*
 * Shows and edits the signed-in user's account: profile photo, first and last name, username,
 * read-only email and phone, a privacy toggle and a logout row. updateInfo fills these from
 * UserManager's current user and DigitsAccountHandler when the view is created and again after
 * each sync read. Tapping a name row opens a TextInputDialog, and dialogOpenForIndex records which
 * field it edits so onTextSet can write the text back and, if it changed, save all three names
 * through UserManager.editUser. Logout and account removal go through ConfirmationDialogs and
 * ApiCoordinator requests. The isLoggingOut and isRemovingAccount flags decide how later results
 * and connection errors are handled.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.sync.ApiEventCallbackManager;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.TextInputDialog;
import com.zenveria.seven.ui.handlers.DigitsAccountHandler;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;
import com.zenveria.seven.ui.view.CheckableRelativeLayout;
import com.zenveria.seven.util.AndroidUtils;

/**
 * One instance is the click, dialog, photo and API-result listener at once, so the fields below
 * are shared state that these callbacks read and write in whatever order the events arrive.
 */
public class AccountInfoFragment extends Fragment implements View.OnClickListener,
        ApiEventCallbackManager.ConnectionErrorListener,
        ApiEventCallbackManager.RemoveAccountResultListener,
        ApiEventCallbackManager.SignoutResultListener,
        ApiEventCallbackManager.SyncReadResultListener,
        ApiEventCallbackManager.UsernameResultListener,
        TextInputDialog.OnTextChangedListener,
        TextInputDialog.OnTextSetListener,
        AccountPhotoView.PictureListener,
        AccountPhotoView.UploadingListener{

    /**
     * Implemented by the host to react when logout or account removal finishes; it is set through
     * setListener, and every call to it is skipped while it is null.
     */
    public interface AccountInfoListener {
        void loggedOut();
        void removedAccount();
    }

    /**
     * Which editable field the open TextInputDialog belongs to, or -1 before any row is tapped.
     * onClick sets it and onTextSet and onTextChanged read it; nothing resets it, so it keeps the
     * last field chosen.
     */
    private int dialogOpenForIndex = -1;

    /**
     * Keys for dialogOpenForIndex; they are final with constant values so they can serve as switch
     * case labels.
     */
    private final int firstNameIndex = 1;
    private final int lastNameIndex = 2;
    private final int usernameIndex = 3;

    /**
     * Last user loaded from UserManager; updateInfo and sendUserInfo reload it instead of keeping
     * it in step with edits.
     */
    private User user;

    /**
     * Source of the email and phone rows; onConnectionError also signs it out when a logout fails
     * to reach the server.
     */
    private DigitsAccountHandler digitsAccountHandler;

    private TextView tvFirstName;
    private TextView tvLastName;
    private TextView tvUsername;
    private TextView tvEmail;
    private TextView tvPhoneNumber;

    private CheckableRelativeLayout privacyCheck;

    private ConfirmationDialog logoutDialog;
    private ConfirmationDialog removeAccountDialog;
    /**
     * The last username dialog opened, kept so asynchronous username checks and invalid-text
     * callbacks can update it after onClick has returned; it is not cleared when the dialog
     * closes.
     */
    private TextInputDialog usernameDialog;

    private AccountPhotoView photoView;

    private ApiCoordinator apiCoordinator;

    private AccountInfoListener listener;

    /**
     * Set just before the logout or removal request is sent and cleared by the matching result or
     * by onConnectionError, which uses them to tell which request a connection error belongs to.
     */
    private boolean isLoggingOut;
    private boolean isRemovingAccount;

    /**
     * Exact comparison, so "Ann" against "ann" counts as a change; newValue must not be null or
     * equals throws.
     */
    private boolean didUserChangeAccountInfo(String newValue, String oldValue) {
        return !newValue.equals(oldValue);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_account_info, container, false);

        // Created before updateInfo runs, because updateInfo reads email and phone from it.
        digitsAccountHandler = new DigitsAccountHandler(getActivity(), null);

        photoView = (AccountPhotoView) contentView.findViewById(R.id.photo_view);
        photoView.setImageUrl(UserManager.getInstance().getCurrentUser().getProfileImage());
        photoView.setPictureListener(this);
        photoView.setPhotoHintText(getString(R.string.tap_to_change));
        photoView.setPhotoHintTextColor(ContextCompat.getColor(getActivity(), R.color.primary_green));
        photoView.setUploadingListener(this);
        photoView.hidePhotoTitle();

        // Must run before updateInfo, which writes into the TextViews and privacyCheck that
        // setUpView looks up.
        setUpView(contentView);

        updateInfo();

        // Both dialogs are built before any click can arrive, so the logout dialog's neutral
        // button can safely open removeAccountDialog.
        initLogoutDialog();
        initDeleteAccountDialog();

        // Each subscribe here is paired with an unsubscribe in onDestroyView; a new listener type
        // needs both, or callbacks reach a fragment whose views are gone.
        apiCoordinator = ApiCoordinator.getInstance(getActivity());
        apiCoordinator.getApiEventCallbackManager().subscribeToUsernameResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().subscribeToSignoutResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().subscribeToRemoveAccountResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().subscribeToSyncReadResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().subscribeToConnectionErrorObservers(this);

        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        apiCoordinator.getApiEventCallbackManager().unsubscribeFromUsernameResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().unsubscribeFromSignoutResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().unsubscribeFromRemoveAccountResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().unsubscribeFromSyncReadResultObservers(this);
        apiCoordinator.getApiEventCallbackManager().unsubscribeFromConnectionErrorObservers(this);
    }

    /**
     * Each row reuses text1 for its label and text2 for its value. Name rows, the username row,
     * the privacy toggle and the logout row get this click listener. The email and phone rows get
     * none and are greyed, so they are read-only here.
     */
    private void setUpView(View contentView) {

        // --- setup rows
        View rowFirstName = contentView.findViewById(R.id.first_name);
        rowFirstName.setOnClickListener(this);
        this.tvFirstName = (TextView) rowFirstName.findViewById(R.id.text2);
        TextView tv = (TextView) rowFirstName.findViewById(R.id.text1);
        tv.setText(getString(R.string.first_name));

        View rowLastName = contentView.findViewById(R.id.last_name);
        rowLastName.setOnClickListener(this);
        this.tvLastName = (TextView) rowLastName.findViewById(R.id.text2);
        tv = (TextView) rowLastName.findViewById(R.id.text1);
        tv.setText(getString(R.string.last_name));

        View rowUserName = contentView.findViewById(R.id.username);
        rowUserName.setOnClickListener(this);
        this.tvUsername = (TextView) rowUserName.findViewById(R.id.text2);
        tv = (TextView) rowUserName.findViewById(R.id.text1);
        tv.setText(getString(R.string.username));

        View rowEmail = contentView.findViewById(R.id.email);
        this.tvEmail = (TextView) rowEmail.findViewById(R.id.text2);
        this.tvEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_40_transparent));

        tv = (TextView) rowEmail.findViewById(R.id.text1);
        tv.setText(getString(R.string.email));

        View rowPhone = contentView.findViewById(R.id.phone_number);
        this.tvPhoneNumber = (TextView) rowPhone.findViewById(R.id.text2);
        this.tvPhoneNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_40_transparent));

        tv = (TextView) rowPhone.findViewById(R.id.text1);
        tv.setText(getString(R.string.phone_number));

        privacyCheck = (CheckableRelativeLayout) contentView.findViewById(R.id.privacy_check);
        privacyCheck.setText(getString(R.string.private_account));
        privacyCheck.setOnClickListener(this);

        TextView description = (TextView) contentView.findViewById(R.id.footer_privacy).findViewById(R.id.text_footer);
        description.setText(R.string.private_account_desc);

        View button = contentView.findViewById(R.id.log_out_text);
        button.setOnClickListener(this);
        tv = (TextView) button.findViewById(R.id.text1);
        tv.setText(R.string.logout_action);
    }

    /**
     * Reloads the user with getCurrentUser(true) and overwrites every row, including any text not
     * yet saved. The privacy toggle is set unchecked on each refresh rather than read from the
     * user.
     */
    private void updateInfo() {
        user = UserManager.getInstance().getCurrentUser(true);
        tvFirstName.setText(user.getFirstName());
        tvLastName.setText(user.getLastName());
        tvUsername.setText(user.getUsername());
        tvEmail.setText(digitsAccountHandler.getEmailAddress());
        tvPhoneNumber.setText(digitsAccountHandler.getPhoneNumber());
        photoView.updateProfilePicture(UserManager.getInstance().getCurrentUser().getProfileImage());
        privacyCheck.setChecked(false);
    }

    /**
     * The flag is set before the request so that a connection error for it is recognised in
     * onConnectionError.
     */
    private void removeAccount() {
        isRemovingAccount = true;
        apiCoordinator.initRequest(ApiCoordinator.EndpointCommands.REMOVE_ACCOUNT);
    }

    private void signOut() {
       isLoggingOut = true;
        apiCoordinator.initRequest(ApiCoordinator.EndpointCommands.LOGOUT);
    }

    private void initLogoutDialog() {
        logoutDialog = new ConfirmationDialog(getActivity(), getActivity().getLayoutInflater());

        logoutDialog.setPositiveButton(getString(R.string.logout_action), new ConfirmationDialog.PositiveButtonListener() {
            @Override
            public void onPositiveClicked() {
                signOut();
            }
        });

        // The neutral button leads from logout to the account-deletion confirmation instead of
        // acting directly.
        logoutDialog.setNeutralButton(getString(R.string.delete_account_action), new ConfirmationDialog.NeutralButtonListener() {
            @Override
            public void onNeutralClicked() {
                removeAccountDialog.showDialog();
            }
        });
        logoutDialog.setNegativeButton(getString(R.string.cancel));

        logoutDialog.setTitleText(getString(R.string.logout_action));
        logoutDialog.setContentText(getString(R.string.logout_question));
    }

    private void initDeleteAccountDialog() {
        removeAccountDialog = new ConfirmationDialog(getActivity(), getActivity().getLayoutInflater());

        removeAccountDialog.setPositiveButton(getString(R.string.delete), new ConfirmationDialog.PositiveButtonListener() {
            @Override
            public void onPositiveClicked() {
                removeAccount();
            }
        });

        removeAccountDialog.setNegativeButton(getString(R.string.cancel));

        removeAccountDialog.setTitleText(getString(R.string.delete_account_action));
        removeAccountDialog.setContentText(getString(R.string.delete_account_question));

    }

    /**
     * Dispatches by view id. Name and username rows build a TextInputDialog prefilled with the
     * row's current text; the username row also passes a pattern of letters, digits and spaces.
     * Logout and privacy taps act at once and leave dialog null, so the show block below is
     * skipped.
     */
    @Override
    public void onClick(View v) {

        TextInputDialog dialog = null;

        switch(v.getId()) {
            case R.id.log_out_text:
                logoutDialog.showDialog();
                break;
            case R.id.first_name:
                dialog = TextInputDialog.newInstance(getString(R.string.first_name), tvFirstName.getText().toString(), true, null, 50);
                dialogOpenForIndex = firstNameIndex;
                break;
            case R.id.last_name:
                dialog = TextInputDialog.newInstance(getString(R.string.last_name), tvLastName.getText().toString(), true, null, 50);
                dialogOpenForIndex = lastNameIndex;
                break;
            case R.id.username:
                dialog = TextInputDialog.newInstance(getString(R.string.username),
                        tvUsername.getText().toString(), true, "[a-zA-Z 0-9]+", 30);
                dialogOpenForIndex = usernameIndex;
                // Kept so onUsernameResult and onTextInvalid can reach this dialog later.
                usernameDialog = dialog;
                break;
            case R.id.privacy_check:
                privacyCheck.toggle();
                break;
        }

        // Listeners are attached before show so the dialog has them from its first callback.
        if(dialog != null) {
            dialog.setOnTextSetListener(this);
            dialog.setOnTextChangedListener(this);
            dialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Writes the confirmed text into the row for dialogOpenForIndex and saves only if it differs
     * from what was shown. For example, confirming "Ann" over "Ann" saves nothing. With -1 no case
     * matches and nothing changes.
     */
    @Override
    public void onTextSet(String text) {
        boolean didUserChangeInfo = false;

        switch(dialogOpenForIndex) {
            case firstNameIndex:
                didUserChangeInfo = didUserChangeAccountInfo(text, this.tvFirstName.getText().toString());
                this.tvFirstName.setText(text);
                break;
            case lastNameIndex:
                didUserChangeInfo = didUserChangeAccountInfo(text, this.tvLastName.getText().toString());
                this.tvLastName.setText(text);
                break;
            case usernameIndex:
                didUserChangeInfo = didUserChangeAccountInfo(text, this.tvUsername.getText().toString());
                this.tvUsername.setText(text);
                break;
        }

        // sendUserInfo reads the TextViews, so the setText calls above must come first.
        if(didUserChangeInfo) {
            sendUserInfo();
        }
    }

    /**
     * Only username edits are checked live. Each text that differs from the shown username
     * disables Done and sends a USERNAME request, and onUsernameResult later re-enables it. Typing
     * the current username back skips the request and leaves Done as it was.
     */
    @Override
    public void onTextChanged(TextInputDialog dialog, String text) {
        switch(dialogOpenForIndex) {
            case usernameIndex:

                if(didUserChangeAccountInfo(text, tvUsername.getText().toString())) {
                    // set ok btn unclickable until text is validated
                    dialog.setDoneEnabled(false);
                    apiCoordinator.initRequest(ApiCoordinator.EndpointCommands.USERNAME, text);
                }
                break;
        }
    }
    @Override
    public void onTextInvalid() {
        usernameDialog.setEditTextInfo(getString(R.string.username_invalid));
    }

    /**
     * Copies all three names from the TextViews into a freshly loaded user, so one edited field
     * also resends the other two unchanged values.
     */
    private void sendUserInfo() {
        user = UserManager.getInstance().getCurrentUser(true);
        user.setFirstName(tvFirstName.getText().toString());
        user.setLastName(tvLastName.getText().toString());
        user.setUsername(tvUsername.getText().toString());
        UserManager.getInstance().editUser(user);
    }

    @Override
    public void onRemovedAccount(boolean success) {
        // The host is told only when the request succeeded.
        isRemovingAccount = false;

        if(success && listener != null) {
            listener.removedAccount();
        }
    }

    /**
     * The host is told on every result, success or failure.
     */
    @Override
    public void onSignedOut(boolean success) {
        isLoggingOut = false;

        if(listener != null) {
            listener.loggedOut();
        }
    }

    /**
     * Either failure disables Done and shows a message, and already-exists wins when both flags
     * are set. A valid name enables Done and clears the message. The username argument is not
     * compared with the dialog's current text.
     */
    @Override
    public void onUsernameResult(String username, boolean alreadyExists, boolean isInvalid) {

        if(usernameDialog != null) {
            if(alreadyExists || isInvalid) {
                // disable ok btn
                usernameDialog.setDoneEnabled(false);
                usernameDialog.setEditTextInfo(getString(alreadyExists ?
                        R.string.username_already_exists :
                        R.string.username_invalid));
            } else {
                // enable ok button
                usernameDialog.setDoneEnabled(true);
                usernameDialog.setEditTextInfo("");
            }
        }
    }

    /**
     * During logout, a connection error counts as a finished logout: local user data is cleared,
     * the Digits session is signed out and the host is told. During removal it only shows the
     * error's string resource in a toast, and the account stays. If both flags are set, both
     * blocks run.
     */
    @Override
    public void onConnectionError(ApiCoordinator.RequestError error) {

        if(isLoggingOut) {
            UserManager.getInstance().clearAllUserData(getActivity());

            if(digitsAccountHandler != null) {
                digitsAccountHandler.signOut();
            }

            if(this.listener != null) {
                this.listener.loggedOut();
            }

            isLoggingOut = false;
        }

        if(isRemovingAccount) {
            Toast.makeText(getActivity(), getString(error.getId()), Toast.LENGTH_SHORT).show();
            isRemovingAccount = false;
        }
    }

    @Override
    public void onPictureRemove() {
        // A null URL is passed to drop the stored picture.
        UserManager.getInstance().changeProfilePicture(null);
    }

    /**
     * fromPhoto picks the camera intent, otherwise the gallery. The activity starts only if some
     * app can handle the intent, so otherwise the tap does nothing. Request code 111 must match
     * the check in onActivityResult.
     */
    @Override
    public void onPictureCapture(boolean fromPhoto) {
        Intent cameraIntent;

        if(fromPhoto) {
            cameraIntent = AndroidUtils.getImageCaptureFromCameraIntent();
        } else {
            cameraIntent = AndroidUtils.getImageCaptureFromGalleryIntent();
        }

        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 111);
        }
    }

    /**
     * An upload starts only for request 111 with RESULT_OK, non-null data and a decodable bitmap;
     * every other case is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 111) {
            if(resultCode == Activity.RESULT_OK) {
                if(data != null) {

                    Bitmap bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(getActivity(), data);

                    if(bitmap != null) {
                        photoView.uploadImage(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Refreshes on every sync read, successful or not.
     */
    @Override
    public void onReadSync(boolean success) {
        updateInfo();
    }

    public void setListener(AccountInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Only a successful upload stores the new URL; after a failed one the old picture stays.
     */
    @Override
    public void uploadingProgressFinished(String uploadedUrl, boolean success) {
        if(success) {
            UserManager.getInstance().changeProfilePicture(uploadedUrl);
        }
    }
}
