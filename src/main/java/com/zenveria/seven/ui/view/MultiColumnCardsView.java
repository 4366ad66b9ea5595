package com.zenveria.seven.ui.view;

import android.content.Context;
import android.widget.GridLayout;

/**
 * Cards laid out in two columns of equal width. A tap on a card reports the tag it was added with.
 */
public class MultiColumnCardsView extends GridLayout {

    private OnCardClickListener cardClickListener;

    public MultiColumnCardsView(Context context) {
        super(context);
        setColumnCount(2);
    }

    public void setCardClickListener(OnCardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public void clearCards() {
        removeAllViews();
    }

    public void addCard(SimpleCardHolderView card, String tag) {
        card.setOnClickListener(v -> {
            if (cardClickListener != null) {
                cardClickListener.onCardClicked(tag);
            }
        });
        LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        params.width = 0;
        addView(card, params);
    }

    public interface OnCardClickListener {
        void onCardClicked(String tag);
    }
}
