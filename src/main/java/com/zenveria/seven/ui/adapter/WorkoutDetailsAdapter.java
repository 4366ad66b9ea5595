/*
 * Renders a workout's detail screen in a RecyclerView from one mixed list of row objects: header,
 * config bar, start/unlock button, exercises, weekly workouts, workout rows, a similar-workouts
 * carousel and an instructions card. getItemViewType maps each row's class to a type code,
 * onCreateViewHolder builds the matching view in code, and onBindViewHolder casts the row back and
 * hands it to that holder's bind. The started, unlocked and downloading flags and the position
 * counters live on the adapter and are read by the inner holders each time they bind. Taps are
 * passed on to an AdapterEventsListener. update chooses between a full refresh and a
 * DiffUtil-based replacement.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.resource.WeeklyWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.HowToDoWorkoutView;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.VerticalCardWithTextView;
import com.zenveria.seven.ui.view.WorkoutDetailsConfigView;
import com.zenveria.seven.ui.view.WorkoutDetailsHeaderView;
import com.zenveria.seven.ui.view.WorkoutsHorizontalScrollView;
import com.zenveria.seven.ui.viewutils.DiffUtilCallback;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDetailsAdapter extends BaseRecyclerAdapter {
    /**
     * Screen state read by the holders at bind time rather than stored in the rows, so one list
     * can render locked, downloading or started.
     */
    private boolean started, unlocked, downloading;
    private AdapterEventsListener eventsListener;
    private WorkoutDetailsConfigView.OnConfigButtonListener configButtonListener;
    /**
     * Position of the first weekly row bound since the last reset, with 0 meaning not yet
     * recorded; that row gets the "tomorrow" subtitle.
     */
    private int firstWeeklyPosition;
    /**
     * One past the highest exercise position bound so far, reset to 0 together with the other
     * counters.
     */
    private int lastExercisePosition;
    /**
     * Adapter position of the first ExerciseData row, subtracted from adapter positions to give
     * zero-based exercise indexes.
     */
    private int firstExercisePosition;
    private ROInstructorModel instructorModel;

    public WorkoutDetailsAdapter(Context context, List<Object> data, boolean isDownloading, boolean isStarted, boolean isUnlocked) {
        super(context);

        firstExercisePosition = lastExercisePosition = firstWeeklyPosition = 0;
        // The instructor model is read once here and used for every exercise thumbnail, so a later
        // preference change is seen only by a new adapter.
        instructorModel = AppPreferences.getInstance(context).getWSConfig().getInstructorModel();
        started = isStarted;
        downloading = isDownloading;
        unlocked = isUnlocked;
        setData(data);
    }

    public void setAdapterEventsListener(AdapterEventsListener listener) {
        this.eventsListener = listener;
    }

    public void setConfigButtonListener(WorkoutDetailsConfigView.OnConfigButtonListener listener) {
        this.configButtonListener = listener;
    }

    public void update(List<Object> data, boolean isDownloading, boolean isStarted, boolean isUnlocked) {
        // The counters are reset before refreshing, so the first bound weekly row and the last
        // exercise row are recorded afresh against the new list.
        firstExercisePosition = lastExercisePosition = firstWeeklyPosition = 0;
        // A flag change alters how rows render, but no row's equals includes started or
        // downloading, and exercise rows compare only by id, so a diff would treat rows as
        // unchanged and leave them stale; the single-argument update is used instead.
        if (unlocked != isUnlocked || downloading != isDownloading || started != isStarted) {
            update(data);
        } else {
            // With the same flags, only list contents changed, so the row equals overrides decide
            // what the diff treats as moved, inserted or removed.
            replaceWithDiff(data);
        }
        // The flags are stored after the refresh call; the holders read them when they bind.
        started = isStarted;
        downloading = isDownloading;
        unlocked = isUnlocked;
    }

    @Override
    public void setData(List<Object> data) {
        super.setData(data);
        firstExercisePosition = lastExercisePosition = firstWeeklyPosition = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type codes 0x1 to 0x8 must match the cases in onCreateViewHolder and
        // onBindViewHolder; a row of any other class falls through to the base class.
        if (getData().get(position) instanceof HeaderDataHolder) {
            return 0x1;
        } else if (getData().get(position) instanceof ConfigData) {
            return 0x2;
        } else if (getData().get(position) instanceof StartUnlockButton) {
            return 0x3;
        } else if (getData().get(position) instanceof ExerciseData) {
            return 0x4;
        } else if (getData().get(position) instanceof WeeklyWorkoutData) {
            return 0x5;
        } else if (getData().get(position) instanceof WorkoutData) {
            return 0x6;
        } else if (getData().get(position) instanceof SimilarWorkoutsData) {
            return 0x7;
        } else if (getData().get(position) instanceof WorkoutInstructionsData) {
            return 0x8;
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are built in code rather than inflated, so parent is only passed on to the base
        // class for unknown types.
        switch (viewType) {
            case 0x1:
                return new HeaderHolder(new WorkoutDetailsHeaderView(getContext()));
            case 0x2:
                return new ConfigHolder(new WorkoutDetailsConfigView(getContext()));
            case 0x3:
                return new StartUnlockButtonHolder(new SevenButton(getContext()));
            case 0x4:
                return new ExerciseHolder(new ListViewItemMain(getContext()));
            case 0x5:
                return new WeeklyWorkoutHolder(new ListViewItemMain(getContext()));
            case 0x6:
                return new WorkoutHolder(new ListViewItemMain(getContext()));
            case 0x7:
                return new SimilarWorkoutsHolder(new WorkoutsHorizontalScrollView(getContext(), false));
            case 0x8:
                return new WorkoutInstructionsHolder(new HowToDoWorkoutView(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's type, so the cast of the row at this position relies on
        // that row having the same class that produced the type.
        switch (holder.getItemViewType()) {
            case 0x1:
                ((HeaderHolder)(holder)).bind((HeaderDataHolder)(getData().get(position)));
                break;
            case 0x2:
                ((ConfigHolder)(holder)).bind((ConfigData)(getData().get(position)));
                break;
            case 0x3:
                ((StartUnlockButtonHolder)(holder)).bind((StartUnlockButton)(getData().get(position)));
                break;
            case 0x4:
                ((ExerciseHolder)holder).bind(((ExerciseData)(getData().get(position))).exercise, position);
                break;
            case 0x5:
                ((WeeklyWorkoutHolder)(holder)).bind(((WeeklyWorkoutData)(getData().get(position))).weeklyWorkout, position);
                break;
            case 0x6:
                ((WorkoutHolder)(holder)).bind(((WorkoutData)(getData().get(position))).workout);
                break;
            case 0x7:
                ((SimilarWorkoutsHolder)(holder)).bind((SimilarWorkoutsData)(getData().get(position)));
                break;
            case 0x8:
                ((WorkoutInstructionsHolder)(holder)).bind((WorkoutInstructionsData)(getData().get(position)));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    private void replaceWithDiff(List<Object> newList) {
        // calculateDiff runs at once against the old contents of data, so it has to come before
        // the clear; dispatching afterwards means the notifications meet the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtilCallback(data, newList));
        data.clear();
        data.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Linear scan for the first ExerciseData row. It returns 0 both when there is none and when
     * the first exercise is at position 0. Example: header 0, config 1, button 2 and exercises
     * from 3 give 3.
     */
    private int findFirstExercisePosition() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof ExerciseData) {
                return i;
            }
        }
        return 0;
    }

//ViewHolders

    class HeaderHolder extends RecyclerView.ViewHolder {
        private WorkoutDetailsHeaderView headerView;

        HeaderHolder(View view) {
            super(view);
            headerView = (WorkoutDetailsHeaderView) view;
            // The view is created without a parent, so full width is set here.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        void bind(HeaderDataHolder headerDataHolder) {
            headerView.setTitle(headerDataHolder.title);
            headerView.setDescription(headerDataHolder.description);
        }
    }

    class ConfigHolder extends RecyclerView.ViewHolder {
        private WorkoutDetailsConfigView configView;

        ConfigHolder(View view) {
            super(view);
            configView = (WorkoutDetailsConfigView) view;
            configView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // The listener is captured when the holder is created, so setConfigButtonListener has
            // to be called before config rows are created; later calls do not reach existing
            // holders.
            configView.setOnConfigButtonListener(configButtonListener);
        }

        void bind(ConfigData configData) {
            // A non-freestyle config row leaves the view as it is.
            if (configData.isFreestyle) {
                // ConfigData stores showRepeats and showRest in the opposite order to this call's
                // arguments; they are matched here by name.
                configView.setupConfigItemsFreestyleWorkout(configData.showRest, configData.showRepeats);
            }
        }
    }

    class StartUnlockButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SevenButton buttonView;

        StartUnlockButtonHolder(View view) {
            super(view);
            buttonView = (SevenButton) view;
            buttonView.setButtonSizeAndMode(2, 1);
            buttonView.setOnClickListener(this);

            // spacing_xs gives the side margins and spacing_m the top and bottom margins.
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m),
                    padding, getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m));
            buttonView.setLayoutParams(layoutParams);
        }

        void bind(StartUnlockButton startUnlockButton) {
            // Label choice: locked shows unlock; unlocked and started shows start; unlocked but
            // not started shows downloading or download, depending on the downloading flag.
            if (startUnlockButton.unlocked) {
                if (started) {
                    buttonView.setText(getContext().getResources().getString(R.string.start));
                } else {
                    // This setText takes a string resource id directly instead of a resolved
                    // string.
                    buttonView.setText((downloading) ? R.string.downloading : R.string.download);
                }
            } else {
                buttonView.setText(getContext().getResources().getString(R.string.unlock));
            }
        }

        @Override
        public void onClick(View view) {
            // Every label fires the same event, so the listener must work out from its own state
            // whether to unlock, download or start.
            if (eventsListener != null) {
                eventsListener.onUnlockStartButtonClicked();
            }
        }
    }

    class ExerciseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ListViewItemMain exerciseView;
        private RealmExercise exercise;
        private int exercisePosition;

        ExerciseHolder(View view) {
            super(view);
            exerciseView = (ListViewItemMain) view;
            exerciseView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE);
            exerciseView.setOnClickListener(this);
            exerciseView.setSize(ListViewItemMain.Size.MEDIUM);
            exerciseView.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        void bind(RealmExercise ex, int position) {
            // The offset is the position of the first exercise row in the current data, so it
            // does not depend on which rows happen to be bound.
            firstExercisePosition = findFirstExercisePosition();
            if (lastExercisePosition < (position + 1)) {
                lastExercisePosition = position + 1;
            }

            exercise = ex;
            // Example: with the first exercise at 3, the row at position 5 gets index 2 and, when
            // locked, the title "Exercise 3".
            exercisePosition = position - firstExercisePosition;

            // Unlocked rows show the real thumbnail and name; locked rows show a lock image and
            // only a numbered title, so exercise names stay hidden.
            if (unlocked) {
                Uri imagePath = AssetsManager.getExerciseThumbnailUri(getContext(), ex.getId(), instructorModel);
                Picasso.get().load(imagePath).into(exerciseView.getImage());
                // The indicator is set or hidden on every bind because holders are reused between
                // rows.
                if (downloading) {
                    exerciseView.setIndicatorImage(R.drawable.tableview_downloading);
                } else {
                    exerciseView.getIndicatorImage().setVisibility(View.GONE);
                }

                exerciseView.setTitle(ex.getName());
            } else {
                exerciseView.getImage().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.workout_exercise_locked));
                exerciseView.setTitle(getContext().getResources().getString(R.string.exercise) +
                        " " + (position - firstExercisePosition + 1));
            }
            exerciseView.setHasDivider(false);
        }

        @Override
        public void onClick(View view) {
            if (eventsListener != null) {
                // The index is zero-based among exercise rows, not an adapter position.
                eventsListener.onExerciseClicked(exercise, exercisePosition);
            }
        }
    }

    class WeeklyWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ListViewItemMain weeklyView;
        private RealmWorkout workout;

        WeeklyWorkoutHolder(View view) {
            super(view);
            weeklyView = (ListViewItemMain) view;
            weeklyView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE, ListViewItemMain.ListOptions.CHECKABLE);
            weeklyView.setOnClickListener(this);
        }

        public void bind(WeeklyWorkout weeklyWorkout, int position) {
            // Only the first weekly row bound after a reset sets the value, so later binds of
            // other weekly rows do not move the "tomorrow" label.
            if (firstWeeklyPosition == 0) {
                firstWeeklyPosition = position;
            }

            String title;
            int imageResId;
            workout = weeklyWorkout.getWorkout();

            // When shouldShow is false, the freestyle icon and the teaser text replace the
            // workout's icon and name.
            if (weeklyWorkout.shouldShow()) {
                imageResId = workout.getIconResId(getContext(), WorkoutIconType.ICON_LIST);
                title = workout.getName();
            } else {
                imageResId = R.drawable.icon_workout_list_freestyle;
                title = weeklyWorkout.getTeaser();
            }

            weeklyView.setTitle(title);
            if (position == firstWeeklyPosition) {
                weeklyView.setSubtitle(getContext().getResources().getString(R.string.tomorrow));
            } else {
                weeklyView.setSubtitle(weeklyWorkout.getDay());
            }

            weeklyView.setMainImage(imageResId);
            // The checkbox is always hidden. The indicator is hidden first and shown again only
            // while downloading, so a reused view does not keep an earlier state.
            weeklyView.getCheckBox().setVisibility(View.GONE);
            weeklyView.getIndicatorImage().setVisibility(View.GONE);
            if (downloading) {
                weeklyView.getIndicatorImage().setVisibility(View.VISIBLE);
                weeklyView.setIndicatorImage(R.drawable.learn_downloading);
            }
        }

        @Override
        public void onClick(View view) {
            if (eventsListener != null) {
                // A weekly row whose workout is null does not fire a click.
                if (workout != null) {
                    eventsListener.onWorkoutClicked(workout);
                }
            }
        }
    }

    class WorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ListViewItemMain workoutView;
        private RealmWorkout workout;

        WorkoutHolder(View view) {
            super(view);
            workoutView = (ListViewItemMain) view;
            workoutView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE);
            workoutView.setOnClickListener(this);
            workoutView.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        void bind(RealmWorkout workout) {
            this.workout = workout;
            // Unlike weekly rows, the icon is set as a drawable from the workout, and no indicator
            // or subtitle is used.
            workoutView.getImage().setImageDrawable(workout.getIcon(getContext(), WorkoutIconType.ICON_LIST));
            workoutView.setTitle(workout.getName());
            workoutView.setHasDivider(false);
        }

        @Override
        public void onClick(View view) {
            if (eventsListener != null) {
                eventsListener.onWorkoutClicked(workout);
            }
        }
    }

    class SimilarWorkoutsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WorkoutsHorizontalScrollView scrollView;

        SimilarWorkoutsHolder(View view) {
            super(view);
            scrollView = (WorkoutsHorizontalScrollView) view;
        }

        void bind(SimilarWorkoutsData similarWorkouts) {
            // The cards are rebuilt on every bind, each tagged with its workout so the shared
            // click handler can tell which card was tapped.
            List<VerticalCardWithTextView> cards  = new ArrayList<>();
            for (int i = 0; i < similarWorkouts.workouts.size(); i++) {
                RealmWorkout workout = similarWorkouts.workouts.get(i);
                VerticalCardWithTextView cardView = new VerticalCardWithTextView(getContext());
                cardView.setOnClickListener(this);
                cardView.setImage(workout.getIcon(getContext(), WorkoutIconType.ICON_WHITE));
                cardView.setTitle(workout.getName());
                cardView.setTag(workout);
                cards.add(cardView);
            }

            // On phones the side margin is the shadow side margin plus the list padding; on
            // tablets it is the list padding plus the horizontal padding. Example: a 24 px margin
            // keeps cards at least 12 px apart.
            int margin = (int) getContext().getResources().getDimension(R.dimen.content_shadow_side_margin) +
                    getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);

            if (CommonUtils.isTablet(getContext())) {
                margin = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) +
                        getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
            }

            scrollView.setSideMargin(margin);
            scrollView.setMinCardWidth(getContext().getResources().getDimensionPixelSize(R.dimen.for_you_card_size));
            scrollView.setMinDistBetweenCards(margin / 2);
            // The cards are handed over only after the margins and card width are set.
            scrollView.setVerticalCardView(cards, false);
        }

        @Override
        public void onClick(View view) {
            // Taps on views without a RealmWorkout tag are ignored; the instanceof check is also
            // false for a null tag.
            if (view.getTag() == null || !(view.getTag() instanceof RealmWorkout)) {
                return;
            }

            eventsListener.onWorkoutClicked((RealmWorkout)(view.getTag()));
        }
    }

    class WorkoutInstructionsHolder extends RecyclerView.ViewHolder implements HowToDoWorkoutView.OnCloseClickListener {
        private HowToDoWorkoutView instructionsView;

        WorkoutInstructionsHolder(View view) {
            super(view);
            instructionsView = (HowToDoWorkoutView) view;
            // The holder listens for close itself and passes it on as an adapter event.
            instructionsView.setOnCloseListener(this);
        }

        void bind(WorkoutInstructionsData instructionsData) {
            instructionsView.setDescription(instructionsData.titleResId, instructionsData.descriptionResId, instructionsData.detailResId);
        }

        @Override
        public void onCloseClicked() {
            // The row is not removed here; it stays until the listener supplies new data without
            // it.
            if (eventsListener != null) {
                eventsListener.onHideWorkoutInstructionsClicked();
            }
        }
    }

