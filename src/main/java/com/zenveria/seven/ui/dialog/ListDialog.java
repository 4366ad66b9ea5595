/*
 * Shows a titled list of strings in a dialog and reports a tapped row to the fragment whose tag
 * was passed to newInstance. The title, items and tag travel in the arguments, so the dialog can
 * be rebuilt from them. The close button dismisses without reporting anything.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenveria.seven.R;

public class ListDialog extends DialogFragment implements View.OnClickListener,AdapterView.OnItemClickListener{

    public interface OnItemSelectedListener {
        void OnItemSelectedListener(String element, int position);
    }

    public static ListDialog newInstance(String title, String[] elements, String tag){
        ListDialog dialog = new ListDialog();
        Bundle args = new Bundle();
        args.putString("TITLE",title);
        args.putStringArray("ITEMS", elements);
        args.putString("TAG",tag);
        dialog.setArguments(args);
        return dialog;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list,null,false);
        ((TextView)dialogView.findViewById(R.id.textDialogTitle)).setText(getArguments().getString("TITLE"));
        dialogView.findViewById(R.id.buttonDialogClose).setOnClickListener(this);
        ListView list = (ListView)dialogView.findViewById(R.id.list);
        // The adapter is backed by the same ITEMS array that onItemClick indexes, so a row
        // position always maps to the string shown in that row.
        list.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.item_string,getArguments().getStringArray("ITEMS")));
        list.setOnItemClickListener(this);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(dialogView);

        return alert.create();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The target is looked up at click time. If no fragment has the tag, or it does not
        // implement OnItemSelectedListener, the selection is dropped and the dialog is still
        // dismissed.
        Fragment fragment = getFragmentManager().findFragmentByTag(getArguments().getString("TAG"));
        if(fragment instanceof  OnItemSelectedListener)
            ((OnItemSelectedListener) fragment).OnItemSelectedListener(getArguments().getStringArray("ITEMS")[position],position);
        dismiss();
    }
}
