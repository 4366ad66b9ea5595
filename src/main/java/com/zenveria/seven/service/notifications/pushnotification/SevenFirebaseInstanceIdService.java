/*
 * Keeps a saved flag that marks the Firebase push token as changed. onTokenRefresh raises the
 * flag, and isApiNotificationPushTokenChanged reports it only while a current token exists. No
 * code in this class clears the flag.
 */
package com.zenveria.seven.service.notifications.pushnotification;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zenveria.seven.model.preferences.AppPreferences;

public class SevenFirebaseInstanceIdService extends FirebaseInstanceIdService {

    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public static boolean isApiNotificationPushTokenChanged(Context context) {
        boolean changed = false;
        // Both conditions must hold, so a raised flag with a null token reads as unchanged.
        if (AppPreferences.getInstance(context).isApiNotificationPushTokenChanged() && getToken() != null) {
            changed = true;
        }
        return changed;
    }

    @Override
    public void onTokenRefresh() {
        AppPreferences.getInstance(getApplicationContext()).setApiNotificationPushTokenChanged(true);
    }

}
