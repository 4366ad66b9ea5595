/*
 * Carries a count of unread notifications, set once in the constructor and only read afterwards.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers;

public class RONotificationMeta {

    private int unreadNotifications;

    public RONotificationMeta(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public int getUnreadNotifications() {
        return unreadNotifications;
    }

}
