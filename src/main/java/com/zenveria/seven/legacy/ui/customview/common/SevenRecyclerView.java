/*
 * Extends RecyclerView with a touch switch and first/last-item visibility callbacks. At
 * construction the view registers itself as its own item touch listener. When scrollEnabled is
 * false, onInterceptTouchEvent claims the gesture and the empty onTouchEvent swallows it. Setting
 * either visibility listener installs one shared scroll listener. On each scroll it recomputes
 * visibility and fires a callback only when the result differs from the cached flag. Each
 * visibility query returns false unless the layout manager is a LinearLayoutManager and the
 * adapter has items.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SevenRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {

    public FirstItemVisibleListener firstItemVisibleListener;
    public LastItemVisibleListener lastItemVisibleListener;
    /**
     * Read on each intercepted touch; false blocks touch-driven scrolling and item touches alike.
     */
    public boolean scrollEnabled;
    /**
     * Last reported state, starting false, so an item already on screen at setup is reported only
     * once a scroll event runs the check.
     */
    public boolean firstItemVisible;
    public boolean lastItemVisible;
    public OnScrollListener scrollListener;

    public interface FirstItemVisibleListener {
        void onFirstItemVisibilityChanged(boolean isVisible);
    }

    public interface LastItemVisibleListener {
        void onLastItemVisibilityChanged(boolean isVisible);
    }

    public SevenRecyclerView(Context context) {
        this(context, null);
    }

    public SevenRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollEnabled = true;
        firstItemVisible = false;
        lastItemVisible = false;
        // Registered in the constructor so scrollEnabled takes effect before any touch arrives.
        registerItemTouchListener();
    }

    private void registerItemTouchListener(){
        addOnItemTouchListener(this);
    }

    public final void registerScrollListener(){
        // Keeps a single scroll listener even when both visibility setters call this.
        if(scrollListener == null){
            scrollListener = new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Listener fields are read at scroll time, so setting one to null later
                    // silences it without removing the scroll listener.
                    if(firstItemVisibleListener != null) {
                        boolean isFirstVisibleNew = isFirstItemDisplaying();
                        // Fires only on a transition; further scrolling while the item stays
                        // visible reports nothing.
                        if(!firstItemVisible && isFirstVisibleNew) {
                            firstItemVisible = true;
                            firstItemVisibleListener.onFirstItemVisibilityChanged(true);
                        } else if(firstItemVisible && !isFirstVisibleNew) {
                            firstItemVisible = false;
                            firstItemVisibleListener.onFirstItemVisibilityChanged(false);
                        }
                    }
                    if(lastItemVisibleListener != null) {
                        boolean isLastVisibleNew = isLastItemDisplaying();
                        if(!lastItemVisible && isLastVisibleNew) {
                            lastItemVisible = true;
                            lastItemVisibleListener.onLastItemVisibilityChanged(true);
                        } else if(lastItemVisible && !isLastVisibleNew) {
                            lastItemVisible = false;
                            lastItemVisibleListener.onLastItemVisibilityChanged(false);
                        }
                    }
                }
            };
            addOnScrollListener(scrollListener);
        }
    }

    public boolean isFirstItemDisplaying(){

        if(getLayoutManager() instanceof LinearLayoutManager && getAdapter()!=null && getAdapter().getItemCount() != 0) {
            // Uses the first partially visible position, so a sliver of item 0 counts as
            // displaying.
            if(((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() == 0)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    public boolean isItemVisible(int position){
        if(getLayoutManager() instanceof LinearLayoutManager && getAdapter()!=null && getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            // Partial visibility counts: with positions 3 to 7 visible, position 5 gives true and
            // 8 gives false.
            if (lastVisibleItemPosition != -1 && lastVisibleItemPosition >= position && firstVisibleItemPosition <= position)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    public boolean isLastItemDisplaying(){

        if(getLayoutManager() instanceof LinearLayoutManager && getAdapter()!=null && getAdapter().getItemCount() != 0) {
            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            // Needs the last item fully on screen: with 10 items, a last completely visible
            // position of 9 meets 9 >= 9, but a clipped item 9 does not.
            if(lastCompletelyVisibleItemPosition != -1 && lastCompletelyVisibleItemPosition >= getAdapter().getItemCount() - 1 ) // last item
                return true;
            else
                return false;
        }
        else
            return false;
    }

    public boolean isLastOrFirstItemDisplaying(){
        return isLastItemDisplaying() || isFirstItemDisplaying();
    }

    public boolean isScrollable() {
        return isScrollable(0, 0);
    }

    public boolean isScrollable(int offsetX, int offsetY) {
        // With height 1000, a vertical range of 1200 is scrollable; with height 1300 it is not
        // unless offsetY exceeds 100.
        return computeHorizontalScrollRange() > (getWidth() - offsetX) || computeVerticalScrollRange() > (getHeight() - offsetY);
    }

    public void setScrollEnabled(boolean enabled){
        this.scrollEnabled = enabled;
    }

    public void setFirstItemVisibleListener(FirstItemVisibleListener firstItemVisibleListener) {
        this.firstItemVisibleListener = firstItemVisibleListener;
        // The cached flag is not reset, so a replacement listener hears only later changes.
        registerScrollListener();
    }

    public void setLastItemVisibleListener(LastItemVisibleListener lastItemVisibleListener) {
        this.lastItemVisibleListener = lastItemVisibleListener;
        registerScrollListener();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Returning true sends the rest of the gesture to the empty onTouchEvent below.
        return !scrollEnabled;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
