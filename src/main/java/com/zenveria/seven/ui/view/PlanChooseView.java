/*
 * Builds a padded vertical plan card in code: an icon, a name in the large title style, a
 * body-text description and a Material button. setupPlanData fills in the content and paints the
 * whole card in the plan's colour. setupPlanSelectedButton sets the button's label, enabled state
 * and click handler on its own, so the two setters can be called in either order, and the button
 * can be set again when the selection changes.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

/**
 * One plan to choose: its icon, name and description on the plan's colour, and a select button
 * that shows when the plan is the selected one.
 */
public class PlanChooseView extends LinearLayout {

    private final ImageView iconView;
    private final TextView nameView;
    private final TextView descriptionView;
    private final MaterialButton selectButton;

    public PlanChooseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The horizontal basic padding is used on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        nameView = new TextView(context);
        TextViewCompat.setTextAppearance(nameView, R.style.TextAppearanceLargeTitle);
        descriptionView = new TextView(context);
        TextViewCompat.setTextAppearance(descriptionView, R.style.TextAppearanceBody);
        selectButton = new MaterialButton(context);
        addView(iconView);
        addView(nameView);
        addView(descriptionView);
        addView(selectButton);
    }

    public void setupPlanData(Drawable icon, String name, String description, int colour) {
        iconView.setImageDrawable(icon);
        nameView.setText(name);
        descriptionView.setText(description);
        setBackgroundColor(colour);
    }

    public void setupPlanSelectedButton(PlanSelectedListener listener, boolean selected) {
        // When the plan is the selected one, the button shows the selected label and is disabled.
        // A disabled button takes no clicks, so the listener fires only while the plan is not
        // selected.
        selectButton.setText(selected ? R.string.plan_selected : R.string.select_plan);
        selectButton.setEnabled(!selected);
        // Each call replaces the click handler, so only the listener from the latest call hears a
        // tap.
        selectButton.setOnClickListener(v -> listener.onPlanSelected());
    }

    public interface PlanSelectedListener {
        void onPlanSelected();
    }
}
