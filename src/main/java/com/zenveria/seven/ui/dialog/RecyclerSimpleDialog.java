/*
 * Shows a titled list of strings in a Material alert dialog and reports which one the user tapped.
 * The title and the list travel in the fragment arguments, so the dialog is created through
 * newInstance. onCreateDialog reads them back into the title and items fields, which the inner
 * adapter and its view holders read directly. A tap calls the selection listener with this
 * fragment's tag, the position and the string, then dismisses the dialog unless dismissOnSelected
 * was turned off.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSimpleDialog extends DialogFragment {

    public List<String> items;
    public String title;

    /**
     * These are plain fields, not arguments, so set them with the setters after newInstance and
     * before the user can tap.
     */
    public OnItemSelectedListener itemSelectedListener;
    public boolean dismissOnSelected = true;

    /**
     * items may be null; onCreateDialog then substitutes an empty list and the dialog shows no
     * rows.
     */
    public static RecyclerSimpleDialog newInstance(String title, ArrayList<String> items) {
        RecyclerSimpleDialog retVal = new RecyclerSimpleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TAG_TITLE", title);
        bundle.putStringArrayList("TAG_ITEMS", items);
        retVal.setArguments(bundle);

        return retVal;
    }

    public RecyclerSimpleDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycler, null, false);

        // Reading the fields here rather than in newInstance rebuilds them from the arguments
        // whenever the dialog is recreated.
        title = getArguments().getString("TAG_TITLE");
        items = getArguments().getStringArrayList("TAG_ITEMS");
        if (items == null) items = new ArrayList<>(); //Just in case

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new ItemAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setView(view);
        // A null title leaves the builder without a title row.
        if (title != null) dialogBuilder.setTitle(title);

        return dialogBuilder.create();
    }

    public void setDismissOnSelected(boolean dismissOnSelected) {
        this.dismissOnSelected = dismissOnSelected;
    }

    public void setOnItemClickedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String tag, int index, String item);
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_item_simple, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // items is the outer fragment's list, so the adapter only works once onCreateDialog
            // has filled it.
            holder.label.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView label;

            public ItemViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text1);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // NO_POSITION means the holder no longer maps to an item, so such taps are
                // ignored, as are all taps when no listener is set.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && itemSelectedListener != null) {
                    // getTag resolves to the enclosing fragment's tag, the one given when it was
                    // shown, so one listener can tell several such dialogs apart.
                    itemSelectedListener.onItemSelected(getTag(), pos, items.get(pos));
                    if (dismissOnSelected) {
                        // Allowing state loss lets the dismiss go through even after the activity
                        // has saved its state.
                        dismissAllowingStateLoss();
                    }
                }
            }
        }

    }
}
