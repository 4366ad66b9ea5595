/*
 * Lays out a list of WorkoutCategory values as cards inside one MultiColumnCardsView and rebuilds
 * every card on each bind. Each card is tagged with its list index as a string. A card tap comes
 * back through onCardClicked, which parses that tag and looks the category up in the same list.
 * The categories list must therefore stay unchanged between binding and a tap; otherwise the index
 * can point at a different category or past the end of the list.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.MultiColumnCardsView;
import com.zenveria.seven.ui.view.SimpleCardHolderView;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;
import java.util.Objects;

/**
 * The focus categories as a two-column grid of cards, each showing the category's title on its
 * picture.
 */
public class FocusItem extends AdapterItem<MultiColumnCardsView> implements MultiColumnCardsView.OnCardClickListener {

    public interface OnFocusClickedListener {
        void onCategoryClicked(WorkoutCategory category);
    }

    public List<WorkoutCategory> categories;
    public OnFocusClickedListener listener;

    public FocusItem(List<WorkoutCategory> categories, OnFocusClickedListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MultiColumnCardsView getNewView(@NonNull ViewGroup parent) {
        return new MultiColumnCardsView(parent.getContext());
    }

    @Override
    public void onViewBound(@NonNull MultiColumnCardsView view) {
        view.setCardClickListener(this);
        // Recycled views still hold the cards of their last bind.
        view.clearCards();
        for (int i = 0; i < categories.size(); i++) {
            SimpleCardHolderView cardView = new SimpleCardHolderView(view.getContext());
            // 96 dp is converted to pixels for the screen density, for example 288 px at density
            // 3.
            cardView.setCardHeight(CommonUtils.getPxFromDp(view.getContext(), 96));
            cardView.setTitle(categories.get(i).getTitle());
            cardView.setCardBackground(categories.get(i).getIcon());
            cardView.setTitleAppearance(R.style.TextAppearanceSubhead);
            // The tag is the category's index, read back in onCardClicked.
            view.addCard(cardView, String.valueOf(i));
        }
    }

    @Override
    public void onCardClicked(String tag) {
        // Without a listener the tap does nothing at all, not even the tap sound.
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            // Reverses the tag written in onViewBound: "2" becomes index 2, the third category.
            listener.onCategoryClicked(categories.get(Integer.parseInt(tag)));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the categories count; the listener is left out.
        return Objects.equals(categories, ((FocusItem) o).categories);
    }

    @Override
    public int hashCode() {
        // Hashes only the categories, matching equals.
        return Objects.hash(categories);
    }
}
