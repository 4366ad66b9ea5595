/*
 * Header with an editable workout title, an exercise info line and a description, inflated from a
 * layout. Text watchers show each hint only while its field is empty and turn Enter into
 * navigation: a newline in the title moves focus to the description, and one in the description
 * drops focus and hides the keyboard. Focus listeners are attached only when editing is allowed;
 * they report edit-mode changes and send the edited name or description to the
 * HeaderEditEventsListener when a field loses focus. setWorkoutDescription uses allowEditing as it
 * stands when called, so setAllowEditing has to come first for the visibility to match.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.AndroidUtils;

public class CustomWorkoutsHeaderView extends FrameLayout implements View.OnFocusChangeListener {
    public boolean allowEditing = false;
    public EditText titleEditText;
    public TextView exerciseInfoView;
    public EditText descriptionEditText;

    public HeaderEditEventsListener eventsListener;

    public CustomWorkoutsHeaderView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Static accessors that the anonymous text watchers use to reach the fields of the enclosing
     * view.
     */
    public static EditText getTitleEditText(CustomWorkoutsHeaderView customWorkoutsHeaderView) {
        return customWorkoutsHeaderView.titleEditText;
    }

    public static EditText getDescriptionEditText(
            CustomWorkoutsHeaderView customWorkoutsHeaderView) {
        return customWorkoutsHeaderView.descriptionEditText;
    }

    private void selectEndOfTitle() {
        titleEditText.setSelection(titleEditText.getText().length());
    }

    private void selectEndOfDescription() {
        descriptionEditText.setSelection(descriptionEditText.getText().length());
    }

    /**
     * Moving focus to the content holder takes it off whichever edit text had it. That fires
     * onFocusChange's lose-focus path, which reports the edited text.
     */
    public void clearFocusOnEditText() {
        findViewById(R.id.main_content_holder).requestFocus();
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.header_custom_workouts, this);

        this.titleEditText = (EditText) findViewById(R.id.title);
        // mutate gives this field its own drawable state, so the accent tint does not spread to
        // other views sharing the same background.
        titleEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
        // Title is capped at 50 characters as it is typed.
        titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hint is blanked whenever text exists, so it only appears on an empty field.
                getTitleEditText(CustomWorkoutsHeaderView.this).setHint(getTitleEditText(CustomWorkoutsHeaderView.this).getText().toString().isEmpty() ? getResources().getString(R.string.workout_name) : "");

                // If given additional carriage return, simply remove and move focus to the next edittext
                if (getTitleEditText(CustomWorkoutsHeaderView.this).getText().toString().contains("\n")) {
                    // setText fires this watcher again, but the second pass finds no newline, so
                    // it does not loop. For example, pasting "Leg\nDay" leaves "LegDay" and moves
                    // focus to the description.
                    getTitleEditText(CustomWorkoutsHeaderView.this).setText(getTitleEditText(CustomWorkoutsHeaderView.this).getText().toString().replace("\n", ""));
                    getDescriptionEditText(CustomWorkoutsHeaderView.this).requestFocus();
                }
            }
        });

        exerciseInfoView = (TextView) findViewById(R.id.exerciseInfo);

        this.descriptionEditText = (EditText) findViewById(R.id.description);
        // Description is capped at 120 characters.
        descriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getDescriptionEditText(CustomWorkoutsHeaderView.this).setHint(getDescriptionEditText(CustomWorkoutsHeaderView.this).getText().toString().isEmpty() ? getResources().getString(R.string.workout_description) : "");

                // If given additional carriage return, simply remove and clear focus of the description edittext
                if (getDescriptionEditText(CustomWorkoutsHeaderView.this).getText().toString().contains("\n")) {
                    // Clearing focus here triggers onFocusChange with hasFocus false, which
                    // reports the description to the listener.
                    getDescriptionEditText(CustomWorkoutsHeaderView.this).setText(getDescriptionEditText(CustomWorkoutsHeaderView.this).getText().toString().replace("\n", ""));
                    clearFocusOnEditText();
                    AndroidUtils.hideKeyboard(getContext(), CustomWorkoutsHeaderView.this);
                }
            }
        });
    }

    public void setWorkoutName(String workoutName) {
        titleEditText.setText(workoutName);
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;

        // Selectable text is switched on in both modes. Focus listeners are removed when editing
        // is off, so no name or description callbacks fire in read-only mode.
        titleEditText.setTextIsSelectable(true);
        titleEditText.setFocusableInTouchMode(true);
        titleEditText.setFocusable(allowEditing);
        titleEditText.setEnabled(allowEditing);
        titleEditText.setOnFocusChangeListener(allowEditing ? this : null);

        descriptionEditText.setFocusable(allowEditing);
        descriptionEditText.setEnabled(allowEditing);
        descriptionEditText.setOnFocusChangeListener(allowEditing ? this : null);
        descriptionEditText.setTextIsSelectable(true);
        descriptionEditText.setFocusableInTouchMode(true);
    }

    public void setHeaderEditEventsListener(HeaderEditEventsListener headerEditEventsListener) {
        this.eventsListener = headerEditEventsListener;
    }

    /**
     * info must be non-null; an empty string hides the line entirely.
     */
    public void setExerciseInfo(String info) {
        if (info.isEmpty()) {
            exerciseInfoView.setVisibility(GONE);
        } else {
            exerciseInfoView.setVisibility(VISIBLE);
            exerciseInfoView.setText(info);
        }
    }

    public void setWorkoutDescription(String workoutDescription) {
        // Hidden only when read-only and the text is null or empty. In edit mode the empty field
        // stays visible so it can be filled in.
        descriptionEditText.setVisibility(!allowEditing && (workoutDescription == null || workoutDescription.isEmpty()) ? GONE : VISIBLE);
        descriptionEditText.setText(workoutDescription);
    }

    public void requestFocusOnTitle() {
        titleEditText.requestFocus();
    }

    /**
     * onEditFocusChanged fires first on every focus change of either field. The title is reported
     * only when it is left non-empty, while the description is reported even when empty. The
     * end-of-text selection is posted so it runs after the current focus event finishes.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (eventsListener != null) {
            eventsListener.onEditFocusChanged(hasFocus);
        }

        // Find out which edittext the focus change belongs to
        if (v.getId() == titleEditText.getId()) {
            if (hasFocus) {
                titleEditText.post(this::selectEndOfTitle);
            } else if (!titleEditText.getText().toString().isEmpty()) {
                if (eventsListener != null) {
                    eventsListener.onWorkoutNameChanged(titleEditText.getText().toString());
                }
            }
        }

        if (v.getId() == descriptionEditText.getId()) {
            if (hasFocus) {
                descriptionEditText.post(this::selectEndOfDescription);
            } else {
                if (eventsListener != null) {
                    eventsListener.onWorkoutDescriptionChanged(descriptionEditText.getText().toString());
                }
            }
        }
    }

    /**
     * onEditFocusChanged receives the new focus state of whichever field changed.
     */
    public interface HeaderEditEventsListener {
        void onWorkoutNameChanged(String name);

        void onWorkoutDescriptionChanged(String description);

        void onEditFocusChanged(boolean isInEditMode);
    }
}
