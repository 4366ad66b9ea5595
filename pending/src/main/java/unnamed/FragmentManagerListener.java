/*
 * Forwards one kind of activity event to a FragmentManager, with the mode byte choosing which:
 * configuration changes, an integer value, multi-window changes or picture-in-picture changes.
 * Each branch acts only while manager.J() returns true, and each passes false as the extra boolean
 * argument to the manager call.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerListener implements Consumer {
    public final byte mode;
    public final FragmentManager fragmentManager;

    public FragmentManagerListener(FragmentManager fragmentManager, byte mode) {
        this.mode = mode;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        FragmentManager manager = this.fragmentManager;
        switch (mode) {
            case 0:
                // Every branch is gated the same way; when J() returns false, the event is
                // dropped.
                if (manager.J()) {
                    manager.j(false, (Configuration) obj);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                // Only the value 80 is acted on; any other integer is ignored.
                if (manager.J() && num.intValue() == 80) {
                    manager.n(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                if (manager.J()) {
                    // Only the boolean state is taken from the info object.
                    manager.o(multiWindowModeChangedInfo.isInMultiWindowMode(), false);
                    return;
                }
                return;
            default:
                // Any mode other than 0, 1 or 2 lands here, so obj must then be a
                // PictureInPictureModeChangedInfo.
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                if (manager.J()) {
                    manager.t(pictureInPictureModeChangedInfo.isInPictureInPictureMode(), false);
                    return;
                }
                return;
        }
    }
}
