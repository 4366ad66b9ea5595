/*
 * Holds the choices and progress flags gathered during onboarding and carries them between Android
 * components as a Parcelable. Enum fields are flattened to their native or plan-id numbers on
 * write and rebuilt through each enum's lookup method on read. The subscription is the one
 * optional field: null means the user is not a subscriber, and in the parcel that state is written
 * as an empty string. The private parcel constructor and writeToParcel must read and write the
 * fields in the same order and with the same types.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.service.billing.IabSkuList;

public class Onboarding implements Parcelable{
    public ROInstructorModel instructorGender;
    public ROFitnessLevel fitnessLevel;
    public ROPlanType plan;
    public boolean clickedLearnMore;
    public boolean completed;
    /**
     * Null means no subscription; isSubscriber tests only this field, and
     * setSubscriptionType(null) resets it.
     */
    public IabSkuList.SubscriptionType subscriptionType;

    /**
     * Defaults for a fresh onboarding are female instructor, beginner level and the GetFit plan.
     * Both flags start false and there is no subscription.
     */
    public Onboarding(){
        instructorGender = ROInstructorModel.Female;
        fitnessLevel     = ROFitnessLevel.LEVEL_BEGINNER;
        plan             = ROPlanType.GetFit;
    }

    //Parcelable
    private Onboarding(Parcel in) {
        // Reads follow writeToParcel exactly: an int, a float, an int, two bytes and a string.
        // Changing one side without the other shifts every later field.
        instructorGender    = ROInstructorModel.getForNativeValue(in.readInt());
        fitnessLevel        = ROFitnessLevel.getFromNativeValue(in.readFloat());
        plan                = ROPlanType.getFromLocalId(in.readInt());
        clickedLearnMore    = in.readByte() != 0;
        completed           = in.readByte() != 0;

        // The empty string written for a missing subscription is turned back into null here. Any
        // other value is resolved to a type through its SKU.
        String skuString = in.readString();
        if(skuString.equals("")){
            subscriptionType = null;
        } else {
            subscriptionType = IabSkuList.getSubscriptionTypeBySku(skuString);
        }

    }
    public static final Creator<Onboarding> CREATOR = new Creator<Onboarding>() {
        @Override
        public Onboarding createFromParcel(Parcel in) {
            return new Onboarding(in);
        }

        @Override
        public Onboarding[] newArray(int size) {
            return new Onboarding[size];
        }
    };


    public ROInstructorModel getInstructorGender() {
        return instructorGender;
    }

    public ROFitnessLevel getFitnessLevel() {
        return fitnessLevel;
    }

    public ROPlanType getPlan() {
        return plan;
    }

    /**
     * setClickedLearnMore and setCompleted only ever set their flag to true; nothing in this class
     * clears them.
     */
    public boolean didClickedLearnMore() { return this.clickedLearnMore; }

    public void setCompleted() { this.completed = true; }

    public void setInstructorGender(ROInstructorModel instructorGender) {
        this.instructorGender = instructorGender;
    }

    public void setFitnessLevel(ROFitnessLevel fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public void setPlan(ROPlanType plan) {
        this.plan = plan;
    }

    public void setClickedLearnMore() { this.clickedLearnMore = true; }

    public boolean isCompleted() { return this.completed; }

    public boolean isSubscriber() { return this.subscriptionType != null; }

    public IabSkuList.SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(IabSkuList.SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fitness level is written as a float to match its float native value, while the plan is
        // written as its plan id, which is the value getFromLocalId reads back.
        dest.writeInt(instructorGender.getNativeValue());
        dest.writeFloat(fitnessLevel.getNativeValue());
        dest.writeInt(plan.getPlanId());
        dest.writeByte((byte) (clickedLearnMore ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));

        // A null subscription is written as an empty string so that the reader always finds a
        // string in this position.
        if(subscriptionType != null){
            dest.writeString(subscriptionType.getSku());
        } else {
            dest.writeString("");
        }
    }
}
