/*
 * A RecyclerView that can block all touch scrolling and reports when its first or last item comes
 * into or goes out of view. It registers itself as its own item-touch listener, so
 * onInterceptTouchEvent can swallow gestures whenever scrollEnabled is false. The visibility
 * listeners are served by one scroll listener, added lazily, that compares the current visibility
 * with the stored firstItemVisible and lastItemVisible flags and calls back only on a change. All
 * visibility checks need a LinearLayoutManager and a non-empty adapter, and return false
 * otherwise.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 *     A recycler view which provides certain useful features:
 *     - Determine if the first/last items in the view are displaying
 *     - Toggling scrolling
 * </p>
 */
public class SevenRecyclerView extends RecyclerView
		implements RecyclerView.OnItemTouchListener {

	public interface LastItemVisibleListener {
		void onLastItemVisibilityChanged(boolean isVisible);
	}

	public interface FirstItemVisibleListener {
		void onFirstItemVisibilityChanged(boolean isVisible);
	}

	/**
	 * Hold the last state reported to each listener. Both start false and change only inside
	 * scroll callbacks.
	 */
	public boolean firstItemVisible = false;
	public boolean lastItemVisible = false;
	public boolean scrollEnabled = true;

	public FirstItemVisibleListener firstItemVisibleListener;
	public LastItemVisibleListener lastItemVisibleListener;
	public OnScrollListener scrollListener;

	public SevenRecyclerView(Context context) {
		this(context, null);
	}

	public SevenRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SevenRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerTouchListener();
	}

	/**
	 * Registering itself means each touch passes through onInterceptTouchEvent below before
	 * children or scrolling see it.
	 */
	public final void registerTouchListener(){
		addOnItemTouchListener(this);
	}
	/**
	 * Allows or disallows scrolling, depending on something external
	 */
	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}


	/**
	 * Creates the scroll listener once, whichever setter runs first. Later calls find it non-null
	 * and add nothing, so callbacks are never doubled. The listener checks whichever visibility
	 * listeners are non-null at scroll time.
	 */
	public final void ensureScrollListener() {
		if(scrollListener == null) {
			scrollListener = new OnScrollListener() {
				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					if (firstItemVisibleListener != null) {
						// Check for state changes
						boolean firstItemVisible = isFirstItemDisplaying();
						// Comparing with the stored flag makes repeated scrolls in the same state
						// silent. Only a change from hidden to shown, or back, calls the listener.
						if (!SevenRecyclerView.this.firstItemVisible && firstItemVisible) {
							// State change to visible
							SevenRecyclerView.this.firstItemVisible = true;
							firstItemVisibleListener.onFirstItemVisibilityChanged(firstItemVisible);
						} else if (SevenRecyclerView.this.firstItemVisible && !firstItemVisible) {
							// State change to invisible
							SevenRecyclerView.this.firstItemVisible = false;
							firstItemVisibleListener.onFirstItemVisibilityChanged(firstItemVisible);
						}
					}

					if (lastItemVisibleListener != null) {
						// Check for state changes
						boolean lastItemVisible = isLastItemDisplaying();
						if (!SevenRecyclerView.this.lastItemVisible && lastItemVisible) {
							// State change to visible
							SevenRecyclerView.this.lastItemVisible = true;
							lastItemVisibleListener.onLastItemVisibilityChanged(lastItemVisible);
						} else if (SevenRecyclerView.this.lastItemVisible && !lastItemVisible) {
							// State change to invisible
							SevenRecyclerView.this.lastItemVisible = false;
							lastItemVisibleListener.onLastItemVisibilityChanged(lastItemVisible);
						}
					}
				}
			};

			addOnScrollListener(scrollListener);
		}
	}

	/**
	 * When this returns true, the RecyclerView hands the whole gesture to the no-op onTouchEvent.
	 * It neither scrolls nor reaches the child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		// Intercept the touch event if scrolling is disabled
		return !scrollEnabled;
	}

	@Override
	public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		// no-op
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// no-op
	}

	/**
	 * Checks to see if the last item in the adapter is being displayed
	 */
	public boolean isLastItemDisplaying(){
		if(getLayoutManager() instanceof LinearLayoutManager
				&& getAdapter() != null
				&& getAdapter().getItemCount() != 0){
			// The last item counts only when it is completely visible, unlike the first item,
			// where any visible part is enough. The >= test means position count-1 or beyond
			// counts as displayed.
			int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
			if(lastVisibleItemPosition != NO_POSITION && lastVisibleItemPosition >= getAdapter().getItemCount()-1){
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks to see if the first item in the adapter is being displayed
	 */
	public boolean isFirstItemDisplaying(){
		if(getLayoutManager() instanceof LinearLayoutManager
				&& getAdapter() != null
				&& getAdapter().getItemCount() != 0) {
			// findFirstVisibleItemPosition also reports a partly visible item, so a sliver of item
			// 0 is enough.
			if (((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() == 0) {
				return true;
			}
		}
		return false;
	}

	public boolean isItemVisible(int position){
		if(getLayoutManager() instanceof LinearLayoutManager
				&& getAdapter() != null
				&& getAdapter().getItemCount() != 0){
			int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
			int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

			// The range is inclusive. For example, with items 3 to 7 on screen, position 5 and
			// position 7 are true, while position 8 is false.
			return lastVisibleItem != NO_POSITION
					&& lastVisibleItem >= position
					&& firstVisibleItem <= position;
		} else {
			return false;
		}
	}

	public boolean isLastOrFirstItemDisplaying(){
		return isLastItemDisplaying() || isFirstItemDisplaying();
	}

	public boolean isScrollable(){
		return isScrollable(0, 0);
	}

	/**
	 * Compares the content extent with the view size less the given padding. For example, a
	 * vertical range of 1200 in a 1000 px tall view gives true.
	 */
	public boolean isScrollable(int paddingWidth, int paddingHeight){
		return computeHorizontalScrollRange() > getWidth() - paddingWidth
				|| computeVerticalScrollRange() > getHeight() - paddingHeight;
	}

	/**
	 * Setting a null listener leaves the scroll listener attached. It then just skips that check.
	 */
	public void setFirstItemVisibleListener(FirstItemVisibleListener firstItemVisibleListener) {
		this.firstItemVisibleListener = firstItemVisibleListener;
		ensureScrollListener();
	}

	public void setLastItemVisibleListener(LastItemVisibleListener lastItemVisibleListener) {
		this.lastItemVisibleListener = lastItemVisibleListener;
		ensureScrollListener();
	}
}
