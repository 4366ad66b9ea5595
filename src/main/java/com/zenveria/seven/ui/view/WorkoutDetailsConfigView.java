/*
 * Shows a row of three text buttons with top icons, loaded from a layout, in one of two setups:
 * freestyle or regular workout. The setup methods set the icons and labels and record configType.
 * On a click, buttonTypeForId uses configType to turn the tapped view's id into a
 * ConfigButtonType. A favourite tap flips the local favorite flag and its icon before the listener
 * hears of the click.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class WorkoutDetailsConfigView extends FrameLayout implements View.OnClickListener {

    public TextView firstConfigItem;
    public TextView secondConfigItem;
    public TextView thirdConfigItem;

    /**
     * Selects which mapping buttonTypeForId applies, so each setup method writes it before any
     * click arrives.
     */
    public ConfigType configType = ConfigType.WORKOUT_FREESTYLE;
    /**
     * Local favourite state. A tap flips it here, so it can differ from what was passed to
     * setupConfigItemsRegularWorkout.
     */
    public boolean favorite;

    public OnConfigButtonListener listener;

    public enum ConfigButtonType {
        ANNOUNCER,
        CIRCUIT,
        FAVORITE,
        FILTER
    }

    public enum ConfigType {
        WORKOUT_FREESTYLE,
        WORKOUT_REGULAR
    }

    public WorkoutDetailsConfigView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutDetailsConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        // inflate attaches the layout to this frame, so the three lookups below must come after
        // it.
        inflate(getContext(), R.layout.workout_details_config, this);

        firstConfigItem = findViewById(R.id.config_item_1);
        firstConfigItem.setOnClickListener(this);
        secondConfigItem = findViewById(R.id.config_item_2);
        secondConfigItem.setOnClickListener(this);
        thirdConfigItem = findViewById(R.id.config_item_3);
        thirdConfigItem.setOnClickListener(this);
    }

    public void setupConfigItemsFreestyleWorkout(String instructorName, @Nullable Integer circuitsSize) {
        this.configType = ConfigType.WORKOUT_FREESTYLE;

        //first
        firstConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_freestyle_personalize, 0, 0);
        firstConfigItem.setText(R.string.personalize);

        //second
        secondConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_circuits, 0, 0);
        if(circuitsSize == null) {
            secondConfigItem.setText(R.string.circuits);
        } else {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. Example: 3 picks the plural text for 3 and fills in 3.
            secondConfigItem.setText(getResources().getQuantityString(R.plurals.circuits,circuitsSize,circuitsSize));
        }

        //third
        thirdConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_instructors, 0, 0);
        thirdConfigItem.setText(instructorName);
    }

    /**
     * The oldest freestyle row: the personalize (rest) and circuits (repeats) buttons show only
     * when asked for.
     */
    public void setupConfigItemsFreestyleWorkout(boolean showRest, boolean showRepeats) {
        // Runs the full freestyle setup with the generic circuits label and no instructor name, so
        // the third button shows empty text, then hides the first two as requested.
        setupConfigItemsFreestyleWorkout((String) null, null);
        firstConfigItem.setVisibility(showRest ? VISIBLE : GONE);
        secondConfigItem.setVisibility(showRepeats ? VISIBLE : GONE);
    }

    public void setupConfigItemsRegularWorkout(String instructorName, @Nullable Integer circuitsSize, boolean isFavorite) {
        this.configType = ConfigType.WORKOUT_REGULAR;

        //first
        firstConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_instructors, 0, 0);
        firstConfigItem.setText(instructorName);

        //second
        secondConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_settings_circuits, 0, 0);
        if(circuitsSize == null) {
            secondConfigItem.setText(R.string.circuits);
        } else {
            secondConfigItem.setText(getResources().getQuantityString(R.plurals.circuits,circuitsSize,circuitsSize));
        }

        //third
        favorite = isFavorite;
        setFavoriteButton(isFavorite);
    }

    public void setFavoriteButton(boolean isFavorite) {
        thirdConfigItem.setCompoundDrawablesWithIntrinsicBounds(0, isFavorite ? R.drawable.btn_settings_favorite_on : R.drawable.btn_settings_favorite_off, 0, 0);
        thirdConfigItem.setText(R.string.favorite);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three buttons are ignored.
        if(v.getId() == firstConfigItem.getId() || v.getId() == secondConfigItem.getId() ||
                v.getId() == thirdConfigItem.getId()) {

            final ConfigButtonType configButtonType = buttonTypeForId(v.getId());
            if(configButtonType == null) {
                return;
            }

            // The flip happens before the listener call, so a listener reading favorite sees the
            // new state.
            if(configButtonType == ConfigButtonType.FAVORITE) {
                favorite = !favorite;
                setFavoriteButton(favorite);
            }

            if(listener != null) {
                listener.onConfigButtonClicked(configButtonType);
            }
        }
    }

    @Nullable
    public final ConfigButtonType buttonTypeForId(int id) {

        // ANNOUNCER goes to whichever button carries the instructor icon: the third in freestyle
        // and the first in regular. The personalize button in freestyle maps to FILTER.
        switch (configType) {
            case WORKOUT_FREESTYLE:
                if (id == firstConfigItem.getId()) {
                    return ConfigButtonType.FILTER;
                } else if (id == secondConfigItem.getId()) {
                    return ConfigButtonType.CIRCUIT;
                } else if (id == thirdConfigItem.getId()) {
                    return ConfigButtonType.ANNOUNCER;
                }
                break;

            case WORKOUT_REGULAR:
                if (id == firstConfigItem.getId()) {
                    return ConfigButtonType.ANNOUNCER;
                } else if (id == secondConfigItem.getId()) {
                    return ConfigButtonType.CIRCUIT;
                } else if (id == thirdConfigItem.getId()) {
                    return ConfigButtonType.FAVORITE;
                }
                break;
        }

        // Reached only when the id matches none of the three buttons.
        return null;
    }

    public void setOnConfigButtonListener(OnConfigButtonListener listener) {
        this.listener = listener;
    }

    public interface OnConfigButtonListener {
        void onConfigButtonClicked(ConfigButtonType buttonType);
    }
}
