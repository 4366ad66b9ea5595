/*
 * Reads the account_challenges array of a reply into ROOneOnOneChallenge objects through Gson.
 * getAccountChallenges returns the stored list, or null if the key was absent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;

import java.util.List;

public class ResponseGetChallenges {

    @SerializedName("account_challenges")
    private List<ROOneOnOneChallenge> accountChallenges;

    public List<ROOneOnOneChallenge> getAccountChallenges() {
        return accountChallenges;
    }

}
