/*
 * Adds the system window insets to a view's relative padding and applies it, returning the insets
 * unconsumed.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        relativePadding.bottom = windowInsetsCompat.getSystemWindowInsetBottom() + relativePadding.bottom;
        // Layout direction 1 is right-to-left, where start is the right edge. With a left inset of
        // 10 and a right inset of 0, start gains 0 and end gains 10.
        boolean z = view.getLayoutDirection() == 1;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();
        relativePadding.start += z ? systemWindowInsetRight : systemWindowInsetLeft;
        relativePadding.end += z ? systemWindowInsetLeft : systemWindowInsetRight;
        relativePadding.applyToView(view);
        return windowInsetsCompat;
    }
}
