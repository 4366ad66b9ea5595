/*
 * Carries a user's profile between the sync layer and the server JSON, with Gson mapping each
 * field to the key in its annotation. The constructor turns the typed enums into their remote
 * string values, and the enum getters turn those strings back through each enum's remote-value
 * lookup, so the object holds only strings, numbers and booleans. The height, weight and
 * heart-rate getters replace a missing value with zero and getRemoteId replaces a missing id with
 * -1, while the text, Boolean and workout-days getters pass null through.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROUserInfo implements SyncableRemoteObject {

    /**
     * Boxed so an absent id can stay null; getRemoteId maps that case to -1.
     */
    @SerializedName("id") private Long id;
    @SerializedName("username") private String username;
    @SerializedName("first_name") private String firstName;
    @SerializedName("last_name") private String lastName;
    @SerializedName("bio") private String bio;
    @SerializedName("location") private String location;
    @SerializedName("height") private Double height;
    @SerializedName("weight") private Double weight;
    /**
     * Unlike its neighbours this key is camelCase, so the JSON must spell it exactly heartRateMax
     * for Gson to fill the field.
     */
    @SerializedName("heartRateMax") private Integer heartRateMax;
    /**
     * Held as the remote string, not the enum; getGender converts it on each call.
     */
    @SerializedName("gender") private String gender;
    @SerializedName("date_of_birth") private String dateOfBirth;
    @SerializedName("language") private String language;
    @SerializedName("image_url") private String imageUrl;
    @SerializedName("purchased_no_ads") private Boolean purchasedNoAds;
    @SerializedName("private_profile") private Boolean privateProfile;
    @SerializedName("selected_instructor_model") private String selectedInstructorModel;
    @SerializedName("selected_fitness_level") private String selectedFitnessLevel;
    @SerializedName("selected_plan") private String selectedPlan;
    @SerializedName("selected_workout_days") private Integer selectedWorkoutDays;
    /**
     * Serialized under leaderboard_participant although the Java name speaks of leagues.
     */
    @SerializedName("leaderboard_participant") private Boolean leaguesParticipant;


    /**
     * Takes enum arguments but stores only their getValue strings; daysPerWeek is stored as
     * selected_workout_days.
     */
    public ROUserInfo(Long id, String username, String firstName, String lastName, String bio, String location,
                      Double height, Double weight, Integer heartRateMax, ROUserGender gender, String dateOfBirth, ROLanguage language,
                      String imageUrl, Boolean purchasedNoAds, Boolean privateProfile, ROInstructorModel selectedInstructorModel,
                      ROFitnessLevel selectedFitnessLevel, ROPlanType selectedPlan, Integer daysPerWeek, Boolean leaguesParticipant) {
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bio = bio;
        this.location = location;
        this.height = height;
        this.weight = weight;
        this.heartRateMax = heartRateMax;
        // Each enum is null-checked, so a missing choice is stored as null instead of throwing on
        // getValue.
        this.gender =  gender == null ? null : gender.getValue();
        this.dateOfBirth = dateOfBirth;
        this.language = language == null ? null : language.getValue();;
        this.imageUrl = imageUrl;
        this.purchasedNoAds = purchasedNoAds;
        this.privateProfile = privateProfile;
        this.selectedInstructorModel = selectedInstructorModel != null ? selectedInstructorModel.getValue() : null;
        this.selectedFitnessLevel = selectedFitnessLevel != null ? selectedFitnessLevel.getValue() : null;
        this.selectedPlan = selectedPlan != null ? selectedPlan.getValue() : null;
        this.selectedWorkoutDays = daysPerWeek;
        this.leaguesParticipant = leaguesParticipant;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Returns only the first ten characters of the stored string; null stays null, and a non-null
     * value shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
     */
    public String getDateOfBirth() {
        if(dateOfBirth != null){
            return dateOfBirth.substring(0, 10);
        }
        return null;
    }

    public String getFirstName() {
        return firstName;
    }

    public ROUserGender getGender() {
        return ROUserGender.getForRemoteValue(gender);
    }

    public Integer getHeartRateMax() {
        return heartRateMax == null ? 0 : heartRateMax;
    }

    /**
     * The int 0 and the Double unify to double, so a missing height comes back as 0.0, the same as
     * a sent zero; getWeight behaves the same way.
     */
    public Double getHeight() {
        return height == null ? 0 : height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns -1 when no id is present, since the interface demands a primitive long.
     */
    @Override
    public long getRemoteId() {
        return id == null ? -1 : id;
    }

    public ROFitnessLevel getSelectedFitnessLevel() {
        return ROFitnessLevel.getFromRemoteValue(selectedFitnessLevel);
    }

    public ROInstructorModel getSelectedInstructorModel() {
        return ROInstructorModel.getForRemoteValue(selectedInstructorModel);
    }

    public ROPlanType getSelectedPlan() {
        return ROPlanType.getFromRemoteValue(selectedPlan);
    }

    /**
     * Unlike the numeric getters above this one returns null when unset, and it is the only field
     * with a setter, so it can change after construction.
     */
    public Integer getSelectedWorkoutDays() {
        return selectedWorkoutDays;
    }

    public String getUsername() {
        return username;
    }

    public Double getWeight() {
        return weight == null ? 0 : weight;
    }

    public Boolean isLeaguesParticipant() {
        return leaguesParticipant;
    }

    public Boolean isPrivateProfile() {
        return privateProfile;
    }

    public Boolean isPurchasedNoAds() {
        return purchasedNoAds;
    }

    public void setSelectedWorkoutDays(Integer selectedWorkoutDays) {
        this.selectedWorkoutDays = selectedWorkoutDays;
    }

}
