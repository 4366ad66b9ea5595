/*
 * Back handler that also accepts callbacks and holds a readable, writable integer state.
 */
package unnamed;

import com.google.android.material.motion.MaterialBackHandler;

public interface BackStateHandler extends MaterialBackHandler {
    void addCallback(BackCallback backCallback);

    int getState();

    void setState(int i);
}
