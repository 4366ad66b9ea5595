/*
 * Builds the profile statistics screen as a flat list of recycler items: section titles and
 * label/value rows for workouts, challenge progress, streaks, minutes and calories, plus a
 * top-three list of the most completed workouts. Most numbers come from the cached profile's
 * progression and the local seven-month challenge. The popular-workout rows use local progression
 * data until the server statistics arrive. Opening the view renders cached data at once and then
 * requests fresh statistics. The reply, delivered through the event bus subscription held between
 * onCreate and onDestroy, is stored in the statistic field and triggers a full rebuild of the
 * list.
 */
package com.zenveria.seven.legacy.ui.fragment.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.data.mapper.PopularWorkoutMapper;
import com.zenveria.seven.domain.model.ProgressionResult;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.model.data.remotemodelmanager.ROPopularWorkoutGenerator;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.StatisticsMainImageItem;
import com.zenveria.seven.ui.adapter.recycler.item.StatisticsMainItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ProfileStatisticsListener {

    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
    };

    /**
     * Server statistics from the latest reply. It stays null until the first reply arrives; while
     * null, getMostCompleted falls back to locally computed popular workouts.
     */
    @Nullable private ROStatistic statistic;

    /**
     * Builds the card for the popular workout at a zero-based position, used by getAdapterData for
     * positions 0 to 2. The server list is preferred over the local progression list mapped
     * through Gson. Each path in the shown body returns a non-null item.
     */
    @Nullable
    private StatisticsMainImageItem getMostCompleted(int position) {
        final WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
        ProgressionResult progressionResult = LegacyProgressionCalculator.getInstance().getProgression();
        List<ROPopularWorkout> popularWorkouts;

        if (statistic != null) {
            popularWorkouts = statistic.getPopularWorkouts();
        } else {
            popularWorkouts =  PopularWorkoutMapper
                    .toRemoteObjects(progressionResult.getPopularWorkouts(), new Gson());
        }

        // A list shorter than the requested rank still yields a row, so the section always shows
        // three lines. For example, two entries and position 2 give 2 <= 2, which produces a "-"
        // placeholder with an empty count and -1.
        if (popularWorkouts.size() <= position){
            return new StatisticsMainImageItem("-", "", -1);
        }

        final ROPopularWorkout popularWorkout = popularWorkouts.get(position);
        // Position 0 with a count of 5 gives the title "1. <workout name>" and the value "5x".
        final StatisticsMainImageItem popularWorkoutCard = new StatisticsMainImageItem(
                position + 1 + ". "
                        + ROPopularWorkoutGenerator.getPopularWorkoutName(requireActivity(), popularWorkout, workoutManager),
                popularWorkout.getCount() + "x");
        final int workoutImage = ROPopularWorkoutGenerator.getPopularWorkoutImage(popularWorkout, workoutManager);
        final String customWorkoutImage = ROPopularWorkoutGenerator.getCustomWorkoutImage(popularWorkout);
        // A positive value is treated as a bundled image resource. Anything else falls back to the
        // custom image string, which may belong to a user-made workout.
        if (workoutImage > 0) {
            popularWorkoutCard.setWorkoutIcon(workoutImage);
        } else {
            popularWorkoutCard.setWorkoutCustomIcon(customWorkoutImage);
        }

        return popularWorkoutCard;
    }

    // region recycler data
    @Override
    public List<AdapterItem> getAdapterData() {
        // Builds the whole list again on each call, in the order the sections appear on screen. It
        // always returns a list, but the list is empty when the cached profile has no progression
        // yet.
        List<AdapterItem> data = new ArrayList<>();

        ROProgression progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        if (progression == null)
            return data;

        SevenMonthChallenge mon = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge();
        final Integer lastDaysWeek = 7;
        final Integer lastDaysMonth = 30;

        //Workouts
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();

        symbols.setGroupingSeparator(' ');
        df.setDecimalFormatSymbols(symbols);
        data.add(new TitleItem()
                .withText(getString(R.string.workouts))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
        );
        data.add(new StatisticsMainItem(
                getString(R.string.num_days_capitalized, lastDaysWeek),
                df.format(mon.getNumWorkoutsInLastDays(7))
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.num_days_capitalized, lastDaysMonth),
                df.format(mon.getNumWorkoutsInLastDays(30))
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.total),
                df.format(progression.getTotalWorkoutsCompleted())
        ));

        // Challenge
        data.add(new TitleItem()
                .withText(getString(R.string.challenge_info_title))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
        );
        // Challenge percentages are joined with " %" directly and do not pass through the grouping
        // formatter.
        data.add(new StatisticsMainItem(
                getString(R.string.current),
                progression.getCurrentChallengeProgressPercent() + " %"
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.best),
                progression.getBestChallengeProgressPercent() + " %"
        ));

        //Streak
        data.add(new TitleItem()
                .withText(getString(R.string.streak))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
        );
        data.add(new StatisticsMainItem(
                getString(R.string.current),
                df.format(progression.getCurrentDaysStreak())
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.best),
                df.format(progression.getHighestStreakDays())
        ));

        //Minutes
        data.add(new TitleItem()
                .withText(getString(R.string.minutes))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
        );
        // Integer division truncates, so a stored total of 150 becomes "2" plus the short-minutes
        // suffix. Both this total and the external total below are converted the same way.
        data.add(new StatisticsMainItem(
                getString(R.string.app_name),
                df.format(progression.getTotalSevenWorkoutTime() / 60) + " " + getString(R.string.short_minutes)
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.others),
                df.format(progression.getTotalExternalWorkoutTime() / 60) + " " + getString(R.string.short_minutes)));
        // The total is divided as a long and then cast to int before formatting, so 3 660 gives
        // 61.
        data.add(new StatisticsMainItem(
                getString(R.string.total),
                df.format((int)(progression.getTotalWorkoutTime() / 60L)) + " " + getString(R.string.short_minutes)));

        //Calories
        data.add(new TitleItem()
                .withText(getString(R.string.calories))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
        );
        data.add(new StatisticsMainItem(
                getString(R.string.num_days, lastDaysWeek),
                df.format(mon.getTotalCaloriesInLastDays(7)) + " " + getString(R.string.unit_short_calories)
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.num_days, lastDaysMonth),
                df.format(mon.getTotalCaloriesInLastDays(30)) + " " + getString(R.string.unit_short_calories)
        ));
        data.add(new StatisticsMainItem(
                getString(R.string.total),
                df.format((progression.getTotalCalories())) + " " + getString(R.string.unit_short_calories)
        ));

        //Most Completed
        data.add(new TitleItem()
                .withText(getString(R.string.most_completed))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card))
        );
        // The caption for the most-completed section is built from the 30-day constant. The three
        // cards that follow come from the server or local popular-workout list.
        data.add(new FooterItem()
                .withTextStyle(R.style.TextAppearance_Seven_Body1_Secondary)
                .withLabel(getString(R.string.last_num_days, lastDaysMonth))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                .withCenterGravity(false));
        // Ranks 0 to 2 are requested. Because getMostCompleted returns a placeholder for missing
        // ranks, this loop adds exactly three cards.
        for (int i = 0; i < 3; i++) {
            StatisticsMainImageItem mostCompleted = getMostCompleted(i);
            if (mostCompleted != null) {
                data.add(mostCompleted);
            }
        }

        data.add(new FooterItem()
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        return data;
    }

    /**
     * Sends the GET_STATISTICS command for the user's own cached profile id. The fragment gets the
     * result only through the PROFILE_STATISTICS_ACQUIRED subscription made in onCreate.
     */
    @Override
    public void fetchDataFromApi() {
        ApiCoordinator.getInstance(getActivity())
                .initCommand(SocialCoordinator.Command.GET_STATISTICS, AppPreferences.getInstance(getActivity()).getMyCachedProfile().getId());
    }
    // endregion

    // region fragment lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is made here and removed in onDestroy with the same event array. Both
        // calls must stay in pairs so the bus does not keep calling a destroyed fragment.
        ApiCoordinator
                .getInstance(getActivity())
                .getApiUiEventBus()
                .subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout));
        setSwipeRefreshLayoutPullEnabled(true);
        // Draws the list from cached data first, so the screen is filled before the network reply.
        // The fetch below then replaces the data.
        refreshRecyclerView();

        fetchDataFromApi();

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator
                .getInstance(getActivity())
                .getApiUiEventBus()
                .unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }
    // endregion

    // region api

    @Override
    public void onProfileStatisticsAcquired(String profileId, ROStatistic statistic) {
        // The profile id is not checked; any statistics reply replaces the stored data. The
        // refresh spinner is stopped before the list is rebuilt with the new popular workouts.
        toggleSwipeRefreshingLayout(false);
        this.statistic = statistic;
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.statistics));
    }
}
