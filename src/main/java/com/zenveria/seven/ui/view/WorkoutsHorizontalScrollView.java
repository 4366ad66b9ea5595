package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One horizontally scrolling row of cards. Each bind replaces the cards shown before.
 */
public class WorkoutsHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout cardsHolder;
    private int sideMargin;
    private int minCardWidth;
    private int minDistBetweenCards;

    public WorkoutsHorizontalScrollView(Context context) {
        this(context, false);
    }

    /**
     * fillViewport stretches a row narrower than the screen to its full width.
     */
    public WorkoutsHorizontalScrollView(Context context, boolean fillViewport) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(fillViewport);
        cardsHolder = new LinearLayout(context);
        addView(cardsHolder);
    }

    public void setSideMargin(int sideMargin) {
        this.sideMargin = sideMargin;
    }

    public void setMinCardWidth(int minCardWidth) {
        this.minCardWidth = minCardWidth;
    }

    public void setMinDistBetweenCards(int minDistBetweenCards) {
        this.minDistBetweenCards = minDistBetweenCards;
    }

    /**
     * Cards of at least minCardWidth, minDistBetweenCards apart on each side, inside the side
     * margin. With fitScreen the cards share the width when that leaves each at least minCardWidth.
     */
    public void setVerticalCardView(List<VerticalCardWithTextView> cards, boolean fitScreen) {
        cardsHolder.removeAllViews();
        cardsHolder.setPaddingRelative(sideMargin - minDistBetweenCards, 0, sideMargin - minDistBetweenCards, 0);
        int width = minCardWidth;
        if (fitScreen && !cards.isEmpty()) {
            int available = getResources().getDisplayMetrics().widthPixels - 2 * sideMargin;
            width = Math.max(minCardWidth, available / cards.size() - 2 * minDistBetweenCards);
        }
        for (VerticalCardWithTextView card : cards) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(minDistBetweenCards);
            params.setMarginEnd(minDistBetweenCards);
            cardsHolder.addView(card, params);
        }
    }

    /**
     * Cards of the given width (WRAP_CONTENT: their own width, at most maxWidth) side by side,
     * with sidePadding before the first and after the last.
     */
    public void setCardView(List<View> cards, int cardWidth, int sidePadding, int maxWidth) {
        cardsHolder.removeAllViews();
        cardsHolder.setPaddingRelative(sidePadding, 0, sidePadding, 0);
        for (View card : cards) {
            int width = cardWidth;
            if (cardWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                card.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                width = Math.min(card.getMeasuredWidth(), maxWidth);
            }
            cardsHolder.addView(card, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
