/*
 * Shows exercises and a start-workout item in a RecyclerView, driven by the base adapter's data
 * list. String entries become the start-workout item (view type 1) and RealmExercise entries
 * become exercise items (view type 2). Both types share ExerciseInfoItemView and
 * ExerciseViewHolder, and any other entry falls through to BaseRecyclerAdapter. A tap on an
 * exercise reports its position counted from the first RealmExercise in the data. A tap on the
 * start item calls onStartWorkoutClicked.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.ExerciseInfoItemView;

public class ExerciseInfoAdapter extends BaseRecyclerAdapter {

    private ItemClickListener itemClickListener;


    /**
     * Receives taps from the rows. Exercise positions are relative to the first exercise in the
     * data, not adapter positions.
     */
    public interface ItemClickListener {
        void onExerciseClicked(int position);
        void onStartWorkoutClicked();
    }

    /**
     * Adapter position of the first exercise in the data, or -1 until one is bound. Exercise clicks
     * are reported relative to it.
     */
    private int exerciseOffset = -1;
    /**
     * Read once in the constructor and passed to every exercise image. Later preference changes
     * are not picked up by this adapter.
     */
    private ROInstructorModel instructorModel;


    // CONSTRUCTORS

    public ExerciseInfoAdapter(Context context, ItemClickListener listener) {
        super(context);
        this.itemClickListener = listener;
        instructorModel = AppPreferences.getInstance(getContext()).getWSConfig().getInstructorModel();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the entry's runtime class alone; the String's content is never
        // read.
        if (getData().get(position) instanceof String) {
            return 1;
        } else if (getData().get(position) instanceof RealmExercise) {
            return 2;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both types build the same view. The bind call decides whether it shows an exercise or
        // the start button.
        switch (viewType) {
            case 1:
            case 2:
                return new ExerciseViewHolder(new ExerciseInfoItemView(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                // bindStartWorkoutButton clears isExercise, so a tap on this row goes to
                // onStartWorkoutClicked.
                ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) viewHolder;
                exerciseViewHolder.bindStartWorkoutButton();
                break;
            case 2:
                RealmExercise exercise = (RealmExercise) getData().get(i);
                ((ExerciseViewHolder)viewHolder).bindExercise(exercise, i);
                break;
            default:
                super.onBindViewHolder(viewHolder, i);
        }
    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ExerciseInfoItemView itemView;
        private boolean isExercise;

        ExerciseViewHolder(View v) {
            super(v);
            this.itemView = (ExerciseInfoItemView) v;
            itemView.setOnClickListener(this);
        }

        /**
         * Sets isExercise before anything else, so onClick reports an exercise position for this
         * row.
         */
        void bindExercise(RealmExercise exercise, int position) {
            isExercise = true;
            itemView.setImageForExercise(exercise.getId(), instructorModel);

            itemView.setLabelText(exercise.getName());

            //Subtract offset so that index for layout count doesn't include all elements in adapter
            exerciseOffset = firstExercisePosition();

            int spacingStart = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_s);
            int spacingEnd = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);

            // Fresh WRAP_CONTENT params are built on every bind, so margins from a previous
            // binding never carry over.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);

            // Margins depend on adapter position, not exercise index. With exercises at 0, 1 and
            // 2: row 0 gets spacing_s start and spacing_xs end, row 1 gets 0 and spacing_xs, row 2
            // gets 0 and spacing_s. If a String sits at 0, no exercise gets the leading margin.
            if (position == 0) {
                params.setMarginStart(spacingStart);
                params.setMarginEnd(spacingEnd);
            } else if (position == getData().size() - 1) {
                params.setMarginStart(0);
                params.setMarginEnd(spacingStart);
            } else {
                params.setMarginStart(0);
                params.setMarginEnd(spacingEnd);
            }

            itemView.setLayoutParams(params);
        }

        void bindStartWorkoutButton() {
            isExercise = false;
            itemView.setWorkoutStartButton();
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the row is removed or not yet laid out; such taps are
            // dropped.
            int index = getAdapterPosition();

            if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                if (isExercise) {
                    // Recomputed at tap time so it matches the current data. For data ["start",
                    // exA, exB], the offset is 1, so a tap on exB at position 2 reports 1.
                    exerciseOffset = firstExercisePosition();
                    itemClickListener.onExerciseClicked(index - exerciseOffset);
                } else
                    itemClickListener.onStartWorkoutClicked();
            }
        }
    }

    /**
     * Linear scan returning the index of the first RealmExercise, or -1 when the data holds none.
     */
    private int firstExercisePosition() {
        for (int j = 0; j < getData().size(); j++) {
            if (getData().get(j) instanceof RealmExercise)
                return j;
        }
        return -1;
    }
}
