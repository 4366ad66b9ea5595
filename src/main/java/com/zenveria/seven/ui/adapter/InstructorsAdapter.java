/*
 * Drives a RecyclerView of mixed instructor-screen rows from a list of plain data objects held by
 * BaseRecyclerAdapter. getItemViewType maps each data class to a type number from 1 to 6 by
 * instanceof. onCreateViewHolder builds the matching view for that number, and onBindViewHolder
 * casts the item at that position back to its class and binds it; items of any other class fall
 * through to the base adapter. These three switches must use the same numbers. Holders forward
 * taps to two listeners set after construction, and a tap is dropped while its listener is null.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.AccompanyingWorkoutView;
import com.zenveria.seven.ui.view.InstructorRowView;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.WorkoutDetailsHeaderView;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class InstructorsAdapter extends BaseRecyclerAdapter {

    /**
     * Receives taps on instructors in both the two-across row layout and the single list layout.
     */
    private OnInstructorClickListener instructorListener;
    /**
     * Receives taps on the action button and on accompanying workout rows.
     */
    private OnInstructorDetailsClickListener detailsListener;

    public interface OnInstructorClickListener {
        void onInstructorClicked(Instructor instructor);
    }

    /**
     * Header item rendered with WorkoutDetailsHeaderView as view type 1.
     */
    public static class HeaderDataHolder extends AdapterData {
        public String title;
        public String description;

        public HeaderDataHolder(String title, String description) {
            super(WorkoutDetailsAdapter.HeaderDataHolder.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof WorkoutDetailsAdapter.HeaderDataHolder && description.equals(((WorkoutDetailsAdapter.HeaderDataHolder) obj).description);
        }
    }

    /**
     * Two instructors side by side. Their availability, earned and selected flags are computed
     * once here from the managers, not at bind time.
     */
    public static class InstructorRow {
        Instructor leftInstructor;
        boolean leftAvailable;
        boolean leftEarned;
        boolean leftSelected;

        Instructor rightInstructor;
        boolean rightAvailable;
        boolean rightEarned;
        boolean rightSelected;

        /**
         * Both instructors must be non-null, because their ids are read.
         */
        public InstructorRow(Instructor leftInstructor, Instructor rightInstructor, InstructorManager instructorManager, WorkoutSessionSevenManager sevenManager, int selectedInstructorId) {
            this.leftInstructor = leftInstructor;
            leftAvailable = InstructorEarnRulesManager.isInstructorAvailable(sevenManager, instructorManager, leftInstructor);
            leftEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sevenManager, leftInstructor);
            // Selection is matched by id, so when no instructor carries selectedInstructorId
            // neither side is marked selected.
            leftSelected = leftInstructor.id == selectedInstructorId;

            this.rightInstructor = rightInstructor;
            rightAvailable = InstructorEarnRulesManager.isInstructorAvailable(sevenManager, instructorManager, rightInstructor);
            rightEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sevenManager, rightInstructor);
            rightSelected = rightInstructor.id == selectedInstructorId;

            // An instructor already earned or used counts as available even if the availability
            // rule says otherwise. For example, available false and earned true become available
            // true, so bind shows the real name instead of the secret label.
            if (leftEarned) leftAvailable = true;
            if (rightEarned) rightAvailable = true;
        }
    }

    /**
     * Single-instructor list row. checked drives the checkbox, and showIndicator replaces the
     * checkbox with the downloading indicator.
     */
    public static class InstructorListData {
        Instructor instructor;
        boolean checked;
        boolean showIndicator;

        public InstructorListData(Instructor instructor, boolean checked, boolean showIndicator) {
            this.instructor = instructor;
            this.checked = checked;
            this.showIndicator = showIndicator;
        }
    }

    /**
     * Workout row whose subtitle comes from the category title, so both fields must be non-null
     * when the row is bound.
     */
    public static class AccompanyingWorkoutData {
        RealmWorkout workout;
        WorkoutCategory category;

        public AccompanyingWorkoutData(RealmWorkout workout, WorkoutCategory category) {
            this.workout = workout;
            this.category = category;
        }
    }

    /**
     * Label and enabled state for the single action button row.
     */
    public static class InstructorActionButtonButtonData {
        String text;
        boolean enabled;

        public InstructorActionButtonButtonData(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }
    }

    /**
     * Marker with no fields. Its presence alone adds the fixed selected-label row of view type 6.
     */
    public static class InstructorSelectedData {

    }

    public interface OnInstructorDetailsClickListener {
        void onActionButtonClicked();
        void onWorkoutClicked(RealmWorkout workout);
    }

    /**
     * Items in initialData should be instances of the nested data classes so that getItemViewType
     * gives them one of this adapter's types.
     */
    public InstructorsAdapter(Context context, List<Object> initialData) {
        super(context, initialData);
    }

    public void setInstructorClickListener(OnInstructorClickListener listener) {
        this.instructorListener = listener;
    }

    public void setInstructorDetailsClickListener(OnInstructorDetailsClickListener listener) {
        this.detailsListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match the ones returned by getItemViewType. Views are built in code,
        // not inflated, so parent is used only by the base fallback.
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(new WorkoutDetailsHeaderView(getContext()));
            case 2:
                return new InstructorRowViewHolder(new InstructorRowView(getContext()));
            case 3:
                return new InstructorListViewHolder(new ListViewItemMain(getContext()));
            case 4:
                return new AccompanyingWorkoutViewHolder(new AccompanyingWorkoutView(getContext()));
            case 5:
                return new ActionButtonViewHolder(new SevenButton(getContext()));
            case 6:
                return new SelectedInstructorViewHolder(new FrameLayout(getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, then the bind for this type. That bind casts the item
        // directly, so an item whose class disagrees with its type would throw ClassCastException.
        super.onBindViewHolder(holder, position);
        switch (holder.getItemViewType()) {
            case 1:
                ((HeaderViewHolder) holder).bind((HeaderDataHolder) getData().get(position));
                break;
            case 2:
                ((InstructorRowViewHolder) holder).bind((InstructorRow) getData().get(position));
                break;
            case 3:
                ((InstructorListViewHolder) holder).bind(((InstructorListData) getData().get(position)));
                break;
            case 4:
                ((AccompanyingWorkoutViewHolder) holder).bind(((AccompanyingWorkoutData) getData().get(position)));
                break;
            case 5:
                ((ActionButtonViewHolder) holder).bind((InstructorActionButtonButtonData) getData().get(position));
                break;
            case 6:
                ((SelectedInstructorViewHolder) holder).bind((InstructorSelectedData) getData().get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching class decides the type. Items of no listed class take the base
        // adapter's type and its view holder.
        if (getData().get(position) instanceof HeaderDataHolder) return 1;
        if (getData().get(position) instanceof InstructorRow) return 2;
        if (getData().get(position) instanceof InstructorListData) return 3;
        if (getData().get(position) instanceof AccompanyingWorkoutData) return 4;
        if (getData().get(position) instanceof InstructorActionButtonButtonData) return 5;
        if (getData().get(position) instanceof InstructorSelectedData) return 6;
        return super.getItemViewType(position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private WorkoutDetailsHeaderView headerView;

        HeaderViewHolder(View v) {
            super(v);
            headerView = (WorkoutDetailsHeaderView) v;
            // The view is built in code without a parent, so full width and wrapped height are set
            // here. Without them RecyclerView falls back to its own default size.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        void bind(HeaderDataHolder data) {
            headerView.setTitle(data.title);
            headerView.setDescription(data.description);
        }
    }

    /**
     * One holder listens for both halves of the row. It keeps the bound instructors so that, after
     * the view is recycled, a tap reports the instructors currently shown.
     */
    class InstructorRowViewHolder extends RecyclerView.ViewHolder implements InstructorRowView.InstructorLeftClickedListener, InstructorRowView.InstructorRightClickedListener {

        private InstructorRowView rowView;
        private Instructor leftInstructor;
        private Instructor rightInstructor;

        InstructorRowViewHolder(@NonNull View itemView) {
            super(itemView);

            rowView = (InstructorRowView) itemView;
            rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The same object serves as both the left and the right listener, with onLeftClicked
            // and onRightClicked telling the sides apart.
            rowView.setClickListeners(this, this);
        }

        void bind(InstructorRow data) {
            leftInstructor = data.leftInstructor;
            rightInstructor = data.rightInstructor;

            // The icon is always set, but an unavailable instructor shows the secret_instructor
            // string instead of its name. The flags pass through unchanged for the view to style.
            rowView.setLeftInstructor(data.leftInstructor.getIconResId(), data.leftAvailable ? data.leftInstructor.getName() : getContext().getString(R.string.secret_instructor), data.leftAvailable, data.leftEarned, data.leftSelected);
            rowView.setRightInstructor(data.rightInstructor.getIconResId(), data.rightAvailable ? data.rightInstructor.getName() : getContext().getString(R.string.secret_instructor), data.rightAvailable, data.rightEarned, data.rightSelected);
        }

        @Override
        public void onLeftClicked() {
            // The null checks also cover a tap that lands before the first bind.
            if (instructorListener != null && leftInstructor != null) instructorListener.onInstructorClicked(leftInstructor);
        }

        @Override
        public void onRightClicked() {
            if (instructorListener != null && rightInstructor != null) instructorListener.onInstructorClicked(rightInstructor);
        }
    }

    /**
     * Full-width list item that shows image, title, subtitle, checkbox and indicator options.
     */
    class InstructorListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ListViewItemMain instructorView;
        private Instructor instructor;

        InstructorListViewHolder(View v) {
            super(v);
            instructorView = (ListViewItemMain) v;
            instructorView.setOnClickListener(this);
            instructorView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            instructorView.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE,
                    ListViewItemMain.ListOptions.CHECKABLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE);

            // The indicator drawable is set once here, and bind only toggles its visibility.
            instructorView.getIndicatorImage().setImageResource(R.drawable.tableview_downloading);

            // The image becomes a square of getPxFromDp(80). Its left margin is the negative of
            // getPxFromDp(4) and its right margin is getPxFromDp(12), per setMargins' left, top,
            // right, bottom order.
            int size = CommonUtils.getPxFromDp(getContext(), 80);
            int startPadding = CommonUtils.getPxFromDp(getContext(), 12);
            int endPadding = CommonUtils.getPxFromDp(getContext(), 4);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.setMargins(0 - endPadding, 0, startPadding, 0);
            instructorView.getImage().setLayoutParams(layoutParams);
            instructorView.getImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        void bind(InstructorListData data) {
            instructor = data.instructor;
            instructorView.setMainImage(data.instructor.getIconResId());
            instructorView.setTitle(data.instructor.getName());
            instructorView.setSubtitle(data.instructor.getDescriptionShort());
            instructorView.setCheckBoxChecked(data.checked);

            // Exactly one of indicator and checkbox is visible. While showIndicator is true, the
            // checked state is set but not shown.
            if (data.showIndicator) {
                instructorView.getIndicatorImage().setVisibility(View.VISIBLE);
                instructorView.getCheckBox().setVisibility(View.GONE);
            } else {
                instructorView.getIndicatorImage().setVisibility(View.GONE);
                instructorView.getCheckBox().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (instructorListener != null && instructor != null) instructorListener.onInstructorClicked(instructor);
        }
    }

    /**
     * Reports the bound workout to detailsListener when the row is tapped.
     */
    class AccompanyingWorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AccompanyingWorkoutView workoutView;
        private RealmWorkout workout;

        AccompanyingWorkoutViewHolder(@NonNull View itemView) {
            super(itemView);
            workoutView = (AccompanyingWorkoutView) itemView;
            workoutView.setOnClickListener(this);
            workoutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(AccompanyingWorkoutData data) {
            this.workout = data.workout;
            // The icon uses the BUTTON_SMALL type, the title is the workout name and the subtitle
            // is the category title.
            workoutView.setupWorkout(workout.getIconResId(getContext(), WorkoutIconType.BUTTON_SMALL), workout.getName(), data.category.getTitle());
        }

        @Override
        public void onClick(View v) {
            if (detailsListener != null) detailsListener.onWorkoutClicked(workout);
        }
    }

    class ActionButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SevenButton button;

        ActionButtonViewHolder(View v) {
            super(v);
            button = (SevenButton) v;
            button.setButtonSizeAndMode(2, 1);
            button.setOnClickListener(this);

            // Horizontal margins use spacing_xs, and the top and bottom margins use spacing_m.
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m);
            int bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m);
            layoutParams.setMargins(margin, topMargin, margin, bottomMargin);
            button.setLayoutParams(layoutParams);
        }

        void bind(InstructorActionButtonButtonData data) {
            button.setText(data.text);
            // A disabled button still carries this holder as its click listener; whether taps
            // reach it depends on SevenButton.
            button.setEnabled(data.enabled);
        }

        @Override
        public void onClick(View v) {
            if (detailsListener != null) detailsListener.onActionButtonClicked();
        }
    }

    /**
     * All content is built in the constructor: a centered, all-caps label with a checkmark icon on
     * its left.
     */
    class SelectedInstructorViewHolder extends RecyclerView.ViewHolder {

        SelectedInstructorViewHolder(View v) {
            super(v);

            FrameLayout layout = (FrameLayout) v;
            layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The label is centered on both axes within the full-width frame.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            TextView selectedText = new TextView(getContext());
            selectedText.setLayoutParams(params);

            selectedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instructor_selected_checkmark, 0, 0, 0);
            selectedText.setCompoundDrawablePadding(CommonUtils.getPxFromDp(getContext(), 8));

            selectedText.setText(R.string.instructor_selected);
            selectedText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; the default sp
            // unit would scale the size a second time.
            selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_subhead));
            selectedText.setAllCaps(true);
            selectedText.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m), 0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.spacing_l));
            selectedText.setGravity(Gravity.CENTER);

            layout.addView(selectedText);
        }

        /**
         * Nothing varies per item, so there is nothing to bind.
         */
        public void bind(InstructorSelectedData instructorSelectedData) {

        }
    }
}
