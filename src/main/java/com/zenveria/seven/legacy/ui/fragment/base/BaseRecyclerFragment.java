/*
 * Base for fragments that show a list: it owns a SevenRecyclerView and a BaseAdapter filled from
 * the subclass's getAdapterData. Call setRecyclerView before any refresh, since refreshing uses
 * the view. refreshRecyclerView builds the adapter on its first call and later updates it by the
 * chosen DataDispatchMethod; the delayed and posted forms run it again later with no delay. A
 * scroll listener adds up offsets in storedScrollPos, and after each pause the next refresh
 * scrolls back to that offset once.
 */
package com.zenveria.seven.legacy.ui.fragment.base;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;

import java.util.List;

public abstract class BaseRecyclerFragment extends BrowsableBaseFragment {
    public abstract List<AdapterItem> getAdapterData();

    private SevenRecyclerView recyclerView;
    private BaseAdapter adapter;

    /**
     * Running sum of every scroll delta, so it tracks the offset from the start of the list.
     */
    private Point storedScrollPos = new Point(0, 0); // only use in conjunction with retainsScrollPosition = true
    /**
     * True at start and after each onPause; every immediate refresh clears it, so restoring is
     * tried at most once per pause.
     */
    private boolean shouldRestorePosition = true;

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public SevenRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean getRetainsScrollPosition() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Each setRecyclerView call adds a new scroll listener; clearing them stops a reused view
        // from counting every delta twice.
        if(recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }

        super.onDestroyView();
    }

    public void setRecyclerView(SevenRecyclerView recyclerView) {
        setRecyclerView(recyclerView, new LinearLayoutManager(requireActivity()));
    }

    public void setRecyclerView(SevenRecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the soft keyboard for this window.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: scrolling down 300 then up 100 leaves y at 200.
                storedScrollPos.x += dx;
                storedScrollPos.y += dy;
            }
        });

        // Fragments flagged with setIsBottomSheet get no system bar padding.
        if (!isInBottomSheet()) {
            ViewCompat.setOnApplyWindowInsetsListener(this.recyclerView, BaseRecyclerFragment::applySystemBarsPaddingImpl);
        }

        // With clipToPadding off, items draw under the padded bars as they scroll, while the list
        // still starts inside the padding.
        this.recyclerView.setClipToPadding(false);
    }

    private static WindowInsetsCompat applySystemBarsPaddingImpl(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);

        // Returning CONSUMED stops these insets from being passed on to the list's children.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The same duration is used for add, change, move and remove; nothing happens without a view
     * or an item animator.
     */
    public void changeAnimationDuration(long duration) {
        if(recyclerView != null && recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(duration);
            recyclerView.getItemAnimator().setChangeDuration(duration);
            recyclerView.getItemAnimator().setMoveDuration(duration);
            recyclerView.getItemAnimator().setRemoveDuration(duration);
        }
    }


    public void refreshRecyclerView() {
        refreshRecyclerView(0);
    }

    public void refreshRecyclerView(long delayMillis) {
        refreshRecyclerView(delayMillis, DataDispatchMethod.DISPATCH_ONLY_CHANGES);
    }

    public void refreshRecyclerView(final long delayMillis,
                                    final DataDispatchMethod method) {

        // new Handler() binds to the calling thread's looper; the delayed run comes back with
        // delay 0, so the validity check happens at run time.
        if (delayMillis > 0) {

            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerViewWith(method);
                }
            }, delayMillis);

            return;
        }

        // Drops refreshes that arrive after the fragment has left, for example from a posted
        // callback.
        if (!isValid()) return;

        // On the first call the adapter is built from the data and the method is ignored; later
        // calls pass false or true to setData, or hand only the differences to updateItems.
        if(adapter != null) {
            switch (method) {
                case SET_DATA_ONLY:
                    adapter.setData(getAdapterData(), false);
                    break;
                case SET_DATA_AND_REFRESH:
                    adapter.setData(getAdapterData(), true);
                    break;
                case DISPATCH_ONLY_CHANGES:
                    adapter.updateItems(getAdapterData());
                    break;
            }
        } else {
            adapter = new BaseAdapter(getAdapterData());
        }

        // The adapter is attached only once; if one is already attached, an adapter given later
        // through setAdapter is not attached here.
        if(recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        if (getRetainsScrollPosition() && shouldRestorePosition) {
            if(storedScrollPos.x != 0 || storedScrollPos.y != 0) {

                // Posted so the restore runs on a later turn of the view's message queue, not in
                // the middle of the data update.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        restoreScrollPosition();
                    }
                });
            }
        }

        // Cleared even when there was no offset to restore.
        shouldRestorePosition = false;
    }

    public void refreshRecyclerView(final DataDispatchMethod method) {
        // Posted on the view's own queue, so setRecyclerView must have been called first; it runs
        // again through the delay 0 path.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerViewWith(method);
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the stored offset for restoring on the next refresh after resuming.
        shouldRestorePosition = true;
    }

    // run from posted callbacks

    private void refreshRecyclerViewWith(DataDispatchMethod method) {
        this.refreshRecyclerView(0, method);
    }

    private void refreshRecyclerViewDefault() {
        this.refreshRecyclerView(0);
    }

    /**
     * Scrolls by the gap between the stored and the actual offset. The actual offset is stored
     * first because scrollBy fires onScrolled, which adds the delta back. Example: stored y 200,
     * actual 0 after new data; storedScrollPos becomes 0, scrollBy moves 200, and the listener
     * brings y back to 200.
     */
    private void restoreScrollPosition() {
        if (isValid()) {

            int x = storedScrollPos.x;
            int y = storedScrollPos.y;

            int currentX = recyclerView.computeHorizontalScrollOffset();
            int currentY = recyclerView.computeVerticalScrollOffset();
            storedScrollPos = new Point(currentX, currentY);

            recyclerView.scrollBy(x - currentX, y - currentY);
        }
    }
}
