/*
 * Keeps a dismissed flag per challenge in a seven-slot boolean array that Gson serializes under
 * the key dismissedActiveChallenges. Challenge ids 1 to 7 map to slots 0 to 6. Reading any other
 * id gives false, and writing to one changes nothing.
 */
package com.zenveria.seven.model.data.resource;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;

import java.util.Arrays;

public class DismissedActiveChallenges {
    @SerializedName("dismissedActiveChallenges")
    private boolean[] dismissedActiveChallenges = new boolean[7];

    public DismissedActiveChallenges() {
        Arrays.fill(dismissedActiveChallenges, false);
    }

    /**
     * Each id from 1 to 7 is mapped to index id - 1 by its own case, so an id outside that range
     * never indexes the array.
     */
    public boolean getDismissedValueForChallenge(ROChallenge challenge) {
        switch (challenge.getChallengeId()) {
            case 1: return dismissedActiveChallenges[0];
            case 2: return dismissedActiveChallenges[1];
            case 3: return dismissedActiveChallenges[2];
            case 4: return dismissedActiveChallenges[3];
            case 5: return dismissedActiveChallenges[4];
            case 6: return dismissedActiveChallenges[5];
            case 7: return dismissedActiveChallenges[6];
        }
        return false;
    }

    public void setDismissedValueForChallenge(ROChallenge challenge, boolean value) {
        switch (challenge.getChallengeId()) {
            case 1: dismissedActiveChallenges[0] = value; break;
            case 2: dismissedActiveChallenges[1] = value; break;
            case 3: dismissedActiveChallenges[2] = value; break;
            case 4: dismissedActiveChallenges[3] = value; break;
            case 5: dismissedActiveChallenges[4] = value; break;
            case 6: dismissedActiveChallenges[5] = value; break;
            case 7: dismissedActiveChallenges[6] = value; break;
        }
    }
}
