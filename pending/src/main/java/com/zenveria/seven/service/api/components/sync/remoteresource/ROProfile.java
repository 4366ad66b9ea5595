/*
 * Holds a user's profile for sync. The constructor stores gender and language as their code
 * strings and keeps the date of birth as given. The getters then fill defaults: 0 for absent
 * height, weight, heart rate maximum and membership end, and -1 for an absent id. Other strings
 * and the two flags pass through unchanged and may be null.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Gender;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Languages;

public class ROProfile extends RemoteResourceObject {

    private Long id;
    private String phone_number;
    private String username;
    private String first_name;
    private String last_name;
    private Double height;
    private Double weight;
    private Integer heart_rate_max;
    private String gender;
    private String date_of_birth;
    private String language;
    private Long club_member_until;
    private String image_url;
    private Boolean purchased_no_ads;
    private Boolean private_profile;

    public ROProfile(final Long id,
                     final String phone_number,
                     final String username,
                     final String first_name,
                     final String last_name,
                     final Double height,
                     final Double weight,
                     final Integer heart_rate_max,
                     final Gender gender,
                     final String dob,
                     final Languages language,
                     final Long club_member_until,
                     final String image_url,
                     final Boolean purchased_no_ads,
                     final Boolean private_profile) {
        this.id = id;
        this.phone_number = phone_number;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.height = height;
        this.weight = weight;
        this.heart_rate_max = heart_rate_max;
        // A null gender or language stays null instead of calling getCode on null.
        this.gender = (gender == null ? null : gender.getCode());
        this.date_of_birth = dob;
        this.language = (language == null ? null : language.getCode());
        this.club_member_until = club_member_until;
        this.image_url = image_url;
        this.purchased_no_ads = purchased_no_ads;
        this.private_profile = private_profile;
    }

    /**
     * A null value reads as 0, so this getter returns a Long but never null.
     */
    public Long getClubMemberUntil() {
        return (this.club_member_until == null ? 0 : this.club_member_until);
    }

    /**
     * Example: a stored "1990-05-17T08:00:00Z" returns "1990-05-17". A non-null value shorter than
     * 10 characters makes substring throw StringIndexOutOfBoundsException, so stored values must
     * be at least that long.
     */
    public String getDateOfBirth() {
        // Keep only the first 10 characters
        return (this.date_of_birth == null ? null : this.date_of_birth.substring(0, 10));
    }

    public String getFirstName() {
        return this.first_name;
    }

    public String getGender() {
        return this.gender;
    }

    public Integer getHeartRateMax() {
        return (this.heart_rate_max == null ? 0 : this.heart_rate_max);
    }

    /**
     * The int 0 is promoted to double in the conditional, so a null height returns 0.0 boxed as a
     * Double.
     */
    public Double getHeight() {
        return (this.height == null ? 0 : this.height);
    }

    public String getImageUrl() {
        return this.image_url;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLastName() {
        return this.last_name;
    }

    public String getPhoneNumber() {
        return this.phone_number;
    }

    /**
     * Unlike the other numeric getters in this class, a null id maps to -1, not 0.
     */
    @Override
    public long getRemoteId() {
        return (this.id == null ? -1 : this.id);
    }

    public String getUsername() {
        return this.username;
    }

    public Double getWeight() {
        return (this.weight == null ? 0 : this.weight);
    }

    /**
     * Returns the stored Boolean unchanged, so it can be null, and unboxing it into a boolean then
     * throws NullPointerException.
     */
    public Boolean isPrivateProfile() {
        return this.private_profile;
    }

    public Boolean isPurchasedNoAds() {
        return this.purchased_no_ads;
    }
}
