/*
 * Onboarding view offering three plan cards, left, middle and right, for the GetFit, GetStrong and
 * LoseWeight plans. setupPlans binds each card to its plan, stores the plan id and can preselect
 * one card. Card clicks go through onClick to selectCard, which highlights only the chosen card
 * and reports its stored plan id to the listener. selectCard calls the listener with no null
 * check, so setListener must come before setupPlans whenever a selected plan id is passed.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;

import java.util.List;

public class Onboarding14ChoosePlanView extends FrameLayout implements View.OnClickListener{

    public enum GoalCard {
        LEFT,
        MIDDLE,
        RIGHT;
        
        /**
         * Returns null for a null type or any other plan type; setupPlans checks for that before
         * selecting.
         */
        public static GoalCard fromPlan(@Nullable ROPlanType planType) {
            if (planType == ROPlanType.GetFit) {
                return GoalCard.LEFT;
            } else if (planType == ROPlanType.GetStrong) {
                return GoalCard.MIDDLE;
            } else if (planType == ROPlanType.LoseWeight) {
                return GoalCard.RIGHT;
            }

            return null;
        }
    }
    public interface ChoiceSelectedListener {
        void onPlanSelected(int planId);
    }

    public ChoiceCardView leftCard;
    public ChoiceCardView middleCard;
    public ChoiceCardView rightCard;

    public ChoiceSelectedListener listener;

    /**
     * Stays 0 when no plan of the card's type appears in setupPlans' list, and that card is then
     * left unbound.
     */
    public int leftPlanId;
    public int middlePlanId;
    public int rightPlanId;

    public Onboarding14ChoosePlanView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14ChoosePlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_14_choose_plan, this);

        leftCard = findViewById(R.id.choice_left);
        middleCard = findViewById(R.id.choice_middle);
        rightCard = findViewById(R.id.choice_right);
    }

    /**
     * Sets selected on all three cards so only the given one is highlighted, then reports that
     * card's plan id.
     */
    public final void selectCard(GoalCard card) {
        leftCard.setSelected(card == GoalCard.LEFT);
        middleCard.setSelected(card == GoalCard.MIDDLE);
        rightCard.setSelected(card == GoalCard.RIGHT);

        switch (card) {
            case LEFT: listener.onPlanSelected(leftPlanId); break;
            case MIDDLE: listener.onPlanSelected(middlePlanId); break;
            case RIGHT: listener.onPlanSelected(rightPlanId); break;
        }
    }

    public final void bindPlanCard(ChoiceCardView cardView, Plan plan) {
        cardView.setText(plan.getName(getContext()));
        cardView.setImageDrawable(plan.getIcon(getContext(), PlanResourceType.ONBOARDING_7));
        // Registers this view as click handler, so every bound card routes through onClick.
        cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, clicks are ignored entirely, with no sound and no highlight
        // change.
        if (listener == null) {
            return;
        }

        SoundManager.getInstance().playTapSound();

        // Cards are told apart by view id, so the three cards need distinct ids in the layout.
        if (v.getId() == leftCard.getId()) {
            selectCard(GoalCard.LEFT);
        } else if (v.getId() == middleCard.getId()) {
            selectCard(GoalCard.MIDDLE);
        } else if (v.getId() == rightCard.getId()) {
            selectCard(GoalCard.RIGHT);
        }
    }

    public void setListener(ChoiceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: plans GetFit id 3 and LoseWeight id 9 with selectedPlanId 9 set leftPlanId 3 and
     * rightPlanId 9. Then selectCard(RIGHT) highlights the right card and the listener receives 9.
     * Plans of other types are skipped, and a later plan of a repeated type overwrites the earlier
     * one's card binding and id.
     */
    public void setupPlans(List<Plan> plans, @Nullable Integer selectedPlanId) {
        for (Plan plan : plans) {
            if (plan.getROPlan() == ROPlanType.GetFit) {
                leftPlanId = plan.getId();
                bindPlanCard(leftCard, plan);
            } else if (plan.getROPlan() == ROPlanType.GetStrong) {
                middlePlanId = plan.getId();
                bindPlanCard(middleCard, plan);
            } else if (plan.getROPlan() == ROPlanType.LoseWeight) {
                rightPlanId = plan.getId();
                bindPlanCard(rightCard, plan);
            }

            // The card's plan id is stored above, because selectCard reports that field.
            if (selectedPlanId != null && plan.getId() == selectedPlanId) {
                GoalCard selectedGoalCard = GoalCard.fromPlan(plan.getROPlan());
                if (selectedGoalCard != null) {
                    selectCard(selectedGoalCard);
                }
            }
        }
    }
}
