/*
 * Shows a fixed message telling the user to check their email, including the spam folder, for a
 * code that did not arrive. Its only button closes the dialog.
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

public class DidntGetCodeDialog extends DialogFragment implements DialogInterface.OnClickListener {

    //==============================================================================================
    // Public
    //==============================================================================================
    public static DidntGetCodeDialog newInstance() {
        return new DidntGetCodeDialog();
    }

    //==============================================================================================
    // OnClickListener
    //==============================================================================================
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog has only the positive Close button, so any click simply dismisses it.
        dismissAllowingStateLoss();
    }

    //==============================================================================================
    // Lifecycle
    //==============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Reuses the email info layout and fills its title and body views with the code-specific
        // strings.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_email_info, null, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.check_your_email);
        ((TextView) view.findViewById(R.id.text_body)).setText(R.string.code_in_spam);

        builder.setTitle(R.string.didnt_get_code);
        builder.setPositiveButton(R.string.close, this);
        builder.setView(view);
        return builder.create();
    }
}
