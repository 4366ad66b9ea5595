/*
 * Lists the user's completed one-on-one duels in a refreshable recycler view, under month-and-year
 * headers. getAdapterData builds the list from a locally held challenge manager. fetchDataFromApi
 * starts the spinner and issues a challenges command, and the CHALLENGES_LIST_ACQUIRED event that
 * follows rebuilds the list. Tapping a card requests that challenge's feed activity, which comes
 * back through onSingleFeedActivityAcquired and opens the details view.
 */
package com.zenveria.seven.ui.fragment.completeChallenge;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.customview.duel.DuelCardView;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompletedChallengesFragment extends FriendsFeedBaseActionFragment implements ApiUiEventBus.ChallengesListAcquiredListener {

    /**
     * The only event subscribed here; it drives onChallengesListAcquired, and the subscription
     * lasts from onCreate to onDestroy.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.CHALLENGES_LIST_ACQUIRED
    };

    /**
     * Created in onCreate from app preferences; getAdapterData reads completed challenges from it
     * every time the list is rebuilt.
     */
    private ROOneOnOneChallengeManager challengeManager;

    public CompletedChallengesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));

        return setupWithBaseView(view);
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds from local data on every resume, so changes stored while paused appear without
        // a network call.
        refreshRecyclerView();
        setTitle(getString(R.string.completed_duels));
    }

    @Override
    public void fetchDataFromApi() {
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem singleItem) {
        // Results that arrive while the fragment is not resumed are dropped instead of opening a
        // details view.
        if (isValidAndResumed()) {
            startDetailsView(singleItem, false);
        }
    }

    @Override
    public void feedActivityDataChanged(boolean newDataAvailable) {

    }

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challenges) {
        if (isValid()) {
            // The received list is not used; the rebuild rereads completed challenges from
            // challengeManager.
            refreshRecyclerView();
        }
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> adapterItems = new ArrayList<>();
        List<ROOneOnOneChallenge> completedChallenges = challengeManager.getCompletedChallenges(true);
        // Starts empty so the first card's formatted month always differs from it and gets a
        // header.
        String headerText = "";

        // A small top spacer and a larger bottom spacer are always added, so with no completed
        // challenges the list contains only these two items.
        adapterItems.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));

        // iterate over completed challenges
        for (ROOneOnOneChallenge completedChallenge : completedChallenges) {
            // Challenges that the receiving account never started are skipped entirely, with no
            // card and no header.
            if (completedChallenge.getToAccountStartedAt() == null) {
                continue;
            }

            Date challengeEndDate = new Date(completedChallenge.getEndsAtTimestamp());
            // A header is compared only with the previous card's month, so cards must arrive
            // grouped by end month; a month that reappears later in the list gets a second header.
            String header = new SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                    .format(challengeEndDate.getTime());

            // check if there is a need for a header
            if (!headerText.equals(header)) {
                headerText = header;
                TitleItem titleItem = new TitleItem()
                        .withText(headerText)
                        .withTopPadding(getSpacing(Spacing.S))
                        .withBottomPadding(getSpacing(Spacing.XS_CARD));
                adapterItems.add(titleItem);
            }

            // Both profile branches open the OTHERS_PROFILE screen; only profiles other than the
            // user's own are tagged with the COMPLETED_CHALLENGES referrer.
            AdapterItem<DuelCardView> duelItemAdapterItem = new DuelCardItem(getMyProfile().getId(), completedChallenge, false,
                    false, profileId -> {
                        if (getMyProfile().getId().equals(profileId)) {
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType
                                    .OTHERS_PROFILE, profileId);
                        } else {
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE,
                                    profileId, null,
                                    Referrer.COMPLETED_CHALLENGES.getValue());
                        }
                    }).withClickListener(v -> {
                // The click only sends a request; the details view opens later, when the feed item
                // comes back through onSingleFeedActivityAcquired.
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                        completedChallenge.getChallengeId(),
                        ROActivityType.ACCOUNT_CHALLENGE);
            });

            // add challenge card to list
            adapterItems.add(duelItemAdapterItem.withMargins(getSpacing(Spacing.SIDE), 0,
                    getSpacing(Spacing.SIDE), getSpacing(Spacing.DP14)));
        }

        adapterItems.add(new EmptyItem().withHeight(getSpacing(Spacing.L)));

        return adapterItems;
    }
}
