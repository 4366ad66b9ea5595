/*
 * Compares the statistics of two profiles side by side in a refreshable list. The profiles arrive
 * as serialized strings in the arguments and are parsed in onCreateView, which then calls
 * fetchDataFromApi to clear both statistics and request statistics for each profile id. Replies
 * come back through the API event bus, subscribed in onCreate and unsubscribed in onDestroy, into
 * onProfileStatisticsAcquired, which stores each reply by profile id. Once both statistics are
 * present it stops the refresh spinner and refreshes the list, and getAdapterData turns the pair
 * into header, section title and comparison rows.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.StatsCompareHeaderItem;
import com.zenveria.seven.ui.adapter.recycler.item.StatsCompareItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.DateTimeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FriendsCompareStatisticsFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ProfileStatisticsListener {

    private static final String ARG_PERSON_1 = "com.zenveria.seven.ui.fragment.FriendsCompareStatisticsFragment.ARG_PERSON_1";
    private static final String ARG_PERSON_2 = "com.zenveria.seven.ui.fragment.FriendsCompareStatisticsFragment.ARG_PERSON_2";

    /**
     * person1 is the viewer, shown in the header under the "me" label, while person2 is shown by
     * first name.
     */
    private ROProfile person1; //ME
    private ROProfile person2 = null;

    private ROStatistic statistic1;
    private ROStatistic statistic2 = null;

    /**
     * The only bus event this fragment subscribes to; it is passed to both subscribe and
     * unsubscribe.
     */
    private final static ApiEventType[] apiUiEvents = {
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
    };

    /**
     * Both profiles are stored as strings and turned back into ROProfile objects by
     * ROProfile.fromString in onCreateView.
     */
    public static FriendsCompareStatisticsFragment newInstance(String profile1Json, String profile2Json) {
        FriendsCompareStatisticsFragment fragment = new FriendsCompareStatisticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PERSON_1, profile1Json);
        args.putString(ARG_PERSON_2, profile2Json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Header image callback that opens the tapped profile picture in a dialog.
     */
    private void onHeaderImageClicked(final String profilePictureUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(profilePictureUrl, false);
    }

    @Override
    public void fetchDataFromApi() {
        // Nothing is requested until both profiles have been parsed.
        if (person1 == null || person2 == null)
            return;

        //Reset data
        statistic1 = statistic2 = null;

        SocialCoordinator.Command command = SocialCoordinator.Command.GET_STATISTICS;
        // Two independent requests for the same command, one per profile id; the order of their
        // replies is not fixed.
        ApiCoordinator.getInstance(getActivity()).initCommand(command, person1.getId());
        ApiCoordinator.getInstance(getActivity()).initCommand(command, person2.getId());
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // Dereferences both statistics and their progressions, so both must be non-null when this
        // runs. The rows come in six parts: the header, then workouts, challenge, streak, total
        // time and calories sections, then a bottom spacer. Each comparison row holds a label,
        // person1's value and person2's value.
        final List<AdapterItem> adapterData = new ArrayList<>();

        ROProgression statistic1Progression = statistic1.getProgression();
        ROProgression statistic2Progression = statistic2.getProgression();

        // Uses the default locale's number format with the grouping separator replaced by a space.
        // Example: where the locale groups digits in threes, 12345 is shown as "12 345".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        decimalFormat.setDecimalFormatSymbols(symbols);

        adapterData.add(new StatsCompareHeaderItem(person1.getProfilePicture(), getString(R.string.me), person2.getProfilePicture(), person2.getFirstName(), this::onHeaderImageClicked)
                .withTopMargin(getSpacing(Spacing.S)));

        adapterData.add(new TitleItem()
                .withText(getString(R.string.workouts))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // The 7 and 30 day counts are put into the label through the string resource argument.
        adapterData.add(new StatsCompareItem(getString(R.string.num_days_capitalized, 7), decimalFormat.format(statistic1.getNumberOfWorkoutsLatestWeek()), decimalFormat.format(statistic2.getNumberOfWorkoutsLatestWeek())));
        adapterData.add(new StatsCompareItem(getString(R.string.num_days_capitalized, 30), decimalFormat.format(statistic1.getNumberOfWorkoutsLatestMonth()), decimalFormat.format(statistic2.getNumberOfWorkoutsLatestMonth())));
        adapterData.add(new StatsCompareItem(getString(R.string.total), decimalFormat.format(statistic1Progression.getTotalWorkoutsCompleted()), decimalFormat.format(statistic2Progression.getTotalWorkoutsCompleted())));

        adapterData.add(new TitleItem()
                .withText(getString(R.string.challenge_info_title))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Challenge percentages are appended as raw numbers plus " %" rather than going through
        // decimalFormat.
        adapterData.add(new StatsCompareItem(getString(R.string.current), statistic1Progression.getCurrentChallengeProgressPercent() + " %", statistic2Progression.getCurrentChallengeProgressPercent() + " %"));
        adapterData.add(new StatsCompareItem(getString(R.string.best), statistic1Progression.getBestChallengeProgressPercent() + " %", statistic2Progression.getBestChallengeProgressPercent() + " %"));

        adapterData.add(new TitleItem()
                .withText(getString(R.string.streak))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        adapterData.add(new StatsCompareItem(getString(R.string.current), decimalFormat.format(statistic1Progression.getCurrentDaysStreakDynamic()), decimalFormat.format(statistic2Progression.getCurrentDaysStreakDynamic())));
        adapterData.add(new StatsCompareItem(getString(R.string.all_time_c), decimalFormat.format(statistic1Progression.getHighestStreakDays()), decimalFormat.format(statistic2Progression.getHighestStreakDays())));

        adapterData.add(new TitleItem()
                .withText(getString(R.string.total_time))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Times are given in seconds and converted to hours and minutes with the short unit
        // labels; the total time is cast to int before conversion.
        adapterData.add(new StatsCompareItem(getString(R.string.app_name), DateTimeUtils.getHoursMinutesFromSeconds(statistic1Progression.getTotalSevenWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes)), DateTimeUtils.getHoursMinutesFromSeconds(statistic2Progression.getTotalSevenWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes))));
        adapterData.add(new StatsCompareItem(getString(R.string.others), DateTimeUtils.getHoursMinutesFromSeconds(statistic1Progression.getTotalExternalWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes)), DateTimeUtils.getHoursMinutesFromSeconds(statistic2Progression.getTotalExternalWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes))));
        adapterData.add(new StatsCompareItem(getString(R.string.total), DateTimeUtils.getHoursMinutesFromSeconds((int) statistic1Progression.getTotalWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes)), DateTimeUtils.getHoursMinutesFromSeconds((int) statistic2Progression.getTotalWorkoutTime(), getString(R.string.short_hours), getString(R.string.short_minutes))));

        adapterData.add(new TitleItem()
                .withText(getString(R.string.calories))
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
        // Calorie values are formatted and then suffixed with the short calorie unit.
        adapterData.add(new StatsCompareItem(getString(R.string.num_days, 7), decimalFormat.format(statistic1.getCaloriesLatestWeek()) + " " + getString(R.string.unit_short_calories), decimalFormat.format(statistic2.getCaloriesLatestWeek()) + " " + getString(R.string.unit_short_calories)));
        adapterData.add(new StatsCompareItem(getString(R.string.num_days, 30), decimalFormat.format(statistic1.getCaloriesLatestMonth()) + " " + getString(R.string.unit_short_calories), decimalFormat.format(statistic2.getCaloriesLatestMonth()) + " " + getString(R.string.unit_short_calories)));
        adapterData.add(new StatsCompareItem(getString(R.string.total), decimalFormat.format(statistic1Progression.getTotalCalories()) + " " + getString(R.string.unit_short_calories), decimalFormat.format(statistic2Progression.getTotalCalories()) + " " + getString(R.string.unit_short_calories)));

        adapterData.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        return adapterData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscription starts here, before onCreateView issues the requests, so neither reply
        // is missed.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) rootView.findViewById(R.id.recyclerview));
        setSwipeRefreshLayout((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout));

        //Padding
        final int padding = getResources().getDimensionPixelSize(R.dimen.main_views_side_padding);
        // Side padding only; top and bottom stay at 0.
        getRecyclerView().setPadding(padding, 0, padding, 0);

        // Without arguments both profiles stay null and fetchDataFromApi returns early.
        if (getArguments() != null) {
            person1 = ROProfile.fromString(getArguments().getString(ARG_PERSON_1));
            person2 = ROProfile.fromString(getArguments().getString(ARG_PERSON_2));
        }

        setTitle(getString(R.string.compare_stats));

        // Runs after the profiles are parsed, since fetchDataFromApi needs both ids.
        fetchDataFromApi();

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroy() {
        // Mirrors the subscription in onCreate.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);

        super.onDestroy();
    }

    @Override
    public void onProfileStatisticsAcquired(final String profileId, final ROStatistic statistic) {
        // Each reply is matched to a profile by id, and a reply for any other id is ignored.
        if (profileId.equals(person1.getId()))
            statistic1 = statistic;
        else if (profileId.equals(person2.getId()))
            statistic2 = statistic;

        // After the first of the two replies nothing is redrawn and the spinner keeps running;
        // only the second reply triggers the refresh.
        if (statistic1 != null && statistic2 != null) {
            toggleSwipeRefreshingLayout(false);

            refreshRecyclerView();
        }
    }

}
