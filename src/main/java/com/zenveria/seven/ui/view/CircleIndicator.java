/*
 * Builds a row or column of small dot views, one per ViewPager page, with the current page's dot
 * shown through the selected drawable and animator and the previously selected dot through the
 * unselected ones. Sizes, margin, animator and drawable ids come from XML attributes via setup or
 * from configureIndicator, and init fills unset values with defaults and loads four Animator
 * instances. setViewPager creates the dots and registers pageChangeListener, which retargets the
 * two shared animators on each page change. The two instant animators have zero duration and give
 * freshly created dots their starting look.
 */
package com.zenveria.seven.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.zenveria.seven.R;

/**
 * Default circular indicator
 */
public class CircleIndicator extends LinearLayout {
    /**
     * Default in dp for dot width, height and margin, converted to pixels through dip2px.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 5;

    public ViewPager viewPager;
    /**
     * -1 marks these sizes as unset; init replaces any negative value with the default.
     */
    public int itemWidth = -1;
    public int itemHeight = -1;
    public int margin = -1;
    public int selectedAnimatorId = R.animator.alpha;
    /**
     * 0 means no separate animator: the selected one is reused and played through
     * ReverseInterpolator.
     */
    public int unselectedAnimatorId = 0;
    public int selectedDrawableId = R.drawable.circle_indicator_white_radius;
    public int unselectedDrawableId = R.drawable.circle_indicator_white_radius;
    public Animator selectedAnimator;
    public Animator unselectedAnimator;
    public Animator selectedInstantAnimator;
    public Animator unselectedInstantAnimator;
    /**
     * -1 means no dot has been selected yet; setViewPager resets it before the first selection.
     */
    public int lastPosition = -1;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only registered by setViewPager, so viewPager is non-null here; an empty adapter
            // changes nothing.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            //mark previous image as unselect and current as select
            if (unselectedAnimator.isRunning()) {
                // Ending and cancelling before retargeting keeps one animator from being left
                // mid-run on the old dot.
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }

            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }

            // getChildAt returns null for an index out of range, so a stale position after the
            // page count shrinks is skipped.
            if (lastPosition >= 0) {
                View currentIndicator = getChildAt(lastPosition);
                if (currentIndicator != null) {
                    currentIndicator.setBackgroundResource(unselectedDrawableId);
                    unselectedAnimator.setTarget(currentIndicator);
                    unselectedAnimator.start();
                }
            }

            View selectedIndicator = getChildAt(position);
            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(selectedDrawableId);
                selectedAnimator.setTarget(selectedIndicator);
                selectedAnimator.start();
            }

            // Remembered so the next page change can animate this dot back to the unselected look.
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public CircleIndicator(Context context) {
        super(context);
        setup(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    @TargetApi(24)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    /**
     * Uses the same animator and drawable defaults as the attribute reader.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        configureIndicator(indicatorWidth, indicatorHeight, indicatorMargin, R.animator.alpha, 0, R.drawable.circle_indicator_white_radius, R.drawable.circle_indicator_white_radius);
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin, @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId, @DrawableRes int indicatorBackgroundId, @DrawableRes int indicatorUnselectedBackgroundId) {
        itemWidth = indicatorWidth;
        itemHeight = indicatorHeight;
        margin = indicatorMargin;

        selectedAnimatorId = animatorId;
        unselectedAnimatorId = animatorReverseId;
        selectedDrawableId = indicatorBackgroundId;
        unselectedDrawableId = indicatorUnselectedBackgroundId;

        // Only recomputes values and reloads animators; existing dots keep their old size and
        // drawables until createIndicators runs again, e.g. through setViewPager.
        init(getContext());
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75+0.5=14.25, so 14.
     */
    public int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The animator passed in is shared by every dot created with it, so any run still in progress
     * is ended before it is pointed at the new dot.
     */
    public final void addIndicator(int orientation, @DrawableRes int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundDrawableId);
        // addView with a width and height creates LinearLayout params, which is why the cast below
        // holds.
        addView(Indicator, itemWidth, itemHeight);
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
        // Margins go only on the layout axis, so adjacent dots are two margins apart: a 14 px
        // margin gives a 28 px gap.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        } else {
            lp.topMargin = margin;
            lp.bottomMargin = margin;
        }

        Indicator.setLayoutParams(lp);

        animator.setTarget(Indicator);
        animator.start();
    }

    public final void init(Context context) {
        itemWidth = itemWidth < 0 ? dip2px(DEFAULT_INDICATOR_WIDTH) : itemWidth;
        itemHeight = itemHeight < 0 ? dip2px(DEFAULT_INDICATOR_WIDTH) : itemHeight;
        margin = margin < 0 ? dip2px(DEFAULT_INDICATOR_WIDTH) : margin;

        // A 0 id would fail to load, so it falls back to the alpha animator.
        selectedAnimatorId = selectedAnimatorId == 0 ? R.animator.alpha : selectedAnimatorId;

        // Separate instances are needed because an Animator drives one target at a time, and the
        // selected and unselected roles animate different dots at once.
        selectedAnimator = createSelectedAnimator(context);
        selectedInstantAnimator = createSelectedAnimator(context);
        selectedInstantAnimator.setDuration(0);
        unselectedAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator.setDuration(0);

        selectedDrawableId = selectedDrawableId == 0 ? R.drawable.circle_indicator_white_radius : selectedDrawableId;
        // Without its own unselected drawable, unselected dots look like the selected one and
        // differ only through the animator.
        unselectedDrawableId = unselectedDrawableId == 0 ? selectedDrawableId : unselectedDrawableId;
    }

    public final Animator createUnselectedAnimator(Context context) {
        Animator animator;
        if (unselectedAnimatorId == 0) {
            // The selected animation is reused and runs backwards through ReverseInterpolator.
            animator = AnimatorInflater.loadAnimator(context, selectedAnimatorId);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, unselectedAnimatorId);
        }

        return animator;
    }

    public final Animator createSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, selectedAnimatorId);
    }

    /**
     * Requires viewPager and its adapter to be non-null; old dots are removed first so repeated
     * calls do not pile up children.
     */
    public final void createIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicator(orientation, selectedDrawableId, selectedInstantAnimator);
            } else {
                addIndicator(orientation, unselectedDrawableId, unselectedInstantAnimator);
            }
        }
    }

    /**
     * Size attributes default to -1 so init applies the dp default; an unselected drawable left
     * unset copies the selected one.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        itemWidth = typedArray.getDimensionPixelSize(8, -1);
        itemHeight = typedArray.getDimensionPixelSize(5, -1);
        margin = typedArray.getDimensionPixelSize(6, -1);

        selectedAnimatorId = typedArray.getResourceId(0, R.animator.alpha);
        unselectedAnimatorId = typedArray.getResourceId(1, 0);

        selectedDrawableId = typedArray.getResourceId(2, R.drawable.circle_indicator_white_radius);
        unselectedDrawableId = typedArray.getResourceId(3, selectedDrawableId);

        int orientation = typedArray.getInt(7, -1);
        // Any value other than VERTICAL, including a missing attribute, gives a horizontal row.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(4, -1);
        // Without a gravity attribute the dots sit centred horizontally at the bottom.
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        typedArray.recycle();
    }

    public final void setup(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Attributes must be read before init so that init only fills values they left unset.
        init(context);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // A null pager or one without an adapter is still stored, but no dots are built and no
        // listener is added.
        if ((viewPager == null) || (viewPager.getAdapter() == null)) {
            return;
        }

        lastPosition = -1;
        createIndicators();
        // Removing before adding keeps repeated calls from registering the listener twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Since lastPosition was just reset to -1, this marks only the current page's dot, without
        // animating another dot back.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Maps 0 to 1, 0.25 to 0.75 and 1 to 0, so an animator plays its values backwards; it is an
     * inner class tied to the indicator instance.
     */
    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
