package com.zenveria.seven.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of the oldest workout model: its id, whether it is done on one side or on both
 * sides in turn, its name and description. Two exercises with the same id are equal.
 */
public class Exercise implements Parcelable {

    private final int id;
    private final boolean hasOneSide;
    private final boolean hasTwoSides;
    private final String name;
    private final String description;

    public Exercise(int id, boolean hasOneSide, boolean hasTwoSides, String name, String description) {
        this.id = id;
        this.hasOneSide = hasOneSide;
        this.hasTwoSides = hasTwoSides;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Exercise && ((Exercise) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(hasOneSide ? 1 : 0);
        dest.writeInt(hasTwoSides ? 1 : 0);
        dest.writeString(name);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<Exercise> CREATOR = new Parcelable.Creator<Exercise>() {
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in.readInt(), in.readInt() == 1, in.readInt() == 1, in.readString(), in.readString());
        }

        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };
}
