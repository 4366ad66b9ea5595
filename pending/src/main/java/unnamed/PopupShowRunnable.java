/*
 * Calls showAtLocation on host.C over host.B and cancels any animator kept in host.E. It then
 * either makes host.B fully visible at once, or fades it in from alpha 0 and stores the new
 * animator back in host.E.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class PopupShowRunnable implements Runnable {
    public final androidx.appcompat.app.f host;

    public PopupShowRunnable(androidx.appcompat.app.f host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.appcompat.app.f delegate = this.host;
        delegate.C.showAtLocation(delegate.B, 55, 0, 0);
        ViewPropertyAnimatorCompat compat = delegate.E;
        // E is null until a fade has been started; cancel stops a fade left over from an earlier
        // run.
        if (compat != null) {
            compat.cancel();
        }
        View view;
        // Fade in only when the anchor view is laid out; otherwise show immediately.
        if (!delegate.G || (view = delegate.H) == null || !view.isLaidOut()) {
            delegate.B.setAlpha(1.0f);
            delegate.B.setVisibility(0);
            return;
        }
        // Alpha is set to 0 first, so the fade starts from invisible.
        delegate.B.setAlpha(0.0f);
        ViewPropertyAnimatorCompat compatAlpha = ViewCompat.animate(delegate.B).alpha(1.0f);
        // Stored so that the next run can cancel it.
        delegate.E = compatAlpha;
        compatAlpha.setListener(new PopupAnimationListener(this, (byte) 0));
    }
}
