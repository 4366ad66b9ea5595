/*
 * Builds and shows an AlertDialog from settings gathered through chained setters: a title, message
 * text, an optional custom content view and up to three buttons. A caller configures an instance
 * with the setters and then calls showDialog. showDialog inflates the confirmation layout, fills
 * it from the current fields, and stores the created dialog so dismissDialog and isDialogShowing
 * can act on it. Every button tap plays a tap sound and reports to one DialogButtonListener with
 * the message string and a ButtonType, so a single listener can handle several dialogs. Each show
 * plays the dialog sound, and the overload that takes a dismiss listener also attaches that
 * listener.
 */
package com.zenveria.seven.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.view.DialogContentView;

public class ConfirmationDialog {
    /**
     * This context is used both to build the dialog and to inflate its layout, and by the content
     * views the setters create.
     */
    public Context context;

    /**
     * Each has-flag starts false and is set only by its setter. A button is added only when its
     * flag is true, whatever its text holds.
     */
    public boolean hasPositiveButton;
    public String positiveButtonText;

    public boolean hasNeutralButton;
    public String neutralButtonText;

    public boolean hasNegativeButton;
    public String negativeButtonText;

    public String message; // Identifier used to differentiate between dialogs in the button listener
    public String titleText;
    public String contentText;
    /**
     * The view is moved into the dialog's holder when the dialog is shown. Each content setter
     * replaces whatever view was stored before.
     */
    public View customContentView;

    /**
     * This holds only the most recently created dialog and is replaced on every show.
     * dismissDialog and isDialogShowing therefore act on the latest one only.
     */
    public AlertDialog dialog;

    /**
     * This does more than hide the text. When it is GONE, the inflated layout is never set on the
     * dialog, so the custom content is hidden as well.
     */
    public int contentTextVisibility = View.VISIBLE;
    /**
     * One flag controls both cancelling with back and cancelling by touching outside the dialog.
     */
    public boolean cancelable;

    /**
     * These two listeners are attached only when they are non-null; otherwise the dialog keeps its
     * default behaviour.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener backPressListener;

    /**
     * The first argument is the instance's message string, which tells dialogs apart when they
     * share one listener.
     */
    public interface DialogButtonListener {
        void onDialogButtonPressed(String dialogMessageIdentifier, ButtonType buttonType);
    }
    public DialogButtonListener buttonListener;

    public enum ButtonType {
        POSITIVE,
        NEUTRAL,
        NEGATIVE
    }

    /**
     * A new instance starts cancelable, with no buttons and with empty title and content, so
     * nothing shows until a setter supplies it.
     */
    public ConfirmationDialog(Context context, String message) {
        this.hasNegativeButton = false;
        this.hasNeutralButton = false;
        this.hasPositiveButton = false;
        this.cancelable = true;

        this.context = context;
        this.titleText = "";
        this.contentText = "";
        this.message = message;
    }

    /**
     * The empty-string identifier suits callers that use a single dialog and ignore the
     * identifier.
     */
    public static ConfirmationDialog newInstance(Context context) {
        return new ConfirmationDialog(context, "");
    }

    public static ConfirmationDialog newInstance(Context context, String message) {
        return new ConfirmationDialog(context, message);
    }

    /**
     * Builds the dialog the same way as showDialog. The difference is that the dismiss listener is
     * set after the show listener and before show, so it also fires for dismisses caused by button
     * taps.
     */
    private void showDialogWithDismiss(DialogInterface.OnDismissListener dismissListener) {
        dialog = new MaterialAlertDialogBuilder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null, false);
        TextView text1 = view.findViewById(R.id.text_message);
        FrameLayout customContentHolder = view.findViewById(R.id.custom_content_holder);

