/*
 * Posts notifications about asset downloads on a low-importance channel that is created as soon as
 * the handler is built. Every variant goes through the same builder setup and the same
 * notification id derived from the package name, so a downloading message is replaced in place by
 * its complete or failed message rather than stacking. Tapping any of them opens the splash
 * screen.
 */
package com.zenveria.seven.service.notifications.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.os.BuildCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;

public class DownloadNotificationHandler extends NotificationHelper {

    private PendingIntent getNotificationPendingIntent() {
        PendingIntent pendingIntent;
        // A launcher-style main intent to the splash activity, carrying no extras.
        Intent intent = Intent.makeMainActivity(new ComponentName(getBaseContext(), SplashActivity.class));

        // Android 12 and later require an explicit mutability flag; request code 0 with
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent for every download notification.
        if (BuildCompat.isAtLeastS()) {
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    private void setupNotification(String title, String text, boolean showAlert) {
        NotificationCompat.Builder builder = getBaseNotificationBuilder();
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        // showAlert true shows the in-progress download icon; false shows the done icon.
        builder.setSmallIcon(showAlert ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setContentIntent(getNotificationPendingIntent());

        // No sound, no vibration
        builder.setDefaults(0);
        // On Android 8 and later the channel's settings decide the sound; these builder calls
        // matter on older versions.
        builder.setSound(null);

        // The id is the package name's hash, identical for every download notification, so each
        // call replaces the previous one.
        notify(getBaseContext().getPackageName().hashCode(), builder);
    }

    public void setupNotificationDownloadComplete() {
        setupNotification(
                getBaseContext().getString(R.string.download_complete),
                getBaseContext().getString(R.string.enjoy_new_workouts),
                false);
    }

    public void setupNotificationFailed() {
        // Same setup as setupNotification with the done icon, but the failure text fills both the
        // collapsed and the expanded body.
        String description = getBaseContext().getString(R.string.download_fail_info);

        NotificationCompat.Builder builder = getBaseNotificationBuilder();
        builder.setContentTitle(getBaseContext().getString(R.string.download_failed));
        builder.setContentText(description);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(description));
        builder.setContentIntent(getNotificationPendingIntent());

        // No sound, no vibration
        builder.setDefaults(0);
        builder.setSound(null);

        notify(getBaseContext().getPackageName().hashCode(), builder);
    }

    public void setupNotificationAssetDownloading(String assetName) {
        // Example: downloading asset X posts the app name as title with the downloading text; a
        // later setupNotificationAssetComplete for X replaces it under the same id.
        setupNotification(
                getBaseContext().getString(R.string.app_name),
                getBaseContext().getString(R.string.downloading_asset, assetName),
                true);
    }

    public void setupNotificationAssetComplete(String assetName) {
        setupNotification(
                getBaseContext().getString(R.string.downloading_asset_complete, assetName),
                getBaseContext().getString(R.string.enjoy_new_workouts),
                false);
    }

    public DownloadNotificationHandler (Context base) {
        // Passing true creates the channel inside the super constructor, which works here because
        // createChannel uses only constant channel values and the base context.
        super(base, true);
    }

    @Override
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    this.getChannelId(),
                    this.getChannelName(),
                    NotificationManager.IMPORTANCE_LOW);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public String getChannelId() {
        return "DownloadsId";
    }

    @Override
    public String getChannelName() {
        return "Downloads";
    }
}
