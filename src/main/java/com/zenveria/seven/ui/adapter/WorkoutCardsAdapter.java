/*
 * Shows a mixed list of workout, plan, category, custom-workout, button, header and start-workout
 * items in a RecyclerView, choosing the view type from each data element's class. getItemViewType
 * maps each element to a type constant, onCreateViewHolder builds the matching view and holder,
 * and onBindViewHolder casts the element to its wrapper class and passes it to that holder. The
 * holders share the adapter's WorkoutManager, which decides lock icons, and its two listener
 * fields, which receive clicks. update replaces the manager together with the data, so lock checks
 * follow the Realm passed in most recently.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.StartWorkoutHeader;
import com.zenveria.seven.ui.view.bottombar.WorkoutCategoryHeaderView;
import com.zenveria.seven.util.CommonUtils;

import io.realm.Realm;

import java.util.List;

/**
 * Every element must be one of the static wrapper classes below, or else be something the base
 * adapter knows how to render.
 */
public class WorkoutCardsAdapter extends BaseRecyclerAdapter {
    /**
     * Built from the Realm given to the constructor and rebuilt in update; bindWorkout uses it for
     * each workout that is not force-unlocked.
     */
    private WorkoutManager workoutManager;

    /**
     * Either listener may be null; every click handler checks before calling it, so clicks made
     * before a listener is set do nothing.
     */
    private WorkoutCardsAdapter.OnGridItemsClickListener gridClickListener;
    private OnStartWorkoutButtonListener startWorkoutListener;

    /**
     * The type values are routed through the same switch statements as the base adapter's types in
     * the default branches, so a new constant must not clash with a type the base adapter returns.
     */
    public static final int TYPE_ITEM_WORKOUT               = 3;
    public static final int TYPE_ITEM_PLAN                  = 4;
    public static final int TYPE_ITEM_CATEGORY              = 5;
    public static final int TYPE_ITEM_CUSTOM_WORKOUT        = 6;
    public static final int TYPE_ALL_WORKOUTS_BUTTON        = 7;
    public static final int TYPE_NEW_CUSTOM_WORKOUT         = 8;
    public static final int TYPE_CATEGORY_HEADER            = 9;
    public static final int TYPE_START_WORKOUT_BUTTON       = 10;

