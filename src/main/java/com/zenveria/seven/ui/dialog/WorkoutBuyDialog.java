/*
 * Shows a plain alert dialog on the given context whose only button, labelled with the done
 * string, has an empty handler, so pressing it just closes the dialog.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenveria.seven.R;

public class WorkoutBuyDialog {

    /**
     * Used both to build the dialog and to load the button label.
     */
    Context context;

    private WorkoutBuyDialog(Context context){
        this.context = context;
    }

    public static WorkoutBuyDialog newInstance(Context context) {
        return new WorkoutBuyDialog(context);
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(context.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // No-op
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
