package com.zenveria.seven.ui.fragment.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;

import java.util.List;

/**
 * Base for list screens. Items come from getAdapterData, and the scroll offset is restored on the
 * first refresh after a pause.
 */
public abstract class BaseRecyclerFragment extends BrowsableBaseFragment {

    private BaseAdapter adapter;
    private SevenRecyclerView recyclerView;
    /**
     * Sum of onScrolled deltas, so it holds the offset from the list's start. Example: scrolls of
     * 120 then -30 give y = 90.
     */
    private Point storedScrollPos = new Point(0, 0);
    private boolean shouldRestorePosition = true;

    public void changeAnimationDuration(long duration) {
        if (recyclerView != null && recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(duration);
            recyclerView.getItemAnimator().setChangeDuration(duration);
            recyclerView.getItemAnimator().setMoveDuration(duration);
            recyclerView.getItemAnimator().setRemoveDuration(duration);
        }
    }

    /**
     * Whether the stored scroll position is restored after the data is refreshed.
     *
     * @return {@code boolean} Default value is {@code true}.
     */
    public boolean getRetainsScrollPosition() { return true; }

    public abstract List<AdapterItem> getAdapterData();

    /**
     * <b>Caution!</b> You should call super.onDestroyView() when you override this method.
     */
    @Override
    public void onDestroyView() {
        if (recyclerView != null) recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms a one-time restore of the stored scroll offset for the next refresh.
        shouldRestorePosition = true;
    }

    /**
     * Publicly accessible method for refreshing recycler view.
     */
    public void refreshRecyclerView() {
        refreshRecyclerView(0);
    }

    /**
     * Publicly accessible method for refreshing recycler view.
     *
     * @param delay The delay refreshing the {@link RecyclerView}'s data.
     *              <p> <b>Caution!</b> It delays refreshing only if the time set is positive.
     */
    public void refreshRecyclerView(long delay) {
        refreshRecyclerView(delay, DataDispatchMethod.DISPATCH_ONLY_CHANGES);
    }

    public void refreshRecyclerView(@NonNull DataDispatchMethod dataDispatchMethod) {
        // Posted so the refresh runs after pending work on the view. recyclerView must already be
        // set.
        recyclerView.post(() -> refreshRecyclerView(0, dataDispatchMethod));
    }

    /**
     * Refreshes recycler view.
     *
     * @param delay The delay refreshing the {@link RecyclerView}'s data.
     *              <p> <b>Caution!</b> It delays refreshing only if the time set is positive.
     *
     * @param dataDispatchMethod How to finally set the data to Adapter.
     */
    public void refreshRecyclerView(long delay, @NonNull DataDispatchMethod dataDispatchMethod) {
        // A positive delay re-posts with zero, so validity is checked when it finally runs. Zero
        // or negative runs immediately.
        if (delay > 0) {
            Handler handler = new Handler();
            handler.postDelayed(() -> refreshRecyclerView(0, dataDispatchMethod), delay);
            return;
        }

        if (!isValid()) return;

        if (adapter != null) {
            switch (dataDispatchMethod) {
                case DISPATCH_ONLY_CHANGES:
                    adapter.updateItems(getAdapterData());
                    break;
                case SET_DATA_AND_REFRESH:
                    adapter.setData(getAdapterData(), true);
                    break;
                case SET_DATA_ONLY:
                    adapter.setData(getAdapterData(), false);
                    break;
            }
        } else adapter = new BaseAdapter(getAdapterData());

        // setRecyclerView must have been called before the first refresh.
        if (recyclerView.getAdapter() == null) recyclerView.setAdapter(adapter);
        // Restores at most once per pause, since the arm flag is cleared below. Posted so it runs
        // after the new data is handed over. The field is set to the current offset before scrolling.
        if (getRetainsScrollPosition() && shouldRestorePosition && (storedScrollPos.x != 0 || storedScrollPos.y != 0)) {
            recyclerView.post(() -> {
                if (!isValid()) return;
                int x = storedScrollPos.x;
                int y = storedScrollPos.y;
                int currentX = recyclerView.computeHorizontalScrollOffset();
                int currentY = recyclerView.computeVerticalScrollOffset();
                storedScrollPos = new Point(currentX, currentY);
                recyclerView.scrollBy(x - currentX, y - currentY);
            });
        }

        // Later refreshes in the same resumed period keep the current position.
        shouldRestorePosition = false;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public SevenRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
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
                // Starting a drag hides the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                storedScrollPos.x += dx;
                storedScrollPos.y += dy;
            }
        });
    }
}
