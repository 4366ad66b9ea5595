/*
 * Shows three plan cards: left for GetFit, middle for GetStrong, right for LoseWeight. It reports
 * the id of the tapped plan to a listener. setupPlans walks the list, stores each type's plan id
 * in a field and styles the matching card, and onClick later maps the tapped card back to that
 * stored id. Call setListener before setupPlans: a preselected plan is applied by performing a
 * click, and onClick ignores clicks while no listener is set, so the preselection would be lost.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class Onboarding7ChoosePlanView extends FrameLayout implements View.OnClickListener {

    public interface ChoiceSelectedListener {
        void onPlanSelected(int planId);
    }

    public ChoiceCardView leftCard;
    public ChoiceCardView middleCard;
    public ChoiceCardView rightCard;

    public ChoiceSelectedListener selectionListener;

    /**
     * Filled by setupPlans. A type absent from the list leaves its id at 0 and its card unstyled.
     */
    public int getFitPlanId;
    public int getStrongPlanId;
    public int loseWeightPlanId;

    public Onboarding7ChoosePlanView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7ChoosePlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_7_choose_plan, this);

        leftCard = findViewById(R.id.choice_left);
        middleCard = findViewById(R.id.choice_middle);
        rightCard = findViewById(R.id.choice_right);
    }

    /**
     * The image height is imageMinHeight plus imageBottomPadding. This reserves room for both the
     * 64 dp minimum and the 8 dp padding passed to setImagePadding.
     */
    public final void setupPlanCard(ChoiceCardView card, Plan plan, @Nullable Integer selectedPlanId) {
        int imageBottomPadding = CommonUtils.getPxFromDp(getContext(), 8f);
        int textHorizontalPadding = CommonUtils.getPxFromDp(getContext(), 8f);
        int imageMinHeight = CommonUtils.getPxFromDp(getContext(), 64f);

        card.setText(plan.getName(getContext()));
        card.setImageDrawable(plan.getIcon(getContext(), PlanResourceType.ONBOARDING_7));
        card.setTextLines(2);
        card.setImagePadding(0, imageBottomPadding, 0, 0);
        card.setImageDimensions(ViewGroup.LayoutParams.WRAP_CONTENT, imageMinHeight + imageBottomPadding);
        card.setTextPadding(textHorizontalPadding, 0, textHorizontalPadding, getResources().getDimensionPixelSize(R.dimen.spacing_xs));
        card.setOnClickListener(this);

        // Preselection goes through performClick, so selected state and the listener callback
        // follow the same path as a user tap. The null check comes first because the comparison
        // unboxes selectedPlanId.
        if(selectedPlanId != null && plan.getId() == selectedPlanId)
            card.performClick();
    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap changes no selection state, not just no callback.
        if(selectionListener == null)
            return;

        // Cards are matched by view id, so the three layout ids must differ. Each branch selects
        // one card and clears the other two, keeping at most one selected.
        if(v.getId() == leftCard.getId()) {
            leftCard.setSelected(true);
            middleCard.setSelected(false);
            rightCard.setSelected(false);

            selectionListener.onPlanSelected(getFitPlanId);

        } else if(v.getId() == middleCard.getId()) {
            leftCard.setSelected(false);
            middleCard.setSelected(true);
            rightCard.setSelected(false);

            selectionListener.onPlanSelected(getStrongPlanId);

        } else if(v.getId() == rightCard.getId()) {
            leftCard.setSelected(false);
            middleCard.setSelected(false);
            rightCard.setSelected(true);

            selectionListener.onPlanSelected(loseWeightPlanId);
        }
    }

    public void setListener(ChoiceSelectedListener listener) {
        selectionListener = listener;
    }

    public void setupPlans(List<Plan> plans, @Nullable Integer selectedPlanId) {
        // Plans of other types are skipped. If two plans share a type, the later one overwrites
        // the stored id and the card content.
        for (Plan plan : plans) {
            if(plan.getROPlan() == ROPlanType.GetFit) {
                getFitPlanId = plan.getId();
                setupPlanCard(leftCard, plan, selectedPlanId);
            } else if(plan.getROPlan() == ROPlanType.GetStrong) {
                getStrongPlanId = plan.getId();
                setupPlanCard(middleCard, plan, selectedPlanId);
            } else if(plan.getROPlan() == ROPlanType.LoseWeight) {
                loseWeightPlanId = plan.getId();
                setupPlanCard(rightCard, plan, selectedPlanId);
            }
        }
    }
}
