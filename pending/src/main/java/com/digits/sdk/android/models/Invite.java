/*
 * Holds one invite record that Gson reads from JSON by the serialized field names and that Android
 * passes between components as a Parcelable. After Gson builds an instance, postProcess puts a
 * leading plus on the phone number so stored numbers share one form. writeToParcel and the Parcel
 * constructor must keep the same field order: the inviter id as a boxed value, then the phone
 * string, then the status as its enum ordinal or -1 when it is null.
 */
package com.digits.sdk.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.digits.sdk.android.internal.PostProcessingTypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

public class Invite implements Parcelable, PostProcessingTypeAdapterFactory.PostProcessable {

    /**
     * JSON status strings map to these constants by their serialized names. The ordinal is what
     * goes into a Parcel, so reordering the constants changes how parceled data is read back.
     */
    public enum Status {
        @SerializedName("Pending") PENDING,
        @SerializedName("Converted") CONVERTED
    }

    @SerializedName("inviter_id") public final Long inviterId;
    /**
     * Not final because postProcess rewrites it after deserialization.
     */
    @SerializedName("invite_phone") public String normalizedInviteePhone;
    @SerializedName("invite_status") public final Status inviteStatus;

    public Invite(Long inviterId, String normalizedInviteePhone, Status inviteStatus) {
        this.inviterId = inviterId;
        this.normalizedInviteePhone = normalizedInviteePhone;
        this.inviteStatus = inviteStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Invite invite = (Invite) o;

        // A nullable field counts as equal when both sides are null or both values are equal.
        // Status is compared with == because enum constants are singletons.
        if (inviterId != null
                ? !inviterId.equals(invite.inviterId)
                : invite.inviterId != null) {
            return false;
        }
        if (normalizedInviteePhone != null
                ? !normalizedInviteePhone.equals(invite.normalizedInviteePhone)
                : invite.normalizedInviteePhone != null) {
            return false;
        }
        return inviteStatus == invite.inviteStatus;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31, a null field counting
        // as 0, so equal invites hash alike.
        int result = inviterId != null ? inviterId.hashCode() : 0;
        result = 31 * result + (normalizedInviteePhone != null ? normalizedInviteePhone.hashCode
                () : 0);
        result = 31 * result + (inviteStatus != null ? inviteStatus.hashCode() : 0);
        return result;
    }

    @Override
    public void postProcess() {
        // Example: "15551234567" becomes "+15551234567". A value that already starts with + is
        // left alone, so a second call adds no second plus.
        if (!normalizedInviteePhone.startsWith("+")) {
            normalizedInviteePhone = "+" + normalizedInviteePhone;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.inviterId);
        dest.writeString(this.normalizedInviteePhone);
        // Ordinals start at 0, so -1 marks a null status.
        dest.writeInt(this.inviteStatus == null ? -1 : this.inviteStatus.ordinal());
    }

    protected Invite(Parcel in) {
        // readValue pairs with writeValue above, so a null inviter id comes back as null.
        this.inviterId = (Long) in.readValue(Long.class.getClassLoader());
        this.normalizedInviteePhone = in.readString();
        int tmpInviteStatus = in.readInt();
        // Turns the stored ordinal back into its constant; for example, 1 gives CONVERTED.
        this.inviteStatus = tmpInviteStatus == -1 ? null : Status.values()[tmpInviteStatus];
    }

    public static final Parcelable.Creator<Invite> CREATOR = new Parcelable
            .Creator<Invite>() {
        // parseParcel and newInviteArray back the two Creator methods below.
        public Invite parseParcel(Parcel source) {
            return new Invite(source);
        }

        public Invite[] newInviteArray(int size) {
            return new Invite[size];
        }

        @Override
        public Invite createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Invite[] newArray(int size) {
            return newInviteArray(size);
        }
    };
}
