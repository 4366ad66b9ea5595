/*
 * Works system UI visibility bit 8192 through the Window in a: f reports whether the decor view
 * has it set, and i hands it to l or m depending on its argument.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class LegacyInsetsController extends androidx.core.view.r {
    @Override // androidx.core.view.r
    public final boolean f() {
        if ((this.a.getDecorView().getSystemUiVisibility() & 8192) != 0) {
            return true;
        }
        return false;
    }

    @Override // androidx.core.view.r
    public final void i(boolean z) {
        if (z) {
            // Enabling also clears window flag 67108864 and adds the sign-bit flag before passing
            // 8192 to l; disabling only passes 8192 to m.
            Window window = this.a;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            l(8192);
            return;
        }
        m(8192);
    }

    public LegacyInsetsController(Window window, SoftwareKeyboardControllerCompat softwareKeyboardControllerCompat) {
        super(window, softwareKeyboardControllerCompat);
    }
}
