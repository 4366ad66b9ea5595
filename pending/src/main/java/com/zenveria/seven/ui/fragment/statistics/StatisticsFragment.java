/*
 * Shows the signed-in user's workout statistics as a pull-to-refresh list of titled sections.
 * onCreate subscribes to the profile-statistics event and onDestroy unsubscribes. onCreateView
 * wires up the recycler and swipe layout, draws the list at once from locally cached data, then
 * requests fresh statistics for the cached profile id. When onProfileStatisticsAcquired delivers
 * them, the result is kept in the statistic field and the list is rebuilt through getAdapterData.
 * From then on the most-completed workouts come from that server result instead of the local
 * challenge. All other figures come from the cached profile's progression and the local
 * seven-month challenge.
 */
package com.zenveria.seven.ui.fragment.statistics;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsFragment extends FriendsBaseRecyclerFragment
        implements ApiUiEventBus.ProfileStatisticsListener {

    /**
     * Latest statistics from the server. It is null until the first onProfileStatisticsAcquired,
     * and while it is null getMostCompleted falls back to the challenge's own popular workouts.
     */
    private ROStatistic statistic;

    /**
     * The same array is passed to both subscribe and unsubscribe, so the registration stays
     * balanced.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));
        setSwipeRefreshLayoutPullEnabled(true);

        // Renders the list before the request below, so cached figures appear at once and are
        // replaced when the statistics event arrives.
        refreshRecyclerView();
        fetchDataFromApi();

        return setupWithBaseView(view);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, so it covers the request issued from
        // onCreateView.
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getActivity()).getApiUiEventBus();
        apiUiEventBus.subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public void onDestroy() {
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getActivity()).getApiUiEventBus();
        apiUiEventBus.unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onProfileStatisticsAcquired(String uuid, ROStatistic statistic) {
        // Stops the refresh spinner first, then stores the result so getAdapterData sees it when
        // the list is rebuilt with SET_DATA_AND_REFRESH.
        toggleSwipeRefreshingLayout(false);
        this.statistic = statistic;
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void fetchDataFromApi() {
        // Asks for the statistics of the cached own profile; the answer comes back through
        // onProfileStatisticsAcquired.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_STATISTICS,
                AppPreferences.getInstance(getActivity()).getMyCachedProfile().getId());
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();
        ROProgression progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        // Without a cached progression the list is empty, not even the section titles are shown,
        // because most rows read from it.
        if (progression == null) {
            return data;
        }
        SevenMonthChallenge challenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();

        // Locale-aware number formatter with its grouping separator forced to a space, so 12345
        // renders as "12 345" in locales that group thousands. The cast requires
        // NumberFormat.getInstance to return a DecimalFormat.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        data.add(new TitleItem()
                .withText(getString(R.string.workouts))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // The rolling 7- and 30-day workout counts come from the local challenge, while the total
        // comes from the cached progression.
        data.add(new StatisticsMainItem(getString(R.string.num_days_capitalized, 7), formatter.format(challenge.getNumWorkoutsInLastDays(7))));
        data.add(new StatisticsMainItem(getString(R.string.num_days_capitalized, 30), formatter.format(challenge.getNumWorkoutsInLastDays(30))));
        data.add(new StatisticsMainItem(getString(R.string.total), formatter.format(progression.getTotalWorkoutsCompleted())));

        data.add(new TitleItem()
                .withText(getString(R.string.challenge_info_title))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Percentages are joined directly to " %" and bypass the formatter, so they get no
        // grouping separator.
        data.add(new StatisticsMainItem(getString(R.string.current), progression.getCurrentChallengeProgressPercent() + " %"));
        data.add(new StatisticsMainItem(getString(R.string.best), progression.getBestChallengeProgressPercent() + " %"));

        data.add(new TitleItem()
                .withText(getString(R.string.streak))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        data.add(new StatisticsMainItem(getString(R.string.current), formatter.format(progression.getCurrentDaysStreak())));
        data.add(new StatisticsMainItem(getString(R.string.best), formatter.format(progression.getHighestStreakDays())));

        data.add(new TitleItem()
                .withText(getString(R.string.minutes))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Durations are divided by 60 to show minutes. For the total row the quotient is cast to
        // int, so a total of 3725 becomes 62 and any fraction is dropped.
        data.add(new StatisticsMainItem(getString(R.string.app_name), formatter.format(progression.getTotalSevenWorkoutTime() / 60) + " " + getString(R.string.short_minutes)));
        data.add(new StatisticsMainItem(getString(R.string.others), formatter.format(progression.getTotalExternalWorkoutTime() / 60) + " " + getString(R.string.short_minutes)));
        data.add(new StatisticsMainItem(getString(R.string.total), formatter.format((int) (progression.getTotalWorkoutTime() / 60)) + " " + getString(R.string.short_minutes)));

        data.add(new TitleItem()
                .withText(getString(R.string.calories))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Calorie rows use num_days where the workout section uses num_days_capitalized. The 7-
        // and 30-day sums come from the challenge and the total from the progression.
        data.add(new StatisticsMainItem(getString(R.string.num_days, 7), formatter.format(challenge.getTotalCaloriesInLastDays(7)) + " " + getString(R.string.unit_short_calories)));
        data.add(new StatisticsMainItem(getString(R.string.num_days, 30), formatter.format(challenge.getTotalCaloriesInLastDays(30)) + " " + getString(R.string.unit_short_calories)));
        data.add(new StatisticsMainItem(getString(R.string.total), formatter.format(progression.getTotalCalories()) + " " + getString(R.string.unit_short_calories)));

        data.add(new TitleItem()
                .withText(getString(R.string.most_completed))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs_card)));
        // Subtitle under the heading, stating that the ranking covers the last 30 days.
        data.add(new FooterItem()
                .withTextStyle(R.style.TextAppearance_Seven_Body1_Secondary)
                .withLabel(getString(R.string.last_num_days, 30))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                .withCenterGravity(false));
        // Always adds three rows. Positions past the end of the popular list come back as a "-"
        // placeholder, so the section keeps a fixed row count.
        for (int i = 0; i < 3; i++) {
            StatisticsMainImageItem item = getMostCompleted(challenge, i);
            if (item != null) data.add(item);
        }
        data.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        return data;
    }



    /**
     * Builds the row for a 0-based rank position, labelled with its 1-based rank. For example,
     * position 0 for a workout done 12 times gives "1. <name>" and "12x".
     */
    private StatisticsMainImageItem getMostCompleted(SevenMonthChallenge challenge, int position) {
        // A WorkoutManager on the fragment's Realm is created on each call and is used to resolve
        // both the workout's name and its bundled image.
        WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());

        List<ROPopularWorkout> popularWorkouts;
        // Prefers the server result once it has arrived; before that, the local challenge supplies
        // the list.
        if (statistic != null) {
            popularWorkouts = statistic.getPopularWorkouts();
        } else {
            popularWorkouts = challenge.getPopularWorkouts();
        }
        // Placeholder with an empty value and icon -1 for a rank that has no workout, e.g.
        // position 2 when only two workouts exist.
        if (popularWorkouts.size() <= position) {
            return new StatisticsMainImageItem("-", "", -1);
        }

        ROPopularWorkout workout = popularWorkouts.get(position);

        StatisticsMainImageItem item = new StatisticsMainImageItem((position + 1) + ". " + ROPopularWorkoutGenerator.getPopularWorkoutName(requireActivity(), workout, workoutManager), workout.getCount() + "x");
        int workoutImage = ROPopularWorkoutGenerator.getPopularWorkoutImage(workout, workoutManager);
        String customImage = ROPopularWorkoutGenerator.getCustomWorkoutImage(workout);
        // A positive resource id means a built-in image; otherwise the custom image string is used
        // as the icon.
        if (workoutImage > 0) {
            item.setWorkoutIcon(workoutImage);
        } else {
            item.setWorkoutCustomIcon(customImage);
        }

        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title in onResume reapplies it whenever the fragment returns to the
        // foreground.
        setTitle(getString(R.string.statistics));
    }
}
