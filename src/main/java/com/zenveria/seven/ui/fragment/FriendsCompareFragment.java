/*
 * Shows the local user and a friend side by side: challenge progress, achievements, total
 * workouts, current streak and most popular workout. onResume loads both profiles and asks for
 * each one's statistics. If the friend's progression is missing, it also turns on the loading
 * indicator and requests the friend's profile. Profiles and statistics come back through the UI
 * event bus, joined in onCreate and left in onDestroy. Each callback stores its result in the
 * shared person or statistic fields and calls updateView, which draws nothing until the view
 * exists and both profiles have a progression, so the callbacks may arrive in any order.
 */
package com.zenveria.seven.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodelmanager.ROPopularWorkoutGenerator;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.friendscompare.FriendsCompareHeaderView;
import com.zenveria.seven.ui.view.FriendsCompareProgressView;
import com.zenveria.seven.ui.view.FriendsCompareValuesView;
import com.zenveria.seven.ui.view.SevenSectionCard;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsCompareFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ProfileAcquiredListener,
        ApiUiEventBus.ProfileStatisticsListener {

    /**
     * Bundle keys for the two profile strings, which ROProfile.fromString reads back in onResume.
     */
    private static final String ARG_PERSON_1 = "com.zenveria.seven.ui.fragment.FriendsCompareFragment.ARG_PERSON_1";
    private static final String ARG_PERSON_2 = "com.zenveria.seven.ui.fragment.FriendsCompareFragment.ARG_PERSON_2";

    private static final ApiEventType[] apiUiObservers = {
            ApiEventType.PROFILE_ACQUIRED,
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
    };

    private NestedScrollView contentHolder;
    /**
     * person1 is the local user and person2 the friend. Both are set in onResume, and person2 may
     * later be replaced by onProfileAcquired.
     */
    private ROProfile person1 = null;
    private ROProfile person2 = null;
    // Each profile's statistics hold its popular workouts.
    private ROStatistic statistic1 = null;
    /**
     * Null until the matching statistics arrive. updateView treats null as no popular workout.
     */
    private ROStatistic statistic2 = null;

    /**
     * The strings are only stored here. They are parsed in onResume, so they are read again on
     * every resume.
     */
    public static FriendsCompareFragment newInstance(String personJsonMe, String personJsonFriend) {
        FriendsCompareFragment fragment = new FriendsCompareFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PERSON_1, personJsonMe);
        args.putString(ARG_PERSON_2, personJsonFriend);
        fragment.setArguments(args);

        return fragment;
    }

    private void updateView() {
        // Returns without drawing while the view is not created or either profile or progression
        // is missing. That is the case before onResume, while the friend's profile is still
        // loading, and after the view is gone.
        if (getView() == null || person1 == null || person2 == null || person1.getProgression() == null || person2.getProgression() == null) return;

        // Once both sides are complete, the loading indicator stops and the content hidden in
        // onCreateView is shown.
        toggleSwipeRefreshingLayout(false);
        contentHolder.setVisibility(View.VISIBLE);

        FriendsCompareHeaderView contentHeader = (FriendsCompareHeaderView) getView().findViewById(R.id.content_header);
        FriendsCompareProgressView contentChallengeProgress = (FriendsCompareProgressView) getView().findViewById(R.id.content_challenge_progress);
        FriendsCompareValuesView contentAchievements = (FriendsCompareValuesView) getView().findViewById(R.id.content_achievements);
        FriendsCompareValuesView contentWorkouts = (FriendsCompareValuesView) getView().findViewById(R.id.content_workouts);
        FriendsCompareValuesView contentCurrentStreak = (FriendsCompareValuesView) getView().findViewById(R.id.content_current_streak);
        FriendsCompareValuesView contentPopularWorkout = (FriendsCompareValuesView) getView().findViewById(R.id.content_popular_workout);

        SevenSectionCard contentMostPopularWorkoutCard = (SevenSectionCard) getView().findViewById(R.id.content_popular_workout_card);
        // Both card labels are fixed at 30 days and do not depend on the data.
        contentMostPopularWorkoutCard.setIndicatorText(getString(R.string.num_days, 30));
        SevenSectionCard contentAverageWorkoutCard = (SevenSectionCard) getView().findViewById(R.id.content_average_workout_card);
        contentAverageWorkoutCard.setIndicatorText(getString(R.string.num_days, 30));

        if (person1 == null || person2 == null || person1.getProgression() == null || person2.getProgression() == null) return;

        // Header
        contentHeader.getPerson1Image().loadRemoteImage(person1.getProfilePicture());
        // The local user is labelled with the fixed "me" string rather than a name.
        contentHeader.getPerson1Name().setText(getString(R.string.me));

        contentHeader.getPerson2Image().loadRemoteImage(person2.getProfilePicture());
        contentHeader.getPerson2Name().setText(person2.getFullName());

        // The click listeners read the person fields at click time, so they open whichever picture
        // is current then.
        contentHeader.getPerson1Image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileImageDialog.newInstance(getActivity()).openDialog(person1.getProfilePicture(), false);
            }
        });

        contentHeader.getPerson2Image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileImageDialog.newInstance(getActivity()).openDialog(person2.getProfilePicture(), false);
            }
        });

        // Challenge progress
        contentChallengeProgress.setPerson1Progress(person1.getProgression().getCurrentChallengeProgressPercent(), person1.getProgression().getBestChallengeProgressPercent(), person1.getProgression().getCurrentChallengeDays(), person1.getProgression().isProgressCurrentlyActive());
        contentChallengeProgress.setPerson2Progress(person2.getProgression().getCurrentChallengeProgressPercent(), person2.getProgression().getBestChallengeProgressPercent(), person2.getProgression().getCurrentChallengeDays(), person2.getProgression().isProgressCurrentlyActive());

        // Achievements
        int totalAchievements = AchievementManager.newInstance().getNumAchievements(true);
        int person1TotalAchievementsComplete = person1.getProgression().getTotalAchievementsUnlocked();
        int person2TotalAchievementsComplete = person2.getProgression().getTotalAchievementsUnlocked();

        // The percentage of all achievements each person has unlocked picks that person's badge
        // drawable and title.
        int person1Progress = getAchievementsProgress(totalAchievements, person1TotalAchievementsComplete);
        int person2Progress = getAchievementsProgress(totalAchievements, person2TotalAchievementsComplete);
        Drawable person1ProgressResId = AchievementUtils.getProgressResourceDrawable(getActivity(), person1Progress);
        Drawable person2ProgressResId = AchievementUtils.getProgressResourceDrawable(getActivity(), person2Progress);
        // The comparisons are strict, so equal counts leave both flags false and neither side is
        // marked ahead. The workout and streak flags below work the same way.
        boolean person1ProgressGreater = person1TotalAchievementsComplete > person2TotalAchievementsComplete;
        boolean person2ProgressGreater = person2TotalAchievementsComplete > person1TotalAchievementsComplete;

        contentAchievements.setAchievementsData(person1ProgressResId, person2ProgressResId,
                getString(AchievementUtils.getTitleForProgress(person1Progress)), getString(AchievementUtils.getTitleForProgress(person2Progress)),
                getResources().getQuantityString(R.plurals.num_achievements, person1TotalAchievementsComplete, person1TotalAchievementsComplete),
                getResources().getQuantityString(R.plurals.num_achievements, person2TotalAchievementsComplete, person2TotalAchievementsComplete),
                person1ProgressGreater, person2ProgressGreater);

        // Total workouts
        int person1TotalWorkouts = person1.getProgression().getTotalWorkoutsCompleted();
        int person2TotalWorkouts = person2.getProgression().getTotalWorkoutsCompleted();
        // A missing date becomes 0 through getMillis before it is formatted. The same applies to
        // the streak start dates.
        long person1FirstCompleteAt = getMillis(person1.getProgression().getFirstWorkoutCompletedAt());
        long person2FirstCompleteAt = getMillis(person2.getProgression().getFirstWorkoutCompletedAt());
        boolean person1MoreWorkouts = person1TotalWorkouts > person2TotalWorkouts;
        boolean person2MoreWorkouts = person2TotalWorkouts > person1TotalWorkouts;

        contentWorkouts.setWorkoutsData(String.valueOf(person1TotalWorkouts), String.valueOf(person2TotalWorkouts),
                DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person1FirstCompleteAt), DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person2FirstCompleteAt),
                person1MoreWorkouts, person2MoreWorkouts);

        // Current streak
        int person1CurrentStreak = person1.getProgression().getCurrentDaysStreak();
        int person2CurrentStreak = person2.getProgression().getCurrentDaysStreak();
        long person1StreakStartedAt = getMillis(person1.getProgression().getCurrentStreakStartedAt());
        long person2StreakStartedAt = getMillis(person2.getProgression().getCurrentStreakStartedAt());
        boolean person1StreakGreater = person1CurrentStreak > person2CurrentStreak;
        boolean person2StreakGreater = person2CurrentStreak > person1CurrentStreak;

        contentCurrentStreak.setCurrentStreakData(String.valueOf(person1CurrentStreak), String.valueOf(person2CurrentStreak),
                DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person1StreakStartedAt), DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person2StreakStartedAt),
                person1StreakGreater, person2StreakGreater);

        // Most popular workout: the first of each profile's statistics, none until they arrive
        ROPopularWorkout popular1 = getPopularWorkout(statistic1);
        ROPopularWorkout popular2 = getPopularWorkout(statistic2);
        // A person has a favorite only when the entry exists and was completed at least once. A
        // count of 0 is treated like no entry.
        boolean person1HasMostPopular = popular1 != null && popular1.getCount() > 0;
        boolean person2HasMostPopular = popular2 != null && popular2.getCount() > 0;

        // Set up workout images
        Drawable btnPlaceholderPopularWorkout = ContextCompat.getDrawable(getActivity(), R.drawable.btn_placeholder_popularworkout);
        Drawable person1WorkoutIcon = btnPlaceholderPopularWorkout;
        Drawable person2WorkoutIcon = btnPlaceholderPopularWorkout;

        // Look for the workouts on the local device; a workout not found here has no icon
        WorkoutManager workoutManager = WorkoutManager.newInstance();
        int workout1Icon = ROPopularWorkoutGenerator.getPopularWorkoutImage(popular1, workoutManager);
        int workout2Icon = ROPopularWorkoutGenerator.getPopularWorkoutImage(popular2, workoutManager);
        // A resource id of 0 or less means no local image, so the placeholder stays. For example,
        // a favorite with count 5 but icon id 0 still shows the placeholder next to its name.
        if (person1HasMostPopular && workout1Icon > 0) {
            person1WorkoutIcon = ContextCompat.getDrawable(getActivity(), workout1Icon);
        }
        if (person2HasMostPopular && workout2Icon > 0) {
            person2WorkoutIcon = ContextCompat.getDrawable(getActivity(), workout2Icon);
        }

        // Without a favorite, the local user's second line prompts for a workout, while the
        // friend's second line is left empty.
        contentPopularWorkout.setPopularWorkoutData(
                person1WorkoutIcon,
                person2WorkoutIcon,
                person1HasMostPopular ? ROPopularWorkoutGenerator.getPopularWorkoutName(getActivity(), popular1, workoutManager) : getString(R.string.no_favorite_yet),
                person2HasMostPopular ? ROPopularWorkoutGenerator.getPopularWorkoutName(getActivity(), popular2, workoutManager) : getString(R.string.no_favorite_yet),
                person1HasMostPopular ? getString(R.string.workout_times_completed, popular1.getCount()) : getString(R.string.do_a_workout),
                person2HasMostPopular ? getString(R.string.workout_times_completed, popular2.getCount()) : ""
        );

        // No current profile or statistics request returns the technique, strength and cardio
        // averages, so this card stays hidden.
        contentAverageWorkoutCard.setVisibility(View.GONE);
    }

    @Override
    public void fetchDataFromApi() {
        // Fetch data for this person from the API
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.SINGLE_PROFILE, person2.getId(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, longer than the view, which is why
        // updateView checks getView.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiObservers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friends_compare, container, false);

        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        contentHolder = (NestedScrollView) v.findViewById(R.id.scrollView);
        contentHolder.setVisibility(View.GONE); // Don't show until data is acquired

        return v;
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiObservers);
        super.onDestroy();
    }

    @Override
    public void onProfileAcquired(ROProfile profile) {
        // Any acquired profile is taken as the friend, without comparing ids, and replaces the one
        // parsed from the arguments.
        this.person2 = profile;
        updateView();
    }

    @Override
    public void onProfileStatisticsAcquired(String profileId, ROStatistic statistic) {
        // Statistics are matched to a person by profile id. An id that matches neither person is
        // ignored, and one that matches both fills both slots. The view is redrawn in every case.
        if (person1 != null && profileId != null && profileId.equals(person1.getId())) {
            statistic1 = statistic;
        }
        if (person2 != null && profileId != null && profileId.equals(person2.getId())) {
            statistic2 = statistic;
        }
        updateView();
    }

    /**
     * The first of the statistics' popular workouts; null when there is none or its type is not
     * one the app knows.
     */
    private static ROPopularWorkout getPopularWorkout(ROStatistic statistic) {
        // A null or empty list means there is no popular workout.
        if (statistic == null || statistic.getPopularWorkouts() == null || statistic.getPopularWorkouts().isEmpty()) {
            return null;
        }
        // Only the first entry is used, so the list order decides which workout counts as most
        // popular.
        ROPopularWorkout popularWorkout = statistic.getPopularWorkouts().get(0);
        return popularWorkout.getType() != null ? popularWorkout : null;
    }

    @Override
    public void onProfileIsBlocked() {
        // Only the indicator stops. This path does not make the content visible.
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void onProfileDoesNotExist() {
        toggleSwipeRefreshingLayout(false);
    }

    /**
     * The page lays out its cards itself; it has no list rows.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    /**
     * Share of all achievements unlocked, in percent (12 of 40 gives 30).
     */
    private static int getAchievementsProgress(int totalAchievements, int unlocked) {
        // Multiplies in float and truncates toward zero, so 1 of 3 gives 33. A total of 0 gives 0
        // instead of dividing by zero.
        return totalAchievements > 0 ? (int) (unlocked * 100f / totalAchievements) : 0;
    }

    private static long getMillis(RODateTime dateTime) {
        // A null date becomes 0.
        return dateTime != null ? dateTime.getDateInstance().getTime() : 0L;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.comparison);

        // Retrieve the profiles from the fragment arguments
        if (getArguments() != null) {
            // Both profiles are parsed again on every resume, replacing any person2 stored earlier
            // by onProfileAcquired.
            person1 = ROProfile.fromString(getArguments().getString(ARG_PERSON_1));
            person2 = ROProfile.fromString(getArguments().getString(ARG_PERSON_2));
        }

        // The local side then always comes from the cached own profile, replacing the parsed first
        // argument.
        person1 = AppPreferences.getInstance(getActivity()).getMyCachedProfile();

        // The popular workouts come with each profile's statistics.
        if (person1.getId() != null) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_STATISTICS, person1.getId());
        }
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_STATISTICS, person2.getId());

        // Friend's progression is not loaded yet. Show an activity indicator and fetch from server
        if (person2.getProgression() == null) {
            toggleSwipeRefreshingLayout(true);
            fetchDataFromApi();
        } else {
            updateView(); // Update the view immediately
        }
    }
}
