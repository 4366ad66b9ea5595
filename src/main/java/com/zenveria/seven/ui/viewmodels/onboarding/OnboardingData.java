/*
 * Holds everything one onboarding screen needs and can be written to and read back from a Parcel.
 * A screen's data is built once through the public constructor, read through getters, and written
 * by writeToParcel. CREATOR rebuilds it with the private Parcel constructor, which must read
 * fields in the same order they were written. The nested Type stores the screen kind as an int in
 * the parcel and maps it back.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnboardingData implements Parcelable {
    /**
     * Framework entry point for unparcelling; createFromParcel delegates to the private
     * constructor so the read order lives in one place.
     */
    public static final Parcelable.Creator<OnboardingData> CREATOR = new Parcelable.Creator<OnboardingData>() {
        @Override
        public OnboardingData createFromParcel(Parcel in) {
            return new OnboardingData(in);
        }

        @Override
        public OnboardingData[] newArray(int size) {
            return new OnboardingData[size];
        }
    };
    private String receivingTransitionName;
    private String sendingTransitionName;
    private String description;
    private Type type;
    private ArrayList<OnboardingViewData> viewData;
    private Onboarding onboarding;

    /**
     * Reads in exactly the order writeToParcel writes: two transition names, description, type
     * int, view data list, Onboarding. Swapping any step would shift every later field.
     */
    private OnboardingData(Parcel in) {
        receivingTransitionName = in.readString();
        sendingTransitionName = in.readString();
        description = in.readString();
        // The type travels as its int value; an unknown int comes back as FITNESS_LEVEL because of
        // the fallback in getType.
        type = Type.getType(in.readInt());
        // Rebuilds the list through OnboardingViewData.CREATOR, matching the writeTypedList call
        // on the write side.
        viewData = in.createTypedArrayList(OnboardingViewData.CREATOR);
        onboarding = in.readParcelable(Onboarding.class.getClassLoader());
    }

    public OnboardingData(String receivingTransitionName, String sendingTransitionName,
                          String description, Type type, ArrayList<OnboardingViewData> viewData,
                          Onboarding onboarding) {
        this.receivingTransitionName = receivingTransitionName;
        this.sendingTransitionName = sendingTransitionName;
        this.description = description;
        this.type = type;
        // The list is stored by reference, so getViewData hands back the same list the caller
        // passed in, and later changes to it show here.
        this.viewData = viewData;
        this.onboarding = onboarding;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public Onboarding getOnboarding() {
        return onboarding;
    }

    public String getReceivingTransitionName() {
        return receivingTransitionName;
    }

    public String getSendingTransitionName() {
        return sendingTransitionName;
    }

    public Type getType() {
        return type;
    }

    public ArrayList<OnboardingViewData> getViewData() {
        return viewData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receivingTransitionName);
        dest.writeString(sendingTransitionName);
        dest.writeString(description);
        // Needs a non-null type, since getValue is called on it directly.
        dest.writeInt(type.getValue());
        dest.writeTypedList(viewData);
        dest.writeParcelable(onboarding, flags);
    }

    public enum Type {
        /**
         * The ints are the parcel format, so changing one breaks reading data written with the old
         * value.
         */
        FITNESS_LEVEL(0), PLAN(1), SEVEN_CLUB(2), COMPLETE(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Maps 0 to 3 back to their constants; any other value, for example 7 or -1, falls through
         * the switch and returns FITNESS_LEVEL.
         */
        public static Type getType(int value) {
            switch (value) {
                case 0:
                    return FITNESS_LEVEL;
                case 1:
                    return PLAN;
                case 2:
                    return SEVEN_CLUB;
                case 3:
                    return COMPLETE;
            }

            return FITNESS_LEVEL;
        }

        public int getValue() {
            return value;
        }

        public boolean isComplete() {
            return this == COMPLETE;
        }

        public boolean isFitnessLevel() {
            return this == FITNESS_LEVEL;
        }

        public boolean isPlan() {
            return this == PLAN;
        }

        public boolean isSevenClub() {
            return this == SEVEN_CLUB;
        }
    }
}
