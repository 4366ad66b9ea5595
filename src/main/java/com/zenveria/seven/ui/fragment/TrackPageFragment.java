package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter;
import com.zenveria.seven.ui.adapter.SevenDayChartAdapter;
import com.zenveria.seven.legacy.ui.dialog.CalendarDayDetailsDialog;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.CaloriesGraphView;
import com.zenveria.seven.ui.view.RoundProgressView;
import com.zenveria.seven.ui.view.SevenDayChartView;
import com.zenveria.seven.ui.view.TrackActiveTimeView;
import com.zenveria.seven.ui.view.TrackAllWorkoutsInfoView;
import com.zenveria.seven.ui.view.calendar.CalendarInitializer;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the seven-month challenge progress screen: hearts, a round progress view, a seven-day
 * chart, a calories graph, a calendar, and totals of active time and workouts, all read from the
 * SevenMonthChallengeController singleton. updateView redraws everything from the current
 * challenge. It runs on each onResume and on each PROGRESSION_CHANGED event from the
 * DataChangeManager bus, which the fragment subscribes to in onCreate and leaves in onDestroy.
 * Views are looked up in onCreateView and cached in fields, so updateView and onClick need that
 * step to have run first. Taps open other screens or an info dialog, and a selected date with
 * workouts opens a day-details dialog that onPause closes.
 */
