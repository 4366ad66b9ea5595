/*
 * Holds the bounds, state and extras of one activity layout event so that the callback can be
 * called later, when run executes.
 */
package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CustomTabsLayoutRunnable implements Runnable {
    public final Bundle extras;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final CustomTabsHolder holder;
    public final int state;

    public CustomTabsLayoutRunnable(CustomTabsHolder holder, int left, int top, int right, int bottom, int state, Bundle extras) {
        this.holder = holder;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.state = state;
        this.extras = extras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The callback is read from the holder when the runnable runs, not when it is built, so
        // any callback set in between is the one reached.
        CustomTabsCallback callback = this.holder.callback;
        callback.onActivityLayout(this.left, this.top, this.right, this.bottom, this.state, this.extras);
    }
}
