/*
 * Shows the plan chosen during onboarding: its name, description, icon and a workouts-per-week
 * label. The constructor pads the view horizontally, inflates the layout and binds the four views,
 * and setupForPlan later fills them from a Plan.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;

public class Onboarding14PlanReadyView extends FrameLayout {

    public TextView planNameText;
    public TextView planDescriptionText;
    public ImageView planIcon;
    public TextView workoutsPerWeekText;
    
    public Onboarding14PlanReadyView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14PlanReadyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Padding is horizontal only and read from a dimension resource; vertical padding is zero.
        final int padding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);

        setPadding(padding, 0, padding, 0);

        View.inflate(getContext(), R.layout.view_onboarding_14_plan_ready, this);

        planNameText = findViewById(R.id.plan_name);
        planDescriptionText = findViewById(R.id.plan_description);
        planIcon = findViewById(R.id.plan_icon);
        workoutsPerWeekText = findViewById(R.id.num_workouts_per_week);

    }

    /**
     * Fills the views from plan and shows workoutsPerWeek exactly as given. The name is resolved
     * with the context, and the icon uses the PLAN_SELECTION resource type.
     */
    public void setupForPlan(Plan plan, String workoutsPerWeek) {
        planNameText.setText(plan.getName(getContext()));
        planDescriptionText.setText(plan.getDescription());
        planIcon.setImageResource(plan.getIconResId(getContext(), PlanResourceType.PLAN_SELECTION));
        workoutsPerWeekText.setText(workoutsPerWeek);

    }
}
