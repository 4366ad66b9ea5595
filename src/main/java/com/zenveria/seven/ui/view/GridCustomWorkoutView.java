/*
 * Builds a grid card in code as a vertical stack of an image, a name line and a secondary owner
 * line, all centred, with equal padding on every side. The image is requested by its server name
 * through RemoteImagesHandler, together with the custom workout icon resource. The two texts are
 * set through their own setters, so the three parts can be filled in any order.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.RemoteImagesHandler;

/**
 * Grid card of a custom workout: its image (fetched by the image's name on the server, the custom
 * workout icon until then), its name and who made it.
 */
public class GridCustomWorkoutView extends LinearLayout {

    private final ImageView workoutImage;
    private final TextView workoutName;
    private final TextView ownerName;

    public GridCustomWorkoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The same padding on all four sides keeps neighbouring cards evenly spaced in the grid.
        int padding = getResources().getDimensionPixelSize(R.dimen.grid_element_side_padding);
        setPadding(padding, padding, padding, padding);

        // The vertical layout stacks children in the order they are added, so the image comes
        // first, then the name, then the owner.
        workoutImage = new ImageView(context);
        addView(workoutImage);
        workoutName = new TextView(context);
        TextViewCompat.setTextAppearance(workoutName, R.style.TextAppearanceBody);
        workoutName.setGravity(Gravity.CENTER);
        addView(workoutName);
        ownerName = new TextView(context);
        TextViewCompat.setTextAppearance(ownerName, R.style.TextAppearanceBodySecondary);
        ownerName.setGravity(Gravity.CENTER);
        addView(ownerName);
    }

    public void setWorkoutImage(String serverImageName) {
        // Each call creates a new handler from the view's context, so nothing is cached between
        // calls.
        RemoteImagesHandler.newInstance(getContext()).setWorkoutImageToView(workoutImage, serverImageName, R.drawable.icon_custom_workout);
    }

    public void setWorkoutName(String name) {
        workoutName.setText(name);
    }

    public void setOwnerName(String name) {
        ownerName.setText(name);
    }
}
