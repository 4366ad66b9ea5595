/*
 * Keeps the user profile as a Realm object whose fields are all written and read through plain
 * setter and getter pairs, with no validation. Gender is held as an int code, membership end as a
 * long, and the link to sync state as a Syncable reference.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user's own profile; the first row is the current user.
 */
public class User extends RealmObject {

    /**
     * Local primary key. Realm rejects a second object with the same key in this table.
     */
    @PrimaryKey
    private int id;
    /**
     * Remote identifier kept beside the local int key; it stays null until setRemoteId is called.
     */
    private String remoteId;
    private String username;
    /**
     * setEmail does not touch emailVerified, so changing the email leaves the verified flag as it
     * was.
     */
    private String email;
    private String firstName;
    private String lastName;
    /**
     * Kept as a String with no format enforced, so whatever the caller passes is stored.
     */
    private String dateOfBirth;
    private String profileImage;
    private String language;
    private String bio;
    private String location;
    /**
     * Written by both setGender overloads, either as a raw int or as the enum's native value.
     */
    private int gender;
    /**
     * Height and weight carry no unit in this class, and both are stored exactly as given.
     */
    private double height;
    private double weight;
    private boolean emailVerified;
    /**
     * The boolean fields default to false until their setters run.
     */
    private boolean privateAccount;
    private boolean leagueParticipant;
    /**
     * Read unchanged by both getClubMemberUntil and getClubMemberUntilLegacy.
     */
    private long clubMemberUntil;
    private String referralLink;
    private String referredCode;
    /**
     * Null until setSyncable is called.
     */
    private Syncable syncable;

    /**
     * Public no-argument constructor, which Realm needs in order to create instances of this
     * entity.
     */
    public User() {
    }

    public int getId() {
        return id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getLanguage() {
        return language;
    }

    public String getBio() {
        return bio;
    }

    public String getLocation() {
        return location;
    }

    public int getGender() {
        return gender;
    }

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isPrivateAccount() {
        return privateAccount;
    }

    public boolean isLeagueParticipant() {
        return leagueParticipant;
    }

    public long getClubMemberUntil() {
        return clubMemberUntil;
    }

    /**
     * The same stored date in milliseconds, for the callers that still convert it themselves.
     */
    public long getClubMemberUntilLegacy() {
        // Returns the raw field, the same value getClubMemberUntil gives, with no conversion in
        // either getter.
        return clubMemberUntil;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferredCode() {
        return referredCode;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stores any int as given, with no check against the known gender codes.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Stores the gender in its numeric form (Male 1, Female 2, Other 3, None 0).
     */
    public void setGender(ROUserGender gender) {
        // A null gender throws NullPointerException and leaves the field unchanged.
        this.gender = gender.getNativeValue();
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * Writes the privateAccount field that isPrivateAccount reads.
     */
    public void setIsPrivateAccount(boolean privateAccount) {
        this.privateAccount = privateAccount;
    }

    public void setLeagueParticipant(boolean leagueParticipant) {
        this.leagueParticipant = leagueParticipant;
    }

    /**
     * Stored as given, and both membership getters return exactly this value.
     */
    public void setClubMemberUntil(long clubMemberUntil) {
        this.clubMemberUntil = clubMemberUntil;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    /**
     * Stored separately from referralLink, and neither setter changes the other field.
     */
    public void setReferredCode(String referredCode) {
        this.referredCode = referredCode;
    }

    /**
     * Replaces the reference; passing null clears it.
     */
    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }
}
