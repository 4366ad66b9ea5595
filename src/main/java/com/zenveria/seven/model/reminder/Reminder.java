/*
 * Holds one reminder's settings in fields behind getters and setters, and only the id is fixed at
 * construction. A ReminderType is not stored: isType matches it against the id. writeToParcel
 * flattens the five fields and CREATOR rebuilds a reminder from them, so both sides must keep the
 * same field order.
 */
package com.zenveria.seven.model.reminder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the oldest 7-month-challenge reminders: its id (its type's id, also its alarm's request
 * code and its notification's id), whether it is on, its time of day and its text. Parcelable, so
 * its alarm carries it to ReminderController.ReminderAlarmReceiver.
 */
public class Reminder implements Parcelable {

    /**
     * Each constant's number is the id a reminder of that type carries, so renumbering a constant
     * stops it matching reminders built with the old number.
     */
    public enum ReminderType {
        LOST_A_HEART(1),
        EVERY_DAY(2),
        WHEN_LAZY(3);

        private final int id;

        ReminderType(int id) {
            this.id = id;
        }
    }

    private final int id;
    private boolean enabled;
    private int hours;
    private int minutes;
    private String message;

    public Reminder(int id, boolean enabled, int hours, int minutes, String message) {
        this.id = id;
        this.enabled = enabled;
        this.hours = hours;
        this.minutes = minutes;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    /**
     * Compares numbers only, so a reminder with id 2 counts as EVERY_DAY, and an id outside 1 to 3
     * matches no type.
     */
    public boolean isType(ReminderType type) {
        return type.id == id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // enabled travels as 1 or 0, and createFromParcel tests for 1 when it reads it back.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        public Reminder createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order: id,
            // enabled, hours, minutes, message.
            return new Reminder(in.readInt(), in.readInt() == 1, in.readInt(), in.readInt(), in.readString());
        }

        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
