/*
 * Shows an alert dialog around a caller-supplied view, with optional confirm and cancel buttons
 * that each have their own listener. It is a plain object, not a fragment. Callers configure it
 * with withConfirmButton and withCancelButton, then call showDialog, which builds and shows a new
 * dialog from the current fields on every call. The click handlers pass the shown dialog to the
 * listeners so they can act on it.
 */
package com.zenveria.seven.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SevenButtonConfirmationDialog {

    public String confirmText;
    public DialogConfirmButtonListener confirmListener;

    public String cancelText;
    public DialogCancelButtonListener cancelListener;

    private void onConfirmClicked(AlertDialog dialog, DialogInterface alertDialog, int which) {
        if (confirmListener != null) {
            confirmListener.onConfirmButtonTapped(dialog);
        }
    }

    private void onCancelClicked(AlertDialog dialog, DialogInterface alertDialog, int which) {
        if (cancelListener != null) {
            cancelListener.onCancelButtonTapped(dialog);
        }
    }

    public static SevenButtonConfirmationDialog newInstance() {
        return new SevenButtonConfirmationDialog();
    }

    public SevenButtonConfirmationDialog() {

    }

    /**
     * The view supplies both the dialog's context and its content. A button appears only when its
     * text is non-null, and a null listener leaves that button doing nothing beyond closing the
     * dialog.
     */
    public void showDialog(View view) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(view.getContext())
                .create();

        if (confirmText != null) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmText, (r, t) -> onConfirmClicked(alertDialog, r, t));
        }

        if (cancelText != null) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelText, (r, t) -> onCancelClicked(alertDialog, r, t));
        }

        // Pressing back or tapping outside closes the dialog without calling either listener.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setView(view);
        alertDialog.show();
    }

    public SevenButtonConfirmationDialog withCancelButton(String text, DialogCancelButtonListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public SevenButtonConfirmationDialog withConfirmButton(String text, DialogConfirmButtonListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }




    public interface DialogConfirmButtonListener {
        void onConfirmButtonTapped(AlertDialog dialog);
    }

    public interface DialogCancelButtonListener {
        void onCancelButtonTapped(AlertDialog dialog);
    }
}
