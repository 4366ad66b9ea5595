/*
 * Gson model of the person behind a referral link: name parts, image URL and invite type, with the
 * invite type kept as the raw remote string.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;

public class ROReferrerFromLink {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("image_url")
    private String imageURL;

    @SerializedName("invite_type")
    private String inviteType;

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins first and last name with a single space, each read through its getter.
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * Converts the raw string on every call through ROReferralInviteType.fromRemoteValue; the
     * result is marked nullable, so callers must handle null.
     */
    @Nullable
    public ROReferralInviteType getInviteType() {
        return ROReferralInviteType.fromRemoteValue(inviteType);
    }

    public String getLastName() {
        return lastName;
    }
}
