package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One workout on the latest-activity map: when it was completed (epoch seconds) and where.
 */
public class ROActivityPoint {

    /** Points are replayed this long after their workout was completed. */
    public static final long FIRE_DELAY_SECONDS = 5 * 60;

    @SerializedName("completed_at")
    private long completedAt;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public ROActivityPoint() {
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * When the point is shown on the map, in milliseconds: its completion time plus the replay
     * delay.
     */
    public long getFireDate(boolean forDisplay) {
        return (completedAt + FIRE_DELAY_SECONDS) * 1000L;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROActivityPoint that = (ROActivityPoint) o;
        return completedAt == that.completedAt
                && Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(completedAt, latitude, longitude);
    }
}
