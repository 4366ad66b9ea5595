/*
 * Holds a user profile as exchanged with the server, with Gson mapping each field to its JSON key.
 * Enum-typed choices such as gender, language, instructor model, fitness level and plan are stored
 * as their remote strings by the constructor and converted back by their getters. Height, weight
 * and maximum heart rate read as 0 when missing, and the date of birth is cut to its leading date
 * part on read. Only the selected workout days can be changed after construction.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROUserInfo implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;

    @SerializedName("username")
    private String username;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("bio")
    private String bio;

    @SerializedName("location")
    private String location;

    @SerializedName("height")
    private Double height;

    @SerializedName("weight")
    private Double weight;

    /**
     * This JSON key is camelCase, unlike the snake_case keys around it, so it must match the
     * server's name exactly as written.
     */
    @SerializedName("heartRateMax")
    private Integer heartRateMax;

    @SerializedName("gender")
    private String gender;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("language")
    private String language;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("purchased_no_ads")
    private Boolean purchasedNoAds;

    @SerializedName("private_profile")
    private Boolean privateProfile;

    @SerializedName("selected_instructor_model")
    private String selectedInstructorModel;

    @SerializedName("selected_fitness_level")
    private String selectedFitnessLevel;

    @SerializedName("selected_plan")
    private String selectedPlan;

    @SerializedName("selected_workout_days")
    private Integer selectedWorkoutDays;

    @SerializedName("leaderboard_participant")
    private Boolean leaguesParticipant;

    public ROUserInfo(Long id,
                      @NonNull String username,
                      @NonNull String firstName,
                      @NonNull String lastName,
                      String bio,
                      String location,
                      Double height,
                      Double weight,
                      Integer heartRateMax,
                      ROUserGender gender,
                      String dateOfBirth,
                      ROLanguage language,
                      String imageURL,
                      Boolean purchasedNoAds,
                      Boolean privateProfile,
                      ROInstructorModel selectedInstructorModel,
                      ROFitnessLevel selectedFitnessLevel,
                      ROPlanType selectedPlan,
                      Integer selectedWorkoutDays,
                      Boolean leaguesParticipant) {

        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bio = bio;
        this.location = location;
        this.height = height;
        this.weight = weight;
        this.heartRateMax = heartRateMax;
        // A null enum is stored as null; otherwise its remote string from getValue is kept.
        this.gender = gender == null ? null : gender.getValue();
        this.dateOfBirth = dateOfBirth;
        this.language = language == null ? null : language.getValue();
        this.imageUrl = imageURL;
        this.purchasedNoAds = purchasedNoAds;
        this.privateProfile = privateProfile;
        this.selectedInstructorModel = selectedInstructorModel != null ? selectedInstructorModel.getValue() : null;
        this.selectedFitnessLevel = selectedFitnessLevel != null ? selectedFitnessLevel.getValue() : null;
        this.selectedPlan = selectedPlan != null ? selectedPlan.getValue() : null;
        this.selectedWorkoutDays = selectedWorkoutDays;
        this.leaguesParticipant = leaguesParticipant;
    }

    @Override
    public long getRemoteId() {
        // A null id returns -1 so the primitive long return never unboxes null.
        return id == null ? -1 : id;
    }

    @Nullable
    public String getBio() {
        return bio;
    }

    /**
     * substring(0, 10) needs at least 10 characters, so a shorter non-null string throws
     * StringIndexOutOfBoundsException. For example, a 20-character timestamp keeps only its first
     * 10 characters.
     */
    @Nullable
    public String getDateOfBirth() {
        // Keep only the leading "yyyy-MM-dd" part of the date string
        return dateOfBirth != null ? dateOfBirth.substring(0, 10) : null;
    }

    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public ROUserGender getGender() {
        return ROUserGender.getForRemoteValue(gender);
    }

    @Nullable
    public Integer getHeartRateMax() {
        // Despite @Nullable, this never returns null: a missing value reads as 0, so callers
        // cannot tell it from a stored 0.
        return heartRateMax == null ? 0 : heartRateMax;
    }

    @Nullable
    public Double getHeight() {
        // The int 0 is promoted to double, so a missing height returns 0.0 rather than null.
        return height == null ? 0 : height;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw remote string, unlike the other enum-backed getters, which parse their
     * strings.
     */
    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    @Nullable
    public ROFitnessLevel getSelectedFitnessLevel() {
        return ROFitnessLevel.getFromRemoteValue(selectedFitnessLevel);
    }

    @Nullable
    public ROPlanType getSelectedPlan() {
        return ROPlanType.getFromRemoteValue(selectedPlan);
    }

    @Nullable
    public ROInstructorModel getSelectedInstructorModel() {
        return ROInstructorModel.getForRemoteValue(selectedInstructorModel);
    }

    public Integer getSelectedWorkoutDays() {
        return selectedWorkoutDays;
    }

    public String getUsername() {
        return username;
    }

    @Nullable
    public Double getWeight() {
        // A missing weight returns 0.0, in the same way as getHeight.
        return weight == null ? 0 : weight;
    }

    @Nullable
    public Boolean isPrivateProfile() {
        return privateProfile;
    }

    @Nullable
    public Boolean isPurchasedNoAds() {
        return purchasedNoAds;
    }

    @Nullable
    public Boolean isLeaguesParticipant() {
        return leaguesParticipant;
    }

    /**
     * The only setter in this class; every other field is fixed once constructed or deserialized.
     */
    public void setSelectedWorkoutDays(Integer selectedWorkoutDays) {
        this.selectedWorkoutDays = selectedWorkoutDays;
    }
}
