/*
 * Single-choice list dialog. newInstance copies the strings and the preselected index into the
 * fragment arguments, and onCreateDialog builds a ListView from them inside an AlertDialog. A tap
 * reports the position to the listener and dismisses. The listener is held only in a field, so a
 * recreated instance has none until setItemSelectedListener is called again.
 */
package com.zenveria.seven.ui.fragment;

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

public class ListSelectionDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    public interface OnDialogSelectedListener {
        void onDialogItemSelected(int index);
    }

    private OnDialogSelectedListener listener;

    /**
     * Row shown as checked. It is read from the arguments in onCreateDialog and used by the
     * adapter, and a tap does not change it.
     */
    private int checkedIndex;

    /**
     * Copies data into an ArrayList because Bundle stores string lists only as ArrayList, so later
     * changes to the caller's list do not reach the dialog.
     */
    public static ListSelectionDialog newInstance(int checkedIndex, List<String> data) {
        ListSelectionDialog r = new ListSelectionDialog();

        ArrayList<String> listData = new ArrayList<>();
        listData.addAll(data);

        Bundle b = new Bundle();
        b.putInt("SELECTED_INDEX", checkedIndex);
        b.putStringArrayList("DATA", listData);

        r.setArguments(b);

        return r;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.voiceover_language_dialog, null, false);

        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.biological_sex);

        ListView list = (ListView) contentView.findViewById(R.id.list);

        // Defaults to the first row when no index was stored.
        checkedIndex = getArguments().getInt("SELECTED_INDEX", 0);

        ArrayList<String> data = getArguments().getStringArrayList("DATA");

        // Missing data gives an empty list rather than a null adapter.
        if(data == null) data = new ArrayList<>();

        list.setAdapter(new ListSelectionDialogAdapter(getActivity(), data));
        list.setOnItemClickListener(this);
        list.setDivider(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);

        return builder.create();
    }

    /**
     * Reports the position even when it is already the checked row; the dialog closes after every
     * tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(listener != null) {
            listener.onDialogItemSelected(position);
        }

        dismiss();
    }

    /**
     * An inner class, so getView can read checkedIndex. ArrayAdapter fills text1, and getView sets
     * the check box on new and recycled rows alike, so a reused view never keeps another row's
     * state.
     */
    class ListSelectionDialogAdapter extends ArrayAdapter<String> {

        public ListSelectionDialogAdapter(Context context, ArrayList<String> data) {
            super(context, R.layout.list_item_simple_checkable, R.id.text1, data);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            View view;

            if(convertView == null) {
                view = super.getView(position, null, parent);

                ((CheckBox) view.findViewById(R.id.check)).setChecked(position == checkedIndex);
            } else {
                view = super.getView(position, convertView, parent);
                ((CheckBox) view.findViewById(R.id.check)).setChecked(position == checkedIndex);
            }

            return view;
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ListSelectionDialog setItemSelectedListener(OnDialogSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
