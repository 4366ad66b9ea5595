/*
 * Shows a workout built by another user, loaded from the local store by the remote id in the
 * fragment arguments, as a list with these parts in order: a header, a creator and followers row,
 * a start button, the exercises, and a footer with count and duration, followed by reactions and
 * comments when a feed item is known. setupViews reads the workout into the workout field and
 * rebuilds the adapter. It runs when the view is created, when comments change, and after the feed
 * activity lookup answers. onResume asks the API coordinator either for the feed activity or for
 * its comments. The floating button and the start row both go through startWorkout, which checks
 * download and lock state first. Follow state is toggled from the options menu, and the event bus
 * subscription made in onCreate and dropped in onDestroy redraws the menu when a follow or
 * unfollow event arrives.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.ExerciseInfoActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.adapter.CustomWorkoutAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataEmpty;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.ui.adapter.base.AdapterDataTitle;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedDetailBaseFragment;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.ui.view.FriendsComicImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.ui.viewutils.WorkoutPlanStarter;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment shows details for another user's workout and handles events associated with the workout.
 */

public class FriendsWorkoutFragment extends FriendsFeedDetailBaseFragment implements ApiUiEventBus.CustomWorkoutFollowListener, CustomWorkoutAdapter.ExerciseClickListener, CustomWorkoutAdapter.NumFollowersButtonListener, CustomWorkoutAdapter.WorkoutStartUnlockButtonListener {

    /**
     * Key under which newInstance stores the workout's remote id; setupViews reads it back with
     * getLong, which yields 0 if the key is absent.
     */
    private static final String WORKOUT_ID_ARG = "FriendsWorkoutFragment.WORKOUT_ID_ARG";
    /**
     * The single event kind this screen listens for; the same array goes to subscribe and
     * unsubscribe, so the two calls always match.
     */
    private static final ApiEventType[] API_UI_EVENTS = {ApiEventType.CUSTOM_WORKOUT_FOLLOW};

    private FriendsComicImageView emptyView;
    private FloatingActionButton fabStartWorkout;
    private CustomWorkoutAdapter adapter;
    /**
     * Loaded in setupViews; null when no local row matches the id, which turns on the empty view
     * and keeps the floating button hidden.
     */
    private OthersWorkout workout;
    /**
     * Set once the feed lookup reports the activity missing and the local row is removed; from
     * then on the floating button stays hidden.
     */
    private boolean deleted = false;

    /**
     * Android re-creates fragments through this no-argument constructor, so callers use
     * newInstance to get the id argument set.
     */
    public FriendsWorkoutFragment() {
    }

    public static FriendsWorkoutFragment newInstance(long workoutId) {
        FriendsWorkoutFragment fragment = new FriendsWorkoutFragment();
        Bundle args = new Bundle();
        args.putLong(WORKOUT_ID_ARG, workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The screen fills its own CustomWorkoutAdapter (setupViews), so the base's item list stays
     * empty.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    /**
     * Rows are built in display order. For example, five exercises give header, followers row,
     * start row, title, five exercise rows and footer, ten rows in all before any social rows.
     */
    private List<Object> getWorkoutAdapterData() {
        final List<Object> dataList = new ArrayList<>();

        final WSConfig config = AppPreferences.getInstance(getActivity()).getWSConfig();
        final STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(workout);
        final int numExercises = stWorkout.getExercises().size();

        // Duration comes from the saved session settings and their circuit count, so the footer
        // follows the user's own setup rather than a fixed length.
        final int workoutSessionTime = WSStageBuilder.calculateWorkoutSessionTime(stWorkout, config, config.getCircuits());

        // The second argument is true only above 20 exercises: 21 gives true, 20 gives false. The
        // result feeds both the header and the start row.
        final boolean showDownloadButton = stWorkout.isDownloaded(getActivity(), numExercises > 20);

        final OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());
        // One unlock check drives the header, the start row and every exercise row, so they cannot
        // disagree within one build.
        final boolean unlocked = manager.isWorkoutUnlocked(workout);

        dataList.add(new CustomWorkoutAdapter.HeaderData(stWorkout.getCustomName(), stWorkout.getCustomDescription(), unlocked, showDownloadButton, true, false));

        dataList.add(new CustomWorkoutAdapter.NumFollowersTextButton(workout.getCreatorName(), workout.getCreatorIcon(), workout.getNumFollowing()));

        dataList.add(new CustomWorkoutAdapter.StartUnlockButton(unlocked, false, showDownloadButton, false));

        dataList.add(new AdapterDataTitle().withText(getResources().getString(R.string.exercises_title)));
        for (STExercise exercise : stWorkout.getExercises()) {
            dataList.add(new CustomWorkoutAdapter.ExerciseData(exercise, false, unlocked));
        }
        // Footer label is the plural exercise count, a comma and a space, then the formatted
        // duration.
        dataList.add(new AdapterDataFooter().withLabel(
                getResources().getQuantityString(R.plurals.exercises, numExercises, numExercises) + ", " +
                        DateTimeUtils.getTimeForDuration(getActivity(), workoutSessionTime))
                .withCenterGravity(false));

        // Social rows and the comment box depend on the same test, so the box is shown exactly
        // when reactions can be shown.
        if (getFeedItem() != null) {
            dataList.add(new AdapterDataEmpty().withHeight(32));
            dataList.add(new BaseFeedRecyclerAdapter.SocialReactionsFooterRow(getFeedItem()));
            setAddCommentViewVisible(true);
        } else {
            setAddCommentViewVisible(false);
        }

        // Comments are listed whenever the base class holds any, even if no feed item is set.
        if (getComments() != null) {
            for (ROComment comment : getComments()) {
                dataList.add(new BaseFeedRecyclerAdapter.FeedCommentData(comment));
            }
        }
        if (getFeedItem() != null) {
            // Closing spacer, added only with the social section.
            dataList.add(new AdapterDataEmpty().withHeight(42));
        }

        return dataList;
    }

    /**
     * The workout is re-read from the store on every call, so after feedActivityDataChanged
     * deletes the row this finds nothing and shows the empty view. Both branches notify after
     * setData because the whole list is replaced.
     */
    private void setupViews() {
        OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());
        this.workout = manager.getWorkoutByRemoteId(getArguments().getLong(WORKOUT_ID_ARG));

        if (workout != null) {
            adapter.setData(getWorkoutAdapterData());
            adapter.notifyDataSetChanged();
            emptyView.setVisible(false);

        } else {
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
            emptyView.setVisible(true);
        }
    }

