/*
 * Builds and posts push notifications on a default-importance channel with a custom sound and the
 * accent light colour. sendNotification fills a builder with the title, body, icons and a tap
 * intent that relaunches the splash activity with the raw payload. It then posts it under one
 * fixed id, so a new push replaces the previous one and the static cancel helper can remove it
 * without an instance. The channel is created at the end of the constructor, after the sound
 * fields exist.
 */
package com.zenveria.seven.service.notifications.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.util.ErrorHandler;

/**
 * Handles sending push notifications with set title and body
 */
public class SevenFirebaseMessagingHandler extends NotificationHelper {
    private static final String TAG = SevenFirebaseMessagingHandler.class.getSimpleName();
    /**
     * Fixed id shared by sendNotification and cancelAnyExistingNotifications, so cancelling by it
     * removes whichever push is shown.
     */
    private static final int NOTIFICATION_ID = 10;
    /**
     * Points at the app's raw detail sound resource; this initializer needs the base context, so
     * it can only run after super(base, false) returns.
     */
    private Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.detail);
    private Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    public SevenFirebaseMessagingHandler(Context base) {
        // false defers channel creation, because the superclass constructor would run
        // createChannel while soundUri and defaultSoundUri are still null.
        super(base, false);
        createChannel();
    }

    /**
     * Attempts to cancel any existing push notification if it is active in the system
     */
    public static void cancelAnyExistingNotifications(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // Any exception is logged through ErrorHandler instead of reaching the caller.
            notificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception ex) {
            ErrorHandler.logError(ex, TAG, true);
        }
    }

    /**
     * Constructs a pending intent which launches the app when this push notification is tapped
     *
     * @param payload Optional notification payload to include in the started activity
     * @return pending intent
     */
    private PendingIntent getPendingIntentForMainActivity(String payload) {
        Intent mainActivityIntent = Intent.makeMainActivity(new ComponentName(this, SplashActivity.class));
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing splash activity at the top
        // of the task instead of stacking a new one.
        mainActivityIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Extras are added only for a non-null, non-empty payload, and the app-open flag travels
        // only together with it.
        if (payload != null && !payload.isEmpty()) {
            mainActivityIntent.putExtra("com.zenveria.seven.ARG_FCM_NOTIFICATION_PAYLOAD", payload);
            mainActivityIntent.putExtra("com.zenveria.seven.APP_ALREADY_OPEN", true);
        }

        PendingIntent pendingIntent;

        if (BuildCompat.isAtLeastS()) {
            // Fixed request code 122 with FLAG_UPDATE_CURRENT keeps one PendingIntent whose extras
            // are replaced by those of the latest notification's intent.
            pendingIntent = PendingIntent.getActivity(this, 122 /* Request code */,
                    mainActivityIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 122 /* Request code */,
                    mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    @Override
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    this.getChannelId(),
                    this.getChannelName(),
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.accent));

            final AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // On Android 8 and later the channel sound set here, with notification usage
            // attributes, is what plays; the builder sound in sendNotification applies on older
            // versions.
            notificationChannel.setSound(soundUri == null ? defaultSoundUri : soundUri, attributes);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public String getChannelId() {
        return "FCM-Id";
    }

    @Override
    public String getChannelName() {
        return "Social";
    }

    /**
     * Constructs and sends a push notification with the title and body provided and 
     * includes the notification payload into an intent which is triggered once the 
     * notification is tapped.
     *
     * @param title notification title
     * @param body notification body
     * @param payload Optional notification payload to include in the started activity
     */
    public void sendNotification(String title, String body, String payload) {
        NotificationCompat.Builder builder = getBaseNotificationBuilder();
        builder.setSmallIcon(R.drawable.ic_notification_white);
        // The large icon bitmap is decoded from resources again on each call.
        builder.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.ic_notification_large));
        builder.setColor(ContextCompat.getColor(getBaseContext(), R.color.accent));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(soundUri == null ? defaultSoundUri : soundUri);
        // The raw payload string is passed through unparsed and becomes an intent extra only when
        // it is non-empty.
        builder.setContentIntent(getPendingIntentForMainActivity(payload));
        notify(NOTIFICATION_ID, builder);
    }
}
