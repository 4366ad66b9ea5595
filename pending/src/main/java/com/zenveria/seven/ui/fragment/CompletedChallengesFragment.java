/*
 * Lists the user's completed one-on-one duels as cards grouped under month headers, rebuilt from
 * the local challenge manager each time the fragment resumes and whenever the API bus reports a
 * challenge list. A pull to refresh shows the spinner and issues GET_CHALLENGES, and the reply
 * comes back through onChallengesListAcquired. Tapping a card asks the API for that challenge's
 * feed activity; the reply reaches onSingleFeedActivityAcquired, which opens the details view.
 * Tapping a profile inside a card opens either the user's own profile or the other profile by id.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.DuelCardItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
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
    private static final ApiEventType API_UI_EVENTS[] = new ApiEventType[]{
            ApiEventType.CHALLENGES_LIST_ACQUIRED};

    /**
     * Created in onCreate; getAdapterData depends on it, so the list cannot be built before that.
     */
    private ROOneOnOneChallengeManager challengeManager;

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challenges) {
        // The list is rebuilt from challengeManager through getAdapterData, and only while the
        // fragment is valid.
        if (isValid()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem item) {
        // Requires the resumed state, so a reply that arrives while the fragment is in the
        // background opens nothing.
        if (isValidAndResumed()){
            startDetailsView(item, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Subscribe to API UI events */
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRecyclerView();
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.completed_duels));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle state) {
        View baseView = setupWithBaseView(inflater, group, R.layout.fragment_refreshable_recycler_view);
        setRecyclerView((SevenRecyclerView) baseView.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) baseView.findViewById(R.id.swipe_refresh_recycler_view));

        return baseView;
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();
        List<ROOneOnOneChallenge> roOneOnOneChallenges = challengeManager.getCompletedChallenges(true);
        // Top spacer of size S, before any header or card.
        items.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));

        // An empty string never equals a formatted month, so the first listed challenge always
        // gets a header.
        String previousTitle = "";
        for (ROOneOnOneChallenge challenge : roOneOnOneChallenges) {

            // Challenges with no toAccountStartedAt are skipped entirely and produce neither a
            // header nor a card.
            if (challenge.getToAccountStartedAt() == null)
                continue;

            // Grouping uses the challenge's end time, not its start.
            Date date = new Date(challenge.getEndsAtTimestamp());

            // "MMMM yyyy" gives the full month name and four-digit year in the default locale; a
            // new header is added only when it differs from the previous card's, so grouping
            // relies on the manager returning challenges ordered by end time.
            String title = new SimpleDateFormat("MMMM yyyy",
                    Locale.getDefault()).format(date.getTime());

            if (! previousTitle.equals(title)) {
                previousTitle = title;
                items.add(new TitleItem()
                        .withText(title)
                        .withTopPadding(getSpacing(Spacing.S))
                        .withBottomPadding(getSpacing(Spacing.S)));
            }

            // Profile taps compare the tapped id with the user's own: a match opens MY_PROFILE,
            // and any other id opens PROFILE_BY_ID with the id and the COMPLETED_CHALLENGES
            // referrer.
            items.add(new DuelCardItem(getMyProfile().getId(), challenge, false, false, profileId -> {
                if (getMyProfile().getId().equals(profileId))
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
                else
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID,
                            new String[]{profileId, Referrer.COMPLETED_CHALLENGES.getValue()});

            })
                    .withClickListener(v -> {
                        // Only starts the request; the details view opens later in
                        // onSingleFeedActivityAcquired.
                        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                                challenge.getChallengeId(),
                                ROActivityType.ACCOUNT_CHALLENGE);
                    })
                    .withMargins(getSpacing(Spacing.SIDE), 0, getSpacing(Spacing.SIDE), getSpacing(Spacing.S)));
        }

        // Bottom spacer of size L, added even when there are no cards.
        items.add(new EmptyItem().withHeight(getSpacing(Spacing.L)));

        return items;
    }

    @Override
    public void fetchDataFromApi() {
        // Shows the refresh spinner before the request is sent.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
    }

    /**
     * Intentionally empty; this screen reloads through the challenge-list event instead.
     */
    @Override
    public void feedActivityDataChanged(boolean reload) {
    }

}
