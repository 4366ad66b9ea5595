package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.SevenPicasso;

import java.util.List;

/**
 * Rows of a custom workout's exercises, in the workout's order: thumbnail, name and a drag handle.
 * The adapter shows the list it is given, so moves and removals on that list show after
 * notifyDataSetChanged.
 */
public class CustomWorkoutExercisesAdapter extends ArrayAdapter<RealmExercise> {

    public CustomWorkoutExercisesAdapter(Context context, int resource, List<RealmExercise> exercises) {
        super(context, resource, R.id.title, exercises);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        RealmExercise exercise = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(exercise.getName());
        SevenPicasso.with(getContext())
                .load(AssetsManager.getUriForExerciseThumb(getContext(), exercise.getId()))
                .into((ImageView) row.findViewById(R.id.icon));
        return row;
    }
}
