/*
 * Shows three buttons under a workout and reports which setting a tap stands for. The buttons have
 * no fixed meaning: one of the two setup methods fills their icons and labels and records
 * configType. onClick reads configType to map the tapped slot to a ConfigButtonType. In the
 * regular layout the third slot is a favorite toggle whose state lives in favoriteSelected and is
 * redrawn before the listener is told. Until a setup method runs, configType defaults to freestyle
 * and the slots keep the layout's own content.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class WorkoutDetailsConfigView extends FrameLayout implements View.OnClickListener {


    public interface OnConfigButtonListener {
        void onConfigButtonClicked(ConfigButtonType type);
    }

    public enum ConfigButtonType {
        ANNOUNCER, CIRCUIT, FAVORITE, FILTER
    }

    public enum ConfigType {
        WORKOUT_FREESTYLE, WORKOUT_REGULAR
    }

    public final TextView firstItemView;
    public final TextView secondItemView;
    public final TextView thirdItemView;

    /**
     * Decides the slot mapping in onClick and is changed only by the setup methods.
     */
    public ConfigType configType = ConfigType.WORKOUT_FREESTYLE;

    /**
     * Flipped on each favorite tap and overwritten by setupConfigItemsRegularWorkout.
     */
    public boolean favoriteSelected;

    public OnConfigButtonListener configButtonListener;

    public WorkoutDetailsConfigView(Context context) {
        this(context, null);
    }

    public WorkoutDetailsConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.workout_details_config, this);

        firstItemView = findViewById(R.id.config_item_1);
        firstItemView.setOnClickListener(this);
        secondItemView = findViewById(R.id.config_item_2);
        secondItemView.setOnClickListener(this);
        thirdItemView = findViewById(R.id.config_item_3);
        thirdItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Make sure the user has clicked one of the config buttons
        if (v.getId() != firstItemView.getId() && v.getId() != secondItemView.getId() && v.getId() != thirdItemView.getId()) return;

        // Map the value of the position on which user clicked to a specific config button type
        ConfigButtonType buttonType = null;

        ConfigType type = ConfigType.values()[configType.ordinal()];

        // Freestyle slots are filter, circuits, announcer; regular slots are announcer, circuits,
        // favorite. The middle slot is CIRCUIT in both, while the first and third swap roles.
        switch (type) {
            case WORKOUT_FREESTYLE:
                if (v.getId() == firstItemView.getId()) buttonType = ConfigButtonType.FILTER;
                else if (v.getId() == secondItemView.getId()) buttonType = ConfigButtonType.CIRCUIT;
                else if (v.getId() == thirdItemView.getId()) buttonType = ConfigButtonType.ANNOUNCER;
                break;

            case WORKOUT_REGULAR:
                if  (v.getId() == firstItemView.getId()) buttonType = ConfigButtonType.ANNOUNCER;
                else if (v.getId() == secondItemView.getId()) buttonType = ConfigButtonType.CIRCUIT;
                else if (v.getId() == thirdItemView.getId()) buttonType = ConfigButtonType.FAVORITE;
                break;
        }

        // If there is no config button to be triggered, return
        if (buttonType == null) return;

        // Toggle the favorite icon
        if (buttonType == ConfigButtonType.FAVORITE) {
            // The flip happens before the listener runs, so a listener reading favoriteSelected
            // already sees the new value.
            favoriteSelected = !favoriteSelected;
            setFavoriteButton(favoriteSelected);
        }

        // If the listener is valid, notify it with the specific config button triggered
        if (configButtonListener != null) {
            configButtonListener.onConfigButtonClicked(buttonType);
        }
    }

    public void setFavoriteButton(boolean favorite) {
        // Only the top drawable is set; 0 leaves the left, right and bottom empty. The label is
        // rewritten each time, so it reads "favorite" whatever text the slot held before.
        int drawableId = favorite ? R.drawable.btn_settings_favorite_on : R.drawable.btn_settings_favorite_off;
        thirdItemView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        thirdItemView.setText(R.string.favorite);
    }

    public void setOnConfigButtonListener(OnConfigButtonListener listener) {
        configButtonListener = listener;
    }

    public void setupConfigItemsFreestyleWorkout(@Nullable String announcerName, @Nullable Integer numCircuits) {
        configType = ConfigType.WORKOUT_FREESTYLE;

        firstItemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_freestyle_personalize, 0, 0);
        firstItemView.setText(R.string.personalize);

        secondItemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_circuits, 0, 0);

        // A null count shows the generic label; otherwise a count of 3 picks the plural form for 3
        // and formats 3 into it.
        if (numCircuits == null) {
            secondItemView.setText(R.string.circuits);
        } else {
            secondItemView.setText(getResources().getQuantityString(R.plurals.circuits,
                    numCircuits, numCircuits));
        }

        thirdItemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_instructors, 0, 0);
        // In freestyle the third slot shows the announcer's name, and a tap on it maps to
        // ANNOUNCER.
        thirdItemView.setText(announcerName);
    }

    public void setupConfigItemsRegularWorkout(@Nullable String announcerName, @Nullable Integer numCircuits, boolean isFavorite) {
        configType = ConfigType.WORKOUT_REGULAR;

        firstItemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_instructors, 0, 0);
        firstItemView.setText(announcerName);

        secondItemView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_circuits, 0, 0);

        if (numCircuits == null) {
            secondItemView.setText(R.string.circuits);
        } else {
            secondItemView.setText(getResources().getQuantityString(R.plurals.circuits,
                    numCircuits, numCircuits));
        }

        // Seeds the toggle from the caller, so the next tap flips the saved value rather than one
        // left from an earlier workout.
        favoriteSelected = isFavorite;
        setFavoriteButton(favoriteSelected);
    }
}
