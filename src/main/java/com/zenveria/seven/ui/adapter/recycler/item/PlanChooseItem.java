package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.PlanChooseView;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a {@link PlanChooseView}.
 *
 * @see AdapterItem
 * @see PlanChooseView
 */
public class PlanChooseItem extends AdapterItem<PlanChooseView> implements PlanChooseView.PlanSelectedListener {

    public Plan plan;
    public boolean selected;
    public int colour;
    public PlanSelectedListener listener;

    /**
     * Creates a new PlanChooseItem instance, with the required data.
     *
     * @param plan the Plan whose details will be displayed from the view.
     * @param selected whether the Plan is currently selected, or not
     * @param colour the colour in which the view should be painted.
     */
    public PlanChooseItem(Plan plan, boolean selected, int colour, PlanSelectedListener listener) {
        this.plan = plan;
        this.selected = selected;
        this.colour = colour;
        this.listener = listener;
    }

    /**
     * Equality covers plan, selected and colour only, so two items that differ just in their
     * listener compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        PlanChooseItem that = (PlanChooseItem) o;

        //noinspection SimplifiableIfStatement
        if (selected != that.selected)
            return false;

        if (colour != that.colour)
            return false;

        return Objects.equals(plan, that.plan);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items always hash alike.
        return Objects.hash(plan, selected, colour);
    }

    @NonNull
    @Override
    public PlanChooseView getNewView(ViewGroup parent) {
        return new PlanChooseView(parent.getContext());
    }

    @Override
    public void onViewBound(PlanChooseView view) {
        // Layout params are set on every bind, so the view fills the list width and its height
        // follows its content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.setupPlanData(plan.getIcon(view.getContext(), PlanResourceType.PLAN_SELECTION), plan.getName(), plan.getDescription(), colour);
        // This item is the callback, so a tap reaches onPlanSelected below and is forwarded with
        // the plan bound here.
        view.setupPlanSelectedButton(this, selected);
    }


    @Override
    public void onPlanSelected() {
        // With no listener, a selection is ignored.
        if (listener != null) {
            listener.onPlanSelected(plan);
        }
    }

    public interface PlanSelectedListener {
        void onPlanSelected(Plan plan);
    }
}
