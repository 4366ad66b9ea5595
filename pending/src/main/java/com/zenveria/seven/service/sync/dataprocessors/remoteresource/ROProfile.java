/*
 * Holds one user profile as plain values. Gender and language arrive as enums and are reduced to
 * their code strings in the constructor, and the rest is stored as given. The getters differ in
 * how they treat null: the plain string getters return null, the id getter returns -1, and the
 * numeric profile getters return zero instead.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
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
    private String date_of_birth;
    private String image_url;
    private String gender;
    private String language;
    private boolean private_profile;
    private Long club_member_until;

    public ROProfile(Long id,
                     String phone_number,
                     String username,
                     String first_name,
                     String last_name,
                     Double height,
                     Double weight,
                     Integer heart_rate_max,
                     Gender gender,
                     String date_of_birth,
                     Languages languages,
                     Long club_member_until,
                     String image_url,
                     boolean private_profile) {
        this.id = id;
        this.phone_number = phone_number;
        this.username = username;
        this.first_name = first_name;
        this.last_name = last_name;
        this.height = height;
        this.weight = weight;
        this.heart_rate_max = heart_rate_max;
        this.gender = gender == null ? null : gender.getCode();
        this.date_of_birth = date_of_birth;
        this.language = languages == null ? null : languages.getCode();
        this.club_member_until = club_member_until;
        this.image_url = image_url;
        this.private_profile = private_profile;
    }

    public Long getClubMemberUntil() {
        // Numeric promotion unboxes the Long and widens the int 0 to long, so a null value returns
        // Long 0 rather than null.
        return club_member_until == null ? 0 : club_member_until;
    }

    public String getDateOfBirth() {
        // Keeps the first ten characters, so a twenty-character timestamp string returns only its
        // leading ten. A non-null value shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        return date_of_birth == null ? null : date_of_birth.substring(0, 10);
    }

    public String getFirstName() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public Integer getHeartRateMax() {
        // A null maximum returns Integer 0, not null.
        return heart_rate_max == null ? 0 : heart_rate_max;
    }

    public Double getHeight() {
        // Promotion widens 0f to double, so a null height returns Double 0.0; getWeight does the
        // same for a null weight.
        return height == null ? 0f : height;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return last_name;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    /**
     * Backed by a primitive, so it is false unless the constructor was given true.
     */
    public boolean getPrivateProfile() {
        return private_profile;
    }

    public long getRemoteId() {
        return id == null ? -1 : id;
    }

    public String getUsername() {
        return username;
    }

    public Double getWeight() {
        return weight == null ? 0f : weight;
    }
}
