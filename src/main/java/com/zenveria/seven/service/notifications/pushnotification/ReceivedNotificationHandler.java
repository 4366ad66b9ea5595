package com.zenveria.seven.service.notifications.pushnotification;

import com.zenveria.seven.model.preferences.AppPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Determines whether a received API push notification should be displayed according to the
 * push notifications already received recently.
 */
class ReceivedNotificationHandler {
    private ReceivedNotification receivedNotification;
    private AppPreferences preferences;
    /**
     * 72 hours adds 259,200,000 ms to a stored receipt timestamp.
     */
    private static final int VALID_FOR_NUM_HOURS = 72;

    public ReceivedNotificationHandler(AppPreferences preferences, String title, String body) {
        this.preferences = preferences;
        // The timestamp is taken when the handler is built, not when it is saved.
        receivedNotification = new ReceivedNotification(System.currentTimeMillis(), title, body);
    }

    /**
     * Returns the push notifications saved in preferences
     */
    private List<ReceivedNotification> getReceivedNotifications() {
        return preferences.getFcmReceivedNotifications();
    }

    /**
     * Determines whether a notification is valid.
     * A notification is considered valid for 72 hours from the time it was received,
     * as defined by {@link #VALID_FOR_NUM_HOURS}
     */
    private boolean isNotificationValid(ReceivedNotification existingNotification) {
        long invalidAfterTimestamp =
                existingNotification.getReceivedTimestamp()
                        + TimeUnit.HOURS.toMillis(VALID_FOR_NUM_HOURS);
        // At exactly the boundary millisecond the notification already counts as expired.
        return invalidAfterTimestamp > System.currentTimeMillis();
    }

    /**
     * Adds a push notification to the beginning of the list of notifications saved in preferences.
     * Will remove notifications from the end of the list if there are greater than 10.
     */
    public void addNotificationToPreferences() {
        List<ReceivedNotification> list = getReceivedNotifications();
        // Insertion at index 0 keeps the list newest first, so the cap drops the oldest entries.
        // For example, 10 stored plus 1 new gives 11, and the last is cut.
        list.add(0, receivedNotification);
        preferences.setFcmReceivedNotifications(list.subList(0, Math.min(10, list.size())));
    }

    /**
     * Returns false if this push notification has already been received in the last 72 hours.
     * Returns true otherwise
     */
    public boolean shouldNotificationShow() {
        List<ReceivedNotification> existingNotifications = getReceivedNotifications();
        // Only the first entry with a matching title and body decides the result. Because the list
        // is newest first, that entry is the most recent copy.
        for (ReceivedNotification n : existingNotifications) {
            if (n.getTitle().equals(receivedNotification.getTitle()) && n.getBody().equals(receivedNotification.getBody())) {
                if (isNotificationValid(n)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

}
