/*
 * Parcelable pair of a drawable resource id and a text label that makes one row or button on an
 * onboarding screen. It is written as an int followed by a string, and the parcel constructor
 * reads it back in the same order.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

public class OnboardingViewData implements Parcelable {
    public int imageResourceId;
    public String text;

    /**
     * The id is kept as a plain int; nothing here checks that it names a real drawable.
     */
    public OnboardingViewData(int imageResourceId, String text) {
        this.imageResourceId = imageResourceId;
        this.text = text;
    }

    //Parcelable
    private OnboardingViewData(Parcel in) {
        imageResourceId = in.readInt();
        text = in.readString();
    }

    public static final Creator<OnboardingViewData> CREATOR = new Creator<OnboardingViewData>() {
        @Override
        public OnboardingViewData createFromParcel(Parcel in) {
            return new OnboardingViewData(in);
        }

        @Override
        public OnboardingViewData[] newArray(int size) {
            return new OnboardingViewData[size];
        }
    };

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the parcel constructor: id first, then text.
        dest.writeInt(imageResourceId);
        dest.writeString(text);
    }
}
