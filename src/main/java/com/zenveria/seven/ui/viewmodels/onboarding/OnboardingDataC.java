/*
 * Carries one onboarding step between Android components: a step Type, a description, two
 * transition names, a list of OnboardingViewData and an Onboarding object. The public constructor
 * fills every field and the getters hand them back. writeToParcel and the private Parcel
 * constructor turn the object into a Parcel and back, reached through CREATOR. Type travels as a
 * plain int, so the enum maps each constant to a fixed number and maps numbers back.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnboardingDataC implements Parcelable {

    /**
     * Step kinds, each paired with the int written to a Parcel in place of the constant.
     */
    public enum Type {
        FITNESS_LEVEL(0),
        PLAN(1),
        SEVEN_CLUB(2),
        COMPLETE(3),
        ARE_YOU_REALLY_SURE(4);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Reverses getValue. Any number outside 0 to 4 falls back to FITNESS_LEVEL instead of
         * failing, so getType(7) yields FITNESS_LEVEL and a bad stored value reads back as the
         * first step.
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
                case 4:
                    return ARE_YOU_REALLY_SURE;
                default:
                    return FITNESS_LEVEL;
            }
        }

        public int getValue() {
            return value;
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

        public boolean isComplete() {
            return this == COMPLETE;
        }

        public boolean isAreYouReallySure() {
            return this == ARE_YOU_REALLY_SURE;
        }
    }

    private Type type;
    private String description;
    private String receivingTransitionName;
    private String sendingTransitionName;
    private ArrayList<OnboardingViewData> viewData;
    private Onboarding onboarding;

    public Onboarding getOnboarding() {
        return onboarding;
    }

    public OnboardingDataC(String receivingTransitionName,
                           String sendingTransitionName,
                           String description,
                           Type type,
                           ArrayList<OnboardingViewData> viewData, Onboarding o){
        this.receivingTransitionName = receivingTransitionName;
        this.sendingTransitionName = sendingTransitionName;
        this.description = description;
        this.type = type;
        this.viewData = viewData;
        this.onboarding = o;
    }

    public String getReceivingTransitionName() {
        return receivingTransitionName;
    }

    public String getSendingTransitionName() {
        return sendingTransitionName;
    }

    public String getDescription() {
        return description;
    }

    public Type getType() {
        return type;
    }

    /**
     * Hands back the stored list itself, so changes a caller makes show up in this object and in
     * what it later parcels.
     */
    public ArrayList<OnboardingViewData> getViewData() {
        return viewData;
    }

    //
    // Parcelling
    //

    private OnboardingDataC(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. A Parcel has no field
        // names, so reordering either side shifts every later value.
        this.receivingTransitionName = in.readString();
        this.sendingTransitionName = in.readString();
        this.description = in.readString();
        this.type = Type.getType(in.readInt());
        this.viewData = in.createTypedArrayList(OnboardingViewData.CREATOR);
        this.onboarding = in.readParcelable(Onboarding.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.receivingTransitionName);
        dest.writeString(this.sendingTransitionName);
        dest.writeString(this.description);
        // type must be set here, since getValue is called on it; on reading, Type.getType turns
        // the int back into a constant.
        dest.writeInt(this.type.getValue());
        dest.writeTypedList(this.viewData);
        dest.writeParcelable(this.onboarding, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers and Android find this static field by the name CREATOR to rebuild instances
     * and arrays of them.
     */
    public static final Creator<OnboardingDataC> CREATOR = new Creator<OnboardingDataC>() {
        @Override
        public OnboardingDataC createFromParcel(Parcel source) {
            return new OnboardingDataC(source);
        }

        @Override
        public OnboardingDataC[] newArray(int size) {
            return new OnboardingDataC[size];
        }
    };
}
