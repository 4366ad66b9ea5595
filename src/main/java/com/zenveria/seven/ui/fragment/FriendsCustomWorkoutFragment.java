/*
 * Shows another user's custom workout, read from the local Realm store by remote ID, as a list of
 * header, creator, start button, exercises, summary, reactions and comments, rebuilt in full by
 * setupViews on resume and on each data callback. The API coordinator fetches the feed activity
 * and comments, and the event bus reports follow changes, which refresh both the menu and the
 * data. Workout starts and exercise taps go through WorkoutStartHandler, which decides whether to
 * start, report downloading, or offer a locked-workout dialog. When the workout is null or
 * deleted, the list falls back to a single "nothing to see" item.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.ExerciseInfoActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.CustomWorkoutAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataComic;
import com.zenveria.seven.ui.adapter.base.AdapterDataEmpty;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.ui.adapter.base.AdapterDataTitle;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedDetailBaseFragment;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.MenuItemsUtils;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.ui.viewutils.WorkoutPlanStarter;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsCustomWorkoutFragment extends FriendsFeedDetailBaseFragment implements ApiUiEventBus.CustomWorkoutFollowListener, CustomWorkoutAdapter.ExerciseClickListener, CustomWorkoutAdapter.NumFollowersButtonListener, CustomWorkoutAdapter.WorkoutStartUnlockButtonListener, BaseFragment.KeyboardListener, CustomWorkoutImageView.HeaderClickEventsListener {

    /**
     * Bundle keys for the workout's remote ID and for whether to scroll to the comment box once
     * comments first arrive.
     */
    private static final String WORKOUT_ID_ARG = "FriendsCustomWorkoutFragment.WORKOUT_ID_ARG";
    private static final String SCROLL_COMMENTS = "FriendsCustomWorkoutFragment.SHOW_COMMENTS";

    /**
     * Events subscribed in onCreate and unsubscribed in onDestroy with this same array, so follow
     * and unfollow results reach onCustomWorkoutFollowed and onCustomWorkoutUnfollowed.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.CUSTOM_WORKOUT_FOLLOW,
    };

    /**
     * Read from Realm in onCreate and set to null when the feed activity no longer exists; every
     * rebuild checks it to choose between the full layout and the not-found item.
     */
    private OthersWorkout workout;
    private CustomWorkoutAdapter adapter;
    private CustomWorkoutImageView photoHolder;

    /**
     * Index of the social reactions row in the adapter list, or -1 when there is no feed item. The
     * scroll listener uses it to decide when to show the comment box.
     */
    private int positionOfComments = -1;
    /**
     * True on the first comments update when the fragment was opened with showComments, then
     * cleared so the scroll to the comment box runs only once.
     */
    private boolean shouldScrollToBottom = false;

    /**
     * Opens the workout without scrolling to the comments.
     */
    public static FriendsCustomWorkoutFragment newInstance(long customWorkoutRid) {
        return newInstance(customWorkoutRid, false);
    }

    public static FriendsCustomWorkoutFragment newInstance(long workoutRemoteId, boolean showComments) {
        FriendsCustomWorkoutFragment fragment = new FriendsCustomWorkoutFragment();

        Bundle args = new Bundle();
        args.putLong(WORKOUT_ID_ARG,workoutRemoteId);
        args.putBoolean(SCROLL_COMMENTS,showComments);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void commentsDataSetChanged() {
        // Rebuilds the list first so the new comment rows exist before the delayed scroll to the
        // comment box.
        setupViews();

        if (shouldScrollToBottom) {
            // The 100 ms delay lets the RecyclerView lay out the new rows before prepareAddComment
            // runs.
            getView().postDelayed(() -> {
                prepareAddComment();
                shouldScrollToBottom = false;
            }, 100);
        }
    }

    @Override
    public void feedActivityDataChanged(boolean activityExists) {
        // Callbacks that arrive while the fragment is not resumed are dropped; onResume rebuilds
        // the views anyway.
        if (!isValidAndResumed()) {
            return;
        }

        // If the activity still exists, it goes on to load comments or refresh the activity.
        // Otherwise the cached copy is removed from Realm and the field is cleared, so the rebuild
        // below shows the not-found item.
        if (activityExists) {
            fetchDataFromApi();
        } else {
            OthersWorkoutManager.newInstance(getRealm()).deleteByRemoteId(workout.getRemoteId());
            workout = null;
        }

        setupViews();
    }

    @Override
    public void fetchDataFromApi() {
        // With no feed item yet, asks for the feed activity of this workout; once one is known,
        // loads its comments instead.
        if (getFeedItem() == null) {
            callGetWorkout();
        }
        else {
            getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_COMMENTS, getFeedItem().getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        // Looks up the locally cached workout by the remote ID argument; it stays null if no row
        // matches, which leads to the not-found layout.
        workout = OthersWorkoutManager.newInstance(getRealm()).getWorkoutByRemoteId(getArguments().getLong(WORKOUT_ID_ARG));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.custom_workout, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base wraps the content view, and that wrapper is returned, while lookups below use
        // the inner content view.
        final View contentView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        final View view = setupWithBaseView(contentView);

        setHasOptionsMenu(true);

        // Listeners are set before the adapter is attached, so taps on header, followers,
        // exercises and start route back to this fragment.
        adapter = new CustomWorkoutAdapter(getActivity());
        adapter.setFumFollowersButtonListener(this);
        adapter.setFeedActionClickListener(this);
        adapter.setExerciseClickListener(this);
        adapter.setWorkoutStartUnlockButtonListener(this);

        setRecyclerView((SevenRecyclerView) contentView.findViewById(R.id.recyclerView));
        setFeedDetailAdapter(adapter);
        setCommentViewHolder((AddCommentView)contentView.findViewById(R.id.add_comment_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout));

        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // && binds tighter than ||, so the box shows when the keyboard is up, or when the
                // reactions row is known and is visible or already scrolled above the top. With
                // positionOfComments 9 and first visible item 10, the box shows.
                boolean addCommentViewVisible = isKeyboardShowing()
                        || positionOfComments != -1
                        && (getRecyclerView().isItemVisible(positionOfComments)
                        || ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() >= positionOfComments);

                setAddCommentViewVisible(addCommentViewVisible);
            }
        });

        // With no cached workout, no toolbar is built and nothing is fetched; only the not-found
        // item appears.
        if (workout != null) {
            setUpToolbar();
            fetchDataFromApi();
        }

        followKeyboardHeight(contentView);
        setKeyboardListener(this);

        // Read after fetchDataFromApi is started, and consumed later by commentsDataSetChanged.
        shouldScrollToBottom = getArguments() != null && getArguments().getBoolean(SCROLL_COMMENTS, false);

        return view;
    }

    @Override
    public void onCustomWorkoutFollowed() {
        // Invalidating the menu reruns onPrepareOptionsMenu so the follow item's title reflects
        // the new state; callGetWorkout then refreshes the feed activity.
        getActivity().invalidateOptionsMenu();
        callGetWorkout();
    }

    @Override
    public void onCustomWorkoutUnfollowed() {
        getActivity().invalidateOptionsMenu();
        callGetWorkout();
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onExerciseClicked(STExercise exercise, int position) {
        // Copies the workout's exercise IDs and opens the exercise viewer at the tapped index. Any
        // other result, such as WORKOUT_LOCKED, matches no case and does nothing.
        switch (WorkoutStartHandler.newInstance(getActivity(), getRealm()).evaluateWorkoutCanBeStarted(workout)) {
            case EVALUATION_OK:
                ArrayList<Integer> exercises = new ArrayList<>(workout.getExerciseIds().size());
                exercises.addAll(workout.getExerciseIds());
                ExerciseInfoActivity.showExercise(getBaseActivity(), exercises, position, false, false, "workout_custom_other");
                break;
            case WORKOUT_DOWNLOADING:
            case WORKOUT_NOT_DOWNLOADED:
                ((BaseActivity) getActivity()).handleExercisesStillDownloading();
                break;
        }
    }

    @Override
    public void onExerciseSwapped(int fromPosition, int toPosition) {
        // no-op
    }

    @Override
    public void onExerciseSwiped(int position) {
        // no-op
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean showing) {
        // Hiding the keyboard needs no action here; showing it prepares the comment box.
        if (showing) {
            prepareAddComment();
        }
    }

    @Override
    public void onNumFollowersButtonClicked() {
        BaseActivity activity = getBaseActivity();
        // Passes the workout's remote ID and creator ID as strings to the followers screen.
        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS,
                String.valueOf(workout.getRemoteId()),
                String.valueOf(workout.getCreatorId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_follow && workout != null) {
            // Picks unfollow or follow from the current state; the outcome returns through the
            // follow event callbacks.
            getApiCoordinator().initCommand(workout.isFollowing() ? SocialCoordinator.Command.UNFOLLOW_CUSTOM_WORKOUT: SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT, workout.getRemoteId());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOwnerProfileClicked() {
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID,
                String.valueOf(workout.getCreatorId()),
                Referrer.WORKOUT_CUSTOM_OTHER.getValue());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        try {
            // The follow item is shown when the workout is unlocked or already followed, so an
            // existing follow can always be undone. Its title toggles between follow and unfollow.
            boolean hasExercises = OthersWorkoutManager.newInstance(getRealm()).isWorkoutUnlocked(workout);

            menu.findItem(R.id.action_follow).setVisible(hasExercises || workout.isFollowing());
            menu.findItem(R.id.action_follow).setTitle(workout.isFollowing() ? R.string.me_unfollow : R.string.me_follow);

            // This shared menu also holds owner actions, which are hidden for another user's
            // workout.
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_edit_done).setVisible(false);

            MenuItemsUtils.changeMenuItemTextColor(menu.findItem(R.id.action_follow),
                    ContextCompat.getColor(getBaseActivity(), R.color.text_color_tint));
        } catch (NullPointerException e) {
            // Any NullPointerException in these steps, for example from workout being null, is
            // printed and the rest of the menu setup is skipped.
            e.printStackTrace();
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on each resume, since callbacks received while paused are dropped.
        setupViews();

        if (workout != null) {
            setUpToolbar();
            setTitle(workout.getName());
        }
    }

    @Override
    public void onStartUnlockButtonPressed() {
        startWorkout(WorkoutStartTapped.TriggerType.WORKOUT_BUTTON);
    }

    @Override
    public void onWorkoutImagePressed() {
        startWorkout(WorkoutStartTapped.TriggerType.WORKOUT_ICON);
    }

    private void callGetWorkout() {
        if (workout != null) {
            // Asks for the CUSTOM_WORKOUT_CREATED feed activity of this workout. Results arrive
            // through feedActivityDataChanged.
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, workout.getRemoteId(), ROActivityType.CUSTOM_WORKOUT_CREATED);
        }
    }

    private void setUpToolbar() {
        // Set up toolbar
        // The base's toolbar takes no header view, so the picture is placed once above the list.
        if (photoHolder == null) {
            photoHolder = new CustomWorkoutImageView(getActivity());
            ((ViewGroup) getRecyclerView().getParent()).addView(photoHolder, 0);
        }
        // Header shows the workout icon read-only, with clicks routed to onWorkoutImagePressed.
        photoHolder.setupContent(workout.getIcon());
        // Clicks on the header image reach onWorkoutImagePressed through the listener set below.
        photoHolder.allowEditing = false;
        photoHolder.setHeaderClickEventsListener(this);
    }

    private void setupViews() {
        // Replaces the adapter's whole list from the current workout, feed item and comments.
        adapter.update(getCustomWorkoutAdapterData());
    }

    private void startWorkout(WorkoutStartTapped.TriggerType triggerType) {
        if (workout == null) {
            return;
        }

        // Starts the workout only when the evaluation passes. Download states show the downloading
        // message, and a locked workout opens a dialog whose positive button opens the club info
        // page.
        switch (WorkoutStartHandler
                .newInstance(getActivity(), getRealm())
                .evaluateWorkoutCanBeStarted(workout)) {
            case EVALUATION_OK:
                WorkoutPlanStarter.newInstance(getBaseActivity()).startWorkout(workout, triggerType, Referrer.WORKOUT_CUSTOM_OTHER);
                break;
            case WORKOUT_NOT_DOWNLOADED:
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                break;
            case WORKOUT_LOCKED:
                ConfirmationDialog.newInstance(getActivity())
                        .setTitleText(getString(R.string.workout_locked))
                        .setCustomContentContentView(R.drawable.workout_locked,
                                R.string.missing_exercises,
                                R.string.workout_locked_desc)
                        .setPositiveButton(getString(R.string.learn_more))
                        .setNegativeButton(getString(R.string.cancel))
                        .setButtonListener((tag, buttonType) -> {
                            if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                                SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(), Referrer.WORKOUT_CUSTOM_OTHER);
                            }
                        }).showDialog();
                break;
        }
    }

    /**
     * The screen fills its own CustomWorkoutAdapter (setupViews), so the base's item list stays
     * empty.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    private List<Object> getCustomWorkoutAdapterData() {
        List<Object> objects = new ArrayList<>();
        // With no workout, the only row is the not-found item, and positionOfComments keeps its
        // previous value.
        if (workout == null) {
            objects.add(new AdapterDataComic()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTitleText(getString(R.string.nothing_to_see))
                    .withDescriptionText(getString(R.string.looks_like_this_event_got_deleted))
            );

            return objects;
        }

        // The session length below depends on the user's saved workout-session settings, including
        // their circuit count.
        WSConfig wsConfig = AppPreferences.getInstance(getActivity()).getWSConfig();
        STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(workout);

        int numExercises = stWorkout.getExercises().size();
        int roundTimeSeconds = WSStageBuilder.calculateWorkoutSessionTime(stWorkout, wsConfig, wsConfig.getCircuits());
        // The second argument tells isDownloaded whether the workout has more than 20 exercises.
        boolean isDownloaded = stWorkout.isDownloaded(getActivity(), numExercises > 20);
        boolean isWorkoutUnlocked = OthersWorkoutManager.newInstance(getRealm()).isWorkoutUnlocked(workout);

        // Header
        CustomWorkoutAdapter.HeaderData headerData =
                new CustomWorkoutAdapter.HeaderData(stWorkout.getCustomName(),
                        stWorkout.getCustomDescription(),
                        isWorkoutUnlocked,
                        isDownloaded,
                        true,
                        false);

        // Rows are added in display order. With 3 exercises, the indices are header 0, creator 1,
        // start 2, title 3, exercises 4 to 6 and footer 7.
        objects.add(headerData);

        // Custom workout creator info and following
        CustomWorkoutAdapter.NumFollowersTextButton numFollowersTextButton =
                new CustomWorkoutAdapter.NumFollowersTextButton(workout.getCreatorName(), workout.getCreatorIcon(), workout.getNumFollowing());

        objects.add(numFollowersTextButton);

        // Start workout button always
        objects.add(new CustomWorkoutAdapter.StartUnlockButton(isWorkoutUnlocked, false, isDownloaded, false));

        // Exercises title
        objects.add(new AdapterDataTitle()
                .withText(getResources().getString(R.string.exercises_title))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));

        // Exercises section
        for (STExercise exercise : stWorkout.getExercises()) {
            // Each exercise row carries the unlock flag, so locked workouts show every exercise in
            // the same state.
            objects.add(new CustomWorkoutAdapter.ExerciseData(exercise, false, isWorkoutUnlocked));
        }

        // Extra info
        String info = getResources().getQuantityString(R.plurals.exercises, numExercises, numExercises)
                + ", "
                + DateTimeUtils.getTimeForDuration(getActivity(), roundTimeSeconds);

        // The footer label joins the pluralized exercise count and the formatted session duration
        // with a comma.
        objects.add(new AdapterDataFooter()
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                .withLabel(info)
                .withCenterGravity(false)
        );

        // Continuing the 3-exercise example, the spacer is at index 8 and the reactions row at 9,
        // so positionOfComments becomes 10 - 1 = 9.
        if (getFeedItem() != null) {
            objects.add(new AdapterDataEmpty().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
            objects.add(new BaseFeedRecyclerAdapter.SocialReactionsFooterRow(getFeedItem()));
            positionOfComments = objects.size() - 1;
        } else {
            // Without a feed item there is nothing to comment on, so the box is hidden and the
            // scroll listener will not show it unless the keyboard is up.
            setAddCommentViewVisible(false);
            positionOfComments = -1;
        }

        // Comment rows follow the reactions row in the order getComments returns them. A bottom
        // spacer is added only when the comment list is present, even if it is empty.
        if (getComments() != null) {
            for (ROComment comment : getComments()) {
                objects.add(new BaseFeedRecyclerAdapter.FeedCommentData(comment));
            }

            objects.add(new AdapterDataEmpty().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_l)));
        }

        return objects;
    }
}