    public WorkoutCardsAdapter(Context context, List<Object> dataList, Realm realm) {
        super(context, dataList, realm);
        // The manager is bound to the same Realm instance that was handed to the base adapter.
        workoutManager = WorkoutManager.newInstance(realm);
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on the element's runtime class. For example, a PlanData element
        // gives TYPE_ITEM_PLAN, and an element of any other class is left to the base adapter.
        if (getData().get(position) instanceof WorkoutData) {
            return TYPE_ITEM_WORKOUT;
        } else if (getData().get(position) instanceof PlanData) {
            return TYPE_ITEM_PLAN;
        } else if (getData().get(position) instanceof CategoryData) {
            return TYPE_ITEM_CATEGORY;
        } else if (getData().get(position) instanceof CustomWorkoutData) {
            return TYPE_ITEM_CUSTOM_WORKOUT;
        } else if (getData().get(position) instanceof ButtonData) {
            return TYPE_ALL_WORKOUTS_BUTTON;
        } else if (getData().get(position) instanceof NewCustomWorkoutData) {
            return TYPE_NEW_CUSTOM_WORKOUT;
        } else if (getData().get(position) instanceof CategoryHeaderData) {
            return TYPE_CATEGORY_HEADER;
        } else if (getData().get(position) instanceof StartWorkoutButtonData) {
            return TYPE_START_WORKOUT_BUTTON;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = getData().get(position);

        // Switching on the holder's type rather than the element's class is safe because the
        // holder was created for the type that getItemViewType reported for this position, so each
        // cast below matches the holder that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM_WORKOUT:
                ((GridItemHolder)holder).bindWorkout((WorkoutData) data);
                break;
            case TYPE_ITEM_PLAN:
                ((GridItemHolder)holder).bindPlan((PlanData) data);
                break;
            case TYPE_ITEM_CATEGORY:
                ((GridItemHolder)holder).bindCategory((CategoryData) data);
                break;
            case TYPE_ITEM_CUSTOM_WORKOUT:
                ((CustomWorkoutHolder)holder).bind((CustomWorkoutData) data);
                break;
            case TYPE_ALL_WORKOUTS_BUTTON:
                ((ButtonHolder)holder).bind((ButtonData) data);
                break;
            case TYPE_NEW_CUSTOM_WORKOUT:
                ((GridItemHolder)holder).bindNewCustomWorkout((NewCustomWorkoutData) data);
                break;
            case TYPE_CATEGORY_HEADER:
                ((CategoryHeaderHolder)holder).bind((CategoryHeaderData) data);
                break;
            case TYPE_START_WORKOUT_BUTTON:
                ((StartWorkoutHolder)holder).bind((StartWorkoutButtonData) data);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are created in code from the adapter context, and parent is used only by the base
        // adapter. Workout, plan, category and new-custom-workout items all share GridWorkoutView,
        // so each one is handled by GridItemHolder through a different bind method.
        switch (viewType) {
            case TYPE_START_WORKOUT_BUTTON:
                return new StartWorkoutHolder(new StartWorkoutHeader(getContext()));
            case TYPE_ITEM_WORKOUT:
            case TYPE_ITEM_PLAN:
            case TYPE_ITEM_CATEGORY:
            case TYPE_NEW_CUSTOM_WORKOUT:
                return new GridItemHolder(new GridWorkoutView(getContext()));
            case TYPE_ITEM_CUSTOM_WORKOUT:
                return new CustomWorkoutHolder(new GridCustomWorkoutView(getContext()));
            case TYPE_ALL_WORKOUTS_BUTTON:
                return new ButtonHolder(new SevenButton(getContext()));
            case TYPE_CATEGORY_HEADER:
                return new CategoryHeaderHolder(new WorkoutCategoryHeaderView(getContext()));

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holds one of the items in the grid
     */
    class GridItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private GridWorkoutView gridWorkoutView;

        /**
         * A single listener is registered per holder; the clicked item is looked up again at click
         * time rather than stored at bind time.
         */
        GridItemHolder(View itemView) {
            super(itemView);
            this.gridWorkoutView = (GridWorkoutView) itemView;
            itemView.setOnClickListener(this);
        }

        void bindWorkout(WorkoutData workoutData) {

            gridWorkoutView.setImageMain(workoutData.workout.getIcon(getContext(), WorkoutIconType.ICON_LARGE));
            gridWorkoutView.setTextTop(workoutData.topText);
            gridWorkoutView.setTextBottom(workoutData.bottomText, workoutData.bottomHighlight);

            int lockRes;

            // The override flag is checked first, so a force-unlocked workout skips the manager
            // lookup completely.
            if (workoutData.overrideUnlocked || workoutManager.isWorkoutUnlocked(workoutData.workout)) {
                // Status resource 0 is passed for an unlocked workout, in place of the lock
                // drawable.
                lockRes = 0;
            }   else {
                lockRes = R.drawable.icon_lock_small;
            }

            gridWorkoutView.setImageStatus(lockRes);
        }

        void bindPlan(PlanData planData) {

            gridWorkoutView.setImageMain(planData.plan.getIcon(getContext(), PlanResourceType.PLAN_SELECTION));
            gridWorkoutView.setTextTop(planData.plan.getName(getContext()));

            // The plan's workout is optional; when it is null, no bottom text is set by this
            // method.
            if (planData.workout != null) {
                gridWorkoutView.setTextBottom(planData.workout.getName(), true);
            }
        }

        void bindCategory(CategoryData categoryData) {
            // The category supplies resource ids: its icon is resolved into a Drawable here, and
            // its title is resolved into a string on the next line.
            gridWorkoutView.setImageMain(ContextCompat.getDrawable(getContext(), categoryData.category.getIcon()));
            gridWorkoutView.setTextBottom(getContext().getString(categoryData.category.getTitle()));
        }

        void bindNewCustomWorkout(NewCustomWorkoutData customWorkoutData) {
            gridWorkoutView.setImageMain(customWorkoutData.icon);
            gridWorkoutView.setTextBottom(customWorkoutData.title);
        }

        @Override
        public void onClick(View view) {
            // The current adapter position is read at click time. NO_POSITION means the item was
            // removed or is waiting for layout, and the click is ignored in that case.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || gridClickListener == null) { return; }

            // The element is cast again according to its type, and the listener receives the
            // underlying model object rather than the wrapper.
            switch (WorkoutCardsAdapter.this.getItemViewType(position)) {
                case TYPE_ITEM_WORKOUT:
                    gridClickListener.onWorkoutClick(((WorkoutData) getData().get(position)).workout);
                    break;
                case TYPE_ITEM_PLAN:
                    gridClickListener.onPlanClick(((PlanData) getData().get(position)).plan);
                    break;
                case TYPE_ITEM_CATEGORY:
                    gridClickListener.onCategoryClick(((CategoryData) getData().get(position)).category);
                    break;
                case TYPE_NEW_CUSTOM_WORKOUT:
                    gridClickListener.onNewWorkoutButtonClicked();
                    break;
            }
        }
    }


    /**
     * Stores the workout and the ownership flag when bound, so onClick needs no lookup in the data
     * list.
     */
    class CustomWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private STWorkout workout;
        private boolean isMine;

        private GridCustomWorkoutView customWorkoutView;

        CustomWorkoutHolder(View itemView) {
            super(itemView);
            this.customWorkoutView = (GridCustomWorkoutView) itemView;
            this.customWorkoutView.setOnClickListener(this);
        }

        void bind(CustomWorkoutData customWorkoutData) {
            workout = customWorkoutData.workout;
            isMine = customWorkoutData.isMine;

            customWorkoutView.setWorkoutImage(workout.getCustomIcon());
            customWorkoutView.setWorkoutName(workout.getName());
            customWorkoutView.setOwnerName(customWorkoutData.ownerName);
        }

        @Override
        public void onClick(View view) {
            if (gridClickListener != null) {
                if (isMine) {
                    // isMine decides which callback receives the workout: the "my" callback when
                    // the flag is true, otherwise the friend callback.
                    gridClickListener.onMyCustomWorkoutClick(workout);
                }   else {
                    gridClickListener.onFriendCustomWorkoutClick(workout);
                }
            }
        }
    }

    class ButtonHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        private SevenButton button;

        ButtonHolder(View itemView) {
            super(itemView);
            this.button = (SevenButton)itemView;
            // Layout params are set once in the constructor, because every button of this type
            // shares them and only its text changes when it is bound.
            button.setButtonSizeAndMode(2, 1);
            button.setOnClickListener(this);

            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_element_side_padding);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The side margins come from the grid padding dimension, while the top margin of 32dp
            // and the bottom margin of 48dp are converted to pixels for the item view's display.
            layoutParams.setMargins(margin, CommonUtils.getPxFromDp(itemView.getContext(), 32), margin, CommonUtils.getPxFromDp(itemView.getContext(), 48));
            button.setLayoutParams(layoutParams);
        }

