/*
 * Holds one finished workout session: its time span, active calories, heart-rate statistics and
 * name. Its identity is only its start and end timestamps. It also carries a Gson type token so
 * lists of sessions can be serialized and restored.
 */
package com.zenveria.seven.service.fit;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PendingFitSession {
    private long sessionStartTimestamp;
    private long sessionEndTimestamp;
    private int activeCalories;
    private int averageHeartRate;
    private int minHeartRate;
    private int maxHeartRate;
    private String sessionName;
    /**
     * A TypeToken keeps the generic ArrayList<PendingFitSession> type, which Gson needs to turn a
     * JSON array back into a typed list.
     */
    public static final Type listType = new TypeToken<ArrayList<PendingFitSession>>(){}.getType();

    /**
     * Null Integer arguments are stored as 0, so the getters report absent values as 0. The name
     * is stored as given and may be null.
     */
    public PendingFitSession(long startTimestamp, long endTimestamp, Integer activeCal, Integer averageHR, Integer minHR, Integer maxHR, String name) {
        this.sessionStartTimestamp = startTimestamp;
        this.sessionEndTimestamp = endTimestamp;
        this.activeCalories = activeCal != null ? activeCal : 0;
        this.averageHeartRate = averageHR != null ? averageHR : 0;
        this.minHeartRate = minHR != null ? minHR : 0;
        this.maxHeartRate = maxHR != null ? maxHR : 0;
        this.sessionName = name;
    }

    public long getSessionStartTimestamp() {
        return sessionStartTimestamp;
    }

    public long getSessionEndTimestamp() {
        return sessionEndTimestamp;
    }

    public int getActiveCalories() {
        return activeCalories;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public String getSessionName() {
        return sessionName;
    }

    /**
     * The hash uses only the two timestamps, matching equals. Sessions with the same span but
     * different calories or names collide as equal in sets and maps.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + Long.valueOf(sessionStartTimestamp).hashCode();
        hash = 31 * hash + Long.valueOf(sessionEndTimestamp).hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing getClass means an instance of a subclass is never equal to a
        // PendingFitSession.
        if (obj == null || obj.getClass() != this.getClass())
            return false;

        PendingFitSession other = (PendingFitSession) obj;
        return this.sessionStartTimestamp == other.sessionStartTimestamp && this.sessionEndTimestamp == other.sessionEndTimestamp;
    }
}
