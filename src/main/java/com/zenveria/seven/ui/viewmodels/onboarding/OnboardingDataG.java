/*
 * Parcelable holder for an onboarding step limited to two kinds, PLAN and SEVEN_CLUB, along with a
 * description, two transition names, an OnboardingViewData list and an Onboarding object. The
 * constructor sets the fields once and getters expose them. writeToParcel and the private Parcel
 * constructor handle the fields in the same order, and CREATOR lets Android rebuild the object.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnboardingDataG implements Parcelable {

    /**
     * Here PLAN is 0 and SEVEN_CLUB is 1, while OnboardingDataC and OnboardingDataF use 1 and 2
     * for them. The stored ints therefore only make sense for this class's own Type.
     */
    public enum Type {
        PLAN(0),
        SEVEN_CLUB(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Any number other than 1 returns PLAN, so getType(5) and getType(-1) both give PLAN.
         */
        public static Type getType(int value) {
            switch (value) {
                case 0:
                    return PLAN;
                case 1:
                    return SEVEN_CLUB;
                default:
                    return PLAN;
            }
        }

        public int getValue() {
            return value;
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

    public OnboardingDataG(String receivingTransitionName,
                           String sendingTransitionName,
                           String description,
                           Type type,
                           ArrayList<OnboardingViewData> viewData, Onboarding onboarding) {
        this.receivingTransitionName = receivingTransitionName;
        this.sendingTransitionName = sendingTransitionName;
        this.description = description;
        this.type = type;
        this.viewData = viewData;
        this.onboarding = onboarding;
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

    public ArrayList<OnboardingViewData> getViewData() {
        return viewData;
    }

    public Onboarding getOnboarding() {
        return onboarding;
    }

    //
    // Parcelling
    //

    private OnboardingDataG(Parcel in) {
        // Must stay in step with writeToParcel: three strings, then the type int, then the typed
        // list, then the Onboarding parcelable.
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
        // Throws if type is null, since getValue is called on it.
        dest.writeInt(this.type.getValue());
        dest.writeTypedList(this.viewData);
        dest.writeParcelable(this.onboarding, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the private Parcel constructor; Android finds this field by the
     * name CREATOR.
     */
    public static final Creator<OnboardingDataG> CREATOR = new Creator<OnboardingDataG>() {
        @Override
        public OnboardingDataG createFromParcel(Parcel source) {
            return new OnboardingDataG(source);
        }

        @Override
        public OnboardingDataG[] newArray(int size) {
            return new OnboardingDataG[size];
        }
    };
}
