/*
 * Passes a tapped list position from an alert dialog to the click listener in its alert params,
 * with the dialog taken from the holder, then dismisses the dialog unless the list is single
 * choice.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$AlertParams;
import androidx.appcompat.app.AppCompatDialog;

public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController$AlertParams params;
    public final androidx.appcompat.app.c holder;

    public AlertItemClickListener(AlertController$AlertParams params, androidx.appcompat.app.c holder) {
        this.params = params;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AlertController$AlertParams params = this.params;
        DialogInterface.OnClickListener listener = params.mOnClickListener;
        AppCompatDialog dialog = this.holder.b;
        // The listener is used without a null check and receives only the position, not the row
        // id.
        listener.onClick(dialog, position);
        // Single-choice lists keep the dialog open after a selection.
        if (params.mIsSingleChoice) {
            return;
        }
        dialog.dismiss();
    }
}
