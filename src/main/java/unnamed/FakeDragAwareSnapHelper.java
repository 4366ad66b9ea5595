/*
 * Snaps a ViewPager2's RecyclerView one page at a time as PagerSnapHelper does, but holds off
 * while the pager is being moved by a programmatic fake drag.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FakeDragAwareSnapHelper extends PagerSnapHelper {
    public final ViewPager2 pager;

    public FakeDragAwareSnapHelper(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Returning null means no snap target, so a fake drag keeps the position it sets instead
        // of being pulled to the nearest page.
        if (this.pager.isFakeDragging()) {
            return null;
        }
        return super.findSnapView(layoutManager);
    }
}
