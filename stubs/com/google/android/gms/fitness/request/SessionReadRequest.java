package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's SessionReadRequest (play-services-fitness, which the registry doesn't
 * serve): the sessions in a time interval, of the asking app or of all apps, with the data types
 * to read for them.
 */
public final class SessionReadRequest {
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final boolean allApps;
    /**
     * No getter returns these types, unlike Google Fit's getDataTypes, so a read here never looks
     * at them.
     */
    private final List<DataType> dataTypes;

    private SessionReadRequest(Builder builder) {
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        allApps = builder.allApps;
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public boolean includeSessionsFromAllApps() {
        return allApps;
    }

    public static final class Builder {
        private long startTimeMillis;
        private long endTimeMillis;
        private boolean allApps;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startTimeMillis = unit.toMillis(startTime);
            endTimeMillis = unit.toMillis(endTime);
            return this;
        }

        public Builder readSessionsFromAllApps() {
            allApps = true;
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * The interval must end after it starts.
         */
        public SessionReadRequest build() {
            // Only the interval's order is checked; Google Fit also rejects a start time that is
            // not positive.
            if (endTimeMillis <= startTimeMillis) {
                throw new IllegalStateException("Invalid end time: " + endTimeMillis);
            }
            return new SessionReadRequest(this);
        }
    }
}
