/*
 * Lays out a supplied list of RecentWorkoutView cards in one horizontal row, sizes each card to
 * nearly the screen width, and turns clicks into position callbacks. setRecentWorkoutViews tags
 * every card and its start button with the card's index. onClick and onStartButtonClicked read
 * that tag back and pass it to the registered OnItemClickListener, together with which source was
 * clicked. The horizontal scroll bar is hidden from construction on.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.workout.RecentWorkoutView;
import android.content.Context;
import android.util.TypedValue;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class RecentWorkoutsScrollView extends HorizontalScrollView
        implements View.OnClickListener, RecentWorkoutView.StartButtonClickListener {

    /**
     * Receives the index the card got in setRecentWorkoutViews, and true when the click came from
     * the card's start button rather than the card itself.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position, boolean wasFromStartButton);
    }

    /**
     * Created on the first setRecentWorkoutViews call and reused afterwards; a
     * HorizontalScrollView hosts a single direct child, so the cards go in here.
     */
    private LinearLayout workoutContainer;

    private OnItemClickListener itemClickListener;

    public RecentWorkoutsScrollView(Context context) {
        this(context, null);
    }

    public RecentWorkoutsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideHorizontalScrollBar();
    }

    private void hideHorizontalScrollBar() {
        setHorizontalScrollBarEnabled(false);
    }

    private void notifyItemClicked(Object tag, boolean wasFromStartButton) {
        // Tags that are null or not Integer, and clicks with no listener set, are dropped without
        // a callback.
        if (tag != null && tag instanceof Integer) {
            int pos = (int) tag;
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(pos, wasFromStartButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        notifyItemClicked(v.getTag(), false);
    }

    @Override
    public void onStartButtonClicked(Object tag) {
        notifyItemClicked(tag, true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setRecentWorkoutViews(List<RecentWorkoutView> items) {
        int listPaddingHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.list_content_padding_base)
                + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px screen where the two paddings are 16 px each, the padding is 32
        // and each card is 1080 - 64 = 1016 px wide; on tablets the bottom bar height is
        // subtracted as well.
        int itemWidth = deviceWidth - listPaddingHorizontal*2;
        if (CommonUtils.isTablet(getContext())) {
            itemWidth -= getContext().getResources().getDimensionPixelSize(R.dimen.bottombar_height);
        }
        RecentWorkoutView it;
        if (workoutContainer != null) {
            // Removes cards from the end and clears each card's click listener first, so removed
            // cards stop calling onClick here.
            while (workoutContainer.getChildCount() > 0) {
                View childView = workoutContainer.getChildAt(workoutContainer.getChildCount()-1);
                childView.setOnClickListener(null);
                workoutContainer.removeView(childView);
            }
        } else {
            workoutContainer = new LinearLayout(getContext());
            workoutContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(workoutContainer);
        }
        LinearLayout.LayoutParams params;
        for (int i=0; i<items.size(); i++) {
            it = items.get(i);
            // The height is 190 sp converted to pixels, so it grows with the user's font scale.
            params = new LinearLayout.LayoutParams(itemWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 190.0F, getResources().getDisplayMetrics()));
            // params shouldn't be always the same instance!
            if (items.size()>1 && i<(items.size()-1)) {
                // Every card except the last gets a gap at its end, sized by
                // CommonUtils.getDpFromPx with 8.
                params.setMarginEnd(CommonUtils.getDpFromPx(getContext(), 8));
            }
            // The first card starts after the list padding and the last card ends with it,
            // replacing its gap; a single card only gets the start margin, because the else-if is
            // skipped when i is 0.
            if (i==0) {
                params.setMarginStart(listPaddingHorizontal);
            } else if (i==items.size()-1) {
                params.setMarginEnd(listPaddingHorizontal);
            }
            it.setLayoutParams(params);
            // This index, set on both the card and its start button, is the value
            // notifyItemClicked reads back.
            it.setTag(i);
            it.getStartButton().setTag(i);
            it.setOnClickListener(this);
            it.setStartButtonClickListener(this);
            workoutContainer.addView(it);
        }
    }
}
