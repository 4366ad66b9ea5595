/*
 * Runs the insets dispatch for a view, through the delegate when one is set and through the view's
 * own onApplyWindowInsets otherwise. It stores the resulting insets in slot 0 of a caller-owned
 * array for later reading. The method returns a fixed ViewGroupCompat value rather than those
 * insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

public final class WindowInsetsCapture implements View.OnApplyWindowInsetsListener {
    public final View.OnApplyWindowInsetsListener delegate;
    /**
     * Must have at least one element; slot 0 is overwritten on every callback.
     */
    public final WindowInsets[] insetsHolder;

    public WindowInsetsCapture(WindowInsets[] insetsHolder, View.OnApplyWindowInsetsListener delegate) {
        this.insetsHolder = insetsHolder;
        this.delegate = delegate;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int i = ViewGroupCompat.LAYOUT_MODE_CLIP_BOUNDS;
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = this.delegate;
        this.insetsHolder[0] = (onApplyWindowInsetsListener != null ? onApplyWindowInsetsListener.onApplyWindowInsets(view, insets) : view.onApplyWindowInsets(insets));
        return ViewGroupCompat.a;
    }
}
