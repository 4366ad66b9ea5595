/*
 * Binds a single-line row of a RecyclerSimpleDialog list and turns a tap on it into an
 * item-selected callback on the owning dialog, read through the adapter's dialog field.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;

import unnamed.SimpleDialogAdapter;

public final class SimpleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SimpleDialogAdapter owner;

    public final TextView text;

    public SimpleItemViewHolder(SimpleDialogAdapter owner, View view) {
        super(view);
        this.owner = owner;

        text = view.findViewById(R.id.text1);

        view.setOnClickListener(this);
    }

    /**
     * Reports the clicked item to the dialog's listener and, if the dialog is set to,
     * dismisses it afterwards.
     *
     * @param clickedView the view that was clicked.
     */
    @Override
    public final void onClick(View clickedView) {
        RecyclerSimpleDialog dialog = owner.dialog;
        // The adapter position can be NO_POSITION while the row is being removed or rebound, so
        // such clicks are ignored instead of indexing the list.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            if (dialog.onItemSelectedListener != null) {
                // The dialog's item list is read as strings, and the index is the same adapter
                // position that is reported to the listener.
                String item = (String) dialog.items.get(position);
                dialog.onItemSelectedListener.onItemSelected(dialog.getTag(), position, item);
                // Dismissal sits inside the listener check, so a dialog with no listener stays
                // open after a tap.
                if (dialog.dismissOnItemSelected)
                    dialog.dismissAllowingStateLoss();
            }
        }
    }
}
