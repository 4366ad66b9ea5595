/*
 * Parcelable bundle passed to an onboarding fragment: its shared-element transition names,
 * description, choice title, option rows, screen type and the Onboarding state. The parcel
 * constructor reads the same sequence writeToParcel writes, including the nested option list and
 * Onboarding object. The nested Type enum maps each screen kind to a fixed int so it can cross the
 * parcel.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnboardingDataI implements Parcelable {
    /**
     * The receiving name is the shared element arriving from the previous screen and the sending
     * name is the one handed on; either may be empty when there is none.
     */
    public String receivingTransitionName, sendingTransitionName, description, choice_title;
    public ArrayList<OnboardingViewData> viewData;
    public Type type;
    public Onboarding onboarding;

    /**
     * The last parameter, title, is stored as choice_title.
     */
    public OnboardingDataI(String receivingTransitionName, String sendingTransitionName, String description, Type type,
                           ArrayList<OnboardingViewData> viewData, Onboarding onboarding, String title) {
        this.receivingTransitionName = receivingTransitionName;
        this.sendingTransitionName = sendingTransitionName;
        this.description = description;
        this.type = type;
        this.viewData = viewData;
        this.onboarding = onboarding;
        this.choice_title = title;
    }

    //Parcelable
    private OnboardingDataI(Parcel in) {
        receivingTransitionName = in.readString();
        sendingTransitionName = in.readString();
        description = in.readString();
        // The type travels as its int value and is mapped back through getType.
        type = Type.getType(in.readInt());
        // The option list is rebuilt with OnboardingViewData.CREATOR, the counterpart of
        // writeTypedList on the write side.
        viewData = in.createTypedArrayList(OnboardingViewData.CREATOR);
        // The nested Onboarding is read with its own class loader so its CREATOR can be found.
        onboarding = in.readParcelable(Onboarding.class.getClassLoader());
        choice_title = in.readString();
    }

    public static final Creator<OnboardingDataI> CREATOR = new Creator<OnboardingDataI>() {
        @Override
        public OnboardingDataI createFromParcel(Parcel in) {
            return new OnboardingDataI(in);
        }

        @Override
        public OnboardingDataI[] newArray(int size) {
            return new OnboardingDataI[size];
        }
    };

    public String getReceivingTransitionName() {
        return receivingTransitionName;
    }

    public String getSendingTransitionName() {
        return sendingTransitionName;
    }

    public ArrayList<OnboardingViewData> getViewData() {
        return viewData;
    }

    public String getDescription() {
        return description;
    }

    public Type getType() {
        return type;
    }

    public Onboarding getOnboarding() { return onboarding; }

    public String getChoice_title() {
        return choice_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receivingTransitionName);
        dest.writeString(sendingTransitionName);
        dest.writeString(description);
        // getValue gives the same int that getType reads back, for example PLAN writes 1 and reads
        // back as PLAN.
        dest.writeInt(type.getValue());
        dest.writeTypedList(viewData);
        dest.writeParcelable(onboarding, flags);
        dest.writeString(choice_title);
    }

    public enum Type {
        FITNESS_LEVEL(0), PLAN(1), SEVEN_CLUB(2);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any unknown id falls back to FITNESS_LEVEL, so getType(7) returns FITNESS_LEVEL instead
         * of failing.
         */
        public static Type getType(int id){
            switch (id){
                case 0: return FITNESS_LEVEL;
                case 1: return PLAN;
                case 2: return SEVEN_CLUB;
                default: return FITNESS_LEVEL;
            }
        }

        public boolean isFitnessLevel(){
            return this == FITNESS_LEVEL;
        }

        public boolean isPlan(){
            return this == PLAN;
        }

        public boolean isSevenClub(){
            return this == SEVEN_CLUB;
        }
    }
}
