/*
 * Shows a configurable alert dialog whose content is described by a Parcelable Builder carried in
 * the fragment arguments, so the settings come back when the framework recreates the fragment.
 * Builder.show or newInstance puts the Builder in the arguments, onCreate reads it back, and
 * onCreateDialog fills a custom layout from it. getDialogBuilder instead turns the same settings
 * into a stock AlertDialog.Builder. Clicks and cancels go to a listener picked in order: one set
 * directly, a fragment found by the Builder's tag, or the host activity. Data attached with
 * Builder.setArguments is handed back with every callback so receivers can tell dialogs apart.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class AlertDialogFragment extends DialogFragment implements
        Dialog.OnClickListener, View.OnClickListener {
    // region Constants
    private static final String logTag = AlertDialogFragment.class.getSimpleName();
    /**
     * Key for the Builder in the fragment arguments; onCreate reads it back under the same key.
     */
    private static final String PARAM_BUILDER = "BUILDER";
    // endregion

    // region Member Fields
    private Builder builder;
    /**
     * Set only through setDialogListener and never put in the arguments, so a fragment recreated
     * by the framework starts with null here and clicks fall back to the tag or the activity.
     */
    private DialogListener dialogListener = null;
    // endregion

    // region Static Methods
    public static void dismissDialog(FragmentManager fragmentManager, String tag) {
        // Does nothing when no fragment has the tag. commitAllowingStateLoss lets the removal go
        // through even after the host has saved its state, though the removal is then not part of
        // that saved state.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The Builder travels in the arguments Bundle rather than a field, so a fragment rebuilt by
     * the framework still finds it in onCreate.
     */
    public static AlertDialogFragment newInstance(Builder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PARAM_BUILDER, builder);
        fragment.setArguments(arguments);
        return fragment;
    }
    // endregion

    // region Public Methods
    public Bundle getAlertDialogFragmentArguments() {
        // Null when Builder.setArguments was never called; each listener callback receives this
        // value.
        return builder.arguments;
    }
    // endregion

    // region Overrides Of:  DialogFragment, DialogInterface.OnClickListener, View.OnClickListener
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a fragment found by listenerTag hears about cancels, and only if it implements
        // CancellableDialogListener; the direct listener and the activity are not told.
        if (builder.listenerTag != null) {
            // A NullPointerException anywhere in the lookup or callback is logged, and
            // super.onCancel still runs.
            try {
                Fragment fragment = getFragmentManager().findFragmentByTag(builder.listenerTag);
                if (fragment instanceof CancellableDialogListener) {
                    ((CancellableDialogListener) fragment).onAlertDialogCancel(AlertDialogFragment.this,
                            getAlertDialogFragmentArguments());
                }
            } catch(NullPointerException e) {
                Log.e(logTag, "onAlertDialogCancel() didn't trigger");
            }
        }
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The direct listener wins, then the fragment named by listenerTag, then the activity. If
        // the chosen target does not implement DialogListener the click goes unreported and the
        // later options are not tried.
        if (dialogListener != null) {
            dialogListener.onAlertDialogClick(AlertDialogFragment.this, which,
                    getAlertDialogFragmentArguments());
        } else if (builder.listenerTag != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag(builder.listenerTag);
            if (fragment instanceof DialogListener) {
                ((DialogListener) fragment).onAlertDialogClick(AlertDialogFragment.this, which,
                        getAlertDialogFragmentArguments());
            }
        } else {
            Activity activity = getActivity();
            if (activity instanceof DialogListener) {
                ((DialogListener) activity).onAlertDialogClick(AlertDialogFragment.this, which,
                        getAlertDialogFragmentArguments());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the pressed layout button to a DialogInterface constant; any id other than the
        // positive or negative button counts as neutral. Example: a tap on R.id.button_negative is
        // reported as BUTTON_NEGATIVE.
        int whichButton = v.getId() == R.id.button_positive ? DialogInterface.BUTTON_POSITIVE :
                v.getId() == R.id.button_negative ? DialogInterface.BUTTON_NEGATIVE :
                                                    DialogInterface.BUTTON_NEUTRAL;
        // The listener runs before dismissing, so it can still use this fragment and its
        // arguments.
        onClick(getDialog(), whichButton);
        try {
            // Layout buttons do not close the dialog by themselves as stock AlertDialog buttons
            // do, so the fragment dismisses itself; a NullPointerException or
            // IllegalStateException from dismiss is logged, not thrown.
            dismiss();
        } catch (NullPointerException | IllegalStateException e) {
            ErrorHandler.logError(e, logTag, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance or Builder.create, otherwise getArguments() is
        // null and this throws. The click, cancel and dialog-building code all dereference
        // builder, and onCreate runs before onCreateDialog, so it is set here.
        builder = getArguments().getParcelable(PARAM_BUILDER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogRootView = LayoutInflater.from(getActivity()).inflate(R.layout.ok_cancel_dialog,
                null, false);

        // A resource id takes priority over plain text; with neither set, the layout's own title
        // text stays.
        if (builder.titleResId != -1) {
            ((TextView) dialogRootView.findViewById(R.id.title)).setText(builder.titleResId);
        } else if (builder.titleText != null) {
            ((TextView) dialogRootView.findViewById(R.id.title)).setText(builder.titleText);
        }

        // Same rule as the title: resource id first, then text, else the layout default.
        if (builder.messageResId != -1) {
            ((TextView) dialogRootView.findViewById(R.id.text_message)).setText(builder.messageResId);
        } else if (builder.messageText != null) {
            ((TextView) dialogRootView.findViewById(R.id.text_message)).setText(builder.messageText);
        }

        // Each button is shown only when it has a label resource and is GONE otherwise, so only
        // buttons with labels can trigger onClick(View).
        Button buttonPositive = ((Button) dialogRootView.findViewById(R.id.button_positive));
        if (builder.positiveButtonResId != -1) {
            buttonPositive.setText(builder.positiveButtonResId);
            buttonPositive.setOnClickListener(this);
        } else {
            buttonPositive.setVisibility(View.GONE);
        }

        Button buttonNeutral = ((Button) dialogRootView.findViewById(R.id.button_neutral));
        if (builder.neutralButtonResId != -1) {
            buttonNeutral.setText(builder.neutralButtonResId);
            buttonNeutral.setOnClickListener(this);
        } else {
            buttonNeutral.setVisibility(View.GONE);
        }

        Button buttonNegative = ((Button) dialogRootView.findViewById(R.id.button_negative));
        if (builder.negativeButtonResId != -1) {
            buttonNegative.setText(builder.negativeButtonResId);
            buttonNegative.setOnClickListener(this);
        } else {
            buttonNegative.setVisibility(View.GONE);
        }

        // This local builder shadows the field, which is why the field is reached as this.builder
        // below.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogRootView);
        android.app.AlertDialog dialog = builder.create();
        // setCancellable(false) stores 1, so any value other than -1 blocks both the back-press
        // cancel and taps outside the dialog.
        if (this.builder.notCancellable != -1) {
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }
    // endregion

    // region Presentation Methods
    public void setDialogListener(DialogListener dialogListener) {
        // Takes precedence over the tag and activity lookups in onClick(DialogInterface, int).
        this.dialogListener = dialogListener;
    }
    // endregion

    // region Inner Classes
    public static class Builder implements Parcelable {
        // region Constants
        private static final int NO_VALUE = -1;

        /**
         * Needed for Parcelable so the framework can rebuild a Builder from the arguments; it
         * delegates to the Parcel constructor.
         */
        public static final Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {

            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }

        };
        // endregion

        // region Member Fields
        private int titleResId = NO_VALUE;
        private String titleText = null;

        private int messageResId = NO_VALUE;
        private String messageText = null;

        /**
         * Only getDialogBuilder reads the icon; the custom layout built in onCreateDialog has no
         * icon view set.
         */
        private int iconResId = NO_VALUE;

        private int positiveButtonResId = NO_VALUE;
        private int neutralButtonResId = NO_VALUE;
        private int negativeButtonResId = NO_VALUE;

        /**
         * Tag of the listener fragment, looked up in the fragment manager at each callback instead
         * of holding a reference to it.
         */
        private String listenerTag = null;

        /**
         * Kept as an int so it parcels with writeInt: NO_VALUE means cancellable, and
         * setCancellable(false) writes 1.
         */
        private int notCancellable = NO_VALUE;

        /**
         * Items are read only by getDialogBuilder, where itemsResId wins when both it and items
         * are set.
         */
        private int itemsResId = NO_VALUE;
        private String[] items = null;

        /**
         * Caller data handed back with each listener callback and parceled with the rest of the
         * Builder.
         */
        private Bundle arguments;
        // endregion

        // region Constructors
        public Builder() { }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in
         * one without the other shifts every later value.
         */
        public Builder(Parcel source) {
            titleResId = source.readInt();
            titleText = source.readString();

            messageResId = source.readInt();
            messageText = source.readString();

            iconResId = source.readInt();

            positiveButtonResId = source.readInt();
            neutralButtonResId = source.readInt();
            negativeButtonResId = source.readInt();

            listenerTag = source.readString();

            notCancellable = source.readInt();

            itemsResId = source.readInt();
            // A count of 0 means no array follows, so items stays null and an empty array comes
            // back as null. Example: items {"A","B"} are written as count 2 plus the array, and
            // here a two-slot array is allocated and filled.
            int itemsCount = source.readInt();
            if (itemsCount != 0) {
                items = new String[itemsCount];
                source.readStringArray(items);
            }

            arguments = source.readBundle();
        }
        // endregion

        // region Methods
        public AlertDialogFragment create() {
            return newInstance(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses one listener for item taps and button presses, so its which argument is either an
         * item index or a BUTTON_ constant.
         */
        public android.app.AlertDialog.Builder getDialogBuilder(Context context, DialogInterface.OnClickListener listener) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            if (titleResId != NO_VALUE) {
                builder.setTitle(titleResId);
            } else if (titleText != null) {
                builder.setTitle(titleText);
            }

            // A list replaces the message: when any items are set, messageResId and messageText
            // are ignored. Example: setItems(res) plus setMessage("Hi") yields a list with no
            // message.
            if (itemsResId != NO_VALUE) {
                builder.setItems(itemsResId, listener);
            } else if (items != null) {
                builder.setItems(items, listener);
            } else {
                if (messageResId != NO_VALUE) {
                    builder.setMessage(messageResId);
                } else if (messageText != null) {
                    builder.setMessage(messageText);
                }
            }

            if (iconResId != NO_VALUE) {
                builder.setIcon(iconResId);
            }

            if (positiveButtonResId != NO_VALUE) {
                builder.setPositiveButton(positiveButtonResId, listener);
            }
            if (neutralButtonResId != NO_VALUE) {
                builder.setNeutralButton(neutralButtonResId, listener);
            }
            if (negativeButtonResId != NO_VALUE) {
                builder.setNegativeButton(negativeButtonResId, listener);
            }

            // Same test as onCreateDialog: any stored value other than -1 means not cancellable.
            if (notCancellable != -1) {
                builder.setCancelable(false);
            }

            return builder;
        }

        public Builder setArguments(Bundle args) {
            arguments = args;
            return this;
        }

        public Builder setCancellable(boolean cancellable) {
            // true maps to -1, the same as never calling this, and false maps to 1.
            notCancellable = cancellable ? -1 : 1;
            return this;
        }

        /**
         * Takes the fragment tag of the listener, not the listener object.
         */
        public Builder setDialogListener(String tag) {
            listenerTag = tag;
            return this;
        }

        public Builder setIcon(int res) {
            iconResId = res;
            return this;
        }

        public Builder setItems(int res) {
            itemsResId = res;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setMessage(int res) {
            messageResId = res;
            return this;
        }

        public Builder setMessage(String message) {
            messageText = message;
            return this;
        }

        public Builder setNegativeButton(int res) {
            negativeButtonResId = res;
            return this;
        }

        public Builder setNeutralButton(int res) {
            neutralButtonResId = res;
            return this;
        }

        public Builder setPositiveButton(int res) {
            positiveButtonResId = res;
            return this;
        }

        public Builder setTitle(int res) {
            titleResId = res;
            return this;
        }

        public Builder setTitle(String title) {
            titleText = title;
            return this;
        }

        /**
         * An existing fragment under the same tag is removed in the same transaction that adds the
         * new one, so repeated calls leave one dialog under that tag.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
            try {
                // show commits the transaction; an IllegalStateException from it is logged and the
                // dialog simply does not appear.
                create().show(transaction, tag);
            } catch (IllegalStateException e) {
                ErrorHandler.logError(e, logTag, false);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(titleResId);
            dest.writeString(titleText);
            dest.writeInt(messageResId);
            dest.writeString(messageText);
            dest.writeInt(iconResId);
            dest.writeInt(positiveButtonResId);
            dest.writeInt(neutralButtonResId);
            dest.writeInt(negativeButtonResId);
            dest.writeString(listenerTag);
            dest.writeInt(notCancellable);
            dest.writeInt(itemsResId);
            // The count is written even when items is null, so the reader always knows whether an
            // array follows.
            dest.writeInt(items == null ? 0 : items.length);
            if (items != null && items.length != 0) {
                dest.writeStringArray(items);
            }
            dest.writeBundle(arguments);
        }
        // endregion
    }

    /**
     * Extends DialogListener, so a fragment that wants cancels must also handle clicks.
     */
    public interface CancellableDialogListener extends DialogListener {
        void onAlertDialogCancel(AlertDialogFragment initiator, Bundle arguments);
    }

    /**
     * which is a DialogInterface BUTTON_ constant for buttons or, through getDialogBuilder, the
     * index of a tapped item.
     */
    public interface DialogListener {
        void onAlertDialogClick(AlertDialogFragment initiator, int which, Bundle arguments);
    }
    // endregion
}
