/*
 * Lists custom workouts, and each row shows the workout name, a dumbbell icon and an exercise
 * count. ArrayAdapter first inflates rows from list_item_image. Each row is then set up once and
 * tagged with a holder, so a recycled row only rebinds its name and count.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.Workout;

import java.util.List;

import unnamed.CustomWorkoutViewHolder;

public class CustomWorkoutsAdapter extends ArrayAdapter<Workout> {

    public CustomWorkoutsAdapter(Context context, List<Workout> workouts) {
       super(context, R.layout.list_item_image, R.id.title, workouts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomWorkoutViewHolder holder;
        Workout workout;

        if (convertView == null) {
            // ArrayAdapter inflates the row and fills the title with the workout's toString, which
            // the name set below overwrites.
            convertView = super.getView(position, convertView, parent);
            holder = new CustomWorkoutViewHolder(this, null);

            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.progress);
            holder.count.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.checkbox).setVisibility(View.GONE);
            convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_workout_dumbbell);

            convertView.setTag(holder);
        } else {
            holder = (CustomWorkoutViewHolder) convertView.getTag();
        }

        workout = getItem(position);
        holder.name.setText(workout.getName());
        // Shows the exercise count over the fixed value 12; a workout with three exercises shows
        // "3 / 12".
        holder.count.setText(String.format("%d / %d", workout.getExercises().size(), 12));

        return convertView;
    }

}
