package com.zenveria.seven.service.notifications.pushnotification;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Defines an object which contains all the data associated with a push notification.
 * This object is used to store received API notifications in the app preferences - we use this
 * stored data to avoid displaying duplicates.
 */
public class ReceivedNotification {
    /**
     * Receipt time in epoch milliseconds, used to expire the duplicate check after a fixed window.
     */
    private long receivedTimestamp;
    private String title;
    private String body;

    public ReceivedNotification(long receivedTimestamp, String title, String body) {
        this.receivedTimestamp = receivedTimestamp;
        this.title = title;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gson needs this token to restore the stored list with its element type, because generics are
     * erased at runtime.
     */
    public static final Type LIST_TYPE = new TypeToken<Collection<ReceivedNotification>>(){}.getType();
}
