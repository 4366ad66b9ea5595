/*
 * Holds the ids of the top ten workouts with the time they were fetched, under Gson field names
 * fixed by SerializedName, and tells whether the list is old enough to fetch again.
 */
package com.zenveria.seven.model.data.resource;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopTenWorkouts {
    @SerializedName("retrievedTimestamp")
    private long retrievedTimestamp;

    @SerializedName("topTenWorkouts")
    private List<Long> topTenWorkouts;

    public TopTenWorkouts() {
        // Timestamp zero is the epoch, so a default instance is far more than a day old when
        // shouldRefresh checks it.
        this(0, new ArrayList<Long>());
    }

    public TopTenWorkouts(long retrievedTimestamp, List<Long> workouts) {
        this.retrievedTimestamp = retrievedTimestamp;
        this.topTenWorkouts = workouts;
    }

    public long getRetrievedTimestamp() {
        return retrievedTimestamp;
    }

    public List<Long> getWorkouts() {
        return topTenWorkouts;
    }

    public boolean shouldRefresh() {
        // A refresh is due unless DateTimeUtils reports less than 24 hours between now and the
        // stored retrieval time in milliseconds.
        return !DateTimeUtils.isLessThan24hBetween(new Date(), new Date(retrievedTimestamp));
    }
}
