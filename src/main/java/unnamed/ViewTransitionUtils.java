package unnamed;

import android.view.View;

/**
 * Selective access to methods on Views that are only available in later APIs.
 */
public abstract class ViewTransitionUtils {

    /**
     * Valid only on platform levels that have this View method, so callers must check the level
     * first.
     */
    public static void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

}
