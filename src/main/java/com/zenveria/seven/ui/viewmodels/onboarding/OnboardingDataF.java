/*
 * Holds one onboarding step for passing through a Parcel: a three-valued Type, a description, two
 * transition names, an OnboardingViewData list, an Onboarding object and a choice title. The
 * public constructor sets all of them. writeToParcel and the private Parcel constructor must agree
 * on field order, with choice_title last on both sides. CREATOR connects the reading side to
 * Android's Parcelable lookup.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnboardingDataF implements Parcelable {

    /**
     * Values 0 to 2 match the first three constants of OnboardingDataC.Type, but that enum's 3 and
     * 4 have no counterpart here.
     */
    public enum Type {
        FITNESS_LEVEL(0),
        PLAN(1),
        SEVEN_CLUB(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Unknown numbers, negatives included, map to FITNESS_LEVEL. For example, getType(3)
         * returns FITNESS_LEVEL instead of an error.
         */
        public static Type getType(int value) {
            switch (value) {
                case 0:
                    return FITNESS_LEVEL;
                case 1:
                    return PLAN;
                case 2:
                    return SEVEN_CLUB;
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
    }

    private Type type;
    private String description;
    private String receivingTransitionName;
    private String sendingTransitionName;
    private ArrayList<OnboardingViewData> viewData;
    private Onboarding onboarding;
    private String choice_title;

    public Onboarding getOnboarding() {
        return onboarding;
    }

    public String getChoice_title() {
        return choice_title;
    }

    public OnboardingDataF(String receivingTransitionName,
                           String sendingTransitionName,
                           String description,
                           Type type,
                           ArrayList<OnboardingViewData> viewData, Onboarding o, String choice_title){
        this.receivingTransitionName = receivingTransitionName;
        this.sendingTransitionName = sendingTransitionName;
        this.description = description;
        this.type = type;
        this.viewData = viewData;
        this.onboarding = o;
        this.choice_title = choice_title;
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
     * Returns the live list, not a copy, so a caller's edits change the data that gets parcelled.
     */
    public ArrayList<OnboardingViewData> getViewData() {
        return viewData;
    }

    //
    // Parcelling
    //

    private OnboardingDataF(Parcel in) {
        // Mirrors writeToParcel field by field. choice_title is read last because it is written
        // last, and moving it on only one side would hand its bytes to another field.
        this.receivingTransitionName = in.readString();
        this.sendingTransitionName = in.readString();
        this.description = in.readString();
        this.type = Type.getType(in.readInt());
        this.viewData = in.createTypedArrayList(OnboardingViewData.CREATOR);
        this.onboarding = in.readParcelable(Onboarding.class.getClassLoader());
        this.choice_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.receivingTransitionName);
        dest.writeString(this.sendingTransitionName);
        dest.writeString(this.description);
        // Throws if type is null, because getValue is called on it; reading back goes through
        // Type.getType.
        dest.writeInt(this.type.getValue());
        dest.writeTypedList(this.viewData);
        dest.writeParcelable(this.onboarding, flags);
        dest.writeString(this.choice_title);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays of them
     * from a Parcel.
     */
    public static final Creator<OnboardingDataF> CREATOR = new Creator<OnboardingDataF>() {
        @Override
        public OnboardingDataF createFromParcel(Parcel source) {
            return new OnboardingDataF(source);
        }

        @Override
        public OnboardingDataF[] newArray(int size) {
            return new OnboardingDataF[size];
        }
    };
}
