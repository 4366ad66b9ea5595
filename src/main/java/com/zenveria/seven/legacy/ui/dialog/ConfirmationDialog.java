/*
 * Builds and shows a Material AlertDialog through chained setters that only store values in public
 * fields. showDialog creates a new AlertDialog on each call from those fields, inflating a layout
 * with a message text and a holder for custom content. It wires each requested button to report
 * the tag and a ButtonType to the DialogButtonListener. The dialog field keeps the most recently
 * shown instance, which dismissDialog and isDialogShowing check. The two showDialog overloads
 * differ only in that the second also sets a dismiss listener.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.common.DialogContentView;

public class ConfirmationDialog {
    /**
     * Passed back with every button press so that one listener can tell several dialogs apart; the
     * one-argument factory uses an empty string.
     */
    public final String tag;
    public final Context context;
    /**
     * Null until the first showDialog call, then replaced on every call.
     */
    public AlertDialog dialog;
    public DialogButtonListener buttonListener;

    public String titleText;
    public String contentText;
    /**
     * Only GONE has an effect: it stops the inflated layout from being attached at all, which
     * hides the custom content as well as the message.
     */
    public int contentTextVisibility = View.VISIBLE;

    /**
     * A button is added only after its setter has run, whatever its text.
     */
    public boolean hasNegativeButton = false;
    public boolean hasNeutralButton = false;
    public boolean hasPositiveButton = false;
    public String negativeButtonText;
    public String neutralButtonText;
    public String positiveButtonText;

    /**
     * Controls both back-key cancellation and cancellation by touching outside the dialog.
     */
    public boolean isCancelable = true;

    /**
     * Moved into the content holder each time the dialog is shown.
     */
    public View customContentView;

    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener backPressedListener;

    public static ConfirmationDialog newInstance(Context context) {
        return new ConfirmationDialog(context, "");
    }

    public static ConfirmationDialog newInstance(Context context, String tag) {
        return new ConfirmationDialog(context, tag);
    }

    /**
     * Title and content start empty, so neither is shown until set.
     */
    public ConfirmationDialog(Context context, String tag) {
        this.context = context;
        titleText = "";
        contentText = "";
        this.tag = tag;
    }

    /**
     * Does nothing if the dialog was never shown or is already hidden.
     */
    public void dismissDialog() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public ConfirmationDialog setButtonListener(DialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public ConfirmationDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public ConfirmationDialog setContentTextVisibility(int visibility) {
        contentTextVisibility = visibility;
        return this;
    }

    /**
     * Each custom-content setter replaces customContentView, so only the last one called before
     * showDialog takes effect.
     */
    public ConfirmationDialog setCustomContentContentView(int icon, int title, int message) {
        customContentView = new DialogContentView(context).withContent(icon, title, message);
        return this;
    }

    public ConfirmationDialog setCustomContentContentView(Drawable icon, String title, String message) {
        customContentView = new DialogContentView(context).withContent(icon, title, message);
        return this;
    }

    public ConfirmationDialog setCustomContentContentViewWithSevenButton(Drawable icon, String title, String message, String buttonText, View.OnClickListener listener) {
        // With a null listener, the button falls back to dismissing this dialog.
        customContentView = new WhatsNewDialog(context).withContent(icon, title, message, buttonText, listener != null ? listener : v -> dismissDialog());
        return this;
    }

    public ConfirmationDialog setCustomContentContentViewWithSevenButtonAndCancelButton(Drawable icon, String title, String message, String confirmText, String closeText, View.OnClickListener invite) {
        // The confirm button runs the invite listener, if any, and then dismisses; the close
        // button only dismisses.
        customContentView = new DialogContentView(context).withContent(icon, title, message).withConfirmAndCloseButton(confirmText, closeText, v -> {
            if (invite != null) {
                invite.onClick(v);
            }
            dismissDialog();
        }, v -> dismissDialog());
        return this;
    }

    public ConfirmationDialog setCustomContentView(View view) {
        customContentView = view;
        return this;
    }

    public ConfirmationDialog setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public ConfirmationDialog setNegativeButton(String text) {
        hasNegativeButton = true;
        negativeButtonText = text;
        return this;
    }

    public ConfirmationDialog setNeutralButton(String text) {
        hasNeutralButton = true;
        neutralButtonText = text;
        return this;
    }

    public ConfirmationDialog setOnBackPressedListener(DialogInterface.OnKeyListener listener) {
        this.backPressedListener = listener;
        return this;
    }

    public ConfirmationDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ConfirmationDialog setPositiveButton(String text) {
        hasPositiveButton = true;
        positiveButtonText = text;
        return this;
    }

    public ConfirmationDialog setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    public void showDialog() {
        // A new dialog on each call; the reference to any earlier instance is overwritten without
        // dismissing it.
        dialog = new MaterialAlertDialogBuilder(context).create();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null, false);
        final TextView contentTextView = (TextView)dialogView.findViewById(R.id.text_message);
        final FrameLayout frameLayout = (FrameLayout)dialogView.findViewById(R.id.custom_content_holder);

        // A null or empty title leaves the dialog without a title.
        if(titleText != null && !titleText.isEmpty()) {
            dialog.setTitle(titleText);
        }

        if(contentText != null && !contentText.isEmpty()) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(contentText);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        frameLayout.removeAllViews();

        if(customContentView != null) {
            frameLayout.setVisibility(View.VISIBLE);
            // A view can have only one parent, so the custom view is detached first; this lets the
            // same view be shown again when showDialog is called a second time.
            if(customContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customContentView.getParent()).removeView(customContentView);
            }
            frameLayout.addView(customContentView);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);

        // For example, after setContentTextVisibility(View.GONE) the dialog shows only its title
        // and buttons.
        if(contentTextVisibility != View.GONE) {
            dialog.setView(dialogView);
        }

        if(hasPositiveButton) {
            // AlertDialog dismisses itself after a button set this way is pressed, so the listener
            // only receives the tag and the button type.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.POSITIVE);
                }
            });
        }

        if(hasNeutralButton) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.NEUTRAL);
                }
            });
        }

        if(hasNegativeButton) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.NEGATIVE);
                }
            });
        }

        if(cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        if(backPressedListener != null) {
            dialog.setOnKeyListener(backPressedListener);
        }

        // Button views exist only once the dialog is shown, so the negative button's right margin
        // of 16dp is set here; at a density of 2.0 that is 32 pixels.
        dialog.setOnShowListener(shownDialog -> {
            final AlertDialog alertDialog = (AlertDialog) shownDialog;
            final float pixelsPerDp = alertDialog.getContext().getResources().getDisplayMetrics().density;

            final Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancelButton != null && cancelButton.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                lp.setMargins(0, 0, (int) (16 * pixelsPerDp), 0);
                cancelButton.setLayoutParams(lp);
            }
        });


        dialog.show();
    }

    /**
     * Same steps as showDialog(), plus the dismiss listener at the end.
     */
    public void showDialog(DialogInterface.OnDismissListener dismissListener) {
        dialog = new MaterialAlertDialogBuilder(context).create();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null, false);
        final TextView contentTextView = (TextView)dialogView.findViewById(R.id.text_message);
        final FrameLayout frameLayout = (FrameLayout)dialogView.findViewById(R.id.custom_content_holder);

        if(titleText != null && !titleText.isEmpty()) {
            dialog.setTitle(titleText);
        }

        if(contentText != null && !contentText.isEmpty()) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(contentText);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        frameLayout.removeAllViews();

        if(customContentView != null) {
            frameLayout.setVisibility(View.VISIBLE);
            if(customContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customContentView.getParent()).removeView(customContentView);
            }
            frameLayout.addView(customContentView);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);

        if(contentTextVisibility != View.GONE) {
            dialog.setView(dialogView);
        }

        if(hasPositiveButton) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.POSITIVE);
                }
            });
        }

        if(hasNeutralButton) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.NEUTRAL);
                }
            });
        }

        if(hasNegativeButton) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onDialogButtonPressed(tag, ButtonType.NEGATIVE);
                }
            });
        }

        if(cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        if(backPressedListener != null) {
            dialog.setOnKeyListener(backPressedListener);
        }

        dialog.setOnShowListener(shownDialog -> {
            final AlertDialog alertDialog = (AlertDialog) shownDialog;
            final float pixelsPerDp = alertDialog.getContext().getResources().getDisplayMetrics().density;

            final Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancelButton != null && cancelButton.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                lp.setMargins(0, 0, (int) (16 * pixelsPerDp), 0);
                cancelButton.setLayoutParams(lp);
            }
        });
        // Called on every dismissal, whether it comes from a button, a cancel or dismissDialog.
        dialog.setOnDismissListener(dismissListener);


        dialog.show();
    }

    /**
     * Receives the dialog's tag and the button that was pressed.
     */
    public interface DialogButtonListener {
        void onDialogButtonPressed(String tag, ButtonType buttonType);
    }

    public enum ButtonType {
        POSITIVE, NEUTRAL, NEGATIVE
    }
}
