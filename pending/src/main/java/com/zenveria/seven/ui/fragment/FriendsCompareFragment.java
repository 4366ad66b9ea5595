package com.zenveria.seven.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.Profile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.UiObserverType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.FriendsCompareAverageWorkoutView;
import com.zenveria.seven.legacy.ui.customview.friendscompare.FriendsCompareHeaderView;
import com.zenveria.seven.ui.view.FriendsCompareProgressView;
import com.zenveria.seven.ui.view.FriendsCompareValuesView;
import com.zenveria.seven.ui.view.SevenSectionCard;
import com.zenveria.seven.util.DateTimeUtils;

/**
 * Side-by-side comparison of the cached own profile ("me") with one friend. Content stays hidden
 * until both profiles carry progression data.
 */
public class FriendsCompareFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ProfileAcquiredListener {

    private static final String ARG_PERSON_1 = "com.zenveria.seven.ui.fragment.FriendsCompareFragment.ARG_PERSON_1";
    private static final String ARG_PERSON_2 = "com.zenveria.seven.ui.fragment.FriendsCompareFragment.ARG_PERSON_2";

    private static final UiObserverType[] apiUiObservers = {
            UiObserverType.PROFILE_ACQUIRED
    };

    private NestedScrollView contentHolder;
    private Profile person1 = null;
    private Profile person2 = null;

