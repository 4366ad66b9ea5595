/*
 * Pairs a recommended profile with its source, score and the profiles who follow it. equals and
 * hashCode cover all four fields, including the followers array element by element.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROContactRecommendationSource;

import java.util.Arrays;
import java.util.Objects;

public class ROContactRecommendation {
    @SerializedName("profile")
    private ROProfile profile;

    @SerializedName("source")
    private String source;

    /**
     * The JSON key is exactly "Score" with a capital S, unlike the other keys.
     */
    @SerializedName("Score")
    private int score;

    @SerializedName("followed_by")
    private ROProfile[] followedBy;

    public ROContactRecommendation() {
    }

    public ROContactRecommendation(ROProfile profile, String source, int score) {
        this.profile = profile;
        this.source = source;
        this.score = score;
    }

    /**
     * Arrays.equals compares followedBy element by element, so two recommendations built from
     * separate but equal arrays are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROContactRecommendation that = (ROContactRecommendation) o;
        return score == that.score &&
                Objects.equals(profile, that.profile) &&
                Objects.equals(source, that.source) &&
                Arrays.equals(followedBy, that.followedBy);
    }

    public ROProfile[] getFollowedBy() {
        return followedBy;
    }

    public ROProfile getProfile() {
        return profile;
    }

    public int getScore() {
        return score;
    }

    /**
     * Converts the stored string on each call; unknown values are handled by
     * ROContactRecommendationSource.getForValue.
     */
    public ROContactRecommendationSource getSource() {
        return ROContactRecommendationSource.getForValue(source);
    }

    /**
     * Adds the array's content hash to the hash of the other fields, matching what equals
     * compares.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(profile, source, score);
        result = 31 * result + Arrays.hashCode(followedBy);
        return result;
    }
}
