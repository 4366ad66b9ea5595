/*
 * Bundles one page of notifications with the limit and offset taken from its pagination info.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers;

import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROPaginationInfo;

import java.util.List;

public class RONotificationResult {

    private List<RONotification> notifications;
    private int limit;
    private int offset;

    public RONotificationResult(List<RONotification> notifications, ROPaginationInfo paginationInfo) {
        this.notifications = notifications;
        // Limit and offset are copied out here, so paginationInfo must be non-null, and later
        // changes to it are not seen.
        limit = paginationInfo.getLimit();
        offset = paginationInfo.getOffset();
    }

    public int getLimit() {
        return limit;
    }

    public List<RONotification> getNotifications() {
        return notifications;
    }

    public int getNumberItems() {
        // Read from the list on each call, so the list passed to the constructor must be non-null.
        return notifications.size();
    }

    public int getOffset() {
        return offset;
    }
}