    /**
     * Both profiles travel as JSON strings and are parsed with Gson in onResume.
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
        // Returns until the view exists and both progressions are present, so the content holder
        // stays hidden and the spinner keeps running.
        if (getView() == null || person1 == null || person2 == null || person1.getProgression() == null || person2.getProgression() == null) return;

        toggleSwipeRefreshingLayout(false);
        contentHolder.setVisibility(View.VISIBLE);

        FriendsCompareHeaderView contentHeader = (FriendsCompareHeaderView) getView().findViewById(R.id.content_header);
        FriendsCompareProgressView contentChallengeProgress = (FriendsCompareProgressView) getView().findViewById(R.id.content_challenge_progress);
        FriendsCompareValuesView contentAchievements = (FriendsCompareValuesView) getView().findViewById(R.id.content_achievements);
        FriendsCompareValuesView contentWorkouts = (FriendsCompareValuesView) getView().findViewById(R.id.content_workouts);
        FriendsCompareValuesView contentCurrentStreak = (FriendsCompareValuesView) getView().findViewById(R.id.content_current_streak);
        FriendsCompareValuesView contentPopularWorkout = (FriendsCompareValuesView) getView().findViewById(R.id.content_popular_workout);
        FriendsCompareAverageWorkoutView contentAverageWorkout = (FriendsCompareAverageWorkoutView) getView().findViewById(R.id.content_average_workout);

        SevenSectionCard contentMostPopularWorkoutCard = (SevenSectionCard) getView().findViewById(R.id.content_popular_workout_card);
        // Both cards are labelled with a fixed 30-day window.
        contentMostPopularWorkoutCard.setIndicatorText(getString(R.string.num_days, 30));
        SevenSectionCard contentAverageWorkoutCard = (SevenSectionCard) getView().findViewById(R.id.content_average_workout_card);
        contentAverageWorkoutCard.setIndicatorText(getString(R.string.num_days, 30));

        if (person1 == null || person2 == null || person1.getProgression() == null || person2.getProgression() == null) return;

        // Header
        contentHeader.getPerson1Image().loadRemoteImage(person1.getProfilePicture());
        contentHeader.getPerson1Name().setText(getString(R.string.me));

        contentHeader.getPerson2Image().loadRemoteImage(person2.getProfilePicture());
        contentHeader.getPerson2Name().setText(person2.getFullName());

        contentHeader.getPerson1Image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileImageDialog.openDialog(getActivity(), person1.getProfilePicture());
            }
        });

        contentHeader.getPerson2Image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileImageDialog.openDialog(getActivity(), person2.getProfilePicture());
            }
        });

        // Challenge progress
        contentChallengeProgress.setPerson1Progress(person1.getProgression().getCurrentChallengeProgressPercent(), person1.getProgression().getBestChallengeProgressPercent(), person1.getProgression().getCurrentChallengeDays(), person1.getProgression().isProgressCurrentlyActive());
        contentChallengeProgress.setPerson2Progress(person2.getProgression().getCurrentChallengeProgressPercent(), person2.getProgression().getBestChallengeProgressPercent(), person2.getProgression().getCurrentChallengeDays(), person2.getProgression().isProgressCurrentlyActive());

        // Achievements
        int totalAchievements = AchievementManager.getInstance().getAllAchievements().size();
        int person1TotalAchievementsComplete = person1.getProgression().getTotalAchievementsUnlocked();
        int person2TotalAchievementsComplete = person2.getProgression().getTotalAchievementsUnlocked();

        int person1Progress = AchievementUtils.getProgress(totalAchievements, person1TotalAchievementsComplete);
        int person2Progress = AchievementUtils.getProgress(totalAchievements, person2TotalAchievementsComplete);
        int person1ProgressResId = AchievementUtils.getProgressResourceDrawable(person1Progress);
        int person2ProgressResId = AchievementUtils.getProgressResourceDrawable(person2Progress);
        // Ties leave both flags false, so neither side is marked ahead. Workouts and streaks below
        // follow the same rule.
        boolean person1ProgressGreater = person1TotalAchievementsComplete > person2TotalAchievementsComplete;
        boolean person2ProgressGreater = person2TotalAchievementsComplete > person1TotalAchievementsComplete;

        contentAchievements.setAchievementsData(person1ProgressResId, person2ProgressResId,
                getString(AchievementUtils.getTitleForProgressResId(person1Progress)), getString(AchievementUtils.getTitleForProgressResId(person2Progress)),
                getResources().getQuantityString(R.plurals.num_achievements, person1TotalAchievementsComplete, person1TotalAchievementsComplete),
                getResources().getQuantityString(R.plurals.num_achievements, person2TotalAchievementsComplete, person2TotalAchievementsComplete),
                person1ProgressGreater, person2ProgressGreater);

        // Total workouts
        int person1TotalWorkouts = person1.getProgression().getTotalWorkoutsCompleted();
        int person2TotalWorkouts = person2.getProgression().getTotalWorkoutsCompleted();
        long person1FirstCompleteAt = person1.getProgression().getFirstWorkoutCompletedAt();
        long person2FirstCompleteAt = person2.getProgression().getFirstWorkoutCompletedAt();
        boolean person1MoreWorkouts = person1TotalWorkouts > person2TotalWorkouts;
        boolean person2MoreWorkouts = person2TotalWorkouts > person1TotalWorkouts;

        contentWorkouts.setWorkoutsData(String.valueOf(person1TotalWorkouts), String.valueOf(person2TotalWorkouts),
                DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person1FirstCompleteAt), DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person2FirstCompleteAt),
                person1MoreWorkouts, person2MoreWorkouts);

        // Current streak
        int person1CurrentStreak = person1.getProgression().getCurrentDaysStreak();
        int person2CurrentStreak = person2.getProgression().getCurrentDaysStreak();
        long person1StreakStartedAt = person1.getProgression().getCurrentStreakStartedAt();
        long person2StreakStartedAt = person2.getProgression().getCurrentStreakStartedAt();
        boolean person1StreakGreater = person1CurrentStreak > person2CurrentStreak;
        boolean person2StreakGreater = person2CurrentStreak > person1CurrentStreak;

        contentCurrentStreak.setCurrentStreakData(String.valueOf(person1CurrentStreak), String.valueOf(person2CurrentStreak),
                DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person1StreakStartedAt), DateTimeUtils.getSinceDateFromTimestamp(getActivity(), person2StreakStartedAt),
                person1StreakGreater, person2StreakGreater);

        // Most popular workout
        boolean person1HasMostPopular = person1.getProgression().getPopularWorkoutCompletes() > 0;
        boolean person2HasMostPopular = person2.getProgression().getPopularWorkoutCompletes() > 0;

        // Set up workout images
        Drawable btnPlaceholderPopularWorkout = ContextCompat.getDrawable(getActivity(), R.drawable.btn_placeholder_popularworkout);
        Drawable person1WorkoutIcon = btnPlaceholderPopularWorkout;
        Drawable person2WorkoutIcon = btnPlaceholderPopularWorkout;

        // Look for the workout on the local device
        RealmWorkout workout1 = WorkoutManager.getInstance().getWorkoutById(person1.getProgression().getPopularWorkoutId());
        RealmWorkout workout2 = WorkoutManager.getInstance().getWorkoutBySevenId(person2.getProgression().getPopularWorkoutSevenId());

        // If the local workout is not null, use its iconLearn drawable
        if (person1HasMostPopular && workout1 != null) {
            person1WorkoutIcon= workout1.getIconLearn();
        }
        if (person2HasMostPopular && workout2 != null) {
            person2WorkoutIcon = workout2.getIconLearn();
        }

        // Without a favourite, person 1's subtitle asks for a workout, while person 2's is left
        // empty.
        contentPopularWorkout.setPopularWorkoutData(
                person1WorkoutIcon,
                person2WorkoutIcon,
                (person1HasMostPopular && workout1 != null)? workout1.getName() : getString(R.string.no_favorite_yet),
                (person2HasMostPopular && workout2 != null)? workout2.getName() : getString(R.string.no_favorite_yet),
                (person1HasMostPopular && workout1 != null)? getString(R.string.workout_times_completed, person1.getProgression().getPopularWorkoutCompletes()) : getString(R.string.do_a_workout),
                (person2HasMostPopular && workout2 != null)? getString(R.string.workout_times_completed, person2.getProgression().getPopularWorkoutCompletes()) : ""
        );

        // Average workout
        contentAverageWorkout.setupPerson1(person1.getProfilePicture(), (int) (person1.getProgression().getTechniqueAverage()*100), (int) (person1.getProgression().getStrengthAverage()*100), (int) (person1.getProgression().getCardioAverage()*100));
        contentAverageWorkout.setupPerson2(person2.getProfilePicture(), (int) (person2.getProgression().getTechniqueAverage()*100), (int) (person2.getProgression().getStrengthAverage()*100), (int) (person2.getProgression().getCardioAverage()*100));

    }

    /**
     * Requests the friend's profile by user id, so person2 must already be set from the arguments.
     * The result comes back through onProfileAcquired.
     */
    @Override
    public void fetchDataFromApi() {
        // Fetch data for this person from the API
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.SINGLE_PROFILE, person2.getUserId(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy using the same observer array.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToObservers(this, apiUiObservers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friends_compare, container, false);

        // The refresh layout doubles as the loading indicator while the friend's profile is
        // fetched.
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        contentHolder = (NestedScrollView) v.findViewById(R.id.scrollView);
        contentHolder.setVisibility(View.GONE); // Don't show until data is acquired

        return v;
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromObservers(this, apiUiObservers);
        super.onDestroy();
    }

    @Override
    public void onProfileAcquired(Profile profile) {
        // The acquired profile replaces the friend shown; no user id check is made here.
        this.person2 = profile;
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.comparison);

        // Retrieve the profiles from the fragment arguments
        if (getArguments() != null) {
            Gson gson = new Gson();
            person1 = gson.fromJson(getArguments().getString(ARG_PERSON_1), Profile.class);
            person2 = gson.fromJson(getArguments().getString(ARG_PERSON_2), Profile.class);
        }

        // The "me" side always comes from the cached profile, overriding the value parsed from
        // ARG_PERSON_1.
        person1 = AppPreferences.getInstance(getActivity()).getMyCachedProfile();

        // Friend's progression is not loaded yet. Show an activity indicator and fetch from server
        if (person2.getProgression() == null) {
            toggleSwipeRefreshingLayout(true);
            fetchDataFromApi();
        } else {
            updateView(); // Update the view immediately
        }
    }
}
