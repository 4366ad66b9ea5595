package unnamed;

import com.mobeta.android.dslv.DragSortController;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.EditWorkoutFragment;

/**
 * Drag control of EditWorkoutFragment's exercise list: a row is dragged by its exercise image,
 * from the first touch; rows are not removed by dragging.
 */
public final class FloatViewTouchHandler extends DragSortController {

    public FloatViewTouchHandler(EditWorkoutFragment fragment) {
        super(EditWorkoutFragment.getListView(fragment), R.id.icon, DragSortController.ON_DOWN, DragSortController.FLING_REMOVE);
        setRemoveEnabled(false);
    }
}
