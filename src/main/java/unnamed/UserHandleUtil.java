/*
 * Maps an app uid to its UserHandle via the platform API.
 */
package unnamed;

import android.os.UserHandle;

public abstract class UserHandleUtil {
    public static UserHandle userHandleForUid(int i) {
        return UserHandle.getUserHandleForUid(i);
    }
}
