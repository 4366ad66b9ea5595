package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenveria.seven.service.notifications.NotificationHelper;

/**
 * Dismissing the notification permission prompt turns the app's local notifications off. Kind 0
 * is the only one the app constructs.
 */
public final class NotificationPermissionCallback implements DialogInterface.OnDismissListener {
    private final Object owner;
    private final byte kind;

    public NotificationPermissionCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        NotificationHelper.setLocalNotificationPreferences((Activity) owner, false);
    }
}
