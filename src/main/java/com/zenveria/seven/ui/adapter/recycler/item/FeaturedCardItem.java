/*
 * A recycler list item that shows a card with a drawable background for one workout category and
 * passes taps on it to a listener. The adapter gets the view from getNewView and sets it up in
 * onViewBound, where the item registers itself as the click handler. Equality uses only the
 * category, so items that differ only in background or listener compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.SimpleCardHolderView;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

public class FeaturedCardItem extends AdapterItem<SimpleCardHolderView> implements View.OnClickListener {

    public interface OnFeaturedCardDataClicked{
        void onCategoryClicked(WorkoutCategory category);
    }

    public OnFeaturedCardDataClicked listener;
    public @DrawableRes int backgroundRes;
    public WorkoutCategory category;

    public FeaturedCardItem(@DrawableRes int backgroundRes, WorkoutCategory category, OnFeaturedCardDataClicked listener){
        this.backgroundRes = backgroundRes;
        this.category = category;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SimpleCardHolderView getNewView(ViewGroup parent) {
        return new SimpleCardHolderView(parent.getContext());
    }

    @Override
    public void onViewBound(SimpleCardHolderView view) {
        // Height and full width both get the same 160dp value, converted to pixels for the device
        // density.
        view.setCardHeight(CommonUtils.getPxFromDp(view.getContext(), 160f));
        view.setFullWidth(CommonUtils.getPxFromDp(view.getContext(), 160f));

        view.setCardBackground(backgroundRes);
        // The item itself handles the tap, so onClick reports the category this item was built
        // with.
        view.setOnClickListener(this);

        //if is tablet add more padding
        if (CommonUtils.isTablet(view.getContext())) {
            // Only left and right padding are set here, and top and bottom become zero.
            view.setPadding(view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal),
                    0,
                    view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal),
                    0);
        }
    }

    @Override
    public void onClick(View view) {
        // With a null listener a tap does nothing.
        if (listener != null) {
            listener.onCategoryClicked(category);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a FeaturedCardItem.
        if (o == null || FeaturedCardItem.class != o.getClass()) return false;
        FeaturedCardItem that = (FeaturedCardItem) o;
        return Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        // The hash uses the same single field as equals, so items that are equal also hash alike.
        return Objects.hash(category);
    }
}
