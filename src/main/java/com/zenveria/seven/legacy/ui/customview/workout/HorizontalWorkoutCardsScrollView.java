/*
 * Lays out a horizontal row of cards inside a scroll view, sizing each card from the full display
 * width minus side margins. The list setters share one sequence of steps. They record the card
 * count and recompute cardWidth, then empty the single LinearLayout child or create it on first
 * use. Next they add the given views with start, gap and end margins, and finally call
 * setupTouchHandling, which reads the snapEnabled value the setter has just stored. getPageStep
 * and animateScrollX support moving between cards: the first measures the distance between card
 * starts, and the second animates scrollX for at most 160 ms. The margin and width setters only
 * affect later list-setter calls, not cards already laid out.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.arena.ArenaCardView;
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView;
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneActiveChallengeView;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

import unnamed.ScrollGestureListener;
import unnamed.TouchDispatcher;

public class HorizontalWorkoutCardsScrollView extends HorizontalScrollView {

    /**
     * Marks minCardWidth as not yet set through setMinCardWidth.
     */
    private static final int DEFAULT_VALUE = -1;
    public int cardSpacing;
    public int cardWidth; //child widget width in pixels
    public int sideMargin;
    public int minCardWidth = DEFAULT_VALUE;
    public int minDistanceBetweenCards;

    /**
     * Cards per visible page. The single-card setters reset it to 1, setVerticalCardView computes
     * it, and setCardView leaves the previous value unchanged.
     */
    public int numOfCards = 1;
    public int scrollOffset = 0;

    /**
     * Rebuilt on every setupTouchHandling call, so each list setter replaces it.
     */
    public GestureDetector mGestureDetector;
    public boolean snapEnabled;

    /**
     * The one direct child of this scroll view, created lazily by the first list setter and then
     * reused. HorizontalScrollView accepts only a single direct child, so it is emptied and
     * refilled rather than added again.
     */
    public LinearLayout cardContainer;

    public int cardCount = 1;

    public int pendingScrollX;

    public HorizontalWorkoutCardsScrollView(Context context) {
        this(context, (AttributeSet)null, Boolean.valueOf(false));
    }

    public HorizontalWorkoutCardsScrollView(Context context, Boolean snapEnabled) {
        this(context, null, snapEnabled);
    }

    public HorizontalWorkoutCardsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, Boolean.valueOf(false));
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     * sideMargin is the sum of three dimensions, and the default gap is 4 dp plus the shadow side
     * margin.
     */
    public HorizontalWorkoutCardsScrollView(Context context, AttributeSet attrs, Boolean snapEnabled) {
        super(context, attrs);
        this.snapEnabled = snapEnabled;
        this.setHorizontalScrollBarEnabled(false);
        this.sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_s) + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
        this.minDistanceBetweenCards = CommonUtils.getPxFromDp(getContext(), 4) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
    }

    public void setMinDistanceBetweenCards(int distance){
        this.minDistanceBetweenCards = distance;
    }

    private int getNumOfCards(){
        // Counts how many cards of at least minCardWidth fit when each card after the first needs
        // one gap. For example, with cardWidth 1000, gap 20 and minCardWidth 300, the result is
        // 1020 / 320 = 3 by integer division, so the floor changes nothing. Call setMinCardWidth
        // beforehand so this uses a real minimum width.
        int numNonCapped = (int) Math.floor((cardWidth + minDistanceBetweenCards) / (minCardWidth + minDistanceBetweenCards));
        return numNonCapped;
    }

    private int getSizeOfCards(){
        // Splits the width left after numOfCards - 1 gaps evenly. Continuing the example, (1000 -
        // 2 * 20) / 3 = 320, and three 320 px cards plus two 20 px gaps fill exactly 1000 px.
        return (cardWidth - (numOfCards - 1) * minDistanceBetweenCards)/ numOfCards;
    }

    /**
     * Distance between the starts of two neighbouring cards as laid out. With fewer than two cards
     * it falls back to cardWidth / numOfCards + cardSpacing.
     */
    public int getPageStep() {
        // Reads child positions from the last layout pass, so the result includes whatever margins
        // were actually applied.
        if (cardContainer != null && cardContainer.getChildCount() > 1) {
            return cardContainer.getChildAt(1).getLeft() - cardContainer.getChildAt(0).getLeft();
        }
        return cardWidth / numOfCards + cardSpacing;
    }

    public void setMinCardWidth(int px){
        minCardWidth = px;
    }

    public void setSideMargin(int px){
        sideMargin = px;
    }

    /**
     * With snapping on, touches go to the TouchDispatcher. The gesture detector is created in
     * either case.
     */
    public final void setupTouchHandling() {
        if (snapEnabled) {
            setOnTouchListener(new TouchDispatcher(this, (byte) 3));
        }
        mGestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this, (byte) 1));
    }

    public final void animateScrollX(final int targetX, float speed) {
        final float pxms = speed;
        // Treats speed as pixels per second, since the quotient is multiplied by 1000 to give
        // milliseconds. For example, 400 px at speed 2000 gives 200 ms, which the cap cuts to 160.
        // A speed of 0 makes the float quotient infinite; the cast to long then yields
        // Long.MAX_VALUE, and the cap still returns 160.
        final long scrollDelta = (long) (Math.abs(getScrollX() - targetX) / pxms * 1000);
        long duration = Math.min(scrollDelta, 160L);
        // Animates the view's scrollX property directly from its current value to targetX.
        ObjectAnimator.ofInt(this, "scrollX", targetX).setDuration(duration).start();
    }

    public void removeWorkoutViews() {
        if (cardContainer != null) {
            // Removes children from last to first until the container is empty. A
            // RecentWorkoutView has its background and click listeners cleared first.
            while (cardContainer.getChildCount() > 0) {
                View child = cardContainer.getChildAt(cardContainer.getChildCount() - 1);
                if(child instanceof RecentWorkoutView) {
                    ((RecentWorkoutView)child).setCardBackground(Color.WHITE);
                    ((RecentWorkoutView)child).clearView();
                }
                cardContainer.removeView(child);
            }
        }
    }

    public void setArenaCardView(final List<ArenaCardView> views, boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
        this.cardCount = views.size();
        // Each card wrapper below is 5 dp wider on each side than its card, so the outer start and
        // end margins are reduced by those 5 dp.
        int marginOverride = sideMargin - CommonUtils.getPxFromDp(this.getContext(), 5);

        // Uses the whole display width rather than this view's measured width. For example, a 1080
        // px display with sideMargin 60 gives cardWidth 960, and tablets subtract the
        // divider_height dimension as well.
        cardWidth = Resources.getSystem().getDisplayMetrics().widthPixels - sideMargin * 2;
        if(CommonUtils.isTablet(this.getContext())) {
            cardWidth -= getResources().getDimensionPixelSize(R.dimen.divider_height);
        }
        numOfCards = 1;

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for(int i = 0; i < cardCount; ++i) {

            ArenaCardView card = views.get(i);

            FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(cardWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(cardWidth + CommonUtils.getPxFromDp(getContext(), 5) * 2, FrameLayout.LayoutParams.WRAP_CONTENT);

            // Every card except the last gets the gap, reduced by 7.5 dp to allow for the wider
            // wrappers.
            if (cardCount > 1 && i < cardCount - 1) {
                viewParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(), 7.5f));
            }

            // The first card gets only a start margin. The last card's end margin replaces the
            // gap, which it never receives, so a single card gets a start margin but no end
            // margin.
            if(i == 0){
                viewParams.setMarginStart(marginOverride);
            }else if(i == cardCount - 1){
                viewParams.setMarginEnd(marginOverride);
            }

            // The inner card keeps exactly cardWidth, while its wrapper is set 10 dp wider.
            card.getRoot().setLayoutParams(baseParams);
            card.setLayoutParams(viewParams);

            cardContainer.addView(card);
        }


        // Must run after snapEnabled has been assigned at the top of this method, because
        // setupTouchHandling reads it.
        setupTouchHandling();
    }

    public void setChallengeCardView(final List<RemovableChallengeCardView> views, boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
        this.cardCount = views.size();
        int marginOverride = sideMargin - CommonUtils.getPxFromDp(this.getContext(), 5);

        cardWidth = Resources.getSystem().getDisplayMetrics().widthPixels - sideMargin * 2;
        if(CommonUtils.isTablet(this.getContext())) {
            cardWidth -= getResources().getDimensionPixelSize(R.dimen.divider_height);
        }
        numOfCards = 1;

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for(int i = 0; i < cardCount; ++i) {

            RemovableChallengeCardView card = views.get(i);

            FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(cardWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(cardWidth + CommonUtils.getPxFromDp(getContext(), 5) * 2, FrameLayout.LayoutParams.WRAP_CONTENT);

            if (cardCount > 1 && i < cardCount - 1) {
                viewParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(), 7.5f));
            }

            if(i == 0){
                viewParams.setMarginStart(marginOverride);
            }else if(i == cardCount - 1){
                viewParams.setMarginEnd(marginOverride);
            }

            card.getCard().setLayoutParams(baseParams);
            card.setLayoutParams(viewParams);

            cardContainer.addView(card);
        }


        setupTouchHandling();
    }

    public void setOneOnOneCardView(final List<OneOnOneActiveChallengeView> views, boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
        this.cardCount = views.size();

        int marginOverride = sideMargin - CommonUtils.getPxFromDp(this.getContext(), 5);

        cardWidth = Resources.getSystem().getDisplayMetrics().widthPixels - sideMargin * 2;
        if(CommonUtils.isTablet(this.getContext())) {
            cardWidth -= getResources().getDimensionPixelSize(R.dimen.divider_height);
        }
        numOfCards = 1;

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for(int i = 0; i < cardCount; ++i) {

            OneOnOneActiveChallengeView card = views.get(i);

            FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(cardWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(cardWidth + CommonUtils.getPxFromDp(getContext(), 5) * 2, FrameLayout.LayoutParams.WRAP_CONTENT);

            if (cardCount > 1 && i < cardCount - 1) {
                viewParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(), 7.5f));
            }

            if(i == 0){
                viewParams.setMarginStart(marginOverride);
            }else if(i == cardCount - 1){
                viewParams.setMarginEnd(marginOverride);
            }

            card.getCard().setLayoutParams(baseParams);
            card.setLayoutParams(viewParams);

            cardContainer.addView(card);
        }


        setupTouchHandling();
    }

    /**
     * A -1 value tells the full overload to use its default side margin and case width.
     */
    public void setCardView(final List<View> views, final int height) {
        setCardView(views, height, -1);
    }

    public void setCardView(final List<View> views, final int height, final int sideMarginOverride) {
        setCardView(views, height, sideMarginOverride, -1);
    }


    public void setCardView(final List<View> views, final int height, int sideMarginOverride, int caseWidth) {
        this.cardCount = views.size();
        // The default margin matches the constructor's sideMargin, except that
        // basic_content_padding_list replaces spacing_s.
        if(sideMarginOverride == -1) {
            sideMarginOverride = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
        }

        cardWidth = Resources.getSystem().getDisplayMetrics().widthPixels - sideMarginOverride * 2;
        if(CommonUtils.isTablet(this.getContext())) {
            if(caseWidth == -1){
                cardWidth -= getResources().getDimensionPixelSize(R.dimen.divider_height);
            } else {
                // On tablets a positive caseWidth is used, but each card is at least half the
                // remaining width. For example, 1400 px with a 4 px divider gives 698, so a
                // caseWidth of 500 becomes 698. Snapping is switched off here, and on phones
                // caseWidth is ignored.
                cardWidth = Math.max(caseWidth, (cardWidth - getResources().getDimensionPixelSize(R.dimen.divider_height)) / 2);
                snapEnabled = false;
            }
        }

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for(int i = 0; i < cardCount; ++i) {

            View view = views.get(i);
            // The height is passed through unchanged, so callers may also pass a LayoutParams
            // constant such as WRAP_CONTENT.
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(cardWidth, height);

            // Recomputed on every pass with the same value. getPageStep uses it as its fallback
            // when fewer than two cards are present.
            cardSpacing = CommonUtils.getDpFromPx(getContext(), 4) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);

            if (cardCount > 1 && i < cardCount - 1) {
                viewParams.setMarginEnd(cardSpacing);
            }

            if(i == 0){
                viewParams.setMarginStart(sideMarginOverride);
            }else if(i == cardCount - 1){
                viewParams.setMarginEnd(sideMarginOverride);
            }

            view.setLayoutParams(viewParams);
            view.invalidate();

            cardContainer.addView(view);
        }

        setupTouchHandling();
    }

    /**
     * Lays out numOfCards square cards per page, using the helpers above. Unlike the single-card
     * setters, the first card gets the full sideMargin.
     */
    public void setVerticalCardView(final List<MaterialCardView> views, boolean snapEnabled) {

        this.snapEnabled = snapEnabled;
        this.cardCount = views.size();
        cardWidth = Resources.getSystem().getDisplayMetrics().widthPixels - sideMargin * 2;
        if(CommonUtils.isTablet(this.getContext())) {
            cardWidth -= getResources().getDimensionPixelSize(R.dimen.divider_height);
        }
        numOfCards = getNumOfCards();
        int cardSizeWithGaps = getSizeOfCards();

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for(int i = 0; i < cardCount; ++i) {
            MaterialCardView child = views.get(i);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(cardSizeWithGaps, cardSizeWithGaps);

            if (cardCount > 1 && i < cardCount - 1) {
                // The gap here is reduced by 2.5 dp, not the 7.5 dp used by the wrapped
                // single-card setters.
                viewParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(), 2.5f));
            }

            if(i == 0){
                viewParams.setMarginStart(sideMargin);
            }else if(i == cardCount - 1){
                viewParams.setMarginEnd(sideMargin);
            }

            child.setLayoutParams(viewParams);

            cardContainer.addView(child);
        }

        setupTouchHandling();
    }
}
