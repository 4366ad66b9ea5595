/*
 * Lists both participants' workouts in a one-on-one challenge (duel) in a recycler view, newest
 * first, with a date label on the first workout of each day. The duel id and a started flag come
 * from the arguments set by newInstance. When the view is created and the device is online, a
 * GET_CHALLENGE_WORKOUTS command is issued; its result arrives through the API UI event bus in
 * onChallengeWorkoutsAcquired, which stores it and rebuilds the list from getAdapterData. Tapping
 * a workout requests its feed activity, and onSingleFeedActivityAcquired opens the details view
 * for it. fetchingData tracks an outstanding request so the "no activity" empty state is not shown
 * while loading.
 */
package com.zenveria.seven.ui.fragment.oneOnOne;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneChallengeWorkoutView;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OneOnOneChallengeWorkoutsFragment extends FriendsFeedBaseActionFragment
        implements ApiUiEventBus.ChallengeWorkoutsAcquiredListener,
        OneOnOneChallengeWorkoutView.OnWorkoutClickedListener {
    private static final String DUEL_ID_ARG = "com.zenveria.seven.ui.fragment.oneOnOne.OneOnOneChallengeWorkoutsFragment.DuelArg";
    private static final String DUEL_HAS_STARTED = "com.zenveria.seven.ui.fragment.oneOnOne.OneOnOneChallengeWorkoutsFragment.DuelHasStarted";
    @Nullable
    private ROOneOnOneChallengeWorkouts roOneOnOneChallengeWorkouts;
    private long duelId;
    private View rootView;
    private boolean duelHasStarted;
    /**
     * True from fetchDataFromApi until onChallengeWorkoutsAcquired; while true and the duel has
     * started, the empty list gets no empty-state sticker.
     */
    private boolean fetchingData = false;

    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.CHALLENGE_WORKOUTS_LIST_ACQUIRED
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must carry arguments, as
        // newInstance provides.
        duelId = getArguments().getInt(DUEL_ID_ARG);
        duelHasStarted = getArguments().getBoolean(DUEL_HAS_STARTED);
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        setRecyclerView ((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));

        // When offline no request is made and fetchingData stays false, so the list goes straight
        // to its empty state.
        if (AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroyView() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.workouts));
        // Each resume rebuilds the list from whatever workouts are already held, including none.
        refreshRecyclerView();
    }

    @Override
    public void fetchDataFromApi() {
        // The flag is set before the command is issued, so a refresh during loading suppresses the
        // started-duel empty state.
        fetchingData = true;
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGE_WORKOUTS, duelId);

    }

    /**
     * Feed data changes are ignored here; the list is rebuilt only on resume and when challenge
     * workouts arrive.
     */
    @Override
    public void feedActivityDataChanged(boolean forcedChange) {

    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem singleFeedItem) {
        // This is the reply to the request made in onWorkoutTapped; details open only if the
        // fragment is still valid and resumed.
        if (isValidAndResumed()) {
            startDetailsView(singleFeedItem, false);
        }
    }

    @Override
    public void onChallengeWorkoutsAcquired(ROOneOnOneChallengeWorkouts roOneOnOneChallengeData) {
        fetchingData = false;
        roOneOnOneChallengeWorkouts = roOneOnOneChallengeData;
        refreshRecyclerView();
    }

    /**
     * Builds the adapter list. The from-account's workouts are added (seven sessions, then
     * external), then the to-account's (external, then seven), all sorted newest first and
     * date-labelled. A bottom spacer is always appended, plus an empty-state sticker when there
     * are no workouts.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        //The entire list of items
        List<OneOnOneChallengeWorkoutItem> allItems = new ArrayList<>();

        if (roOneOnOneChallengeWorkouts != null) {
            ROOneOnOneChallengeWorkout roFrom = roOneOnOneChallengeWorkouts.getFromAccount();
            ROOneOnOneChallengeWorkout roTo = roOneOnOneChallengeWorkouts.getToAccount();

            ROShortProfile fromProfile = roFrom.getShortProfile();
            ROShortProfile toProfile = roTo.getShortProfile();

            // When either profile is missing no workout items are built, and the list is handled
            // as empty below.
            if ((fromProfile != null) && (toProfile != null)) {
                String fromId = fromProfile.getId();
                String toId = toProfile.getId();
                String myId = getMyProfile().getId();

                // When the user is one of the two participants, this is true exactly when they are
                // the from-account; when they are neither, the from-account is treated as mine.
                // Example: myId equals toId gives false, so the to-account's items are created
                // with !isFromMine, which is true.
                boolean isFromMine = (fromId.equals(myId) || toId.equals(myId)) ? fromId.equals(myId) : true;

                //first we load the items for the from account
                //sevens sessions from account
                ArrayList<ROSevenWorkoutSession> fromSevensWorkoutList = roFrom.getSevenWorkoutSessions();
                for (int i = 0; i < fromSevensWorkoutList.size(); i++) {
                    ROSevenWorkoutSession roSevenWorkoutSession = fromSevensWorkoutList.get(i);
                    OneOnOneChallengeWorkoutItem item = new OneOnOneChallengeWorkoutItem(roSevenWorkoutSession, null, fromProfile, isFromMine, this);
                    allItems.add(item);
                }
                //external sessions from account
                ArrayList<ROExternalWorkoutSession> fromExternalWorkoutList = roFrom.getExternalWorkoutSessions();
                for (int i = 0; i < fromExternalWorkoutList.size(); i++) {
                    ROExternalWorkoutSession roExternalWorkoutSession = fromExternalWorkoutList.get(i);
                    OneOnOneChallengeWorkoutItem item = new OneOnOneChallengeWorkoutItem(null, roExternalWorkoutSession, fromProfile, isFromMine, this);
                    allItems.add(item);
                }

                //We load the other user workouts, external first.
                //external sessions to account
                ArrayList<ROExternalWorkoutSession> toExternalWorkoutList = roTo.getExternalWorkoutSessions();
                for (ROExternalWorkoutSession roExternalWorkoutSession : toExternalWorkoutList) {
                    OneOnOneChallengeWorkoutItem item = new OneOnOneChallengeWorkoutItem(null, roExternalWorkoutSession, toProfile, !isFromMine, this);
                    allItems.add(item);
                }
                //sevens sessions to account
                ArrayList<ROSevenWorkoutSession> toSevensWorkoutList = roTo.getSevenWorkoutSessions();
                for (ROSevenWorkoutSession roSevenWorkoutSession : toSevensWorkoutList) {
                    OneOnOneChallengeWorkoutItem item = new OneOnOneChallengeWorkoutItem(roSevenWorkoutSession, null, toProfile, !isFromMine, this);
                    allItems.add(item);
                }

                //sort the list order by date, more recent first
                Collections.sort(allItems, new ChallengeWorkoutItemComparator());

                String lastDate = "";
                //here we create the date label shown on the first item of each day
                for (int i = 0; i < allItems.size(); i++) {
                    OneOnOneChallengeWorkoutItem challengeItem = allItems.get(i);

                    String thisDate = DateTimeUtils.getJourneyDateLabel(getActivity(),
                            challengeItem.getDateTime().getSevenTimestamp().getLocalCalendarInstance());

                    if (!lastDate.equals(thisDate)) {
                        challengeItem.setDateIndicatorText(thisDate);
                        lastDate = thisDate;
                    }
                }
            }
        }

        // The raw ArrayList copy lets the workout items go into a list of AdapterItem.
        List<AdapterItem> finalList = new ArrayList(allItems);
        //we add some space at the bottom
        EmptyItem spaceItem = new EmptyItem().withHeight(getSpacing(Spacing.M));
        finalList.add(spaceItem);

        if (allItems.size() == 0) {
            // Before the duel starts, the sticker explaining that workouts are added once it
            // starts is shown even while a request is pending.
            if (!duelHasStarted) {
                // add a sticker & text when there is no data available
                ComicItem comicItem = new ComicItem()
                        .withImageResource(R.drawable.challenge_emptystate)
                        .withTitleText(getString(R.string.no_activity_friend_title))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withDescriptionText(getString(R.string.workouts_added_when_started))
                        .withBottomPadding(getSpacing(Spacing.S))
                        .withTopPadding(getSpacing(Spacing.XL));

                finalList.add(comicItem);

            } else if (!fetchingData) {
                // add a sticker & text when there is no data available
                ComicItem comicItem = new ComicItem()
                        .withImageResource(R.drawable.friends_noactivity_friend)
                        .withTitleText(getString(R.string.no_activity_friend_title))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withBottomPadding(getSpacing(Spacing.S))
                        .withTopPadding(getSpacing(Spacing.XL));

                finalList.add(comicItem);
            }

        }

        return finalList;
    }

    @Override
    public void onWorkoutTapped(long roActivityId, ROActivityType roActivityType, String date) {
        // The result returns asynchronously through onSingleFeedActivityAcquired, which opens the
        // details view.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, roActivityId, roActivityType, date);

    }

    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }


    /**
     * Orders workout items by timestamp, with each timestamp cast to int before comparing. The
     * no-argument constructor compares the second item to the first, giving the newest-first order
     * used in getAdapterData; invertOrder swaps the arguments and reverses that order.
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
        public int compare(OneOnOneChallengeWorkoutItem arg0, OneOnOneChallengeWorkoutItem arg1) {
            if (invertOrder) {
                return CommonUtils.compareInt((int) arg0.getDateTime().getTimestamp(), (int) arg1.getDateTime().getTimestamp());
            } else {
                return CommonUtils.compareInt((int) arg1.getDateTime().getTimestamp(), (int) arg0.getDateTime().getTimestamp());
            }
        }
    }

    /**
     * The duel id is stored as an int and read back with getInt into the long field; the started
     * flag selects which empty-state sticker getAdapterData shows.
     */
    public static OneOnOneChallengeWorkoutsFragment newInstance(int duelId, boolean duelHasStarted){
        OneOnOneChallengeWorkoutsFragment frag = new OneOnOneChallengeWorkoutsFragment();
        Bundle args = new Bundle();
        args.putInt(DUEL_ID_ARG, duelId);
        args.putBoolean(DUEL_HAS_STARTED, duelHasStarted);
        frag.setArguments(args);
        return frag;
    }
}
