package com.zenveria.seven.service.notifications.pushnotification;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationActionType;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.Log;

import java.util.Map;

/**
 * Handles processing push data messages and display of the push notifications.
 * A push notification is displayed if there is an active user login or the notification
 * points to subscriptions.
 */
public class SevenFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = SevenFirebaseMessagingService.class.getSimpleName();
    private static final String EXTRA_NUM_UNSEEN_NOTIFICATIONS = "number_of_unseen_notifications";
    public static final String EXTRA_NOTIFICATION_DATA = "notification";
    private static final String EXTRA_ACCOUNT_ID = "account_id";


    /**
     * Fetches the Firebase push token as an async task
     *
     * @param onSuccess Defines the action when the push token is successfully received
     * @param onFailure Defines the action when fetching the push token fails
     */
    public static void getToken(OnSuccessListener<String> onSuccess, OnFailureListener onFailure) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(onSuccess);
        FirebaseMessaging.getInstance().getToken().addOnFailureListener(onFailure);
    }

    /**
     * Returns whether the push token was marked as changed in preferences.
     */
    public static boolean isApiNotificationPushTokenChanged(Context context) {
        
        return AppPreferences
                .getInstance(context)
                .isApiNotificationPushTokenChanged();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // NOTE: There are two types of messages: data messages and notification messages. Data messages
        // are handled here in onMessageReceived whether the app is in the foreground or background.
        // Data messages are the type
        // traditionally used with GCM. Notification messages are only received here in
        // onMessageReceived when the app is in the foreground. When the app is in the background an
        // automatically generated notification is displayed. When the user taps on the notification
        // they are returned to the app. Messages containing both notification and data payloads are
        // treated as notification messages. The Firebase console always sends notification
        // messages. For more see: https://firebase.google.com/docs/cloud-messaging/concept-options
        Log.d(TAG, "message received");
        AppPreferences appPreferences = AppPreferences.getInstance(getBaseContext());

        Map<String, String> data = remoteMessage.getData();

        if (data == null) {
            ErrorHandler.logError("Remote message data was null, nothing to do here", TAG, true);
            return;
        }

        if (data.containsKey(EXTRA_NUM_UNSEEN_NOTIFICATIONS)) {
            try {
                // A missing key or a value that is not a whole number leaves the stored unseen
                // count unchanged.
                Integer numUnseenNotifications = Integer.valueOf(data.get(EXTRA_NUM_UNSEEN_NOTIFICATIONS));
                appPreferences.setNumUnseenNotifications(numUnseenNotifications);
            } catch (NumberFormatException ex) {
            }
        }

        RemoteMessage.Notification remoteNotificationMessage = remoteMessage.getNotification();

        // Only messages with a notification part are shown here. Data-only messages just update
        // the unseen count.
        if (remoteNotificationMessage != null) {
            ReceivedNotificationHandler notificationHandler = new ReceivedNotificationHandler(
                    appPreferences, remoteNotificationMessage.getTitle(), remoteNotificationMessage.getBody());
            // The duplicate check runs before recording, so a blocked repeat does not refresh the
            // stored timestamp. The 72-hour window therefore counts from the first copy.
            if (!notificationHandler.shouldNotificationShow()) {
                ErrorHandler.logError("Notification duplicate detected, notification showing prevented", TAG,false);
                return;
            }

            String rawJson = data.get(EXTRA_NOTIFICATION_DATA);
            RONotification jsonObject = GsonUtils.getJsonObject(new Gson(), rawJson, RONotification.class, null, false);
            // && binds tighter than ||, so this reads as logged in, or a parsed action of type
            // subscriptions. Other pushes return here without being recorded, so a later identical
            // push is not treated as a duplicate.
            if (appPreferences.isUserLoggedInToApi() || jsonObject != null && jsonObject.getAction() != null && jsonObject.getAction().getType() == RONotificationActionType.subscriptions) {
                // Listeners compare the enum names of the notification type and action type.
                DataChangeManager.getInstance().onFCMReceived(
                        jsonObject != null && jsonObject.getType() != null ? jsonObject.getType().name() : null,
                        jsonObject != null && jsonObject.getAction() != null && jsonObject.getAction().getType() != null ? jsonObject.getAction().getType().name() : null);
            } else {
                return;
            }

            // Recorded only once the notification is certain to be shown.
            notificationHandler.addNotificationToPreferences();

            // The raw JSON, not the parsed object, becomes the payload delivered when the
            // notification is tapped.
            new SevenFirebaseMessagingHandler(getBaseContext()).sendNotification(
                    remoteNotificationMessage.getTitle(),
                    remoteNotificationMessage.getBody(),
                    rawJson);
        }
    }
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only the change is flagged here, and the token itself is not stored. Code reading this
        // flag must fetch the token again through getToken.
        AppPreferences.getInstance(getApplicationContext()).setApiNotificationPushTokenChanged(true);
    }
}
