/*
 * Lays out a row of card views inside one horizontal LinearLayout and, when snapping is on,
 * settles the scroll on whole card positions after a drag or fling. Each card-list setter computes
 * a content width from the full display width minus side margins (and a divider on tablets),
 * clears or creates the shared container, adds the cards with margins, then calls setupGestures.
 * Touch events reach handleTouch, which records the scroll offset and feeds the GestureDetector.
 * Its FlingListener jumps one page on a fast swipe; otherwise handleTouch snaps to the nearest
 * page on release. currentPage, cardsPerPage, cardCount and scrollPosition are shared between
 * these paths.
 */
package com.zenveria.seven.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.arena.ArenaCardView;
import com.zenveria.seven.legacy.ui.customview.challenge.RemovableChallengeCardView;
import com.zenveria.seven.ui.customview.oneonone.OneOnOneActiveChallengeView;
import com.zenveria.seven.ui.customview.workout.RecentWorkoutView;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class HorizontalWorkoutCardsScrollView extends HorizontalScrollView {

    /**
     * Only read by getNumOfCards; the -1 default must be replaced through setMinCardWidth before
     * setVerticalCardView, otherwise the page count divides by minDistanceBetweenCards - 1.
     */
    private int minCardWidth = -1;
    /**
     * Gap between neighboring cards in pixels: 4dp plus the shadow side margin, unless it is
     * overridden through setMinDistanceBetweenCards.
     */
    private int minDistanceBetweenCards;
    private int sideMargin;
    /**
     * Width given to each card, derived from the full display width rather than this view's
     * measured width.
     */
    private int contentWidth;
    /**
     * Page the snap logic last settled on; handleTouch and FlingListener both overwrite it.
     */
    private int currentPage = 0;
    /**
     * Divisor for the page width in handleTouch and FlingListener, so it must stay at least 1.
     * Only setVerticalCardView computes it; the challenge, one-on-one and arena setters reset it
     * to 1, and setCardView leaves it unchanged.
     */
    private int cardsPerPage = 1;
    private int cardCount = 1;
    private GestureDetector gestureDetector;
    private LinearLayout cardContainer;
    /**
     * When true, setupGestures installs handleTouch; setCardView turns it off on tablets when a
     * card width is given.
     */
    private boolean snapToPage;
    /**
     * Scroll offset captured at the start of each touch event in handleTouch and read later by
     * FlingListener.
     */
    private int scrollPosition;
    /**
     * Spacing added to the fallback page step when fewer than two cards are laid out.
     */
    private int cardEndMargin;

    public HorizontalWorkoutCardsScrollView(Context context) {
        this(context, null, false);
    }

    public HorizontalWorkoutCardsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * snapToPage is unboxed on assignment, so passing null throws a NullPointerException.
     * Dimensions are read right after super, so sideMargin and the gap exist before any setter
     * runs.
     */
    public HorizontalWorkoutCardsScrollView(Context context, AttributeSet attrs, Boolean snapToPage) {
        super(context, attrs);
        this.snapToPage = snapToPage;

        initDimensions();
    }

    public HorizontalWorkoutCardsScrollView(Context context, Boolean snapToPage) {
        this(context, null, snapToPage);
    }

    private void initDimensions() {
        setHorizontalScrollBarEnabled(false);
        // Sum of three dimension resources; setSideMargin can replace it later.
        sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_s) + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
        minDistanceBetweenCards = CommonUtils.getPxFromDp(getContext(), 4.0f) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
    }

    /**
     * Returns true only when the fling detector consumed the event or on release, which keeps the
     * scroll view's own handling of those events from running; move events return false, so normal
     * dragging still scrolls.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // The offset is captured before the detector runs, so onFling sees the position at
        // release.
        scrollPosition = getScrollX();
        // A fling faster than 900 px/s is handled by FlingListener; slower ones return false and
        // fall through to the snap below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int scrollViewWidth = view.getMeasuredWidth()/cardsPerPage;
            // Rounds to the nearest page: with a 1080 px wide view and one card per page, an
            // offset of 600 gives (600 + 540) / 1080 = 1, while 500 gives 0.
            currentPage = (scrollPosition + (scrollViewWidth / 2)) / scrollViewWidth;
            // The target is the page index times the spacing from getPageStep, not the view width
            // used to pick the page.
            int newX = (currentPage) * getPageStep();
            if (currentPage <= 0) {
                newX = 0;
            }
            // With 900 as the speed, the duration is the distance scaled by 1000/900 ms, then
            // capped.
            animateScrollX(newX, 900);
            return true;
        }
        return false;
    }

    /**
     * With two or more children the step is the distance between the first two left edges, that
     * is, card width plus the margin between them. Those edges are zero until the container has
     * been laid out.
     */
    private int getPageStep() {
        if (cardContainer != null && cardContainer.getChildCount() > 1) {
            return cardContainer.getChildAt(1).getLeft() - cardContainer.getChildAt(0).getLeft();
        }
        // Fallback for zero or one child: contentWidth split by cardsPerPage plus cardEndMargin,
        // which stays 0 until setCardView has added a card.
        return contentWidth / cardsPerPage + cardEndMargin;
    }

    /**
     * Called at the end of every card setter. The detector is rebuilt each time, but it only
     * receives events through handleTouch, so with snapping off no fling paging happens.
     */
    private void setupGestures() {
        if (snapToPage) {
            setOnTouchListener(this::handleTouch);
        }
        gestureDetector = new GestureDetector(getContext(), new FlingListener());
    }

    /**
     * Duration is 1000 ms times distance over velocity, capped at 160 ms: moving 540 px at 900
     * px/s gives 600 ms, so 160 ms is used. The animator drives the scrollX property through
     * setScrollX.
     */
    private void animateScrollX(int end, float velocity) {
        long duration = (long) (1000 * (Math.abs(getScrollX() - end)/velocity));
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "scrollX", end)
                .setDuration(Math.min(duration, 160L));
        objectAnimator.start();
    }

    /**
     * Empties the shared container from the last child to the first, resetting any
     * RecentWorkoutView to a white background and clearing it before it is detached. Does nothing
     * if the container has not been created yet.
     */
    public void removeWorkoutViews() {
        //delete all existing views
        if(cardContainer != null && cardContainer.getChildCount() > 0) {
            while(cardContainer.getChildCount() > 0) {
                View view = cardContainer.getChildAt(cardContainer.getChildCount() -1);
                if(view instanceof RecentWorkoutView) {
                    ((RecentWorkoutView) view).setCardBackground(Color.WHITE);
                    ((RecentWorkoutView) view).clearView();
                }
                cardContainer.removeView(view);
            }
        }
    }

    /**
     * cardWidth only matters on tablets; an endMargin of -1 selects a default built from three
     * dimension resources.
     */
    public void setCardView(List<View> cardViews, int cardHeight, int endMargin, int cardWidth) {
        cardCount = cardViews.size();
        if (endMargin == -1) {
            endMargin = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
        }
        // Full display width less the margin on both ends, for example 1080 - 2 * 60 = 960 px per
        // card.
        contentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (endMargin * 2);

        if (CommonUtils.isTablet(getContext())) {
            if (cardWidth != -1) {
                // With a requested card width, two cards share a tablet screen unless that width
                // is larger. Snapping is switched off before setupGestures, so this call installs
                // no snap listener.
                contentWidth = Math.max(cardWidth, (contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height)) / 2);
                snapToPage = false;
            } else {
                contentWidth = contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height);
            }
        }

        // Reuses the existing container, so repeated calls replace the cards instead of stacking
        // containers.
        if(cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for (int i = 0; i < cardCount; i++) {
            View v = cardViews.get(i);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(contentWidth, cardHeight);
            // Only this method sets cardEndMargin. The snap math measures the laid-out cards
            // when there is more than one.
            cardEndMargin = CommonUtils.getDpFromPx(getContext(), 4) + getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin);
            // Inner gaps go on the end of every card except the last. The first card gets
            // endMargin at its start and the last card at its end, so a single card gets only the
            // start margin.
            if (cardCount > 1 && i < (cardCount - 1)) {
                p.setMarginEnd(cardEndMargin);
            }
            if (i == 0) {
                p.setMarginStart(endMargin);
            } else if (i == cardCount - 1) {
                p.setMarginEnd(endMargin);
            }

            v.setLayoutParams(p);
            v.invalidate();
            cardContainer.addView(v);
        }

        setupGestures();
    }

    /**
     * Uses the default end margin and no tablet card width.
     */
    public void setCardView(List<View> cardViews, int cardHeight) {
        setCardView(cardViews, cardHeight, -1);
    }

    public void setCardView(List<View> cardViews, int cardHeight, int endMargin) {
        setCardView(cardViews, cardHeight, endMargin, -1);
    }

    /**
     * Shows as many square cards per page as fit side by side; minCardWidth must be set first.
     */
    public void setVerticalCardView(List<MaterialCardView> cards, boolean snapToPage) {
        this.snapToPage = snapToPage;

        // Get dimensions
        cardCount = cards.size();
        contentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (sideMargin * 2);

        if (CommonUtils.isTablet(getContext())) {
            contentWidth = contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height);
        }
        // Example: contentWidth 1000, gap 20 and minimum width 300 give (1000 + 20) / (300 + 20) =
        // 3 cards per page, and getSizeOfCards then gives (1000 - 2 * 20) / 3 = 320 px each. At
        // least one card must fit, because this count divides both the card size and the page
        // width.
        cardsPerPage = getNumOfCards();
        int cardHeight = getSizeOfCards();

        //Remove old views and conditionally add new ones
        if(cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        //Add the new cards onto the scroll container
        for (int i = 0; i < cardCount; i++) {
            View v = cards.get(i);
            // The computed size is used for both width and height, so the cards are square.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(cardHeight, cardHeight);
            if (cardCount > 1 && i < (cardCount - 1)) {
                p.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(),2.5f));
            }
            if (i == 0) {
                p.setMarginStart(sideMargin);
            } else if (i == cardCount - 1) {
                p.setMarginEnd(sideMargin);
            }

            v.setLayoutParams(p);
            cardContainer.addView(v);
        }

        setupGestures();
    }

    /**
     * Places each challenge card inside a wrapper 5dp wider on each side, with outer margins 5dp
     * smaller than sideMargin. For one card, wrapper plus margins spans 2 * sideMargin +
     * contentWidth, which is the full display width on phones.
     */
    public void setChallengeCardView(List<RemovableChallengeCardView> cards, boolean snapToPage) {
        this.snapToPage = snapToPage;

        cardCount = cards.size();
        cardsPerPage = 1;
        int margin = sideMargin - CommonUtils.getPxFromDp(getContext(),5.0f);
        contentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (sideMargin * 2);

        if (CommonUtils.isTablet(getContext())) {
            contentWidth = contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height);
        }

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for (int i = 0; i < cardCount; i++) {
            RemovableChallengeCardView v = cards.get(i);
            // The inner card keeps contentWidth while its wrapper gets the extra 10dp.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(contentWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth + (CommonUtils.getPxFromDp(getContext(), 5.0f) *2), FrameLayout.LayoutParams.WRAP_CONTENT);
            if (cardCount > 1 && i < (cardCount - 1)) {
                layoutParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(),7.5f));
            }
            if (i == 0) {
                layoutParams.setMarginStart(margin);
            } else if (i == cardCount - 1) {
                layoutParams.setMarginEnd(margin);
            }

            v.getCard().setLayoutParams(p);
            v.setLayoutParams(layoutParams);
            cardContainer.addView(v);
        }

        setupGestures();
    }

    /**
     * Same layout as setChallengeCardView, applied to one-on-one views and their getCard() child.
     */
    public void setOneOnOneCardView(List<OneOnOneActiveChallengeView> cards, boolean snapToPage) {
        this.snapToPage = snapToPage;

        cardCount = cards.size();
        cardsPerPage = 1;
        int margin = sideMargin - CommonUtils.getPxFromDp(getContext(),5.0f);
        contentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (sideMargin * 2);

        if (CommonUtils.isTablet(getContext())) {
            contentWidth = contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height);
        }

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for (int i = 0; i < cardCount; i++) {
            OneOnOneActiveChallengeView v = cards.get(i);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(contentWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth + (CommonUtils.getPxFromDp(getContext(), 5.0f) *2), FrameLayout.LayoutParams.WRAP_CONTENT);
            if (cardCount > 1 && i < (cardCount - 1)) {
                layoutParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(),7.5f));
            }
            if (i == 0) {
                layoutParams.setMarginStart(margin);
            } else if (i == cardCount - 1) {
                layoutParams.setMarginEnd(margin);
            }

            v.getCard().setLayoutParams(p);
            v.setLayoutParams(layoutParams);
            cardContainer.addView(v);
        }

        setupGestures();
    }

    /**
     * Same layout again, except that the inner view sized is getRoot() instead of getCard().
     */
    public void setArenaCardView(List<ArenaCardView> cards, boolean snapToPage) {
        this.snapToPage = snapToPage;

        cardCount = cards.size();
        cardsPerPage = 1;
        int margin = sideMargin - CommonUtils.getPxFromDp(getContext(),5.0f);
        contentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (sideMargin * 2);

        if (CommonUtils.isTablet(getContext())) {
            contentWidth = contentWidth - getResources().getDimensionPixelSize(R.dimen.divider_height);
        }

        if (cardContainer != null) {
            removeWorkoutViews();
        } else {
            cardContainer = new LinearLayout(getContext());
            cardContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(cardContainer);
        }

        for (int i = 0; i < cardCount; i++) {
            ArenaCardView v = cards.get(i);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(contentWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth + (CommonUtils.getPxFromDp(getContext(), 5.0f) *2), FrameLayout.LayoutParams.WRAP_CONTENT);
            if (cardCount > 1 && i < (cardCount - 1)) {
                layoutParams.setMarginEnd(minDistanceBetweenCards - CommonUtils.getPxFromDp(getContext(),7.5f));
            }
            if (i == 0) {
                layoutParams.setMarginStart(margin);
            } else if (i == cardCount - 1) {
                layoutParams.setMarginEnd(margin);
            }

            v.getRoot().setLayoutParams(p);
            v.setLayoutParams(layoutParams);
            cardContainer.addView(v);
        }

        setupGestures();
    }

    private int getSizeOfCards() {
        // Splits contentWidth among cardsPerPage cards after removing the gaps between them;
        // integer division drops the remainder.
        return (contentWidth - ((cardsPerPage - 1) * minDistanceBetweenCards)) / cardsPerPage;
    }

    private int getNumOfCards() {
        // Adding one gap to the width and to each card counts n cards with n - 1 gaps between
        // them. The operands are ints, so the division already truncates before Math.floor.
        int numOfCards = (int) Math.floor((contentWidth + minDistanceBetweenCards) / (minCardWidth + minDistanceBetweenCards));
        return numOfCards;
    }

    public void setMinDistanceBetweenCards(int minDistanceBetweenCards) {
        this.minDistanceBetweenCards = minDistanceBetweenCards;
    }

    public void setMinCardWidth(int width) {
        minCardWidth = width;
    }

    /**
     * Read only by the vertical, challenge, one-on-one and arena setters, so a new value applies
     * from the next such call.
     */
    public void setSideMargin(int margin) {
        sideMargin = margin;
    }

    /**
     * Pages by one card per fast swipe. It receives events only through handleTouch, so
     * scrollPosition holds the offset at release.
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
            try {
                //right to left
                if (velocityX < 0 && Math.abs(velocityX) > 900) {
                    // Steps forward, clamped to the last card; the result is replaced below
                    // whenever there is more than one card.
                    currentPage = (currentPage < cardCount - 1) ? currentPage + 1 : cardCount - 1;

                    //get current page
                    if (cardCount > 1) {
                        int scrollViewWidth = getMeasuredWidth()/cardsPerPage;
                        // Picks the page after the one that starts at or before the offset: width
                        // 1080 and offset 600 give (600 + 1080) / 1080 = 1.
                        currentPage = (scrollPosition + (scrollViewWidth)) / scrollViewWidth;
                    }

                    //scroll to page
                    int newX = (currentPage) * getPageStep();
                    if (currentPage <= 0) {
                        newX = 0;
                    }
                    animateScrollX(newX, Math.abs(velocityX));
                    return true;
               } else if (Math.abs(velocityX) > 900) { // left to right
                    // Steps back, clamped at 0; the result is replaced below when there are
                    // several cards.
                    currentPage = (currentPage > 0) ? currentPage - 1 : 0;

                    //get current page
                    if (cardCount > 1) {
                        int scrollViewWidth = getMeasuredWidth()/cardsPerPage;
                        // Truncation picks the page that starts at or before the offset: offset
                        // 600 with width 1080 gives 0.
                        currentPage = scrollPosition / scrollViewWidth;
                    }

                    //scroll to page
                    int newX = (currentPage) * getPageStep();
                    if (currentPage <= 0) {
                        newX = 0;
                    }
                    animateScrollX(newX, Math.abs(velocityX));
                    return true;
                }
            } catch (Exception e) {
            }
            // Reached for slow flings or after an exception; handleTouch then snaps to the nearest
            // page instead.
            return false;
        }
    }
}
