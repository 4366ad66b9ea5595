/*
 * Lists exercises with a thumbnail, a name and a checkbox that is checked when the exercise is
 * among the selected ones. Selection is held as a list of exercise ids built from the given
 * exercises, so rows are compared by id, not by object. updateSelection replaces that list and
 * redraws the rows. Thumbnails are loaded by exercise id into each row's icon.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.SevenPicasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExerciseViewHolder;

public class WorkoutExerciseAdapter extends ArrayAdapter<Exercise> {

    /**
     * Ids of the selected exercises; contains does a linear search for each bound row.
     */
    private List<Integer> selectedIds;

    public WorkoutExerciseAdapter(Context context, List<Exercise> exercises, List<Exercise> selectedExercises) {
        super(context, R.layout.list_item_image, R.id.title, exercises);

        setSelectedIds(selectedExercises);
    }

    /**
     * Updates the adapter with new list of selected exercises
     */
    public void updateSelection(List<Exercise> exercises) {
        setSelectedIds(exercises);
        // Makes the visible rows rebind, so their checkboxes show the new selection.
        notifyDataSetChanged();
    }

    private void setSelectedIds(List<Exercise> selectedExercises) {
        selectedIds = new ArrayList<>(selectedExercises.size());
        for  (Exercise Exercise : selectedExercises) {
            selectedIds.add(Exercise.getId());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseViewHolder holder;
        Exercise exercise;

        if (convertView == null) {
            // ArrayAdapter inflates list_item_image and fills its title from the exercise's
            // toString; the name set below overwrites it.
            convertView = super.getView(position, convertView, parent);
            holder = new ExerciseViewHolder(this, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            holder.icon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ExerciseViewHolder) convertView.getTag();
        }

        exercise = getItem(position);
        // The thumbnail URI is built from the exercise id and loaded into this row's icon on every
        // bind.
        SevenPicasso.with(getContext())
                .load(AssetsManager.getUriForExerciseThumb(getContext(), exercise.getId()))
                .into(holder.icon);
        holder.name.setText(exercise.getName());
        holder.checkBox.setChecked(selectedIds.contains(exercise.getId()));

        return convertView;
    }

}