public class TrackPageFragment extends BaseFragment implements View.OnClickListener,
        EventBus.ProgressionChangeListener, ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.SyncProgressChangedListener,
        CalendarPickerView.OnDateSelectedListener {

    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, so the two
     * calls stay paired.
     */
    private static final EventType[] uiEvents = new EventType[]{EventType.PROGRESSION_CHANGED};
    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.SYNC_PROGRESS_CHANGED,
            ApiEventType.CONNECTION_ERROR
    };

    //Shared
    private View fragmentView;
    /**
     * The constructor sets this to false and onCreateView applies it, so the swipe-to-refresh
     * gesture stays disabled.
     */
    private final boolean allowSwipeUpRefresh;

    //Progression chart
    private RoundProgressView challengeProgress;
    /**
     * Stays true until the first onResume finishes its updateView, so only that first redraw, and
     * any earlier one, may animate the progress ring.
     */
    boolean animationInit = true;

    //Hearts
    private ImageView heart1;
    private ImageView heart2;
    private ImageView heart3;

    //Chart view
    private SevenDayChartView sevenDayChart;
    private CaloriesGraphView caloriesGraph;
    private TrackActiveTimeView trackActiveTimeView;
    private TrackAllWorkoutsInfoView trackAllWorkoutsInfoView;
    /**
     * Kept in a field so onPause can dismiss the day-details dialog that onDateSelected opened.
     */
    private CalendarDayDetailsDialog calendarDayDetailsDialog;

    // Calendar
    private CalendarPickerView calendarViewSingleMonth;
    private SwipeRefreshLayout swipeRefreshLayout;

    public TrackPageFragment() {
        allowSwipeUpRefresh = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy, so PROGRESSION_CHANGED reaches
        // onProgressionChanged for the fragment's whole created lifetime.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_track_page, container, false);

        heart1 = (ImageView) fragmentView.findViewById(R.id.image_heart_1);
        heart2 = (ImageView) fragmentView.findViewById(R.id.image_heart_2);
        heart3 = (ImageView) fragmentView.findViewById(R.id.image_heart_3);
        // All three hearts share this fragment as their listener, and onClick tells them apart by
        // id.
        heart1.setOnClickListener(this);
        heart2.setOnClickListener(this);
        heart3.setOnClickListener(this);

        // Tapping the ring leads to the challenge info dialog, and tapping either chart leads to
        // the calendar screen, both through onClick.
        challengeProgress = (RoundProgressView) fragmentView.findViewById(R.id.progress_view);
        challengeProgress.setOnClickListener(this);

        sevenDayChart = (SevenDayChartView) fragmentView.findViewById(R.id.chart_view);
        sevenDayChart.setOnClickListener(this);

        caloriesGraph = (CaloriesGraphView) fragmentView.findViewById(R.id.calories_chart_view);
        caloriesGraph.setOnClickListener(this);

        trackActiveTimeView = (TrackActiveTimeView) fragmentView.findViewById(R.id.track_active_time_view);
        trackAllWorkoutsInfoView = (TrackAllWorkoutsInfoView) fragmentView.findViewById(R.id.tract_all_workouts_info);

        calendarViewSingleMonth = (CalendarPickerView) fragmentView.findViewById(R.id.calendar_view_single_month);

        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(allowSwipeUpRefresh);

        // Tints the refresh spinner with the app's primary colour.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.primary));

        return fragmentView;
    }

    private void requestReadCommand() {
        ApiCoordinator.getInstance(getActivity()).initCommand(SyncCoordinator.Command.READ);
    }

    @Override
    public void scrollToTop(boolean smooth) {
        // Before onCreateView the cached view is null and the call does nothing. The scroll view
        // itself is looked up again on every call.
        if(fragmentView != null) {
            NestedScrollView scrollView = (NestedScrollView) fragmentView.findViewById(R.id.scrollView);
            if(smooth) {
                scrollView.smoothScrollTo(0, 0);
            } else {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the redraw when the fragment is not attached, since updateView reads resources and
        // the activity.
        if(!isAdded()) return;
        updateView();
        // Cleared only after the first redraw, which is the only one allowed to animate.
        animationInit = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each part is checked because the dialog may never have been created or may have no
        // Dialog yet. dismissAllowingStateLoss does not throw if the fragment's state was already
        // saved.
        if(calendarDayDetailsDialog != null && calendarDayDetailsDialog.getDialog() != null
                && calendarDayDetailsDialog.getDialog().isShowing()){
            calendarDayDetailsDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the subscription made in onCreate before the base class tears the fragment down.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    //Update schedule
    private void updateView(){

        // Every widget below reads this one challenge object.
        SevenMonthChallenge sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();

        // Runs on every updateView, so each resume or progression change sets the calendar up
        // again with the current Realm.
        CalendarInitializer.setupCalendarView(this, getRealm(), calendarViewSingleMonth, false);

        int hearts;
        int points;
        int recordPoints;
        int numWeeks;
        int numDays;

        // A blank challenge shows three full hearts and zero points, record, days and months.
        if(!sevenMonthChallenge.isChallengeBlank()){
            hearts = sevenMonthChallenge.getCurrentChallengeHearts();
            points = sevenMonthChallenge.getProgress();
            recordPoints = sevenMonthChallenge.getRecordProgress();
            numDays = sevenMonthChallenge.getProgressDays();
            numWeeks = sevenMonthChallenge.getProgressMonths();
        }
        else{
            hearts = 3;
            points = 0;
            recordPoints = 0;
            numWeeks = 0;
            numDays = 0;
        }

        // Each heart gets the heart count lowered by its position. With 3 hearts the levels are 3,
        // 2 and 1; with 1 heart they are 1, 0 and -1.
        heart1.getDrawable().setLevel(hearts);
        heart2.getDrawable().setLevel(hearts - 1);
        heart3.getDrawable().setLevel(hearts - 2);

        // Animates only on the first redraw and only when progress is at most 100. For example, 80
        // points animate on the first resume, while 150 points do not.
        boolean animate = points <= 100 && animationInit;

        challengeProgress.setProgress(points, recordPoints, animate);

        // setting the icon based on number of months
        int progressIconId = getProgressIconForNumOfMonths(numWeeks);
        ImageView imageView = (ImageView) fragmentView.findViewById(R.id.progress_icon);
        imageView.setImageResource(progressIconId);

        // updating months count and making sure the text is actually centered
        TextView weeksView = (TextView) fragmentView.findViewById(R.id.progress_weeks);
        weeksView.setText(String.valueOf(numWeeks));
        // Math.abs keeps a leading minus sign out of the digit check, and strZero holds "1". So 12
        // or 1 get 1 dp of left padding, while 7 or 25 get none.
        String strMonths = String.valueOf(Math.abs(numWeeks));
        String strZero = String.valueOf(1);
        int padding = (strMonths.charAt(0) == strZero.charAt(0)) ? CommonUtils.getPxFromDp(getActivity(), 1) : 0; // + 1 to padding if first digit is 1 since there's a bit of extra padding on the right side
        weeksView.setPadding(padding, 0, 0, 0);

        // Formats numDays into the plural form of the days string chosen for that count.
        String numDaysTextFull = getResources().getQuantityString(R.plurals.days, numDays, numDays);
        challengeProgress.setSubtitle(numDaysTextFull);

        // The condition holds only when the challenge is not empty and not active. An empty
        // challenge or an active one takes the normal colours in the else branch, and the pressed
        // colours are tint_dark in both branches.
        if( !sevenMonthChallenge.isChallengeEmpty() &&
                !(!sevenMonthChallenge.isChallengeEmpty() && sevenMonthChallenge.isChallengeActive()) )
        {
            //This challenge is already done or lost all the hearts
            challengeProgress.setLabelColor(CommonUtils.getColor(getActivity(), R.color.progress_dead));
            challengeProgress.setProgressColor(CommonUtils.getColor(getActivity(), R.color.progress_dead));
            challengeProgress.setLabelColorPressed(CommonUtils.getColor(getActivity(), R.color.tint_dark));
            challengeProgress.setProgressColorPressed(CommonUtils.getColor(getActivity(), R.color.tint_dark));
        }else{
            challengeProgress.setLabelColor(CommonUtils.getColor(getActivity(), R.color.tint));
            challengeProgress.setProgressColor(CommonUtils.getColor(getActivity(), R.color.progress));
            challengeProgress.setLabelColorPressed(CommonUtils.getColor(getActivity(), R.color.tint_dark));
            challengeProgress.setProgressColorPressed(CommonUtils.getColor(getActivity(), R.color.tint_dark));
        }

        //seven day chart
        sevenDayChart.setAdapter(new SevenDayChartAdapter(sevenMonthChallenge.getDays()));

        // graph
        View overlayWrapper = fragmentView.findViewById(R.id.graph_overlay);

        // When all required Google Fit body fields are set, the real calorie graph is shown.
        // Otherwise an edit-mode placeholder appears with a visible overlay, and tapping the
        // overlay opens the Google Fit settings screen with the profile referrer.
        if(AppPreferences.getInstance(getActivity()).getGoogleFitBodyData().areAllRequiredFieldsSet()) {
            // The graph reads the days in the domain model.
            List<com.zenveria.seven.domain.model.SevenMonthChallengeDay> calorieDays = new ArrayList<>();
            // Copies each model day field by field into the domain type, keeping the order
            // returned by getDays.
            for (SevenMonthChallengeDay day : sevenMonthChallenge.getDays()) {
                calorieDays.add(new com.zenveria.seven.domain.model.SevenMonthChallengeDay(day.getTimestamp(), day.getHearts(),
                        day.didAddHearts(), day.didLoseHeart(), day.isPaused(), day.didStart(), day.getCaloriesSeven(),
                        day.getCaloriesOther(), day.getSecondsSeven(), day.getSecondsOther(), day.getNumSevenWorkouts(),
                        day.getNumExternalWorkouts(), day.getWorkoutSessionIds()));
            }
            caloriesGraph.setAdapter(new CalorieGraphAdapter(calorieDays, getActivity()));
            overlayWrapper.setVisibility(View.GONE);
        }
        else {
            caloriesGraph.setAdapter(new CaloriesGraphView.EditModeAdapter(getActivity()));
            overlayWrapper.setVisibility(View.VISIBLE);
            // The overlay listener is set again on every redraw, and each call replaces the
            // previous one.
            overlayWrapper.setOnClickListener(v -> WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.SETTINGS_GOOGLE_FIT, true, Referrer.PROFILE.getValue()));
        }

        // Checked after the Google Fit branch so demonstration mode overrides it: the overlay is
        // hidden, the calorie graph gets the placeholder and the seven-day chart gets demo data,
        // even when Fit data is set.
        if(AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            overlayWrapper.setVisibility(View.GONE);
            caloriesGraph.setAdapter(new CaloriesGraphView.EditModeAdapter(getActivity()));
            sevenDayChart.setAdapter(new SevenDayChartAdapter(sevenMonthChallenge.getDays()).withDemoData());
        }
        // Asks both charts to redraw with the adapters that were just set.
        caloriesGraph.invalidate();
        sevenDayChart.invalidate();

        // active time
        trackActiveTimeView.setActiveTimeSeconds(sevenMonthChallenge.getTotalActiveSeconds());
        // These totals come straight from the challenge getters; unlike the charts, they are not
        // replaced in demonstration mode.
        trackAllWorkoutsInfoView.setValueCompleted(sevenMonthChallenge.getAnyWorkoutsCompleted());
        trackAllWorkoutsInfoView.setValueConsecutive(sevenMonthChallenge.getConsecutiveAnyWorkoutDaysHighestStreak());
        trackAllWorkoutsInfoView.setValueCircuits(sevenMonthChallenge.getWorkoutsCircuits());
    }


    /**
     * Maps a count to one of six icons in steps of seven. Anything below 7, negatives included,
     * gives the 0 icon; 7 to 13 gives the 7 icon; and so on, with 35 and above all using the 35
     * icon. updateView passes the value it keeps in numWeeks, which comes from getProgressMonths,
     * so a value of 10 picks the 7 icon.
     */
    private int getProgressIconForNumOfMonths(int numOfMonths){
        int result;

        if (numOfMonths < 7) {
            result = R.drawable.icon_sevenmonthchallenge_0;
        } else if (numOfMonths < 14) {
            result = R.drawable.icon_sevenmonthchallenge_7;
        } else if (numOfMonths < 21) {
            result = R.drawable.icon_sevenmonthchallenge_14;
        }
        else if (numOfMonths < 28) {
            result = R.drawable.icon_sevenmonthchallenge_21;
        }
        else if (numOfMonths < 35) {
            result = R.drawable.icon_sevenmonthchallenge_28;
        }
        else {
            result = R.drawable.icon_sevenmonthchallenge_35;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without action, and both charts lead to the same calendar
        // screen.
        switch (v.getId()) {
            case R.id.progress_view:
                showChallengeInfoDialog();
                break;
            case R.id.image_heart_1:
            case R.id.image_heart_2:
            case R.id.image_heart_3:
                // No argument: the hearts of the user's own progression.
                WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.HEARTS, new String[]{null});
                break;
            case R.id.calories_chart_view:
            case R.id.chart_view:
                handleOpenCalendar(null);
                break;
        }
    }

    /**
     * Opens the calendar screen through WorkoutBrowsableActivity, passing the text "false" as its
     * argument.
     */
    private void handleOpenCalendar(@Nullable Date date) {
        // The calendar screen opens at the current month.
        WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.CALENDAR, Boolean.FALSE.toString());
    }

    /**
     * Builds an informational dialog from string resources that has only a positive OK button.
     */
    private void showChallengeInfoDialog(){
        ConfirmationDialog.newInstance(getActivity())
                .setTitleText(getString(R.string.challenge_info_title))
                .setContentText(getString(R.string.challenge_info_message))
                .setPositiveButton(getString(R.string.ok))
                .showDialog();
    }

    @Override
    public void onProgressionChanged() {
        // Ignores events while the fragment is detached or being removed, since updateView needs
        // the activity and the cached views.
        if(isAdded() && !isRemoving()) updateView();
    }

    @Override
    public void onSyncEnded() {
        showRefreshingSwipeProgress(false);
    }

    @Override
    public void onDateSelected(Date date) {
        SevenMonthChallenge challenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
        SevenMonthChallengeDay sevenMonthChallengeDay = challenge.getDayForDate(date);
        // Opens nothing for a null day or for a day without any workouts.
        if(sevenMonthChallengeDay != null && sevenMonthChallengeDay.hasAnyWorkouts()) {
            //show dialog
            calendarDayDetailsDialog = CalendarDayDetailsDialog.newInstance(date.getTime());
            calendarDayDetailsDialog.show(getFragmentManager(), "CalendarDayDetailsDialog");
        }
    }

    @Override
    public void onDateUnselected(Date date) {

    }

    @Override
    public void onSyncInProgress() { }

    private void showRefreshingSwipeProgress(boolean refreshing) {
    }

    @Override
    public void onConnectionError(RequestServerError serverError, String url) {
        showRefreshingSwipeProgress(false);
    }
}
