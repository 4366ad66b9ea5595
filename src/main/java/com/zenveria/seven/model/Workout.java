/*
 * Carries a workout and its ordered exercises between Android components as a Parcelable. The
 * constructor keeps the exercise list it is given, and the getters expose only the id, name and
 * exercises. writeToParcel and CREATOR must handle the fields in the same order, with the
 * exercises last, each one parceled in Exercise's own format.
 */
package com.zenveria.seven.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A workout of the oldest model: id, name, description, the images shown when it is picked and
 * when it is not, whether the user made it, and its exercises in order.
 */
public class Workout implements Parcelable {

    private final int id;
    private final String name;
    private final String description;
    private final int pickedImage;
    private final int unpickedImage;
    private final boolean isCustom;
    private final List<Exercise> exercises;

    public Workout(int id, String name, String description, int pickedImage, int unpickedImage, boolean isCustom, List<Exercise> exercises) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.pickedImage = pickedImage;
        this.unpickedImage = unpickedImage;
        this.isCustom = isCustom;
        this.exercises = exercises;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(pickedImage);
        dest.writeInt(unpickedImage);
        // The flag is written as 1 or 0 and read back as true only for 1.
        dest.writeInt(isCustom ? 1 : 0);
        dest.writeTypedList(exercises);
    }

    public static final Parcelable.Creator<Workout> CREATOR = new Parcelable.Creator<Workout>() {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // shifts every later value.
        public Workout createFromParcel(Parcel in) {
            int id = in.readInt();
            String name = in.readString();
            String description = in.readString();
            int pickedImage = in.readInt();
            int unpickedImage = in.readInt();
            boolean isCustom = in.readInt() == 1;
            // readTypedList fills this new list, building each exercise with Exercise.CREATOR, so
            // the rebuilt workout gets its own list rather than the sender's.
            List<Exercise> exercises = new ArrayList<>();
            in.readTypedList(exercises, Exercise.CREATOR);
            return new Workout(id, name, description, pickedImage, unpickedImage, isCustom, exercises);
        }

        public Workout[] newArray(int size) {
            return new Workout[size];
        }
    };
}
