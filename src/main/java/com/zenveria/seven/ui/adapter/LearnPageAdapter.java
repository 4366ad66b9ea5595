/*
 * Maps each entry of a flat Object list to one of four view types by its class. Category and
 * header rows share WorkoutCategoryHeaderView, and plans and workouts share GridWorkoutView.
 * Because of that, one onCreateViewHolder serves all four types, and onBindViewHolder casts the
 * view by holder type. Taps on plan and workout cells go to the listener set with
 * setOnClickListener. update replaces the whole list and redraws every row.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.view.GridWorkoutView;
import com.zenveria.seven.ui.view.bottombar.WorkoutCategoryHeaderView;

import java.util.List;

/**
 * List of the oldest learn tab (ui/fragment/LearnPageFragment): its "Header" string, category
 * headers, plans and workouts. Plans (type 2) and workouts (type 3) fill one grid column each;
 * the page's span lookup gives every other type the full row.
 */
public class LearnPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onWorkoutClick(RealmWorkout workout);
        void onPlanClick(Plan plan);
    }

    /**
     * TYPE_HEADER is also the fallback for any item that is not a category, plan or workout, so
     * such an item shows as the workouts title.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_PLAN = 2;
    private static final int TYPE_WORKOUT = 3;

    private final Context context;
    /**
     * Held by reference; changes made to this list elsewhere show only after a notify call.
     */
    private List<Object> data;
    private OnClickListener listener;

    public LearnPageAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
    }

    public void update(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof WorkoutCategory) return TYPE_CATEGORY;
        if (item instanceof Plan) return TYPE_PLAN;
        if (item instanceof RealmWorkout) return TYPE_WORKOUT;
        return TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (viewType == TYPE_PLAN || viewType == TYPE_WORKOUT)
                ? new GridWorkoutView(context) : new WorkoutCategoryHeaderView(context);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view; binding reads
        // holder.itemView directly.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = data.get(position);
        // Cleared on every bind, so a recycled view never keeps a listener bound to an earlier
        // item. The plan and workout cases then set a new one.
        holder.itemView.setOnClickListener(null);
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ((WorkoutCategoryHeaderView) holder.itemView).setTitle(context.getString(R.string.workouts));
                break;
            case TYPE_CATEGORY: {
                WorkoutCategory category = (WorkoutCategory) item;
                WorkoutCategoryHeaderView view = (WorkoutCategoryHeaderView) holder.itemView;
                // A text title takes precedence; the string resource title is used only when
                // getTitleText is null.
                view.setTitle(category.getTitleText() != null ? category.getTitleText() : context.getString(category.getTitle()));
                // A resource id of 0 means no description, and the view gets null instead of a
                // failed lookup.
                view.setDescription(category.getShortDescription() != 0 ? context.getString(category.getShortDescription()) : null);
                break;
            }
            case TYPE_PLAN: {
                final Plan plan = (Plan) item;
                GridWorkoutView view = (GridWorkoutView) holder.itemView;
                view.setImageMain(plan.getIcon(context, PlanResourceType.PLAN_SELECTION));
                view.setTextTop(null);
                view.setTextBottom(plan.getName(context));
                // 0 shows no status image, so plan cells never show a lock.
                view.setImageStatus(0);
                view.setOnClickListener(v -> { if (listener != null) listener.onPlanClick(plan); });
                break;
            }
            case TYPE_WORKOUT: {
                final RealmWorkout workout = (RealmWorkout) item;
                GridWorkoutView view = (GridWorkoutView) holder.itemView;
                view.setImageMain(workout.getIcon(context, WorkoutIconType.ICON_LARGE));
                view.setTextTop(null);
                view.setTextBottom(workout.getName());
                // Only workouts that WorkoutManager reports as locked show the small lock icon; a
                // new WorkoutManager instance is asked on each bind.
                view.setImageStatus(WorkoutManager.newInstance().isWorkoutUnlocked(workout) ? 0 : R.drawable.icon_lock_small);
                view.setOnClickListener(v -> { if (listener != null) listener.onWorkoutClick(workout); });
                break;
            }
        }
    }
}
