/*
 * Records a workout added from outside the app's own sessions, with its source, its activity, its
 * linked ROActivity, a custom type and the referring screen. The constructor puts defaults in
 * place of the two nullable strings. getEventData turns source, referrer and ROActivity into
 * strings only when sending.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [External Workout]
 */
public class ExternalWorkoutAdded extends AnalyticsEvent {

    /**
     * Each source label is the attribute value sent: MANUAL goes out as "Manual" and GOOGLE_FIT as
     * "GoogleFit".
     */
    public enum Source {
        MANUAL("Manual"),
        GOOGLE_FIT("GoogleFit");

        private String value;

        Source(String value) { this.value = value; }

        private String getValue() { return value; }
    }

    public Source source;
    @Nullable
    public String activity;
    public ROActivity sevenType;
    public Referrer referrer;
    @Nullable
    public String customType;

    public ExternalWorkoutAdded(Source source, @Nullable String activity, ROActivity reference,
                                Referrer referrer, @Nullable String customType){
        this.source = source;
        // A null activity is stored as "Other" and a null custom type as "None", so after
        // construction both attributes always carry text.
        this.activity = activity == null ? "Other" : activity;
        this.sevenType = reference;
        this.referrer = referrer;
        this.customType = customType == null ? "None" : customType;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "External Workout";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("Activity", activity);
        data.putAttribute("Source", source.getValue());
        data.putAttribute("Referrer", referrer.getValue());
        // The ROActivity is turned into text through its own getValue here. A null reference or
        // referrer is not replaced at construction, so it would throw at this point.
        data.putAttribute("Seven Type", sevenType.getValue());
        data.putAttribute("Custom type", customType);

        return data;
    }
}
