/*
 * Builds the custom workout header from header_custom_workouts: an editable title, an editable
 * description and an exercise info line. Text watchers keep each field's hint visible only while
 * the field is empty. They also treat a typed newline as a submit key, moving from the title to
 * the description, and from the description to no focus with the keyboard hidden. Edits reach the
 * HeaderEditEventsListener only when a field loses focus, through onFocusChange, which
 * setAllowEditing attaches only while editing is allowed. setAllowEditing should run before
 * setWorkoutDescription, because the description's visibility depends on the flag it sets.
 */
package com.zenveria.seven.ui.customview.customworkout;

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

public class CustomWorkoutsHeaderView extends FrameLayout implements View.OnFocusChangeListener{

    private EditText titleEditText;
    private EditText descriptionEditText;
    private TextView exerciseInfoView;
    /**
     * Read by setWorkoutDescription to decide whether an empty description stays visible.
     */
    private boolean allowEditing = false;

    public interface HeaderEditEventsListener{
        void onWorkoutNameChanged(String name);
        void onWorkoutDescriptionChanged(String description);
        void onEditFocusChanged(boolean focused);
    }

    private HeaderEditEventsListener headerEditEventsListener;

    public CustomWorkoutsHeaderView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.header_custom_workouts, this);

        titleEditText = (EditText) findViewById(R.id.title);
        // mutate gives this EditText its own background drawable, so the accent tint does not
        // spread to other views sharing that resource. SRC_ATOP tints only the drawable's visible
        // pixels.
        titleEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent) , PorterDuff.Mode.SRC_ATOP);
        // Caps the title at 50 characters; the description below is capped at 120.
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
                // The hint is cleared while there is text and restored from workout_name when the
                // field is empty.
                titleEditText.setHint( titleEditText.getText().toString().isEmpty() ? getResources().getString(R.string.workout_name) : "");
                // A newline from the Enter key is stripped and focus moves to the description.
                // setText runs this watcher again, but the new text has no newline, so it stops
                // there: "Legs\n" becomes "Legs".
                if(titleEditText.getText().toString().contains("\n")){
                    String temp = titleEditText.getText().toString().replace("\n", "");
                    titleEditText.setText(temp);
                    descriptionEditText.requestFocus();
                }
            }
        });
        exerciseInfoView = (TextView) findViewById(R.id.exerciseInfo);
        descriptionEditText = (EditText) findViewById(R.id.description);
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
                descriptionEditText.setHint(descriptionEditText.getText().toString().isEmpty() ? getResources().getString(R.string.workout_description) : "");
                if(descriptionEditText.getText().toString().contains("\n")){
                    String temp = descriptionEditText.getText().toString().replace("\n", "");
                    // Same newline handling, but here it ends editing. Focus moves to
                    // main_content_holder and the keyboard is hidden. When editing is allowed, the
                    // loss of focus then reports the description through onFocusChange.
                    descriptionEditText.setText(temp);
                    clearFocusOnEditText();
                    AndroidUtils.hideKeyboard(getContext(), CustomWorkoutsHeaderView.this);
                }
            }
        });
    }

    public void clearFocusOnEditText() {
        // Moves focus onto main_content_holder, so whichever edit field had it loses it and runs
        // onFocusChange.
        findViewById(R.id.main_content_holder).requestFocus();
    }

    private void moveTitleCursorToEnd(){
        titleEditText.setSelection(titleEditText.getText().length());
    }

    private void moveDescriptionCursorToEnd(){
        descriptionEditText.setSelection(descriptionEditText.getText().length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change on either field is reported first, before the field-specific handling
        // below.
        if (headerEditEventsListener != null){
            headerEditEventsListener.onEditFocusChanged(hasFocus);
        }
        if (v.getId() == titleEditText.getId()) {
            if (hasFocus) {
                // Posted so the cursor move runs after the current focus change is handled, which
                // places the cursor at the end of the existing text.
                titleEditText.post(this::moveTitleCursorToEnd);
            }else if (!titleEditText.getText().toString().isEmpty() && headerEditEventsListener != null){
                headerEditEventsListener.onWorkoutNameChanged(titleEditText.getText().toString());
            }
        }

        if (v.getId() == descriptionEditText.getId()) {
            if (hasFocus) {
                descriptionEditText.post(this::moveDescriptionCursorToEnd);
            }else if (headerEditEventsListener != null){
                headerEditEventsListener.onWorkoutDescriptionChanged(descriptionEditText.getText().toString());
            }
        }
    }

    public void setExerciseInfo(String recommendedSettings) {
        // Expects a non-null string. An empty string hides the line entirely rather than leaving a
        // blank gap.
        if (recommendedSettings.isEmpty()) {
            exerciseInfoView.setVisibility(GONE);
        } else {
            exerciseInfoView.setVisibility(VISIBLE);
            exerciseInfoView.setText(recommendedSettings);
        }
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;
        titleEditText.setTextIsSelectable(true);
        titleEditText.setFocusableInTouchMode(true);
        titleEditText.setFocusable(allowEditing);
        titleEditText.setEnabled(allowEditing);
        // The focus listener is attached only while editing is allowed, so name and description
        // changes reach the listener only in that mode.
        titleEditText.setOnFocusChangeListener(allowEditing ? this : null);
        descriptionEditText.setFocusable(allowEditing);
        descriptionEditText.setEnabled(allowEditing);
        descriptionEditText.setOnFocusChangeListener(allowEditing ? this : null);
        descriptionEditText.setTextIsSelectable(true);
        descriptionEditText.setFocusableInTouchMode(true);
    }

    public void setHeaderEditEventsListener(HeaderEditEventsListener listener){
        headerEditEventsListener = listener;
    }

    public void setWorkoutDescription(String description) {
        // Hidden only when editing is off and the description is null or empty. In edit mode it
        // stays visible so its hint invites input.
        descriptionEditText.setVisibility(!allowEditing && (description == null || description.isEmpty()) ? GONE : VISIBLE);
        descriptionEditText.setText(description);
    }

    public void setWorkoutName(String workoutName) {
        // setText runs the title watcher, which updates the hint. A name containing a newline
        // would be stripped and would move focus to the description.
        titleEditText.setText(workoutName);
    }

    public void requestFocusOnTitle() {
        // When editing is allowed, this runs onFocusChange, which moves the cursor to the end of
        // the title.
        titleEditText.requestFocus();
    }
}
