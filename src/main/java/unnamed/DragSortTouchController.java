package unnamed;

import com.mobeta.android.dslv.DragSortController;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.CustomWorkoutListFragment;

/**
 * Drag control of CustomWorkoutListFragment's workout list: a row is dragged by its image, from
 * the first touch; rows are not removed by dragging (swiping deletes them). The fragment flags a
 * drag in progress so that the swipe listener stays out of it.
 */
public final class DragSortTouchController extends DragSortController {

    private boolean dragging;

    public DragSortTouchController(CustomWorkoutListFragment fragment) {
        super(CustomWorkoutListFragment.getListView(fragment), R.id.icon, DragSortController.ON_DOWN, DragSortController.FLING_REMOVE);
        setRemoveEnabled(false);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
