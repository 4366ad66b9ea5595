/*
 * Shows a list of strings in a dialog with a check box marking one preselected row, and reports
 * the row the user taps before closing. newInstance copies the items and the selected index into
 * the arguments, onCreateDialog reads them back and binds a CheckableAdapter, and onItemClick
 * passes the position to the listener set with setItemSelectedListener.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenveria.seven.R;

import java.util.ArrayList;
import java.util.List;

public class ListSelectionDialog extends DialogFragment
        implements AdapterView.OnItemClickListener {
    // region Member Fields
    private OnDialogSelectedListener listener;

    /**
     * Set from the arguments in onCreateDialog and read by CheckableAdapter for every row; a tap
     * does not change it because the dialog closes at once.
     */
    private int selectedIndex;
    // endregion

    // region Overrides Of:  DialogFragment, AdapterView.OnItemClickListener
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_list, null, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.biological_sex);
        ListView list = (ListView) view.findViewById(R.id.list);

        // Defaults to 0, so the first row is checked when no index was stored; a missing item list
        // becomes an empty list rather than null.
        selectedIndex = getArguments().getInt("SELECTED_INDEX", 0);
        ArrayList<String> items = getArguments().getStringArrayList("DATA");
        list.setAdapter(new CheckableAdapter(getActivity(), items != null ? items : new ArrayList<String>()));

        list.setOnItemClickListener(this);
        list.setDivider(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is not kept in the arguments, so after recreation it is null and a tap only
        // closes the dialog.
        if (listener != null) {
            listener.onDialogItemSelected(position);
        }
        dismiss();
    }
    // endregion

    // region Presentation Methods
    public static ListSelectionDialog newInstance(int selectedIndex, List<String> items) {
        ListSelectionDialog dialog = new ListSelectionDialog();

        ArrayList<String> itemsList = new ArrayList<>();
        // Copied into an ArrayList because Bundle stores string lists only as ArrayList; later
        // changes to the caller's list do not reach the dialog.
        itemsList.addAll(items);

        Bundle args = new Bundle();
        args.putInt("SELECTED_INDEX", selectedIndex);
        args.putStringArrayList("DATA", itemsList);
        dialog.setArguments(args);

        return dialog;
    }

    public ListSelectionDialog setItemSelectedListener(OnDialogSelectedListener listener) {
        this.listener = listener;
        return this;
    }
    // endregion

    // region Inner Classes
    class CheckableAdapter extends ArrayAdapter<String> {
        // region Constructors
        public CheckableAdapter(Context context, ArrayList<String> items) {
            // ArrayAdapter puts each string into R.id.text1 of the checkable row layout, and
            // getView then sets the check box.
            super(context, R.layout.list_item_dialog_checkable, R.id.text1, items);
        }
        // endregion

        // region Overrides Of:  ArrayAdapter<String>
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view;
            // The check box is set on both paths because a recycled row keeps the check state of
            // its previous position. Example: with selectedIndex 2, a view reused from row 2 for
            // row 7 is unchecked here.
            if (convertView == null) {
                view = super.getView(position, null, parent);
                ((CheckBox) view.findViewById(R.id.check)).setChecked(position == selectedIndex);
            } else {
                view = super.getView(position, convertView, parent);
                ((CheckBox) view.findViewById(R.id.check)).setChecked(position == selectedIndex);
            }
            return view;
        }
        // endregion
    }

    /**
     * index is the tapped row position, counted from 0 in the list given to newInstance.
     */
    public interface OnDialogSelectedListener {
        void onDialogItemSelected(int index);
    }
    // endregion
}
