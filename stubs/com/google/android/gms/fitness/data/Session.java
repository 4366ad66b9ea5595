package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's Session (play-services-fitness, which the registry doesn't serve): one
 * workout over a time interval, with the app that recorded it.
 */
public final class Session {
    /**
     * Unlike Google Fit's Session, no getter reads the name, description, identifier or activity
     * back; they are kept only so withAppPackageName can copy them.
     */
    private final String name;
    private final String description;
    private final String identifier;
    private final String activity;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String appPackageName;

    private Session(Builder builder, String appPackageName) {
        name = builder.name;
        description = builder.description;
        identifier = builder.identifier;
        activity = builder.activity;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        this.appPackageName = appPackageName;
    }

    /**
     * The same session as recorded by an app: the Fit service stamps the inserting app's package.
     */
    public Session withAppPackageName(String appPackageName) {
        // Google Fit's Session has no public withAppPackageName; this stub adds it so
        // SessionsClient.insertSession can stamp the inserting app's package on a copy.
        return new Session(new Builder().setName(name).setDescription(description)
                .setIdentifier(identifier).setActivity(activity)
                .setStartTime(startTimeMillis, TimeUnit.MILLISECONDS)
                .setEndTime(endTimeMillis, TimeUnit.MILLISECONDS), appPackageName);
    }



    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public static final class Builder {
        private String name;
        private String description;
        private String identifier;
        private String activity;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endTimeMillis = unit.toMillis(time);
            return this;
        }

        /**
         * A session needs a start time and must not end before it starts.
         */
        public Session build() {
            if (startTimeMillis <= 0) {
                throw new IllegalStateException("Start time should be specified");
            }
            if (endTimeMillis != 0 && endTimeMillis < startTimeMillis) {
                throw new IllegalStateException("End time should be later than start time");
            }
            return new Session(this, null);
        }
    }
}
