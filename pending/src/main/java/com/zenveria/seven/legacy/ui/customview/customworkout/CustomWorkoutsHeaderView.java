/*
 * Builds the editable header of a custom workout from a layout: a title field capped at 50
 * characters, an exercise info line and a description field capped at 120. Callers fill it through
 * the setters and call setAllowEditing to switch both fields between read-only and editable; only
 * while editable does this view receive their focus changes. Each focus change is passed to the
 * HeaderEditEventsListener, and when a field loses focus its text is reported as the new name or
 * description, which is how edits leave this view.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

import unnamed.DescriptionWatcher;
import unnamed.FocusRunnable;
import unnamed.TitleWatcher;

public class CustomWorkoutsHeaderView extends FrameLayout implements View.OnFocusChangeListener {

    public final EditText titleField;
    public final TextView exerciseInfoView;
    public final EditText descriptionField;

    public HeaderEditEventsListener headerEditEventsListener;

    public boolean allowEditing = false;

    public interface HeaderEditEventsListener {
        void onEditFocusChanged(boolean hasFocus);
        void onWorkoutNameChanged(String name);
        void onWorkoutDescriptionChanged(String description);
    }

    public CustomWorkoutsHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.header_custom_workouts, this);

        titleField = findViewById(R.id.title);
        // mutate gives the title background its own drawable state, so the accent tint does not
        // spread to other views sharing that drawable.
        titleField.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
        // setFilters replaces any filters from the layout; pasting 60 characters into an empty
        // title keeps the first 50.
        titleField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        titleField.addTextChangedListener(new TitleWatcher(this));

        exerciseInfoView = findViewById(R.id.exerciseInfo);

        descriptionField = findViewById(R.id.description);
        descriptionField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        descriptionField.addTextChangedListener(new DescriptionWatcher(this));
    }

    public void setWorkoutName(String workoutName) {
        titleField.setText(workoutName);
    }

    public void setWorkoutDescription(String description) {
        // Shown when editing is allowed or there is text; with allowEditing false, both null and
        // "" hide the field. allowEditing is read only here, so setAllowEditing must run first to
        // affect visibility.
        int visibility = allowEditing || (description != null && !description.isEmpty()) ? VISIBLE : GONE;
        descriptionField.setVisibility(visibility);
        descriptionField.setText(description);
    }

    public void setExerciseInfo(String exerciseInfo) {
        // exerciseInfo must not be null; an empty string hides the line and leaves its old text in
        // place.
        if (exerciseInfo.isEmpty()) {
            exerciseInfoView.setVisibility(GONE);
        } else {
            exerciseInfoView.setVisibility(VISIBLE);
            exerciseInfoView.setText(exerciseInfo);
        }
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;

        titleField.setTextIsSelectable(true);
        titleField.setFocusableInTouchMode(true);

        titleField.setFocusable(allowEditing);
        titleField.setEnabled(allowEditing);
        titleField.setOnFocusChangeListener(allowEditing ? this : null);

        // setFocusableInTouchMode(true) also makes a view focusable, and for the description it
        // runs after setFocusable, so reordering these lines changes the field's final focus
        // state.
        descriptionField.setFocusable(allowEditing);
        descriptionField.setEnabled(allowEditing);
        descriptionField.setOnFocusChangeListener(allowEditing ? this : null);

        descriptionField.setTextIsSelectable(true);
        descriptionField.setFocusableInTouchMode(true);
    }

    public void setHeaderEditEventsListener(HeaderEditEventsListener headerEditEventsListener) {
        this.headerEditEventsListener = headerEditEventsListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change of either field is forwarded first, before the field-specific
        // handling below.
        if (headerEditEventsListener != null) {
            headerEditEventsListener.onEditFocusChanged(hasFocus);
        }

        if (v.getId() == titleField.getId()) {
            if (hasFocus) {
                titleField.post(new FocusRunnable(this, (byte) 0));
            } else if (!titleField.getText().toString().isEmpty()) {
                if (headerEditEventsListener != null) {
                    headerEditEventsListener.onWorkoutNameChanged(titleField.getText().toString());
                }
            }
        }

        if (v.getId() == descriptionField.getId()) {
            if (hasFocus) {
                descriptionField.post(new FocusRunnable(this, (byte) 1));
            } else {
                if (headerEditEventsListener != null) {
                    headerEditEventsListener.onWorkoutDescriptionChanged(descriptionField.getText().toString());
                }
            }
        }
    }

    public void requestFocusOnTitle() {
        titleField.requestFocus();
    }

    public void clearFocusOnEditText() {
        // Moving focus to the content holder takes it from the edit fields, which fires
        // onFocusChange with hasFocus false and so reports their text.
        this.findViewById(R.id.main_content_holder).requestFocus();
    }
}
