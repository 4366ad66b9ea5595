/*
 * Tells the user that no email address came from their Facebook account and that one is required.
 * Its positive button reads "log in" or "sign up" depending on the type passed to newInstance, and
 * the negative button cancels. The type travels in the fragment arguments and is read back when
 * the dialog is built. Either button dismisses the dialog.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenveria.seven.R;

public class FacebookEmailRequiredDialog extends DialogFragment implements DialogInterface.OnClickListener {

    //==============================================================================================
    // Constants
    //==============================================================================================
    public static final int         TYPE_LOG_IN = 0;
    /**
     * The type values are stored in the arguments bundle and compared in onClick and
     * onCreateDialog.
     */
    public static final int         TYPE_SIGN_UP = 1;

    //==============================================================================================
    // Private
    //==============================================================================================
    private int                     dialogType = TYPE_LOG_IN;

    //==============================================================================================
    // Public
    //==============================================================================================
    public static FacebookEmailRequiredDialog newInstance(int type) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreateDialog.
        args.putInt("FacebookEmailRequiredDialog.TYPE_ARG", type);
        FacebookEmailRequiredDialog dialog = new FacebookEmailRequiredDialog();
        dialog.setArguments(args);
        return dialog;
    }

    //==============================================================================================
    // DialogInterface.OnClickListener
    //==============================================================================================
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches the type switch; the negative button goes straight to
        // dismissal.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch(dialogType) {
                case TYPE_LOG_IN:
                    break;

                case TYPE_SIGN_UP:
                    break;
            }
        }
        // The dialog closes after every button click, whatever the type.
        dismissAllowingStateLoss();
    }

    //==============================================================================================
    // Lifecycle
    //==============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Without arguments the type defaults to log in. Bundle.getInt also returns 0, which
        // equals TYPE_LOG_IN, when the key is absent.
        dialogType = getArguments() != null ? getArguments().getInt("FacebookEmailRequiredDialog.TYPE_ARG") : TYPE_LOG_IN;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_email_info, null, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.sign_up_with_email);
        ((TextView) view.findViewById(R.id.text_body)).setText(R.string.seven_couldnt_find_email_fb);

        builder.setTitle(R.string.email_required);
        builder.setNegativeButton(R.string.cancel, this);
        // Any type other than TYPE_LOG_IN gets the sign-up label.
        builder.setPositiveButton(dialogType == TYPE_LOG_IN ? R.string.log_in : R.string.sign_up, this);
        builder.setView(view);
        return builder.create();
    }

}
