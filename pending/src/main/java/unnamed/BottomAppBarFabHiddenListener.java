/*
 * When the floating action button finishes hiding, moves it horizontally to the X position the bar
 * computes from the stored offset, then shows it again with a fresh visibility listener.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabHiddenListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int offset;

    public BottomAppBarFabHiddenListener(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.OnVisibilityChangedListener
    public final void onHidden(FloatingActionButton fabView) {
        int i = BottomAppBar.B0;
        fabView.setTranslationX(this.bar.x(this.offset));
        // The button is shown only after being repositioned, so it reappears at the new place.
        fabView.show(new BottomAppBarVisibilityListener());
    }
}
