/*
 * Binds one checkable dialog row: the constructor looks up its image, text and check box views and
 * sends row clicks to a ViewClickDispatcher built from this holder and the byte code 10.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;

import unnamed.CheckableDialogAdapter;
import unnamed.ViewClickDispatcher;

public final class CheckableItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adapter that created this holder, exposed so click handling can reach the adapter's state
     * from the row.
     */
    public final CheckableDialogAdapter owner;

    public final ImageView image;
    public final TextView text;
    public final CheckBox check;

    public CheckableItemViewHolder(CheckableDialogAdapter owner, View view) {
        super(view);
        this.owner = owner;

        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);
        check = view.findViewById(R.id.check);

        // A single dispatcher instance per holder, tagged with code 10, handles clicks on the
        // whole row rather than on the check box alone.
        view.setOnClickListener(new ViewClickDispatcher(this,(byte)10));

    }
}