        void bind(ButtonData buttonData) {
            button.setText(buttonData.text);
        }

        @Override
        public void onClick(View view) {
            if (gridClickListener != null) {
                gridClickListener.onAllWorkoutsButtonClicked();
            }
        }
    }

    class CategoryHeaderHolder extends RecyclerView.ViewHolder {

        private WorkoutCategoryHeaderView categoryHeaderView;

        CategoryHeaderHolder(View itemView) {
            super(itemView);
            this.categoryHeaderView = (WorkoutCategoryHeaderView) itemView;
        }

        public void bind(CategoryHeaderData categoryData) {
            // The icon is passed as the category's resource id, and the title and description
            // resource ids are resolved to strings here.
            categoryHeaderView.setIcon(categoryData.category.getIcon());
            categoryHeaderView.setTitle(getContext().getString(categoryData.category.getTitle()));
            categoryHeaderView.setDescription(getContext().getString(categoryData.category.getDescription()));
        }
    }

    /**
     * This is the data for the header that starts a workout. StartWorkoutHolder reads all three
     * fields when it binds the view and passes them unchanged to the start-workout listener when
     * the header is clicked.
     */
    public static class StartWorkoutButtonData {
        RealmWorkout workout;
        Plan plan;
        boolean isFirst;

        /**
         * Start workout button. May be a suggested workout or
         * the first workout of a new user.
         *
         * @param workout workout
         * @param plan    plan
         * @param isFirst if it's the first workout or not
         */
        public StartWorkoutButtonData(RealmWorkout workout, Plan plan, boolean isFirst) {
            this.workout = workout;
            this.plan = plan;
            this.isFirst = isFirst;
        }
    }

    /**
     * Holds a category header
     */
    public static class CategoryHeaderData {
        WorkoutCategory category;

        public CategoryHeaderData(WorkoutCategory category) {
            this.category = category;
        }
    }

    /**
     * Holds category data
     */
    public static class CategoryData {
        WorkoutCategory category;

        public CategoryData(WorkoutCategory category) {
            this.category = category;
        }
    }

    /**
     * Holds workout plan data
     */
    public static class PlanData {
        /**
         * workout may be null; bindPlan then shows only the plan icon and the plan name.
         */
        Plan plan;
        RealmWorkout workout;

        public PlanData(Plan plan, RealmWorkout workout) {
            this.plan = plan;
            this.workout = workout;
        }
    }

    /**
     * Holds custom workout data
     */
    public static class CustomWorkoutData {
        /**
         * ownerName is displayed as it is, and isMine selects the click callback in
         * CustomWorkoutHolder.
         */
        STWorkout workout;
        String ownerName;
        boolean isMine;

        public CustomWorkoutData(STWorkout workout, String ownerName, boolean isMine) {
            this.workout = workout;
            this.ownerName = ownerName;
            this.isMine = isMine;
        }
    }

    /**
     * Holds display options for one workout tile. topText and bottomText feed the two text lines
     * of the grid view, bottomHighlight is passed along with the bottom text, and overrideUnlocked
     * makes bindWorkout show no lock icon.
     */
    public static class WorkoutData {
        RealmWorkout workout;
        String topText = null;
        String bottomText = null;
        boolean bottomHighlight = false;
        boolean overrideUnlocked = false;

        /**
         * With this constructor the workout name is the only text, with no top line and no
         * highlight.
         */
        public WorkoutData(RealmWorkout workout) {
            this.workout = workout;
            this.bottomText = workout.getName();
        }

        /**
         * With this constructor the given top text appears above the workout name, and the name is
         * highlighted.
         */
        public WorkoutData(RealmWorkout workout, String topText) {
            this.workout = workout;
            this.topText = topText;
            this.bottomText = workout.getName();
            this.bottomHighlight = true;
        }

        /**
         * Setting this to true makes bindWorkout treat the workout as unlocked, whatever
         * WorkoutManager reports.
         */
        public void setOverrideUnlocked(boolean overrideUnlocked) {
            this.overrideUnlocked = overrideUnlocked;
        }

        /**
         * Passing false clears bottomText, so bindWorkout later hands null to the grid view's
         * bottom text.
         */
        public void setShowBottomText(boolean showBottomText) {
            if (showBottomText) {
                bottomText = bottomText;
            }   else {
                bottomText = null;
            }
        }
    }

    /**
     * Holds new workout data
     */
    public static class NewCustomWorkoutData {
        /**
         * The title and icon are already resolved by the caller, so bindNewCustomWorkout does not
         * look anything up.
         */
        String title;
        Drawable icon;

        public NewCustomWorkoutData(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }
    }

     /**
     * Holds button data
     */
    public static class ButtonData {
        String text;

        public ButtonData(String text) {
            this.text = text;
        }
    }

    @Override
    public void update(List<Object> dataList, Realm realm) {
        // The manager is rebuilt before the base update, so every lock check on later binds uses
        // the newly supplied Realm.
        workoutManager = WorkoutManager.newInstance(realm);
        super.update(dataList, realm);
    }

    public void setOnGridItemsClickListener(OnGridItemsClickListener listener) {
        gridClickListener = listener;
    }

    public void setOnStartWorkoutButtonClickListener(OnStartWorkoutButtonListener listener) {
        startWorkoutListener = listener;
    }

    /**
     * GridItemHolder calls the workout, plan, category and new-workout callbacks, ButtonHolder
     * calls the all-workouts callback, and CustomWorkoutHolder calls the two custom-workout
     * callbacks.
     */
    public interface OnGridItemsClickListener {
        void onAllWorkoutsButtonClicked();
        void onWorkoutClick(RealmWorkout workout);
        void onPlanClick(Plan plan);
        void onCategoryClick(WorkoutCategory category);
        void onNewWorkoutButtonClicked();
        void onMyCustomWorkoutClick(STWorkout workout);
        void onFriendCustomWorkoutClick(STWorkout workout);
    }

    public interface OnStartWorkoutButtonListener {
        void onStartWorkoutButtonClicked(RealmWorkout workout, Plan plan, boolean isFirst);
    }

    class StartWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private StartWorkoutHeader startWorkoutHeader;

        private StartWorkoutButtonData data;

        StartWorkoutHolder(View itemView) {
            super(itemView);
            startWorkoutHeader = (StartWorkoutHeader) itemView;
            startWorkoutHeader.setOnClickListener(this);
        }

        /**
         * The data is kept for onClick. isFirst chooses between the first-workout header, which
         * shows only the name, and the suggested header, which also shows the workout's white
         * icon.
         */
        private void bind(StartWorkoutButtonData data) {
            this.data = data;

            if (data.isFirst) {
                startWorkoutHeader.setAsFirstWorkout(data.workout.getName());
            }   else {
                startWorkoutHeader.setAsSuggestedWorkout(data.workout.getName(), data.workout.getIcon(getContext(), WorkoutIconType.ICON_WHITE));
            }
        }

        @Override
        public void onClick(View view) {
            // data is null until the first bind, so a click on a header that has never been bound
            // is ignored.
            if (startWorkoutListener != null && data != null) {
                startWorkoutListener.onStartWorkoutButtonClicked(data.workout, data.plan, data.isFirst);
            }
        }
    }
}