    private void startWorkout(WorkoutStartTapped.TriggerType triggerType) {
        // Taps before a workout is loaded, or after it is deleted, do nothing.
        if (workout == null) return;

        WorkoutStartHandler workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());

        // Downloading and not-downloaded share one handler; any result not listed here leads to no
        // action.
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout)) {
            case WORKOUT_DOWNLOADING:
            case WORKOUT_NOT_DOWNLOADED:
                getBaseActivity().handleExercisesStillDownloading();
                break;

            case WORKOUT_LOCKED:
                showDialogWorkoutLocked();
                break;

            case EVALUATION_OK:
                WorkoutPlanStarter.newInstance(getBaseActivity()).startWorkout(workout, triggerType, Referrer.WORKOUT_CUSTOM_OTHER);
                break;
        }
    }

    /**
     * The button is shown only when asked to be visible, a workout is loaded and it has not been
     * deleted; every other case hides it. The null check covers calls before onCreateView has
     * assigned the button.
     */
    private void toggleFabVisibility(boolean visible) {
        if (fabStartWorkout != null) {
            if (visible && workout != null && !deleted) {
                fabStartWorkout.show();
            } else {
                fabStartWorkout.hide();
            }
        }
    }

    /**
     * Locked dialog: the positive button opens the club info page, and the negative button only
     * closes the dialog.
     */
    private void showDialogWorkoutLocked() {
        ConfirmationDialog.newInstance(getActivity())
                .setTitleText(getString(R.string.workout_locked))
                .setCustomContentContentView(R.drawable.workout_locked, R.string.missing_exercises, R.string.workout_locked_desc)
                .setPositiveButton(getString(R.string.learn_more))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((dialog, button) -> {
                    if (button == ConfirmationDialog.ButtonType.POSITIVE) {
                        SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(), Referrer.WORKOUT_CUSTOM_OTHER);
                    }
                }).showDialog();
    }

    /**
     * Comment data set changed event. On this event UI data needs to be redrawn
     */
    @Override
    public void commentsDataSetChanged() {
        setupViews();
    }

    @Override
    public void feedActivityDataChanged(boolean found) {
        // Answers that arrive while the screen is not resumed are dropped, so no rebuild or delete
        // happens then.
        if (!isResumed()) return;

        // When the activity is found, fetchDataFromApi runs again and takes its comment branch
        // once a feed item is present. When it is not found, the local row is deleted and marked,
        // and the setupViews call below then shows the empty view.
        if (found) {
            fetchDataFromApi();
        } else {
            OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());
            manager.deleteByRemoteId(workout.getRemoteId());
            this.deleted = true;
        }
        setupViews();
    }

    /**
     * Kicks off coordinator's command to fetch data from API
     */
    @Override
    public void fetchDataFromApi() {
        // Two steps: without a feed item, the activity is looked up by the workout's remote id
        // with CUSTOM_WORKOUT_CREATED; with one, its comments are loaded by feed item id.
        if (getFeedItem() == null) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, workout.getRemoteId(), ROActivityType.CUSTOM_WORKOUT_CREATED);
        } else {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.FEED_GET_COMMENTS, getFeedItem().getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing in onCreate instead of onCreateView keeps follow events arriving across view
        // re-creation until onDestroy removes the subscription.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.custom_workout, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        fabStartWorkout = rootView.findViewById(R.id.fab);
        fabStartWorkout.setImageResource(R.drawable.ic_startworkout);
        fabStartWorkout.setOnClickListener((View v) -> startWorkout(WorkoutStartTapped.TriggerType.ACTION_BUTTON));

        adapter = new CustomWorkoutAdapter(getActivity());
        // This fragment receives the adapter's followers, feed action, exercise and start
        // callbacks.
        adapter.setFumFollowersButtonListener(this);
        adapter.setFeedActionClickListener(this);
        adapter.setExerciseClickListener(this);
        adapter.setWorkoutStartUnlockButtonListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setViewFeedActivityNotFound();
        // The empty view stays hidden until setupViews decides whether a workout exists.
        emptyView.setVisible(false);

        // These views are handed to the base class so it can drive the shared feed detail parts,
        // such as the comment box and swipe refresh.
        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));
        setFeedDetailAdapter(adapter);
        setCommentViewHolder((AddCommentView) rootView.findViewById(R.id.add_comment_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout));

        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setLayoutManager(manager);
        // The floating start button appears only once the first row is scrolled out of view. For
        // example, with the first row hidden, isFirst is false, so visible is true.
        getRecyclerView().setFirstItemVisibleListener(isFirst -> toggleFabVisibility(!isFirst));

        // Runs last because it uses the adapter and the empty view set up above.
        setupViews();

        return rootView;
    }

    @Override
    public void onCustomWorkoutFollowed() {
        // Invalidating the menu makes onPrepareOptionsMenu run again, which swaps the follow title
        // by the workout's current isFollowing value.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCustomWorkoutUnfollowed() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onExerciseClicked(STExercise exercise, int position) {
        WorkoutStartHandler workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());

        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout)) {
            case WORKOUT_DOWNLOADING:
            case WORKOUT_NOT_DOWNLOADED:
                ((BaseActivity) getActivity()).handleExercisesStillDownloading();
                break;
            case EVALUATION_OK:
                // The ids are copied into an ArrayList for showExercise, and the tapped position
                // is passed through as received.
                ArrayList<Integer> ids = new ArrayList<>(workout.getExerciseIds().size());
                ids.addAll(workout.getExerciseIds());

                ExerciseInfoActivity.showExercise(getActivity(), ids, position, false, false, "workout_custom_other");
                break;
        }
    }

    /**
     * Nothing happens on a swap here; this screen offers no reordering.
     */
    @Override
    public void onExerciseSwapped(int fromPosition, int toPosition) {
    }

    /**
     * Nothing happens on a swipe either; exercises cannot be removed from another user's workout
     * here.
     */
    @Override
    public void onExerciseSwiped(int position) {
    }

    @Override
    public void onNumFollowersButtonClicked() {
        // Opens the followers list, passing the workout's remote id and the creator id as strings.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS,
                String.valueOf(workout.getRemoteId()), String.valueOf(workout.getCreatorId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_follow && workout != null) {
            // The command is picked from the current following flag; local state is not changed
            // here.
            final SocialCoordinator.Command command = (workout.isFollowing() ? SocialCoordinator.Command.UNFOLLOW_CUSTOM_WORKOUT : SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT);
            getApiCoordinator().initCommand(command, workout.getRemoteId());
            // Followed Unfollowed events will be called on the event bus listener above.
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOwnerProfileClicked() {
        // Opens the creator's profile, tagged with this screen's referrer value.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID,
                String.valueOf(workout.getCreatorId()), Referrer.WORKOUT_CUSTOM_OTHER.getValue());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        try {
            OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());
            // Follow is shown when the workout is unlocked or already followed, so a follower can
            // still unfollow a locked workout.
            boolean unlocked = workout != null && manager.isWorkoutUnlocked(workout);
            boolean following = workout != null && workout.isFollowing();

            menu.findItem(R.id.action_follow).setVisible(unlocked || following);

            menu.findItem(R.id.action_follow).setTitle(following ? R.string.me_unfollow : R.string.me_follow);

            // Editing actions from the shared menu resource are always hidden on this screen.
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_edit_done).setVisible(false);

        } catch (NullPointerException e) {
            // A NullPointerException inside the block is logged, and the menu items not yet
            // reached keep their inflated state.
            e.printStackTrace();
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and the API request happen only when setupViews has found a workout.
        if (workout != null) {
            getActivity().setTitle(workout.getName());

            fetchDataFromApi();
        }
    }

    @Override
    public void onStartUnlockButtonPressed() {
        // The start row reports WORKOUT_BUTTON and the floating button reports ACTION_BUTTON, so
        // the start event tells the two entry points apart.
        startWorkout(WorkoutStartTapped.TriggerType.WORKOUT_BUTTON);
    }

    /**
     * The earlier header's picture tap; the current header shows no picture, so only the start
     * buttons start the workout.
     */
    public void onWorkoutImagePressed() {
        // The same checks as the other start paths apply; only the trigger type differs.
        startWorkout(WorkoutStartTapped.TriggerType.WORKOUT_ICON);
    }

}
