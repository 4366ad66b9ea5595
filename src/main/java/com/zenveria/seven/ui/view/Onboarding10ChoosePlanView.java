/*
 * Shows three plan tiles and works as a single-choice group over them: GetFit on top, GetStrong in
 * the middle and LoseWeight at the bottom. setupPlans stores each plan's id and binds the plan to
 * its tile. Clicking a tile selects it, clears the other two and passes the stored id to the
 * listener. Clicks are ignored while no listener is set, so setListener must come before
 * setupPlans if a preselected choiceId is to take effect.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;

import java.util.List;

public class Onboarding10ChoosePlanView extends FrameLayout implements View.OnClickListener {

    public Onboarding10ChoiceView topChoice;
    public Onboarding10ChoiceView middleChoice;
    public Onboarding10ChoiceView bottomChoice;

    public ChoiceSelectedListener choiceListener;

    /**
     * Plan ids captured by setupPlans; each one stays 0 until a plan of that type has been bound.
     */
    public int getFitPlanId;
    public int getStrongPlanId;
    public int loseWeightPlanId;

    public Onboarding10ChoosePlanView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10ChoosePlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_10_choose_plan, this);
        topChoice = findViewById(R.id.choice_top);
        middleChoice = findViewById(R.id.choice_middle);
        bottomChoice = findViewById(R.id.choice_bottom);
    }

    /**
     * When the plan's id equals choiceId, performClick sends the tile through onClick, which marks
     * it selected and notifies the listener just as a tap would.
     */
    public final void bindPlan(Onboarding10ChoiceView choiceView, Plan plan, @Nullable Integer choiceId) {
        choiceView.setText(plan.getName(getContext()));
        choiceView.setImageDrawable(plan.getIcon(getContext(), PlanResourceType.ONBOARDING_7));
        choiceView.setOnClickListener(this);

        if (choiceId != null && plan.getId() == choiceId) {
            choiceView.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, nothing is marked selected either, and that includes the preselection
        // made from bindPlan.
        if (choiceListener == null) return;

        if (v.getId() == topChoice.getId()) {
            topChoice.setSelected(true);
            middleChoice.setSelected(false);
            bottomChoice.setSelected(false);
            choiceListener.onPlanSelected(getFitPlanId);
        } else if (v.getId() == middleChoice.getId()) {
            topChoice.setSelected(false);
            middleChoice.setSelected(true);
            bottomChoice.setSelected(false);
            choiceListener.onPlanSelected(getStrongPlanId);
        } else if (v.getId() == bottomChoice.getId()) {
            topChoice.setSelected(false);
            middleChoice.setSelected(false);
            bottomChoice.setSelected(true);
            choiceListener.onPlanSelected(loseWeightPlanId);
        }
    }

    public void setListener(ChoiceSelectedListener choiceSelectedListener) {
        this.choiceListener = choiceSelectedListener;
    }

    public void setupPlans(List<Plan> plansList, @Nullable Integer choiceId) {
        // Plans of any other type are skipped. If two plans share a type, the later one overwrites
        // the stored id and rebinds the same tile.
        for (Plan plan : plansList) {
            if (plan.getROPlan() == ROPlanType.GetFit) {
                getFitPlanId = plan.getId();
                bindPlan(topChoice, plan, choiceId);
            } else if (plan.getROPlan() == ROPlanType.GetStrong) {
                getStrongPlanId = plan.getId();
                bindPlan(middleChoice, plan, choiceId);
            } else if (plan.getROPlan() == ROPlanType.LoseWeight) {
                loseWeightPlanId = plan.getId();
                bindPlan(bottomChoice, plan, choiceId);
            }
        }
    }

    public interface ChoiceSelectedListener {
        void onPlanSelected(int planId);
    }

}
