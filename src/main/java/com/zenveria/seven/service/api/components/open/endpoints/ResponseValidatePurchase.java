/*
 * Read-only holder for a purchase verification reply: the subscription and the club_member flag,
 * which is false unless set.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.zenveria.seven.model.data.remotemodel.objects.ROSubscription;

public class ResponseValidatePurchase {

    private ROSubscription subscription;
    private boolean club_member;

    public ROSubscription getSubscription() {
        return subscription;
    }

    public boolean isClubMember() {
        return club_member;
    }
}
