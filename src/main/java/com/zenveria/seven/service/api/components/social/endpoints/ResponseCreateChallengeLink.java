/*
 * Carries the challenge_link string of a reply as set by Gson; it stays null if the key is
 * missing.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;

public class ResponseCreateChallengeLink {

    @SerializedName("challenge_link")
    private String challengeLink;

    public String getChallengeLink() {
        return challengeLink;
    }

}
