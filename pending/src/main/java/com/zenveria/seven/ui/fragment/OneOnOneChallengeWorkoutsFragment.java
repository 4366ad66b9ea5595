/*
 * Shows the workouts logged by both sides of a one-on-one duel as a dated, newest-first list.
 * onCreateView requests the duel's workouts through the API coordinator when the device is online.
 * The result arrives on the event bus in onChallengeWorkoutsAcquired, which stores it, clears the
 * fetching flag and rebuilds the list. getAdapterData turns the stored result into one item per
 * session from both accounts, sorts them, labels the first item of each date run, and appends
 * bottom padding plus an empty-state card when there are no items. Tapping a workout asks for its
 * feed activity, which opens a details view if it returns while the fragment is resumed.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkouts;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.OneOnOneChallengeWorkoutItem;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneChallengeWorkoutView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OneOnOneChallengeWorkoutsFragment extends FriendsFeedBaseActionFragment implements
        ApiUiEventBus.ChallengeWorkoutsAcquiredListener, OneOnOneChallengeWorkoutView.OnWorkoutClickedListener{

    /**
     * Bundle keys for the duel id and the started flag; newInstance writes them and onCreate reads
     * them back.
     */
    private static final String DUEL_ID_ARG = "com.zenveria.seven.ui.fragment.OneOnOneChallengeWorkoutsFragment.DuelArg";
    private static final String DUEL_HAS_STARTED = "com.zenveria.seven.ui.fragment.OneOnOneChallengeWorkoutsFragment.DuelHasStarted";

    /**
     * The only bus event this fragment listens to; the same array is passed to both subscribe and
     * unsubscribe, so the two calls cover the same events.
     */
    private static final ApiEventType[] API_UI_EVENTS = {ApiEventType.CHALLENGE_WORKOUTS_LIST_ACQUIRED};

    private View rootView;
    private long duelId;
    private boolean duelHasStarted;
    /**
     * True from the moment a request is sent until its result arrives. getAdapterData uses it to
     * hold back the no-activity card while loading, so a started duel shows only padding rather
     * than an empty state that may be wrong.
     */
    private boolean fetchingData = false;
    /**
     * Stays null until the first API result arrives; getAdapterData treats null as no workouts.
     */
    @Nullable private ROOneOnOneChallengeWorkouts roOneOnOneChallengeWorkouts;

    /**
     * The duel id travels as an int in the arguments and is widened into the long field in
     * onCreate.
     */
    public static OneOnOneChallengeWorkoutsFragment newInstance(int duelId, boolean duelHasStarted){
        OneOnOneChallengeWorkoutsFragment fragment = new OneOnOneChallengeWorkoutsFragment();
        Bundle args = new Bundle();
        args.putInt(DUEL_ID_ARG, duelId);
        args.putBoolean(DUEL_HAS_STARTED, duelHasStarted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, which relies on the fragment having been
        // built through newInstance.
        duelId = getArguments().getInt(DUEL_ID_ARG);
        duelHasStarted = getArguments().getBoolean(DUEL_HAS_STARTED);
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getActivity()).getApiUiEventBus();
        // Registers for the workouts-acquired event; the matching unsubscribe is in onDestroyView.
        apiUiEventBus.subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, true);

        SevenRecyclerView mRecyclerView = rootView.findViewById(R.id.recycler_view);
        setRecyclerView(mRecyclerView);

        // Without connectivity no request is made and fetchingData stays false, so the refresh in
        // onResume shows the empty-state card that fits the duel's state.
        if (AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        return rootView;
    }

    @Override
    public void onWorkoutTapped(long seriaId, ROActivityType type, String wSessionId) {
        // The result is not returned here; it comes back through onSingleFeedActivityAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, seriaId, type, wSessionId);
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem roFeedItem) {
        // A response that arrives after the fragment stopped being valid or resumed is dropped, so
        // it cannot open a details view in the background.
        if (isValidAndResumed()) {
            startDetailsView(roFeedItem, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.workouts));

        // Rebuilds from whatever result is stored, so returning to the fragment shows the last
        // data without sending a new request.
        refreshRecyclerView();
    }

    @Override
    public void fetchDataFromApi() {
        fetchingData = true;
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGE_WORKOUTS, duelId);
    }

    @Override
    public void feedActivityDataChanged(boolean error) {
        //Not used here.
    }

    @Override
    public void refreshRecyclerView() {
        // Re-runs getAdapterData and replaces the adapter's whole data set with its output.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<OneOnOneChallengeWorkoutItem> workoutItems = new ArrayList<>();
        if (roOneOnOneChallengeWorkouts != null) {
            ROOneOnOneChallengeWorkout fromAccount = roOneOnOneChallengeWorkouts.getFromAccount();
            ROOneOnOneChallengeWorkout toAccount = roOneOnOneChallengeWorkouts.getToAccount();

            ROShortProfile fromAccountProfile = fromAccount.getShortProfile();
            ROShortProfile toAccountProfile = toAccount.getShortProfile();

            // If either profile is missing, no workout items are built and the list falls through
            // to the empty-state handling below.
            if (fromAccountProfile != null && toAccountProfile != null) {
                String fromAccountId = fromAccountProfile.getId();
                String toAccountId = toAccountProfile.getId();
                String myId = getMyProfile().getId();
                // The from side counts as the viewer's own when the viewer is that account, and
                // also when the viewer is neither participant. Example: with from=A and to=B,
                // viewer B gives false, while viewer A or viewer C gives true. Exactly one side is
                // marked as mine.
                boolean fromAccountMine = (!fromAccountId.equals(myId) && !toAccountId.equals(myId)) || myId.equals(fromAccountId);
                boolean toAccountMine = !fromAccountMine;
                // Items from both accounts are collected into one list; the order of these four
                // loops does not matter because the list is sorted right after.
                for (ROSevenWorkoutSession sevenWorkoutSession : fromAccount.getSevenWorkoutSessions()) {
                    workoutItems.add(new OneOnOneChallengeWorkoutItem(sevenWorkoutSession, null, fromAccountProfile,
                            fromAccountMine, this));
                }
                for (ROExternalWorkoutSession externalWorkoutSession : fromAccount.getExternalWorkoutSessions()) {
                    workoutItems.add(new OneOnOneChallengeWorkoutItem(null, externalWorkoutSession, fromAccountProfile,
                            fromAccountMine, this));
                }
                for (ROExternalWorkoutSession externalWorkoutSession : toAccount.getExternalWorkoutSessions()) {
                    workoutItems.add(new OneOnOneChallengeWorkoutItem(null, externalWorkoutSession, toAccountProfile,
                            toAccountMine, this));
                }
                for (ROSevenWorkoutSession sevenWorkoutSession : toAccount.getSevenWorkoutSessions()) {
                    workoutItems.add(new OneOnOneChallengeWorkoutItem(sevenWorkoutSession, null, toAccountProfile,
                            toAccountMine, this));
                }

                // Sort by most recent first.
                Collections.sort(workoutItems, new ChallengeWorkoutItemComparator());

                //Set date indicators
                String lastDateIndicator = "";
                // An item gets a date label only when its label differs from the previous item's
                // label, so each run of same-day workouts shows a single header on its first item.
                // Example: labels Today, Today, Yesterday set text on the first and third items
                // only.
                for (OneOnOneChallengeWorkoutItem workoutItem : workoutItems) {
                    String currentDateIndicator = DateTimeUtils.getJourneyDateLabel(
                            getActivity(),
                            workoutItem.getDateTime().getSevenTimestamp().getLocalCalendarInstance()
                    );
                    if (!lastDateIndicator.equals(currentDateIndicator)) {
                        workoutItem.setDateIndicatorText(currentDateIndicator);
                        lastDateIndicator = currentDateIndicator;
                    }
                }
            }
        }

        // Copies the items into the wider item type so that padding and empty-state items can be
        // appended after the workouts.
        List<AdapterItem> fullDataset = new ArrayList<>(workoutItems);
        // Add some padding to the bottom of the items
        fullDataset.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        // The padding item is already in the list, so any empty-state card is placed after it.
        if (workoutItems.size() == 0){
            // A duel that has not started gets the explanatory card whether or not a fetch is
            // pending.
            if (!duelHasStarted){
                ComicItem noActivity = new ComicItem()
                        .withImageResource(R.drawable.challenge_emptystate)
                        .withTitleText(getString(R.string.no_activity_friend_title))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withDescriptionText(getString(R.string.workouts_added_when_started))
                        .withBottomPadding(getSpacing(Spacing.S))
                        .withTopPadding(getSpacing(Spacing.XL));
                fullDataset.add(noActivity);
            } else if (!fetchingData) {
                // Reached only for a started duel with no workouts and no request in flight; while
                // a request is pending, no card is added.
                ComicItem noActivity = new ComicItem()
                        .withImageResource(R.drawable.friends_noactivity_friend)
                        .withTitleText(getString(R.string.no_activity_friend_title))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withBottomPadding(getSpacing(Spacing.S))
                        .withTopPadding(getSpacing(Spacing.XL));
                fullDataset.add(noActivity);
            }
        }

        return fullDataset;
    }

    @Override
    public void onDestroyView() {
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getActivity()).getApiUiEventBus();
        apiUiEventBus.unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroyView();
    }

    @Override
    public void onChallengeWorkoutsAcquired(ROOneOnOneChallengeWorkouts roOneOnOneChallengeWorkouts) {
        // The flag is cleared before refreshing so that getAdapterData can show the empty-state
        // card if the result holds no workouts.
        this.fetchingData = false;
        this.roOneOnOneChallengeWorkouts = roOneOnOneChallengeWorkouts;
        refreshRecyclerView();
    }

    /**
     * Orders items by their timestamp, newest first by default; passing true for invertOrder gives
     * oldest first.
     */
    public static class ChallengeWorkoutItemComparator implements Comparator<OneOnOneChallengeWorkoutItem> {

        private boolean invertOrder;

        public ChallengeWorkoutItemComparator() {
            this(false);
        }

        public ChallengeWorkoutItemComparator(boolean invertOrder) {
            this.invertOrder = invertOrder;
        }

        @Override
        public int compare(OneOnOneChallengeWorkoutItem o1, OneOnOneChallengeWorkoutItem o2) {
            if (invertOrder) {
                // The two branches differ only in argument order, which reverses the ordering.
                // Both cast the timestamps to int before comparing.
                return CommonUtils.compareInt((int) o1.getDateTime().getTimestamp(), (int) o2.getDateTime().getTimestamp());
            } else {
                // Most recent first.
                return CommonUtils.compareInt((int) o2.getDateTime().getTimestamp(), (int) o1.getDateTime().getTimestamp());
            }
        }
    }
}
