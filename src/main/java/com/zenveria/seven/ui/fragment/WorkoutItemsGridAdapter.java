/*
 * Feeds a RecyclerView grid from a mixed list of plain data wrappers by mapping each wrapper's
 * class to a view type, each view type to a holder kind, and each holder kind to a bind call.
 * getItemViewType is the single source of the type: onCreateViewHolder builds the view for it and
 * onBindViewHolder casts both the holder and the item by it. A wrapper class and its type constant
 * must therefore stay paired in all three places. Clicks are resolved at click time and forwarded
 * to an optional OnGridItemsClickListener. A WorkoutManager built from the adapter's Realm is used
 * to decide lock icons and is rebuilt whenever update swaps the Realm.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.GridCustomWorkoutView;
import com.zenveria.seven.ui.view.GridWorkoutView;
import com.zenveria.seven.ui.view.bottombar.WorkoutCategoryHeaderView;

import io.realm.Realm;

import java.util.List;

public class WorkoutItemsGridAdapter extends BaseRecyclerAdapter {

    /**
     * These values must stay distinct from one another because every switch in this adapter, and
     * the span lookup in the fragment, dispatches on them.
     */
    public static final int TYPE_ITEM_WORKOUT = 3;
    public static final int TYPE_ITEM_PLAN = 4;
    public static final int TYPE_ITEM_CATEGORY = 5;
    public static final int TYPE_ITEM_CUSTOM_WORKOUT = 6;
    public static final int TYPE_NEW_CUSTOM_WORKOUT = 8;
    public static final int TYPE_CATEGORY_HEADER = 9;

    private OnGridItemsClickListener gridItemsClickListener;
    /**
     * Created in the constructor and again in update, so lock checks in setWorkoutData query the
     * Realm that the current data came from.
     */
    private WorkoutManager workoutManager;

    public WorkoutItemsGridAdapter(Context context, List<Object> data, Realm realm) {
        super(context, data, realm);
        workoutManager = WorkoutManager.newInstance(realm);
    }

    public void setOnGridItemsClickListener(OnGridItemsClickListener gridItemsClickListener) {
        this.gridItemsClickListener = gridItemsClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper classes are unrelated, so at most one instanceof test matches. An item of
        // any other class, StartWorkoutButtonData included, gets the base adapter's type.
        if (getData().get(position) instanceof WorkoutData) {
            return TYPE_ITEM_WORKOUT;
        } else if (getData().get(position) instanceof PlanData) {
            return TYPE_ITEM_PLAN;
        } else if (getData().get(position) instanceof CategoryData) {
            return TYPE_ITEM_CATEGORY;
        } else if (getData().get(position) instanceof CustomWorkoutData) {
            return TYPE_ITEM_CUSTOM_WORKOUT;
        } else if (getData().get(position) instanceof NewCustomWorkoutData) {
            return TYPE_NEW_CUSTOM_WORKOUT;
        } else if (getData().get(position) instanceof CategoryHeaderData) {
            return TYPE_CATEGORY_HEADER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object data = getData().get(position);

        // Dispatches on the holder's type instead of re-testing the item. It relies on
        // onCreateViewHolder having built a matching holder, and the item cast assumes the entry
        // at this position still has the class that produced that type.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM_WORKOUT:
                ((WorkoutItemHolder) holder).setWorkoutData((WorkoutData) data);
                break;
            case TYPE_ITEM_PLAN:
                ((WorkoutItemHolder) holder).setPlanData((PlanData) data);
                break;
            case TYPE_ITEM_CATEGORY:
                ((WorkoutItemHolder) holder).setCategoryData((CategoryData) data);
                break;
            case TYPE_ITEM_CUSTOM_WORKOUT:
                ((CustomWorkoutItemHolder) holder).setData((CustomWorkoutData) data);
                break;
            case TYPE_NEW_CUSTOM_WORKOUT:
                ((WorkoutItemHolder) holder).setNewCustomWorkoutData((NewCustomWorkoutData) data);
                break;
            case TYPE_CATEGORY_HEADER:
                ((CategoryHeaderHolder) holder).setData((CategoryHeaderData) data);
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_ITEM_WORKOUT:
            // Four item kinds share GridWorkoutView and one holder class; the bind method chosen
            // in onBindViewHolder decides which of its fields get filled.
            case TYPE_ITEM_PLAN:
            case TYPE_ITEM_CATEGORY:
            case TYPE_NEW_CUSTOM_WORKOUT:
                holder = new WorkoutItemHolder(new GridWorkoutView(getContext()));
                break;
            case TYPE_ITEM_CUSTOM_WORKOUT:
                holder = new CustomWorkoutItemHolder(new GridCustomWorkoutView(getContext()));
                break;
            case TYPE_CATEGORY_HEADER:
                holder = new CategoryHeaderHolder(new WorkoutCategoryHeaderView(getContext()));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void update(List<Object> data, Realm realm) {
        // Replaced before the data goes to the base adapter, so binds after the update check locks
        // against the new Realm rather than the one given at construction.
        workoutManager = WorkoutManager.newInstance(realm);
        super.update(data, realm);
    }

    /**
     * By default the bottom text is the workout name, there is no top text, footer styling is off
     * and the normal lock check applies. The package-private fields let other classes in this
     * package adjust these after construction.
     */
    public static class WorkoutData {
        RealmWorkout workout;
        String topText = null;
        String bottomText = null;
        boolean bottomTextFooterStyle = false;
        /**
         * When true, setWorkoutData shows no lock icon whatever WorkoutManager reports.
         */
        boolean overrideUnlocked = false;

        WorkoutData(RealmWorkout workout) {
            this.workout = workout;
            bottomText = workout.getName();
        }
    }

    /**
     * workoutCurrent may be null, in which case setPlanData makes no setTextBottom call.
     */
    public static class PlanData {
        Plan plan;
        RealmWorkout workoutCurrent;

        public PlanData(Plan plan, RealmWorkout workoutCurrent) {
            this.plan = plan;
            this.workoutCurrent = workoutCurrent;
        }


    }

    /**
     * No view type is mapped for this class in getItemViewType, so an instance placed in the data
     * list is typed and bound by the base adapter.
     */
    public static class StartWorkoutButtonData {
        RealmWorkout workout;
        Plan plan;
        boolean isFirstSuggestedWorkout;

        public StartWorkoutButtonData(RealmWorkout workout, Plan plan, boolean isFirstSuggestedWorkout) {
            this.workout = workout;
            this.plan = plan;
            this.isFirstSuggestedWorkout = isFirstSuggestedWorkout;
        }
    }

    public static class CategoryData {
        WorkoutCategory workoutCategory;

        public CategoryData(WorkoutCategory workoutCategory) {
            this.workoutCategory = workoutCategory;
        }
    }

    /**
     * isMine selects which listener callback a click fires. ownerName is shown as given, and the
     * fragment passes null for the user's own workouts.
     */
    public static class CustomWorkoutData {
        STWorkout workout;
        String ownerName;
        boolean isMine;

        CustomWorkoutData(STWorkout workout, String ownerName, boolean isMine) {
            this.workout = workout;
            this.ownerName = ownerName;
            this.isMine = isMine;
        }
    }

    public static class NewCustomWorkoutData {
        String title;
        Drawable icon;

        NewCustomWorkoutData(String s, Drawable icon) {
            this.title = s;
            this.icon = icon;
        }
    }

    public static class CategoryHeaderData {
        WorkoutCategory workoutCategory;

        public CategoryHeaderData(WorkoutCategory workoutCategory) {
            this.workoutCategory = workoutCategory;
        }
    }

    /**
     * Non-static so it can reach the adapter's data, listener and WorkoutManager. One holder
     * serves four view types.
     */
    class WorkoutItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private GridWorkoutView gridWorkoutView;

        WorkoutItemHolder(View itemView) {
            super(itemView);
            gridWorkoutView = (GridWorkoutView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time because the item may have moved since it was
            // bound. When NO_POSITION is returned, the position is not currently known and the
            // click is dropped.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || gridItemsClickListener == null) {
                return;
            }

            // The type is recomputed from the current data instead of being stored at bind. A type
            // with no case here fires no callback.
            switch (WorkoutItemsGridAdapter.this.getItemViewType(pos)) {
                case TYPE_ITEM_WORKOUT:
                    gridItemsClickListener.onWorkoutClick(((WorkoutData) getData().get(pos)).workout);
                    break;
                case TYPE_ITEM_PLAN:
                    gridItemsClickListener.onPlanClick(((PlanData) getData().get(pos)).plan);
                    break;
                case TYPE_ITEM_CATEGORY:
                    gridItemsClickListener.onCategoryClick(((CategoryData) getData().get(pos)).workoutCategory);
                    break;
                case TYPE_NEW_CUSTOM_WORKOUT:
                    gridItemsClickListener.onNewWorkoutButtonClicked();
                    break;
            }
        }

        void setWorkoutData(WorkoutData workoutData) {
            gridWorkoutView.setImageMain(workoutData.workout.getIcon(getContext(), WorkoutIconType.ICON_LARGE));
            gridWorkoutView.setTextTop(workoutData.topText);
            gridWorkoutView.setTextBottom(workoutData.bottomText, workoutData.bottomTextFooterStyle);
            // The lock icon is chosen only when the item is not force-unlocked and the manager
            // reports it locked; otherwise 0 is passed. For example, overrideUnlocked false with
            // isWorkoutUnlocked false gives icon_lock_small.
            int locked = !workoutData.overrideUnlocked && !workoutManager.isWorkoutUnlocked(workoutData.workout) ? R.drawable.icon_lock_small : 0;
            gridWorkoutView.setImageStatus(locked);
        }

        void setPlanData(PlanData planData) {
            gridWorkoutView.setImageMain(planData.plan.getIcon(getContext(), PlanResourceType.PLAN_SELECTION));
            gridWorkoutView.setTextTop(planData.plan.getName(getContext()));
            if (planData.workoutCurrent != null) {
                gridWorkoutView.setTextBottom(planData.workoutCurrent.getName(), true);
            }
        }

        void setCategoryData(CategoryData data) {
            // The category icon and title are resource ids, resolved against the adapter's context
            // at bind time.
            gridWorkoutView.setImageMain(ContextCompat.getDrawable(getContext(), data.workoutCategory.getIcon()));
            gridWorkoutView.setTextBottom(getContext().getString(data.workoutCategory.getTitle()));
        }

        void setNewCustomWorkoutData(NewCustomWorkoutData data) {
            gridWorkoutView.setImageMain(data.icon);
            gridWorkoutView.setTextBottom(data.title);
        }
    }

    /**
     * Unlike WorkoutItemHolder, this holder caches the bound workout and ownership flag. A click
     * therefore uses what was last bound instead of looking up the adapter position.
     */
    class CustomWorkoutItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private GridCustomWorkoutView item;
        private STWorkout workout;
        private boolean isMine;

        CustomWorkoutItemHolder(View itemView) {
            super(itemView);
            item = (GridCustomWorkoutView) itemView;
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (gridItemsClickListener == null) {
                return;
            }

            if (isMine) {
                gridItemsClickListener.onMyCustomWorkoutClick(workout);
            } else {
                gridItemsClickListener.onFriendCustomWorkoutClick(workout);
            }
        }

        /**
         * The fields set here are what onClick forwards, so a click reflects the most recent bind
         * of this holder.
         */
        void setData(CustomWorkoutData customWorkoutData) {
            workout = customWorkoutData.workout;
            isMine = customWorkoutData.isMine;

            item.setWorkoutImage(workout.getCustomIcon());
            item.setWorkoutName(workout.getName());
            item.setOwnerName(customWorkoutData.ownerName);
        }
    }

    /**
     * Display-only: it registers no click listener, so headers never reach
     * OnGridItemsClickListener.
     */
    class CategoryHeaderHolder extends RecyclerView.ViewHolder {
        private WorkoutCategoryHeaderView headerView;

        CategoryHeaderHolder(View itemView) {
            super(itemView);
            headerView = (WorkoutCategoryHeaderView) itemView;
        }

        public void setData(CategoryHeaderData data) {
            // The icon id is passed to the view as-is, while the title and description are
            // resolved to strings here.
            headerView.setIcon(data.workoutCategory.getIcon());
            headerView.setTitle(getContext().getString(data.workoutCategory.getTitle()));
            headerView.setDescription(getContext().getString(data.workoutCategory.getDescription()));
        }
    }

    /**
     * There is one callback per clickable item kind and none for headers; WorkoutsCustomFragment
     * implements all six.
     */
    public interface OnGridItemsClickListener {
        void onWorkoutClick(RealmWorkout workout);

        void onPlanClick(Plan plan);

        void onCategoryClick(WorkoutCategory category);

        void onNewWorkoutButtonClicked();

        void onMyCustomWorkoutClick(STWorkout workout);

        void onFriendCustomWorkoutClick(STWorkout workout);
    }
}
