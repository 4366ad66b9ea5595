/*
 * Backs a RecyclerView that shows one custom workout as a mixed list: an editable header, a
 * start/download/unlock button, exercise rows, an add-exercises button and an owner/followers row,
 * with other item kinds passed to the base adapter. getItemViewType maps each data object's class
 * to a view type, and onCreateViewHolder and onBindViewHolder build and fill the matching holder.
 * Exercise rows are dragged to reorder or swiped to delete through the callback from
 * getItemTouchHelperCallback, which the caller attaches to the RecyclerView. The shared fields
 * headerIndex, firstExerciseIndex and lastExerciseIndex are kept current by update,
 * getItemViewType and remove, and turn adapter positions into exercise-relative positions for
 * listener callbacks.
 */
package com.zenveria.seven.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.ui.adapter.base.AdapterDataTitle;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.ui.view.CustomWorkoutsHeaderView;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.WorkoutNumFollowersView;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class CustomWorkoutAdapter extends BaseFeedRecyclerAdapter {
    /**
     * Only holders created after this is set receive it, because HeaderViewHolder copies it into
     * the header view in its constructor.
     */
    private CustomWorkoutsHeaderView.HeaderEditEventsListener headerEditEventsListener;
    private ExerciseClickListener exerciseClickListener;
    private AddExercisesButtonListener addExercisesButtonListener;
    private NumFollowersButtonListener numFollowersButtonListener;
    private WorkoutStartUnlockButtonListener workoutStartUnlockButtonListener;
    /**
     * Exercise-relative index of the row being swiped, captured when the swipe starts and reported
     * to the listener after the row is removed.
     */
    private int swipedPosition;
    /**
     * Adapter position of the first ExerciseData item, subtracted from adapter positions to get
     * exercise-relative indexes; set by updateExerciseStartIndex and left unchanged when the list
     * has no exercise.
     */
    private int firstExerciseIndex = 0;
    /**
     * Adapter position of the last ExerciseData item, the lower and upper bounds together with
     * firstExerciseIndex for drag targets; 0 when the list holds no exercise.
     */
    private int lastExerciseIndex = 0;
    /**
     * Adapter position of the HeaderData item, recorded when getItemViewType meets it and used to
     * refresh the header row.
     */
    private int headerIndex = 0;
    /**
     * Read once in the constructor and used to choose each exercise thumbnail.
     */
    private ROInstructorModel instructorModel;

    /**
     * Item that makes a HEADER_TYPE row; the holder binds title, description and editing mode from
     * it.
     */
    public static class HeaderData {
        String title;
        String description;
        boolean isPublic;
        boolean isOfficial;
        boolean isFeatured;
        boolean allowEditing;
        /**
         * Stays set until updateHeaderStatus changes it, so every rebind while true clears focus
         * from the header's edit fields.
         */
        boolean clearFocusRequested = false;

        public HeaderData(String title, String description, boolean isPublic, boolean isOfficial, boolean isFeatured, boolean allowEditing) {
            this.title = title;
            this.description = description;
            this.isPublic = isPublic;
            this.isOfficial = isOfficial;
            this.isFeatured = isFeatured;
            this.allowEditing = allowEditing;
        }
        void setTitle(String title) {
            this.title = title;
        }
        void setDescription(String description) {
            this.description = description;
        }

        void setClearFocusRequested(boolean clearFocusRequested) {
            this.clearFocusRequested = clearFocusRequested;
        }
    }

    /**
     * Item for the START_UNLOCK_TYPE row; the four flags together pick the button label and
     * whether it is enabled.
     */
    public static class StartUnlockButton {
        boolean isUnlocked;
        boolean isDownloading;
        boolean isDownloaded;
        boolean isRunning;

        public StartUnlockButton(boolean isUnlocked, boolean isDownloading, boolean isDownloaded, boolean isRunning) {
            this.isUnlocked = isUnlocked;
            this.isDownloading = isDownloading;
            this.isDownloaded = isDownloaded;
            this.isRunning = isRunning;
        }
    }

    /**
     * Item for one EXERCISE_TYPE row; isDownloaded chooses between the real thumbnail and name or
     * a locked placeholder, and isEditable shows the rearrange handle.
     */
    public static class ExerciseData {
        STExercise exercise;
        boolean isEditable;
        boolean isDownloaded;

        public ExerciseData(STExercise exercise, boolean isEditable, boolean isDownloaded) {
            this.exercise = exercise;
            this.isEditable = isEditable;
            this.isDownloaded = isDownloaded;
        }
    }

    /**
     * Item for the ADD_EXERCISES_BUTTON_TYPE row, carrying the label the button shows.
     */
    public static class AddExercisesButton {
        String text;

        public AddExercisesButton(String text) {
            this.text = text;
        }
    }

    /**
     * Item for the NUM_FOLLOWERS_TYPE row, with the owner's name, profile image URL and follower
     * count.
     */
    public static class NumFollowersTextButton {
        String ownerName;
        String profileImageUrl;

        public NumFollowersTextButton(String ownerName, String profileImageUrl, int numFollowers) {
            this.ownerName = ownerName;
            this.profileImageUrl = profileImageUrl;
            this.numFollowers = numFollowers;
        }

        int numFollowers;
    }

    /**
     * View type codes returned by getItemViewType; the base adapter resolves any other code.
     */
    private static final int HEADER_TYPE = 1;
    private static final int START_UNLOCK_TYPE = 2;
    private static final int EXERCISE_TYPE = 3;
    private static final int ADD_EXERCISES_BUTTON_TYPE = 4;
    private static final int NUM_FOLLOWERS_TYPE = 5;

    /**
     * Drives drag-to-reorder and swipe-to-delete for exercise rows only, drawing a red delete
     * strip under a swiped row and reporting moves and swipes to exerciseClickListener with
     * exercise-relative indexes.
     */
    private ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        private Paint primaryPaint = new Paint();
        private Paint labelPaint = new Paint();

        Drawable deleteIcon;
        int iconPadding;
        Drawable deleteBackground;

        // False until the first onChildDraw builds the background, icon and paints.
        boolean initialized;

        // Exercise-relative start and latest index of a drag; when the drag ends and they differ,
        // one swap event is sent for the whole gesture.
        private int dragStartPosition;
        private int dragCurrentPosition;

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Swaps the dragged item with the target each time the drag crosses a row, clamping
            // the target into the exercise range so exercises never move past the header, buttons
            // or other items; with firstExerciseIndex 2 and lastExerciseIndex 6, a target at
            // position 1 becomes 2 and dragCurrentPosition becomes 0.
            int position_dragged = viewHolder.getAdapterPosition();
            int position_target = target.getAdapterPosition();

            if (position_target < firstExerciseIndex)position_target = firstExerciseIndex;
            if (position_target > lastExerciseIndex)position_target = lastExerciseIndex;
            dragCurrentPosition = position_target - firstExerciseIndex;

            // The backing list is changed in place, so the data order matches the screen while
            // dragging; returning true tells ItemTouchHelper the move was applied.
            Collections.swap(getData(), position_dragged, position_target);
            notifyItemMoved(position_dragged, position_target);

            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Deletes the row from the data first, then passes the listener the exercise-relative
            // index saved when the swipe started, since the adapter position is no longer valid
            // after removal; with no listener the swipe changes nothing.
            if (exerciseClickListener != null && viewHolder instanceof ExerciseViewHolder) {
                remove(viewHolder.getAdapterPosition());
                exerciseClickListener.onExerciseSwiped(swipedPosition);
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // ItemTouchHelper flags: 3 is UP|DOWN for dragging and 48 is START|END for swiping;
            // returning 0 makes every non-exercise row fixed.
            if (viewHolder instanceof ExerciseViewHolder) {
                return makeMovementFlags(3, 48);
            }else{
                return 0;
            }
        }

        // Builds the red background, white-tinted delete icon, icon padding and paints from
        // resources; runs lazily on the first draw because it needs getContext().
        private void initDrawablesAndPaints() {
            deleteBackground = new ColorDrawable(Color.RED);
            deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.custom_delete);
            deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            iconPadding = (int) getContext().getResources().getDimension(R.dimen.basic_content_padding_list);

            primaryPaint.setColor(getContext().getResources().getColor(R.color.primary));
            labelPaint.setColor(getContext().getResources().getColor(R.color.red));
            labelPaint.setTextSize(CommonUtils.getPxFromDp(getContext(), 16.0F));

            initialized = true;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            View itemView = viewHolder.itemView;

            if (!initialized) {
                initDrawablesAndPaints();
            }else{
                // On later frames the icon and padding are fetched and tinted again on every draw
                // call.
                deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.custom_delete);
                deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                iconPadding = (int) getContext().getResources().getDimension(R.dimen.basic_content_padding_list);
            }

            // The icon is centred vertically: for an 100 px row and a 24 px icon, deleteIconTop is
            // the row top plus 38.
            int itemHeight = itemView.getBottom() - itemView.getTop();
            int intrinsicWidth = deleteIcon.getIntrinsicWidth();
            int intrinsicHeight = deleteIcon.getIntrinsicWidth();
            // A positive dX means the row moves toward the right, so the strip runs from the left
            // edge to left plus dX and the icon sits at the left; otherwise dX is zero or negative
            // and the strip runs from right plus dX to the right edge with the icon at the right.
            if (dX > 0) {
                deleteBackground.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());
                int deleteIconLeft = itemView.getLeft() + iconPadding;
                int deleteIconRight = itemView.getLeft() + iconPadding + intrinsicWidth;
                int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int deleteIconBottom = deleteIconTop + intrinsicHeight;
                deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
            } else{
                deleteBackground.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                int deleteIconLeft = itemView.getRight() - iconPadding - intrinsicWidth;
                int deleteIconRight = itemView.getRight() - iconPadding;
                int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int deleteIconBottom = deleteIconTop + intrinsicHeight;
                deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
            }

            deleteBackground.draw(c);
            deleteIcon.draw(c);


            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // At drag start both drag indexes are set to the held row's exercise-relative index,
            // so a drag dropped in place reports nothing.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (viewHolder instanceof ExerciseViewHolder) {
                    dragCurrentPosition = dragStartPosition = viewHolder.getAdapterPosition() - firstExerciseIndex;
                }
            }else if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                dragCurrentPosition = dragStartPosition = viewHolder.getAdapterPosition() - firstExerciseIndex;
                swipedPosition = viewHolder.getAdapterPosition() - firstExerciseIndex;
            }else{
                // Leaving the drag or swipe state reports a single swap from start to final index,
                // letting the listener reorder its own list once instead of per crossed row.
                if (ItemTouchHelper.ACTION_STATE_IDLE == actionState && dragStartPosition != dragCurrentPosition && exerciseClickListener != null) {
                    exerciseClickListener.onExerciseSwapped(dragStartPosition, dragCurrentPosition);
                }
            }

            super.onSelectedChanged(viewHolder, actionState);
        }
    };

    public CustomWorkoutAdapter(Context context) {
        super(context);
        // Reads the instructor model from app preferences once, so a later change in preferences
        // is not seen by this adapter.
        this.instructorModel = AppPreferences.getInstance(context).getWSConfig().getInstructorModel();
    }

    public void setHeaderEditEventsListener(CustomWorkoutsHeaderView.HeaderEditEventsListener headerEditEventsListener) {
        this.headerEditEventsListener = headerEditEventsListener;
    }

    public void setExerciseClickListener(ExerciseClickListener exerciseClickListener) {
        this.exerciseClickListener = exerciseClickListener;
    }

    public void setAddExercisesButtonListener(AddExercisesButtonListener addExercisesButtonListener) {
        this.addExercisesButtonListener = addExercisesButtonListener;
    }

    /**
     * Sets the listener that the followers row calls for profile and follower-count clicks.
     */
    public void setFumFollowersButtonListener(NumFollowersButtonListener numFollowersButtonListener) {
        this.numFollowersButtonListener = numFollowersButtonListener;
    }

    public void setWorkoutStartUnlockButtonListener(WorkoutStartUnlockButtonListener workoutStartUnlockButtonListener) {
        this.workoutStartUnlockButtonListener = workoutStartUnlockButtonListener;
    }

    /**
     * Updates the stored header item at headerIndex, so getItemViewType must already have met the
     * header; null title or description leaves that field as it was.
     */
    public void updateHeaderStatus(boolean clearFocusRequested, @Nullable String title, @Nullable String description) {
        HeaderData headerData = (HeaderData) getData().get(headerIndex);
        headerData.setClearFocusRequested(clearFocusRequested);
        if (title != null) {
            headerData.setTitle(title);
        }
        if (description != null) {
            headerData.setDescription(description);
        }
        final CustomWorkoutAdapter adapter = this;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread with
        // one; posting defers the refresh until the current call stack has returned.
        new Handler().post(adapter::notifyHeaderStatusChanged);
    }

    private void notifyHeaderStatusChanged() {
        notifyItemChanged(headerIndex);
    }

    /**
     * Rewrites the exercises title with a plural count and the results footer with count plus
     * duration, then posts refreshes for those rows and for the header.
     */
    public void updateExerciseTitles(int numberOfExercises, int estimatedDuration, AdapterDataTitle exercisesTitle, AdapterDataFooter results) {
        int indexOfSocialTitle;

        if (exercisesTitle != null) {
            // The title item is found by indexOf, so the passed object must be the same instance
            // stored in the list.
            indexOfSocialTitle = getData().indexOf(exercisesTitle);
            AdapterDataTitle title = (AdapterDataTitle) getData().get(indexOfSocialTitle);
            title.setText(getContext().getResources().getQuantityString(R.plurals.exercises_c, numberOfExercises, numberOfExercises));
            final CustomWorkoutAdapter adapter = this;
            final int finalPosition = indexOfSocialTitle;
            new Handler().post(() -> adapter.notifyTitleChanged(finalPosition));
        }

        if (results != null) {
            indexOfSocialTitle = getData().indexOf(results);
            if (indexOfSocialTitle > -1) {
                AdapterDataFooter resultsFooter = (AdapterDataFooter) getData().get(indexOfSocialTitle);
                // Footer text is the plural count and the formatted duration joined by a comma,
                // for example the five-exercise string followed by ", " and the standard time
                // text.
                String exerciseString = getContext().getResources().getQuantityString(R.plurals.exercises_c, numberOfExercises, numberOfExercises);
                String standardTime = DateTimeUtils.getStandardTimeForDuration(getContext(), estimatedDuration);
                resultsFooter.setText(exerciseString + ", " + standardTime);
            }
            final CustomWorkoutAdapter adapter = this;
            final int finalPosition = indexOfSocialTitle;
            new Handler().post(() -> adapter.notifyFooterChanged(finalPosition));
        }
        final CustomWorkoutAdapter adapter = this;
        // The header refresh is posted whether or not either argument was null.
        new Handler().post(adapter::notifyHeaderChanged);
    }

    private void notifyTitleChanged(int position) {
        notifyItemChanged(position);
    }

    private void notifyFooterChanged(int position) {
        notifyItemChanged(position);
    }

    private void notifyHeaderChanged() {
        notifyItemChanged(headerIndex);
    }

    @Override
    public void update(List<Object> data) {
        updateExerciseStartIndex();
        super.update(data);
        lastExerciseIndex = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof ExerciseData) {
                lastExerciseIndex = i;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Besides returning the type, this updates headerIndex, firstExerciseIndex and
        // lastExerciseIndex as positions are queried, so those fields follow the order in which
        // RecyclerView asks for types.
        if (getData().get(position) instanceof HeaderData) {
            headerIndex = position;
            updateExerciseStartIndex();
            return HEADER_TYPE;
        }else if (getData().get(position) instanceof StartUnlockButton) {
            updateExerciseStartIndex();
            return START_UNLOCK_TYPE;
        } else if (getData().get(position) instanceof ExerciseData) {
            // lastExerciseIndex only grows here; remove and update are the places that lower it.
            if (lastExerciseIndex < position) {
                lastExerciseIndex = position;
            }
            return EXERCISE_TYPE;
        } else if (getData().get(position) instanceof AddExercisesButton) {
            return ADD_EXERCISES_BUTTON_TYPE;
        } else if (getData().get(position) instanceof NumFollowersTextButton) {
            return NUM_FOLLOWERS_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Scans from the start and stops at the first ExerciseData; with exercises at positions 3 to
     * 7, firstExerciseIndex becomes 3, and with none the old value stays.
     */
    private void updateExerciseStartIndex() {
        int index = 0;
        for(Object data : getData()){
            if(data instanceof ExerciseData){
                firstExerciseIndex = index;
                break;
            }
            index++;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                return new HeaderViewHolder(new CustomWorkoutsHeaderView(getContext()));
            case START_UNLOCK_TYPE:
                return new StartUnlockButtonViewHolder(new SevenButton(getContext()));
            case EXERCISE_TYPE:
                return new ExerciseViewHolder(new ListViewItemMain(getContext()));
            case ADD_EXERCISES_BUTTON_TYPE:
                return new AddExercisesButtonViewHolder(new SevenButton(getContext()));
            case NUM_FOLLOWERS_TYPE:
                return new NumFollowersViewHolder(new WorkoutNumFollowersView(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type and casts the item at the position to the matching
        // data class, so each item must be the class that getItemViewType matched.
        switch (holder.getItemViewType()) {
            case HEADER_TYPE:
                ((HeaderViewHolder) holder).bind((HeaderData) getData().get(position));
                break;
            case START_UNLOCK_TYPE:
                ((StartUnlockButtonViewHolder) holder).bind((StartUnlockButton) getData().get(position));
                break;
            case EXERCISE_TYPE:
                ((ExerciseViewHolder) holder).bind((ExerciseData) getData().get(position), position);
                break;
            case ADD_EXERCISES_BUTTON_TYPE:
                ((AddExercisesButtonViewHolder) holder).bind((AddExercisesButton) getData().get(position));
                break;
            case NUM_FOLLOWERS_TYPE:
                ((NumFollowersViewHolder) holder).bind((NumFollowersTextButton) getData().get(position));
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Removes only exercise items and ignores any other position; lastExerciseIndex drops by one
     * because every removed exercise is at or before the last one.
     */
    public void remove(int position) {
        if (!(getData().get(position) instanceof ExerciseData)) {
            return;
        }
        lastExerciseIndex--;
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The caller attaches this callback to an ItemTouchHelper and that helper to the RecyclerView;
     * until then no drag or swipe happens.
     */
    public ItemTouchHelper.Callback getItemTouchHelperCallback() {
        return itemTouchCallback;
    }

    /**
     * Holds the workout header view, full width and wrapping its content.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CustomWorkoutsHeaderView headerView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (CustomWorkoutsHeaderView) itemView;
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            if (headerEditEventsListener != null) {
                headerView.setHeaderEditEventsListener(headerEditEventsListener);
            }
        }

        /**
         * Title must be non-null because the empty check calls isEmpty on it; an editable header
         * with an empty title gets focus on the title field so the user can type a name.
         */
        void bind(@NonNull HeaderData data) {
            headerView.setAllowEditing(data.allowEditing);
            headerView.setWorkoutName(data.title);
            headerView.setWorkoutDescription(data.description);
            if (data.clearFocusRequested) {
                headerView.clearFocusOnEditText();
            }
            if (data.allowEditing && data.title.isEmpty()) {
                headerView.requestFocusOnTitle();
            }
        }
    }

    /**
     * Holds the single action button that starts, downloads or unlocks the workout; every press
     * goes to workoutStartUnlockButtonListener, whatever the label.
     */
    class StartUnlockButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SevenButton startUnlockButtonView;

        StartUnlockButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            startUnlockButtonView = (SevenButton) itemView;
            startUnlockButtonView.setButtonSizeAndMode(2, 1);
            startUnlockButtonView.setOnClickListener(this);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, getContext().getResources().getDimensionPixelSize(R.dimen.spacing_s), padding, 0);
            startUnlockButtonView.setLayoutParams(layoutParams);
        }

        /**
         * Locked workouts show unlock and enabled; unlocked and running show start but disabled;
         * unlocked and not downloaded show downloading (disabled) or download (enabled);
         * downloaded shows start and enabled.
         */
        void bind(StartUnlockButton button) {
            if (button.isUnlocked) {
                if (button.isRunning) {
                    startUnlockButtonView.setText(getContext().getResources().getString(R.string.start));
                    startUnlockButtonView.setEnabled(false);
                    startUnlockButtonView.setClickable(false);
                }else{
                    if (!button.isDownloaded) {
                        startUnlockButtonView.setText(button.isDownloading ? R.string.downloading : R.string.download);
                        startUnlockButtonView.setEnabled(!button.isDownloading);
                        startUnlockButtonView.setClickable(true);
                    }else{
                        startUnlockButtonView.setText(getContext().getResources().getString(R.string.start));
                        startUnlockButtonView.setEnabled(true);
                        startUnlockButtonView.setClickable(true);
                    }
                }
            } else {
                startUnlockButtonView.setText(getContext().getResources().getString(R.string.unlock));
                startUnlockButtonView.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            if (workoutStartUnlockButtonListener != null) {
                workoutStartUnlockButtonListener.onStartUnlockButtonPressed();
            }
        }
    }

    /**
     * Holds one exercise row, keeping the bound exercise and flags so click and long-click
     * handlers use the data from the last bind.
     */
    class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ListViewItemMain exerciseItemView;
        private STExercise exercise;
        private boolean isEditable;
        private boolean isDownloaded;

        ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            exerciseItemView = (ListViewItemMain) itemView;
            exerciseItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE);
            exerciseItemView.setOnClickListener(this);
            exerciseItemView.setSize(ListViewItemMain.Size.MEDIUM);
            exerciseItemView.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            exerciseItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            exerciseItemView.setOnLongClickListener(this);
        }

        /**
         * Downloaded exercises load their thumbnail by exercise id and instructor model; others
         * get a locked image and a numbered title, so with firstExerciseIndex 3 the row at
         * position 5 reads as the exercise label plus " 3".
         */
        void bind(ExerciseData data, int position) {
            this.exercise = data.exercise;
            this.isEditable = data.isEditable;
            this.isDownloaded = data.isDownloaded;

            if (isDownloaded) {
                Uri uri = AssetsManager.getExerciseThumbnailUri(getContext(), exercise.getId(), instructorModel);
                Picasso.get()
                        .load(uri)
                        .into(exerciseItemView.getImage());
                exerciseItemView.setTitle(exercise.getName());
            }else{
                exerciseItemView.getImage().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.workout_exercise_locked));
                String lockedExerciseTitle = getContext().getResources().getString(R.string.exercise);
                lockedExerciseTitle = lockedExerciseTitle + " " + (position - firstExerciseIndex + 1);
                exerciseItemView.setTitle(lockedExerciseTitle);
            }

            exerciseItemView.setHasDivider(false);
            // Editable rows add the rearrange indicator and hook its long click to the same
            // handler as the row; non-editable rows hide it and drop it from the shown options.
            if (isEditable) {
                exerciseItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE);
                exerciseItemView.getIndicatorImage().setOnLongClickListener(this);
                exerciseItemView.setIndicatorImage(R.drawable.custom_exercise_rearrange);
            }else{
                exerciseItemView.setIndicatorImageVisibility(false);
                exerciseItemView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE);
            }

        }

        @Override
        public void onClick(View v) {
            // Skips clicks before a bind or while the holder has no adapter position, and reports
            // the exercise with its exercise-relative index.
            if (exerciseClickListener != null && exercise != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                exerciseClickListener.onExerciseClicked(exercise, getAdapterPosition() - firstExerciseIndex);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Gives a 50 ms vibration only for editable rows; the event is consumed either way by
            // returning true.
            if (isEditable) {
                AndroidUtils.vibrate(getContext(), 50L);
            }
            return true;
        }
    }

    /**
     * Holds the add-exercises button, placed 24 dp below the row above it, forwarding presses to
     * addExercisesButtonListener.
     */
    class AddExercisesButtonViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        private SevenButton addExercisesButtonView;

        AddExercisesButtonViewHolder(View itemView) {
            super(itemView);
            addExercisesButtonView = (SevenButton) itemView;
            addExercisesButtonView.setButtonSizeAndMode(2, 1);
            addExercisesButtonView.setOnClickListener(this);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, CommonUtils.getPxFromDp(getContext(), 24.0F), padding, 0);
            addExercisesButtonView.setLayoutParams(layoutParams);
        }

        void bind(AddExercisesButton button) {
            addExercisesButtonView.setText(button.text);
        }

        @Override
        public void onClick(View v) {
            if (addExercisesButtonListener != null) {
                addExercisesButtonListener.onAddExerciseButtonClicked();
            }
        }
    }

    /**
     * Holds the owner and followers row and forwards its profile and follower-count clicks to
     * numFollowersButtonListener when one is set.
     */
    class NumFollowersViewHolder extends RecyclerView.ViewHolder implements WorkoutNumFollowersView.OnItemClickListener {
        private WorkoutNumFollowersView numFollowersView;

        NumFollowersViewHolder(@NonNull View itemView) {
            super(itemView);
            numFollowersView = (WorkoutNumFollowersView) itemView;
            numFollowersView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            numFollowersView.setListener(this);
        }

        void bind(NumFollowersTextButton button) {
            numFollowersView.setProfileImage(button.profileImageUrl);
            numFollowersView.setOwnerName(button.ownerName);
            numFollowersView.setNumFollowers(button.numFollowers);
        }

        @Override
        public void onProfileClicked() {
            if (numFollowersButtonListener != null) {
                numFollowersButtonListener.onOwnerProfileClicked();
            }
        }

        @Override
        public void onNumFollowersClicked() {
            if (numFollowersButtonListener != null) {
                numFollowersButtonListener.onNumFollowersButtonClicked();
            }
        }
    }

    public interface AddExercisesButtonListener {
        void onAddExerciseButtonClicked();
    }

    /**
     * Positions passed to these methods are exercise-relative, counted from the first exercise row
     * rather than from the adapter start.
     */
    public interface ExerciseClickListener {
        void onExerciseClicked(STExercise exercise, int position);
        void onExerciseSwapped(int oldPosition, int newPosition);
        void onExerciseSwiped(int swipedPosition);
    }

    public interface NumFollowersButtonListener {
        void onNumFollowersButtonClicked();
        void onOwnerProfileClicked();
    }

    public interface WorkoutStartUnlockButtonListener {
        void onStartUnlockButtonPressed();
    }

}
