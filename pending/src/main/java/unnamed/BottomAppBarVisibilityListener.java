/*
 * Reacts to a floating action button being shown; onShown only reads BottomAppBar's static field
 * B0 into a discarded local and changes no state.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarVisibilityListener extends FloatingActionButton.OnVisibilityChangedListener {
    public BottomAppBarVisibilityListener() {
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.OnVisibilityChangedListener
    public final void onShown(FloatingActionButton fab) {
        int unused = BottomAppBar.B0;
    }
}
