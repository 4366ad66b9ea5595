/*
 * Serves two targets behind one listener, chosen by the variant byte: for 0 the target is a
 * ListPopupWindow, and for any other value it is a SearchView. Selecting a real position either
 * re-shows the popup list's selection highlight or forwards the position to the SearchView;
 * clearing the selection does nothing for either.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Must match the target's runtime type, or the cast in onItemSelected throws
     * ClassCastException.
     */
    public final byte variant;
    public final Object target;

    public ItemSelectedListener(Object target, byte b) {
        this.variant = b;
        this.target = target;
    }

    private final void notifyDeselected(AdapterView<?> adapterView) {
    }

    private final void notifySelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.variant) {
            case 0:
                Object obj = this.target;
                // -1 is AdapterView.INVALID_POSITION, so only a real position re-shows the
                // selection.
                if (i != -1) {
                    // The popup's list view can be null, hence the check before use.
                    PopupListView popupListView = ((ListPopupWindow) obj).i;
                    if (popupListView != null) {
                        popupListView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).h(i);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // The switch has no cases, so no variant reacts to a cleared selection.
        switch (this.variant) {
        }
    }
}