//AdapterDataHolders

    public static class HeaderDataHolder extends com.zenveria.seven.ui.adapter.base.AdapterData {
        /**
         * Row for the header view; equals compares only the description.
         */
        public String title;
        public String description;

        public HeaderDataHolder(String t, String desc) {
            super(HeaderDataHolder.class);
            title = t;
            description = desc;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof HeaderDataHolder) {
                // Two headers with the same description and different titles count as equal.
                return description.equals(((HeaderDataHolder)o).description);
            }

            return false;
        }
    }

    public static class StartUnlockButton {
        /**
         * Only unlocked is part of the row; the started and downloading parts of the label come
         * from the adapter flags.
         */
        boolean unlocked;
        public StartUnlockButton(boolean u) {
            unlocked = u;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StartUnlockButton that = (StartUnlockButton) o;

            // equals and hashCode both use only unlocked, so they stay consistent.
            return unlocked == that.unlocked;
        }

        @Override
        public int hashCode() {
            return CommonUtils.getHashCode(unlocked);
        }
    }

    public static class ExerciseData extends com.zenveria.seven.ui.adapter.base.AdapterData {
        /**
         * Row for one exercise; equals compares exercise ids, so a renamed exercise with the same
         * id counts as the same row.
         */
        public RealmExercise exercise;

        public ExerciseData(RealmExercise ex) {
            super(ExerciseData.class);
            exercise = ex;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ExerciseData) {
                return (exercise.getId() == ((ExerciseData)o).exercise.getId());
            }

            return false;
        }
    }

    public static class WeeklyWorkoutData extends com.zenveria.seven.ui.adapter.base.AdapterData {
        /**
         * Row for one weekly workout; equality is delegated to WeeklyWorkout.equals.
         */
        WeeklyWorkout weeklyWorkout;

        public WeeklyWorkoutData(WeeklyWorkout w) {
            super(WeeklyWorkoutData.class);
            weeklyWorkout = w;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof WeeklyWorkoutData) {
                return weeklyWorkout.equals(((WeeklyWorkoutData)o).weeklyWorkout);
            }

            return false;
        }
    }

    public static class WorkoutData extends com.zenveria.seven.ui.adapter.base.AdapterData {
        public RealmWorkout workout;

        public WorkoutData(RealmWorkout w) {
            super(WorkoutData.class);
            workout = w;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof WorkoutData) {
                // Equality is delegated to RealmWorkout.equals.
                return workout.equals(((WorkoutData)o).workout);
            }

            return false;
        }
    }

    public static class SimilarWorkoutsData {
        /**
         * Holds the workouts shown as cards; no equals is defined, so Object's identity equals
         * applies.
         */
        List<RealmWorkout> workouts;
        public SimilarWorkoutsData(List<RealmWorkout> w) {
            workouts = w;
        }
    }

    public static class WorkoutInstructionsData {
        /**
         * String resource ids passed to HowToDoWorkoutView.setDescription in this order; Object's
         * identity equals applies as well.
         */
        int titleResId;
        int descriptionResId;
        int detailResId;
        public WorkoutInstructionsData(int titleResId, int descriptionResId, int detailResId) {
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.detailResId = detailResId;
        }
    }

    public static class ConfigData extends com.zenveria.seven.ui.adapter.base.AdapterData {
        boolean isFreestyle;
        boolean showRest;
        boolean showRepeats;

        /**
         * showRepeats is left at Java's default of false, so a plain ConfigData has all three
         * flags false.
         */
        public ConfigData() {
            super(ConfigData.class);
            isFreestyle = false;
            showRest = false;
        }

        /**
         * Changes this instance and returns it, so it can be chained straight after the
         * constructor; note the argument order is showRepeats, then showRest.
         */
        public ConfigData forWorkoutFreestyle(boolean showRepeats, boolean showRest) {
            isFreestyle = true;
            this.showRepeats = showRepeats;
            this.showRest = showRest;

            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ConfigData) {
                // All three flags must match for two config rows to be equal.
                return (showRepeats == ((ConfigData)o).showRepeats &&
                        isFreestyle == ((ConfigData)o).isFreestyle &&
                        showRest == ((ConfigData)o).showRest);
            }

            return false;
        }
    }

//AdapterEventsListener
    public interface AdapterEventsListener {
        /**
         * Events fired by the holders; each holder except the similar-workouts one checks for a
         * null listener first. exercisePosition is the zero-based index among exercise rows.
         */
        void onUnlockStartButtonClicked();
        void onExerciseClicked(RealmExercise exercise, int exercisePosition);
        void onWorkoutClicked(RealmWorkout workout);
        void onHideWorkoutInstructionsClicked();
    }
}
