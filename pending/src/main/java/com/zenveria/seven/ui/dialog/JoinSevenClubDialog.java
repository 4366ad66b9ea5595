/*
 * Builds a Material alert dialog around an inflated custom layout and wires one button in it.
 * Tapping that button closes the dialog and then opens the club info page with the settings-screen
 * referrer. Every dismissal, whichever way it happens, plays the general tap sound through
 * onDismiss.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;

public class JoinSevenClubDialog extends DialogFragment {

    /**
     * Dismisses first, allowing state loss so the close still goes through if the host has already
     * saved its state, then hands off to the info page. The host activity must be a BaseActivity
     * or the cast fails.
     */
    private void onOfferButtonClicked(View v) {
        dismissAllowingStateLoss();
        SevenClubInfoStarter.openSevenClubInfoPage((BaseActivity) getActivity(), Referrer.SETTINGS_SCREEN);
    }

    public static JoinSevenClubDialog newInstance() {
        return new JoinSevenClubDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_join_seven_club, null, false);

        ((MaterialButton)view.findViewById(R.id.view_offer_button)).setOnClickListener(
                this::onOfferButtonClicked
        );

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }
}
