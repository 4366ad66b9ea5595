/*
 * An immutable record of one challenge event: when it happened, its type as one of the EVENT_
 * constants, and a hearts count. It also holds a circuits count that can be set later.
 */
package com.zenveria.seven.model.challenge;

import java.util.Date;

public class SevenMonthChallengeEvent {

    public static final int EVENT_START = 0;
    public static final int EVENT_WORKOUT = 1;
    public static final int EVENT_WORKOUT_EXTERNAL = 2;
    public static final int EVENT_HEARTS_REFILL = 3;
    public static final int EVENT_FAIL = 4;
    public static final int EVENT_COMPLETE = 5;

    private final Date date;
    private final int type;
    private final int hearts;

    /**
     * Stays 0 unless setCircuits is called.
     */
    private int circuits = 0;

    public SevenMonthChallengeEvent(Date date, int type, int hearts) {
        this.date = date;
        this.type = type;
        this.hearts = hearts;
    }

    public Date getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getHearts() {
        return hearts;
    }

    public int getCircuits() {
        return circuits;
    }

    public void setCircuits(int circuits) {
        this.circuits = circuits;
    }

}
