/*
 * Lists exercises with a thumbnail, name and checkbox for picking them, and reports each tapped
 * row to an OnExerciseClickListener. Rows wrapped in ExerciseData get view type 1 and an
 * ExerciseViewHolder; every other row is created and bound by BaseRecyclerAdapter. Checkbox state
 * comes from selectedIds, which update replaces together with the data. A tap does not toggle a
 * checkbox here, so the caller owns the selection and must pass it back through update for checks
 * to change.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.util.AssetsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddExerciseAdapter extends BaseRecyclerAdapter{

    private OnExerciseClickListener listener;
    /**
     * Ids of the exercises shown as checked; an empty list until update supplies one.
     */
    private List<Integer> selectedIds = new ArrayList();
    private final ROInstructorModel instructorModel;


    public AddExerciseAdapter(Context context, List<Object> data) {
        super(context, data);
        // The instructor model is read from preferences once, so thumbnails keep using it for the
        // life of this adapter.
        this.instructorModel = AppPreferences.getInstance(context).getWSConfig().getInstructorModel();
    }

    public void setListener(OnExerciseClickListener listener) {
        this.listener = listener;
    }

    public void update(List<Object> data, List<Integer> selectedIds) {
        // Stored before the base update so that rows bound after it read the new selection.
        this.selectedIds = selectedIds;
        super.update(data);
    }

    public interface OnExerciseClickListener{
        void onExerciseClick(RealmExercise exercise);
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ExerciseData) {
            // View type 1 must match the checks in onCreateViewHolder and onBindViewHolder.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new ExerciseViewHolder(new ListViewItemMain(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data at this position rather than read from the holder.
        int type = getItemViewType(position);

        if (type != 1){
            super.onBindViewHolder(holder, position);
        } else {
            ((ExerciseViewHolder) holder).bind((ExerciseData) getData().get(position));
        }
    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ListViewItemMain listItem;
        private RealmExercise exercise;

        ExerciseViewHolder(View itemView) {
            super(itemView);
            this.listItem = (ListViewItemMain) itemView;

            // Options, click handling, size and scale type are set once per holder, so bind only
            // fills in content.
            this.listItem.addListOptions(
                    ListViewItemMain.ListOptions.IMAGE,
                    ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.CHECKABLE
            );
            this.listItem.setOnClickListener(this);
            this.listItem.setSize(ListViewItemMain.Size.MEDIUM);
            this.listItem.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        void bind(ExerciseData data) {
            // Load the exercise image.
            this.exercise = data.exercise;
            final Uri imageUri = AssetsManager.getExerciseThumbnailUri(
                    getContext(), exercise.getId(), instructorModel
            );
            // Picasso loads the thumbnail asynchronously into the row's image view.
            Picasso.get().load(imageUri).into(listItem.getImage());

            this.listItem.setTitle(exercise.getName());

            // Check/uncheck if Exercise is already in the list.
            this.listItem.setCheckBoxChecked(selectedIds.contains(this.exercise.getId()));

            this.listItem.setHasDivider(false);
        }

        @Override
        public void onClick(View view) {
            // Reports the exercise from the last bind, and ignores taps while the holder has no
            // adapter position, such as during removal.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onExerciseClick(this.exercise);
            }
        }
    }

    public static class ExerciseData extends AdapterData{

        /**
         * Package-private so the holder can read the wrapped exercise.
         */
        RealmExercise exercise;

        public ExerciseData(RealmExercise exercise) {
            super(ExerciseData.class);
            this.exercise = exercise;
        }
    }
}
