/*
 * Shows workout category headers and workout rows from a caller-built list of DetailsHeaderData
 * and WorkoutData objects. Headers are view type 1 and workouts view type 2, each with its own
 * holder; any other entry goes to BaseRecyclerAdapter. A workout row shows the workout's icon and
 * name, plus a lock indicator when it is not unlocked. When requested and found, it also shows the
 * workout's category as a subtitle. Tapping a row passes its RealmWorkout to the
 * OnItemClickListener set through setListener.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.ui.view.bottombar.WorkoutCategoryHeaderView;

import java.util.List;

public class FitnessLevelDetailsAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener listener;

    public FitnessLevelDetailsAdapter(Context context, List<Object> data) {
        super(context, data);
        setAnimationsDefault();
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof DetailsHeaderData) {
            return 1;
        }
        else if (getData().get(position) instanceof WorkoutData) {
            return 2;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The argument named position is the view type RecyclerView passes in.
        switch (position) {
            case 1:
                return new HeaderViewHolder(new WorkoutCategoryHeaderView(getContext()));
            case 2:
                return new WorkoutViewHolder(new ListViewItemMain(getContext()));
            default:
                return super.onCreateViewHolder(viewGroup, position);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fetched once and cast to the model class that matches the holder's type.
        Object obj = getData().get(position);

        switch (viewHolder.getItemViewType()) {
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.bind((DetailsHeaderData)obj);
                break;
            case 2:
                WorkoutViewHolder workoutViewHolder = (WorkoutViewHolder) viewHolder;
                workoutViewHolder.bind((WorkoutData) obj);
                break;
            default:
                super.onBindViewHolder(viewHolder, position);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onWorkoutClicked(RealmWorkout workout);
    }

    /**
     * ViewHolders
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private WorkoutCategoryHeaderView headerView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (WorkoutCategoryHeaderView) itemView;
            // Headers span the full list width, with height fitted to their content.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bind(DetailsHeaderData headerData) {
            // The category stores string resource ids, which are resolved here for the title and
            // description.
            headerView.setTitle(getContext().getString(headerData.category.getTitle()));
            headerView.setDescription(getContext().getString(headerData.category.getDescription()));
        }
    }

    class WorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ListViewItemMain itemView;
        private RealmWorkout workout;

        WorkoutViewHolder(View view) {
            super(view);

            itemView = (ListViewItemMain) view;

            // Base options are added once per holder. bind may add SUBTITLE later, and hides the
            // subtitle view when it is not used.
            itemView.addListOptions(ListViewItemMain.ListOptions.IMAGE,
                    ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.INDICATOR_IMAGE);

            itemView.setOnClickListener(this);
            itemView.setSize(ListViewItemMain.Size.SMALL);

            itemView.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        public void bind(WorkoutData data) {
            // Kept so onClick reports whichever workout this holder was bound to last.
            this.workout = data.workout;
            itemView.setMainImageDrawable(workout.getIcon(getContext(), WorkoutIconType.ICON_LIST));
            itemView.setTitle(workout.getName());

            // Both branches set visibility because holders are reused. A lock shown for one
            // workout must be hidden again for an unlocked one.
            if (data.unlocked) {
                itemView.getIndicatorImage().setVisibility(View.GONE);
            } else {
                itemView.getIndicatorImage().setVisibility(View.VISIBLE);
                itemView.setIndicatorImage(R.drawable.tableview_lock);
            }

            // The subtitle and MEDIUM size are applied only when the category id resolves.
            // Otherwise the row returns to SMALL size with the subtitle hidden.
            boolean categoryShown = false;
            if (data.showCategory) {
                WorkoutCategory category = WorkoutCategoryManager.getCategoryById(workout.getCategoryId());
                if (category != null) {
                    itemView.addListOptions(ListViewItemMain.ListOptions.SUBTITLE);
                    itemView.setSubtitle(getContext().getString(category.getTitle()));
                    itemView.setSize(ListViewItemMain.Size.MEDIUM);
                    categoryShown = true;
                }
            }
            if (!categoryShown) {
                itemView.getSubtitle().setVisibility(View.GONE);
                itemView.setSize(ListViewItemMain.Size.SMALL);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setListener has been called with a non-null listener.
            if (listener != null)
                listener.onWorkoutClicked(workout);
        }
    }

    /**
     * Model objects
     */
    public static class DetailsHeaderData {

        /**
         * Package-private so the holders can read it directly.
         */
        WorkoutCategory category;

        public DetailsHeaderData(WorkoutCategory category) {
            this.category = category;
        }
    }

    public static class WorkoutData {

        RealmWorkout workout;
        boolean unlocked;
        boolean showCategory;

        /**
         * Leaves showCategory false, so rows built this way never show a category subtitle.
         */
        public WorkoutData(RealmWorkout workout, boolean unlocked) {
            this.workout = workout;
            this.unlocked = unlocked;
            this.showCategory = false;
        }

        public WorkoutData(RealmWorkout workout, boolean unlocked, boolean showCategory) {
            this.workout = workout;
            this.unlocked = unlocked;
            this.showCategory = showCategory;
        }
    }
}
