/*
 * Records a change in a workout's circuit count, sending the old and new counts as numbers, as
 * strings and as one combined sentence. The constructor stores both counts and builds the combined
 * text, which getEventData then reads.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Circuits Changed]
 */
public class CircuitsChangedEvent extends AnalyticsEvent {


    public CircuitsChangedEvent(int from, int to) {
        this.fromCircuit = from;
        this.toCircuit = to;
        // From 2 to 3, this gives "2 circuit to 3 circuit".
        this.change = fromCircuit + " circuit to " + toCircuit + " circuit";
        getEventData();
    }

    public int fromCircuit;
    public int toCircuit;
    public String change;

    @NonNull
    @Override
    public String getEventName() {
        return "Circuits Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // The int overload of putAttribute sends raw numbers, and the two "String" attributes
        // below repeat the same values as text.
        data.putAttribute("From", fromCircuit);
        data.putAttribute("To", toCircuit);
        data.putAttribute("From String", String.valueOf(fromCircuit));
        data.putAttribute("To String", String.valueOf(toCircuit));
        data.putAttribute("Change", change);
        return data;
    }

}
