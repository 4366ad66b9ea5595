/*
 * Records that the user followed someone, tagged with how that person was found. The nested enum
 * maps a recommendation source to a follow source and turns each follow source into the text label
 * that is sent, while the constructor replaces a null source with UNKNOWN so reading the data
 * never meets a null.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROContactRecommendationSource;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class FriendsFollowing extends AnalyticsEvent {

    public enum FollowingSource {
        ORGANIC,
        USERNAME_SEARCH,
        SUGGESTED_INDIRECTLY,
        REFERRALS_GUEST_PASS,
        REFERRALS_FREE,
        LIVE_SESSION,
        ARENA,
        UNKNOWN;

        /**
         * Only INDIRECT_SUGGESTION maps to a specific source; every other recommendation source
         * becomes UNKNOWN. The argument must be non-null because a switch on a null enum throws.
         */
        public static FollowingSource convertRecommendationSource(ROContactRecommendationSource recommendationSource) {
            switch (recommendationSource) {
                case INDIRECT_SUGGESTION:
                    return SUGGESTED_INDIRECTLY;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Labels mix styles, such as "usernameSearch" and "Referrals (Guest Pass)", and are sent
         * exactly as written; UNKNOWN reaches the default branch and gives "unknown".
         */
        public String getSource() {
            switch (this) {
                case ORGANIC:
                    return "organic";
                case USERNAME_SEARCH:
                    return "usernameSearch";
                case SUGGESTED_INDIRECTLY:
                    return "suggestedIndirectly";
                case REFERRALS_GUEST_PASS:
                    return "Referrals (Guest Pass)";
                case REFERRALS_FREE:
                    return "Referrals (Free Exercise)";
                case LIVE_SESSION:
                    return "Live Session";
                case ARENA:
                    return "Arena";
                default:
                    return "unknown";
            }
        }
    }

    public FollowingSource source;

    public FriendsFollowing(FollowingSource source) {
        this.source = source == null
                ? FollowingSource.UNKNOWN
                : source;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Friend Following";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Source", source.getSource());
        return eventData;
    }
}