        // An empty or null title leaves the dialog without a title bar at all.
        if (titleText != null && !titleText.isEmpty()) {
            // Use the built in version
            dialog.setTitle(titleText);
        }
        // An empty or null message hides the text view so it takes up no space.
        if (contentText != null && !contentText.isEmpty()) {
            text1.setVisibility(View.VISIBLE);
            text1.setText(contentText);
        } else {
            text1.setVisibility(View.GONE);
        }
        customContentHolder.removeAllViews();
        if (customContentView != null) {
            customContentHolder.setVisibility(View.VISIBLE);
            // A view can have only one parent. Detaching it first lets the same custom view be
            // reused, for example when this instance is shown a second time.
            if (customContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customContentView.getParent()).removeView(customContentView);
            }
            customContentHolder.addView(customContentView);
        } else {
            customContentHolder.setVisibility(View.GONE);
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // When this check fails, the dialog shows only its title and buttons.
        if(contentTextVisibility != View.GONE) {
            dialog.setView(view);
        }

        if (hasPositiveButton) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, this::handlePositiveTapWithListener);
        }

        if (hasNeutralButton) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, this::handleNeutralTapWithListener);
        }

        if (hasNegativeButton) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, this::handleNegativeTapWithListener);
        }

        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if(backPressListener != null) {
            dialog.setOnKeyListener(backPressListener);
        }

        // The show listener plays the dialog sound each time the dialog appears.
        dialog.setOnShowListener(ConfirmationDialog::playShowSoundWithDismiss);

        dialog.setOnDismissListener(dismissListener);

        dialog.show();
    }

    public void showDialog() {
        dialog = new MaterialAlertDialogBuilder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null, false);
        TextView text1 = view.findViewById(R.id.text_message);
        FrameLayout customContentHolder = view.findViewById(R.id.custom_content_holder);

        if (titleText != null && !titleText.isEmpty()) {
            // Use the built in version
            dialog.setTitle(titleText);
        }
        if (contentText != null && !contentText.isEmpty()) {
            text1.setVisibility(View.VISIBLE);
            text1.setText(contentText);
        } else {
            text1.setVisibility(View.GONE);
        }
        customContentHolder.removeAllViews();
        if (customContentView != null) {
            customContentHolder.setVisibility(View.VISIBLE);
            if (customContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customContentView.getParent()).removeView(customContentView);
            }
            customContentHolder.addView(customContentView);
        } else {
            customContentHolder.setVisibility(View.GONE);
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // The same rule applies as in the dismiss-listener variant: when visibility is GONE, the
        // layout, including any custom content, is never attached.
        if(contentTextVisibility != View.GONE) {
            dialog.setView(view);
        }

        if (hasPositiveButton) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, this::handlePositiveTap);
        }

        if (hasNeutralButton) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, this::handleNeutralTap);
        }

        if (hasNegativeButton) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, this::handleNegativeTap);
        }

        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if(backPressListener != null) {
            dialog.setOnKeyListener(backPressListener);
        }

        // This overload sets no dismiss listener. Use showDialog(OnDismissListener) when the
        // caller needs to know the dialog closed.
        dialog.setOnShowListener(ConfirmationDialog::playShowSound);

        dialog.show();
    }

    public void showDialog(DialogInterface.OnDismissListener dismissListener) {
        showDialogWithDismiss(dismissListener);
    }

    /**
     * Does nothing if the dialog was never shown or is already closed, so it is safe to call more
     * than once.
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

    public ConfirmationDialog setContentTextVisibility(int contentTextVisibility) {
        this.contentTextVisibility = contentTextVisibility;
        return this;
    }

    /**
     * The content view is built from resource ids, and any custom view set before is replaced.
     */
    public ConfirmationDialog setCustomContentContentView(@DrawableRes int imageRes, @StringRes int headerText, @StringRes int bodyText) {
        this.customContentView = new DialogContentView(context).withContent(imageRes, headerText, bodyText);
        return this;
    }

    public ConfirmationDialog setCustomContentContentView(Drawable image, String headerText, String bodyText) {
        this.customContentView = new DialogContentView(context).withContent(image, headerText, bodyText);
        return this;
    }

    /**
     * When no listener is given, the content button just closes this dialog.
     */
    public ConfirmationDialog setCustomContentContentViewWithSevenButton(Drawable image, String headerText, String bodyText, String buttonText,
                                                                         @Nullable View.OnClickListener buttonListener) {
        WhatsNewDialog whatsNewDialog = new WhatsNewDialog(context);
        View.OnClickListener listener = buttonListener != null ? buttonListener : this::dismissFromContentClick;
        this.customContentView = whatsNewDialog.withContent(image, headerText, bodyText, buttonText, listener);
        return this;
    }

    /**
     * The confirm button runs myListener and then closes the dialog, even when myListener is null.
     * The close button only closes the dialog.
     */
    public ConfirmationDialog setCustomContentContentViewWithSevenButtonAndCancelButton(Drawable image, String headerText, String bodyText, String okButtonText, @Nullable String cancelButtonText,
                                                                                        @Nullable View.OnClickListener myListener) {
        this.customContentView = new DialogContentView(context).withContent(image, headerText, bodyText)
                .withConfirmAndCloseButton(okButtonText, cancelButtonText, view -> invokeClickAndDismiss(myListener, view), this::dismissFromCloseClick);
        return this;
    }

    public ConfirmationDialog setCustomContentView(View view) {
        this.customContentView = view;
        return this;
    }

    public ConfirmationDialog setIsCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Calling a button setter is what makes that button appear. A second call replaces the text
     * but still leaves a single button.
     */
    public ConfirmationDialog setNegativeButton(String negativeText) {
        this.hasNegativeButton = true;
        this.negativeButtonText = negativeText;
        return this;
    }

    public ConfirmationDialog setNeutralButton(String neutralText) {
        this.hasNeutralButton = true;
        this.neutralButtonText = neutralText;
        return this;
    }

    public ConfirmationDialog setOnBackPressedListener(DialogInterface.OnKeyListener listener) {
        this.backPressListener = listener;
        return this;
    }

    public ConfirmationDialog setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmationDialog setPositiveButton(String positiveText) {
        this.hasPositiveButton = true;
        this.positiveButtonText = positiveText;
        return this;
    }

    public ConfirmationDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }


    /**
     * These wrap dismissDialog so it fits the View.OnClickListener signature used by the content
     * views.
     */
    private void dismissFromContentClick(View v) {
        dismissDialog();
    }

    private void dismissFromCloseClick(View v) {
        dismissDialog();
    }

    /**
     * The caller's listener runs first and the dialog is dismissed afterwards, so the listener
     * still sees the dialog open.
     */
    private void invokeClickAndDismiss(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }

        dismissDialog();
    }

    /**
     * Both sound handlers ignore their dialog argument and play the same dialog sound.
     */
    public static void playShowSound(DialogInterface dialog) {
        SoundManager.getInstance().playDialogSound();
    }

    public static void playShowSoundWithDismiss(DialogInterface dialog) {
        SoundManager.getInstance().playDialogSound();
    }

    /**
     * The tap sound plays even when no listener is set. Dismissal is not done here because an
     * AlertDialog closes itself after a button press.
     */
    private void handlePositiveTap(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.POSITIVE);
    }

    private void handleNeutralTap(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.NEUTRAL);
    }

    private void handleNegativeTap(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.NEGATIVE);
    }

    /**
     * These behave exactly like the taps above; they are the handlers wired up by the variant that
     * takes a dismiss listener.
     */
    private void handlePositiveTapWithListener(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.POSITIVE);
    }

    private void handleNeutralTapWithListener(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.NEUTRAL);
    }

    private void handleNegativeTapWithListener(DialogInterface dialog, int which) {
        SoundManager.getInstance().playTapSound();
        if (buttonListener != null)
            buttonListener.onDialogButtonPressed(message, ButtonType.NEGATIVE);
    }
}
