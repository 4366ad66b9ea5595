/*
 * Shows the voice-over instructors as a language list and hands the tapped one to another
 * fragment. When the dialog is built, the list is loaded and the row matching the instructor id
 * saved in the app preferences is marked. An adapter then draws each row with a checkbox that is
 * ticked only at that index. A tap looks up the target fragment by the tag stored in the
 * arguments, passes it the instructor at that row if it implements the callback interface, and
 * then dismisses.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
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
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;

import java.util.List;

public class VoiceoverLanguageDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Loaded in onCreateDialog; onItemClick indexes into it by the clicked position, so it must be
     * the same list the adapter shows.
     */
    private List<Instructor> instructors;
    /**
     * Row drawn as checked; it stays at the field default of 0 when the saved instructor is not a
     * voice-over or is not in the list.
     */
    private int selectedIndex;

    /**
     * Needs instructors loaded first. The loop does not break, so if an id appeared twice the last
     * match would win.
     */
    private void updateSelectedIndex() {
        int id = AppPreferences.getInstance(getActivity()).getWSConfig().getInstructorId();
        if(!InstructorManager.getInstance(getActivity()).getInstructorById(id).isVoiceOver) {
            return;
        }

        for(int i = 0; i < instructors.size(); i++) {
            if(instructors.get(i).id == id) {
                selectedIndex = i;
            }
        }
    }

    public static VoiceoverLanguageDialog newInstance(String tag) {
        VoiceoverLanguageDialog dialog = new VoiceoverLanguageDialog();
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_list, null, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(R.string.language);

        ListView listView = (ListView) view.findViewById(R.id.list);

        // Must be loaded before updateSelectedIndex, which searches this list.
        instructors = InstructorManager.getInstance(getActivity()).getInstructorsVoiceOvers();

        InstructorAdapter adapter = new InstructorAdapter(getActivity(), instructors);

        updateSelectedIndex();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        listView.setDivider(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag was stored by newInstance and names the fragment that receives the choice.
        Fragment fragment = getFragmentManager().findFragmentByTag(getArguments().getString("TAG"));

        if(fragment instanceof OnInstructorSelectedListener) {
            ((OnInstructorSelectedListener) fragment).onInstructorSelected(instructors.get(position));
        }

        // Dismisses whether or not a matching listener was found.
        dismiss();
    }

    public interface OnInstructorSelectedListener {
        void onInstructorSelected(Instructor instructor);
    }

    class InstructorAdapter extends ArrayAdapter<Instructor> {

        InstructorAdapter(Context context, List<Instructor> objects) {
            super(context, R.layout.list_item_dialog_checkable, R.id.text1, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if(convertView == null) {
                convertView = super.getView(position, convertView, parent);

                CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
                check.setChecked(position == selectedIndex);
            } else {
                convertView = super.getView(position, convertView, parent);
                ((CheckBox) convertView.findViewById(R.id.check)).setChecked(position == selectedIndex);
            }

            return convertView;
        }
    }
}
