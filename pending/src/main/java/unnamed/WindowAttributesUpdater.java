/*
 * Passes the window's layout params to a helper that sets their display-cutout mode to 1.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class WindowAttributesUpdater extends WindowAttributesBase {

    @Override
    public void applyWindowAttributes(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        MediaHelperFactory.setLayoutInDisplayCutoutMode(attrs, 1);
    }
}
