/*
 * Captures the outcome of onboarding as one analytics event. The constructor turns its inputs into
 * display strings once. getEventData later copies those strings into a fresh attribute set,
 * leaving out goal and SKU when they are null.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;

public class OnboardingComplete extends AnalyticsEvent {

    public String subscriptionSku;
    public String selectedGoal;
    public String trial;
    public String subscribed;
    public String joinClubOptIn;
    public String referralsType;

    public OnboardingComplete(boolean subscribe, IabSkuList.SubscriptionType subscription,
                              ROPlanType goal, boolean sevenClubOptIn, ROReferralInviteType referralInviteType) {
        // Both stay null unless the matching argument is given, which is how getEventData knows to
        // leave their attributes out.
        subscriptionSku = null;
        selectedGoal = null;
        subscribed = getYesNoFromBool(subscribe);
        if (subscription != null)
            subscriptionSku = subscription.getSku();

        if (goal != null)
            selectedGoal = goal.getValue();

        joinClubOptIn = getYesNoFromBool(sevenClubOptIn);

        // A missing referral type is reported as "None" rather than left out.
        referralsType = referralInviteType != null ? referralInviteType.getValue() : "None";

        // Trial length depends on both inputs. Subscribe true with a referral type gives "30D",
        // subscribe true without one gives "7D", and subscribe false gives "None" whatever the
        // referral type.
        if (subscribe) {
            trial = (referralInviteType != null) ? "30D" : "7D";
        } else {
            trial = "None";
        }
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        if (selectedGoal != null)
            data.putAttribute("Selected Goal", selectedGoal);
        if (subscriptionSku != null)
            data.putAttribute("Subscribed To", subscriptionSku);

        data.putAttribute("Subscribed", subscribed);
        data.putAttribute("Join 7Club Tapped:", joinClubOptIn);
        data.putAttribute("Referrals Type", referralsType);
        data.putAttribute("Trial", trial);

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Onboarding - Completed";
    }
}
