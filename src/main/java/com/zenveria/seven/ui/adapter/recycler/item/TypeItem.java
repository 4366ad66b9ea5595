/*
 * Lays out a horizontal row of category cards, one per entry in categories, each with an icon, a
 * title and a short description, and reports which category was tapped. Each card is tagged with
 * its list position in onViewBound, and onClick looks that position up in the same list. It
 * declares no equals or hashCode of its own.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.CardWithTextItemView;
import com.zenveria.seven.ui.view.WorkoutsHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class TypeItem extends AdapterItem<WorkoutsHorizontalScrollView> implements View.OnClickListener {

    public List<WorkoutCategory> categories;
    public OnTypeDataItemClickedListener listener;

    public TypeItem(List<WorkoutCategory> categories, OnTypeDataItemClickedListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WorkoutsHorizontalScrollView getNewView(ViewGroup parent) {
        return new WorkoutsHorizontalScrollView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutsHorizontalScrollView view) {

        final List<View> workoutCardViews = new ArrayList<>();

        // An empty list produces an empty row, and the card list is still passed to the view.
        for (int i = 0; i < categories.size(); i++) {
            WorkoutCategory category = categories.get(i);
            CardWithTextItemView workoutItemView = new CardWithTextItemView(view.getContext());
            workoutItemView.setOnClickListener(this);
            workoutItemView.setImage(category.getIcon());
            workoutItemView.setTitle(category.getTitle());
            workoutItemView.setDescription(category.getShortDescription());
            // onClick reads this boxed position back, so the tag refers to whatever category holds
            // that index when the click arrives.
            workoutItemView.setTag(Integer.valueOf(i));
            workoutCardViews.add(workoutItemView);
        }

        // Cards get wrap-content width and a spacing of list padding plus horizontal padding, with
        // the max_text_width dimension as the last argument.
        view.setCardView(workoutCardViews, ViewGroup.LayoutParams.WRAP_CONTENT, view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) +
                view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), view.getContext().getResources().getDimensionPixelSize(R.dimen.max_text_width));
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored, as are clicks when no listener is set.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            if (listener != null) {
                int idx = (Integer) v.getTag();
                listener.onCategoryClicked(categories.get(idx));
            }
        }
    }

    public interface OnTypeDataItemClickedListener {
        void onCategoryClicked(WorkoutCategory category);
    }
}
