/*
 * Lists the user's completed one-on-one duels as cards under month-and-year headers, built from
 * ROOneOnOneChallengeManager data. The list is rebuilt on every resume and again whenever a
 * challenges-list event arrives. A pull-to-refresh fetch sends the GET_CHALLENGES command and
 * starts the refresh spinner. Tapping a card sends a feed-activity request for that challenge, and
 * onSingleFeedActivityAcquired opens the details view while the fragment is resumed. Tapping a
 * profile on a card opens that profile.
 */
package com.zenveria.seven.legacy.ui.fragment.completeChallenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.DuelCardItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompletedChallengesFragment extends FriendsFeedBaseActionFragment implements ApiUiEventBus.ChallengesListAcquiredListener {

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy with this same array.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.CHALLENGES_LIST_ACQUIRED
    };

    /**
     * Created in onCreate from app preferences; getAdapterData reads completed challenges from it.
     */
    private ROOneOnOneChallengeManager challengeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));

        return setupWithBaseView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored challenges right away, before any API response.
        refreshRecyclerView();
        setTitle(getString(R.string.completed_duels));
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void fetchDataFromApi() {
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();

        List<ROOneOnOneChallenge> completedChallenges = challengeManager.getCompletedChallenges(true);
        data.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));

        // Holds the last header text so a new header is added only when the month changes between
        // consecutive challenges; two challenges ending in one month followed by one in the next
        // give two headers, while a list that alternates months would repeat a header.
        String previousMonthAndYear = "";
        for (ROOneOnOneChallenge challenge : completedChallenges) {
            // Challenges with no getToAccountStartedAt value get neither a card nor a header.
            if (challenge.getToAccountStartedAt() == null)
                continue;

            Date date = new Date(challenge.getEndsAtTimestamp());
            // Formats the end timestamp as the full month name and year in the default locale, for
            // example "March" followed by the year.
            String monthAndYear = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date.getTime());
            if (!previousMonthAndYear.equals(monthAndYear)) {
                previousMonthAndYear = monthAndYear;
                data.add(new TitleItem().withText(monthAndYear).withTopPadding(getSpacing(Spacing.S)).withBottomPadding(getSpacing(Spacing.XS_CARD)));
            }

            // Each card gets its click handler and side margins here; profile taps on a card go to
            // openOthersProfile.
            data.add(new DuelCardItem(getMyProfile().getId(), challenge, false, false, this::openOthersProfile).withClickListener(view -> requestFeedActivity(challenge, view)).withMargins(getSpacing(Spacing.SIDE), 0, getSpacing(Spacing.SIDE), getSpacing(Spacing.DP14)));
        }

        // Bottom spacer, larger than the top one, added even when the list is empty.
        data.add(new EmptyItem().withHeight(getSpacing(Spacing.L)));

        return data;
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem feedItem) {
        // Ignores results that arrive while the fragment is not resumed.
        if (isValidAndResumed()) {
            startDetailsView(feedItem, false);
        }
    }

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challengeList) {
        // The list passed in is not used; the adapter data is read again from challengeManager.
        if (isValid()) {
            refreshRecyclerView();
        }
    }

    /**
     * Both branches open OTHERS_PROFILE; only a profile other than the user's own gets the
     * COMPLETED_CHALLENGES referrer value.
     */
    private void openOthersProfile(String profileId) {
        if (getMyProfile().getId().equals(profileId)) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profileId);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profileId, null, Referrer.COMPLETED_CHALLENGES.getValue());
        }
    }

    @Override
    public void feedActivityDataChanged(boolean b) {

    }

    private void requestFeedActivity(ROOneOnOneChallenge remoteObject, View view) {
        // Sends the challenge id with the ACCOUNT_CHALLENGE activity type and returns without
        // waiting for a result.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, remoteObject.getChallengeId(), ROActivityType.ACCOUNT_CHALLENGE);
    }
}
