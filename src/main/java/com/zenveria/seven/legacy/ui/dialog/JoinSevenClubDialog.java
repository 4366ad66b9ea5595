/*
 * Shows a club offer dialog from an inflated layout whose view-offer button only dismisses it.
 * Each dismissal, whether from that button or from a cancel, plays a general tap sound through
 * onDismiss.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;

public class JoinSevenClubDialog extends DialogFragment {

    public static JoinSevenClubDialog newInstance() {
        JoinSevenClubDialog fragment = new JoinSevenClubDialog();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_join_seven_club, null, false);

        MaterialButton viewOffer = (MaterialButton) view.findViewById(R.id.view_offer_button);
        // The button has no action beyond closing the dialog; the sound is played by onDismiss.
        viewOffer.setOnClickListener(v -> dismiss());

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Played after the parent's dismissal handling, on every dismissal.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }
}
