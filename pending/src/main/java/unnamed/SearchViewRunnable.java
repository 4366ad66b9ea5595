/*
 * Runs one of five actions on a SearchView, selected by kind, so a single Runnable type can be
 * posted for each of them. Kind 0 clears focus from q and hides the keyboard, 1 requests focus on
 * q, 2 requests focus and shows the keyboard, 3 calls show, and any other value calls d.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final byte kind;
    public final SearchView view;

    public SearchViewRunnable(SearchView searchView, byte b) {
        this.kind = b;
        this.view = searchView;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        SearchView searchView = this.view;
        switch (b) {
            case 0:
                int i = SearchView.M;
                View view = searchView.q;
                view.clearFocus();
                ViewUtils.hideKeyboard(view, searchView.G);
                return;
            case 1:
                int i2 = SearchView.M;
                view = searchView.q;
                // Sends the accessibility event only when the focus request succeeds; 8 is
                // AccessibilityEvent.TYPE_VIEW_FOCUSED.
                if (view.requestFocus()) {
                    view.sendAccessibilityEvent(8);
                    return;
                }
                return;
            case 2:
                int i3 = SearchView.M;
                View view2 = searchView.q;
                if (view2.requestFocus()) {
                    view2.sendAccessibilityEvent(8);
                }
                // The keyboard is shown even when the focus request fails.
                ViewUtils.showKeyboard(view2, searchView.G);
                return;
            case 3:
                searchView.show();
                return;
            // Any kind other than 0 to 3 falls through to d().
            default:
                searchView.d();
                return;
        }
    }
}
