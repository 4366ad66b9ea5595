/*
 * Shows the user's workout statistics as a pull-to-refresh list built from the cached profile's
 * progression, the local seven-month challenge and, once it arrives, a statistics object fetched
 * from the API. onCreate subscribes to the profile-statistics event and onDestroy unsubscribes, so
 * the listener lives for the whole fragment rather than only its view. onCreateView first renders
 * the list from local data, then requests fresh statistics; onProfileStatisticsAcquired stores the
 * result and asks for a full refresh. getAdapterData builds the rows section by section and calls
 * getMostCompleted for the top three workouts, which prefers the fetched statistic over the
 * challenge.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodelmanager.ROPopularWorkoutGenerator;
import com.zenveria.seven.model.preferences.AppPreferences;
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
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsFragment extends FriendsBaseRecyclerFragment
        implements ApiUiEventBus.ProfileStatisticsListener {

    /**
     * Event types passed both to the subscribe call in onCreate and to the unsubscribe call in
     * onDestroy, so the two calls cover the same set.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
    };

    /**
     * Null until the first statistics response arrives; while null, getMostCompleted reads popular
     * workouts from the local challenge instead.
     */
    private ROStatistic statistic;

    /**
     * Builds the row for the workout ranked n (zero-based) in the popular list. With n = 0 and a
     * workout done 12 times, the row reads "1. " plus the workout name, with count "12x". If the
     * list has n or fewer entries, a placeholder row showing "-" is returned, so the caller's loop
     * adds three rows in every case.
     */
    private StatisticsMainImageItem getMostCompleted(SevenMonthChallenge challenge, int n) {
        WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
        List<ROPopularWorkout> popularWorkouts;
        if (statistic != null) {
            popularWorkouts = statistic.getPopularWorkouts();
        } else {
            popularWorkouts = challenge.getPopularWorkouts();
        }
        StatisticsMainImageItem statisticsMainImageItem;
        if (popularWorkouts.size() > n) {
            ROPopularWorkout popularWorkout = popularWorkouts.get(n);
            String workoutName = ROPopularWorkoutGenerator
                    .getPopularWorkoutName(requireActivity(), popularWorkout, workoutManager);
            String workoutCount = popularWorkout.getCount() + "x";
            String contentDescription = (n + 1) + ". " + workoutName;
            statisticsMainImageItem = new StatisticsMainImageItem(contentDescription, workoutCount);

            int workoutIconResource = ROPopularWorkoutGenerator
                    .getPopularWorkoutImage(popularWorkout, workoutManager);
            String workoutImageName = ROPopularWorkoutGenerator
                    .getCustomWorkoutImage(popularWorkout);
            // A positive resource id means a bundled icon exists; otherwise the row falls back to
            // the custom workout image name.
            if (workoutIconResource > 0) {
                statisticsMainImageItem.setWorkoutIcon(workoutIconResource);
            } else {
                statisticsMainImageItem.setWorkoutCustomIcon(workoutImageName);
            }
        } else {
            statisticsMainImageItem = new StatisticsMainImageItem("-", "", -1);
        }

        return statisticsMainImageItem;
    }

    @Override
    public void fetchDataFromApi() {
        // Requests statistics for the cached profile's id; the answer arrives later through
        // onProfileStatisticsAcquired. A cached profile is required, since its id is read without
        // a null check.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_STATISTICS,
                AppPreferences.getInstance(getActivity()).getMyCachedProfile().getId());
    }

    @Override
    public List<AdapterItem> getAdapterData() {

        List<AdapterItem> items = new ArrayList<AdapterItem>();

        ROProgression progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();

        // Without a progression in the cached profile none of the sections can be filled, so an
        // empty list is returned.
        if (progression == null) {
            return items;
        }

        SevenMonthChallenge challenge = SevenMonthChallengeController.getInstance()
                .getSevenMonthChallenge();

        // Number formatter for the default locale with its grouping separator forced to a space,
        // so 12345 is shown as "12 345" in locales that group by thousands.
        DecimalFormat formatter = (DecimalFormat) NumberFormat
                .getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        items.add(new TitleItem().withText(getString(R.string.workouts))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // The 7- and 30-day counts come from the local challenge, while the totals come from the
        // cached profile's progression.
        items.add(new StatisticsMainItem(getString(R.string.num_days_capitalized, 7),
                formatter.format(challenge.getNumWorkoutsInLastDays(7))));
        items.add(new StatisticsMainItem(getString(R.string.num_days_capitalized, 30),
                formatter.format(challenge.getNumWorkoutsInLastDays(30))));
        items.add(new StatisticsMainItem(getString(R.string.total),
                formatter.format(progression.getTotalWorkoutsCompleted())));

        items.add(new TitleItem().withText(getString(R.string.challenge_info_title))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Challenge percentages are appended as raw numbers with " %", bypassing the grouping
        // formatter.
        items.add(new StatisticsMainItem(getString(R.string.current),
                progression.getCurrentChallengeProgressPercent() + " %"));
        items.add(new StatisticsMainItem(getString(R.string.best),
                progression.getBestChallengeProgressPercent() + " %"));

        items.add(new TitleItem().withText(getString(R.string.streak))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        items.add(new StatisticsMainItem(getString(R.string.current),
                formatter.format(progression.getCurrentDaysStreak())));
        items.add(new StatisticsMainItem(getString(R.string.best),
                formatter.format(progression.getHighestStreakDays())));

        items.add(new TitleItem().withText(getString(R.string.minutes))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Stored times are divided by 60 before formatting to show minutes.
        items.add(new StatisticsMainItem(getString(R.string.app_name),
                formatter.format(progression.getTotalSevenWorkoutTime() / 60) + " " + getString(R.string.short_minutes)));
        items.add(new StatisticsMainItem(getString(R.string.others),
                formatter.format(progression.getTotalExternalWorkoutTime() / 60) + " " + getString(R.string.short_minutes)));
        // The total is cast to int after dividing, so fractional minutes are dropped: 3599 becomes
        // 59, not 60.
        items.add(new StatisticsMainItem(getString(R.string.total),
                formatter.format((int) (progression.getTotalWorkoutTime() / 60)) + " " + getString(R.string.short_minutes)));

        items.add(new TitleItem().withText(getString(R.string.calories))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        items.add(new StatisticsMainItem(getString(R.string.num_days, 7),
                formatter.format(challenge.getTotalCaloriesInLastDays(7)) + " " + getString(R.string.unit_short_calories)));
        items.add(new StatisticsMainItem(getString(R.string.num_days, 30),
                formatter.format(challenge.getTotalCaloriesInLastDays(30)) + " " + getString(R.string.unit_short_calories)));
        items.add(new StatisticsMainItem(getString(R.string.total),
                formatter.format(progression.getTotalCalories()) + " " + getString(R.string.unit_short_calories)));

        items.add(new TitleItem().withText(getString(R.string.most_completed))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));
        // Subtitle row under the most-completed title, labelled with the last 30 days.
        items.add(new FooterItem()
                .withTextStyle(R.style.TextAppearance_Seven_Body1_Secondary)
                .withLabel(getString(R.string.last_num_days, 30))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                .withCenterGravity(false));
        // Adds ranks 1 to 3; ranks beyond the popular list's size appear as placeholder rows.
        for (int i = 0; i < 3; i++) {
            StatisticsMainImageItem item = getMostCompleted(challenge, i);
            if (item != null) {
                items.add(item);
            }
        }
        // Trailing footer that only adds bottom spacing after the last row.
        items.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, spanning any view recreation in
        // between.
        ApiCoordinator
                .getInstance(getActivity())
                .getApiUiEventBus()
                .subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);


        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout));
        setSwipeRefreshLayoutPullEnabled(true);

        // Renders right away from cached and local data so the screen is filled before the API
        // answers; at this point statistic may still be null.
        refreshRecyclerView();

        // Called after the first render, so a fresh statistics request goes out each time the view
        // is created.
        fetchDataFromApi();

        return rootView;
    }

    @Override
    public void onDestroy() {
        ApiCoordinator
                .getInstance(getActivity())
                .getApiUiEventBus()
                .unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onProfileStatisticsAcquired(String profileId, ROStatistic statistic) {
        // Stops the pull-to-refresh spinner, then stores the statistic before refreshing so that
        // getMostCompleted reads the new popular workouts on the rebuild.
        toggleSwipeRefreshingLayout(false);
        this.statistic = statistic;
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title on every resume rather than once at view creation.
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.statistics));
    }
}
