/*
 * Shows a dialog that lists the workouts logged on one calendar day, and opens a feed detail
 * screen when one of them is tapped. onCreateDialog reads a timestamp argument, looks up the
 * matching challenge day, and turns that day's workout session ids into feed entries read from the
 * default Realm. Each entry becomes a CalendarItem row with an icon, a title and a formatted
 * duration. A tap sends a command through the API coordinator, and the reply comes back later on
 * the UI event bus. The dialog subscribes to that bus in onCreate and leaves it in onDestroy, so
 * only replies that arrive between the two reach onSingleFeedActivityAcquired.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo;
import com.zenveria.seven.model.data.remotemodelmanager.ROFeedItemsRetriever;
import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.CalendarItem;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.DateTimeUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarDayDetailsDialog extends DialogFragment implements CalendarItem.OnCalendarItemClicked, ApiUiEventBus.FeedSingleActivityListener {
    /**
     * The key is prefixed with the canonical class name so it cannot clash with other keys put in
     * the same arguments bundle.
     */
    private static final String ARG_TIMESTAMP = CalendarDayDetailsDialog.class.getCanonicalName() + ".ARG_TIMESTAMP";

    /**
     * The same array goes to both subscribe and unsubscribe, so the two calls always cover the
     * same event types.
     */
    public static final ApiEventType[] feedEventTypes = new  ApiEventType [] {
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
    };

    /**
     * The timestamp is kept in the arguments bundle rather than a field, so a recreated fragment
     * still finds it in onCreateDialog.
     */
    public static CalendarDayDetailsDialog newInstance(long timestamp) {
        CalendarDayDetailsDialog calendarDetailsDialog = new CalendarDayDetailsDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_TIMESTAMP, timestamp);
        calendarDetailsDialog.setArguments(args);
        return calendarDetailsDialog;
    }

    /**
     * Gives one row for each displayable session and an empty list for a null day. Only Seven and
     * external sessions are handled; other feed types are skipped. For a Seven session the title
     * is chosen in this order: the custom name, the arena day, the local workout's name, the
     * 30-day challenge title, and finally the generic custom-workout label.
     */
    public final List<AdapterItem> buildCalendarItems(SevenMonthChallengeDay day) {
        List<AdapterItem> calendarItems = new ArrayList<>();
        if(day == null) {
            return calendarItems;
        }

        // The retriever and the workout manager both read through this Realm, so it stays open
        // until the loop ends and is closed only after all rows are built.
        Realm realm = DatabaseConfig.getDefaultRealm();
        AppPreferences appPrefs = AppPreferences.getInstance(getActivity());
        Boolean isLoggedInToApi = appPrefs.isUserLoggedInToApi();
        ROFeedItemsRetriever feedItemsRetriever = ROFeedItemsRetriever.newInstance(realm);

        // The rows follow the order of the feed entries this call returns.
        List<ROActivityFeed> activityFeeds = feedItemsRetriever.getActivityFeedForWorkoutSessions(day.getWorkoutSessionIds());

        for (ROActivityFeed feedItem : activityFeeds) {
            if (feedItem.getType() == ROActivityType.WORKOUT_SESSION_SEVEN) {
                // The session is parsed from the feed entry with a new Gson. A null result means
                // it could not be read, so that entry gets no row.
                ROSevenWorkoutSession workoutSession = feedItem.getResourceSevenWorkoutSession(new Gson());

                if (workoutSession == null) {
                    continue;
                }

                String time = DateTimeUtils.getTimeForDuration(getContext(), workoutSession.getTotalDuration());
                String title;
                // This default icon stays in place for sessions with a custom name and for the
                // generic custom-workout fallback.
                @DrawableRes int icon = R.drawable.icon_custom_workout;
                if (workoutSession.getCustomWorkoutName() != null) {
                    title = workoutSession.getCustomWorkoutName();
                } else if (workoutSession.getWorkoutBackendId() != null) {
                    // An arena day takes precedence over the local workout lookup, even when the
                    // backend id would match a stored workout.
                    if(workoutSession.getArenaDay() != null) {
                        title = getString(R.string.arena_day, workoutSession.getArenaDay());
                        icon = R.drawable.icon_arena_calendar_item;
                    } else {
                        // The backend id is looked up in the local database to get the workout's
                        // name and small icon.
                        RealmWorkout workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(workoutSession.getWorkoutBackendId());
                        if (workout != null) {
                            icon = workout.getIconResId(getActivity(), WorkoutIconType.ICON_SMALL);
                            title = workout.getName();
                        } else if (workoutSession.getChallenge() != null) {
                            Workout30DayChallenge challenge = Workout30DayChallengesManager.getWorkoutChallengeForId(workoutSession.getChallenge().getChallengeId());
                            icon = challenge.getIcon();
                            title = getResources().getString(R.string.challenge_name, getResources().getString(challenge.getTitle()));
                        } else {
                            title = getString(R.string.custom_workout);
                        }
                    }

                } else {
                    // A session with neither a custom name nor a backend id has nothing to title
                    // it, so it is left out of the list.
                    continue;
                }

                calendarItems.add(new CalendarItem(
                        feedItem,
                        icon,
                        title,
                        time,
                        this
                ));
            } else if(feedItem.getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
                ROExternalWorkoutSession workoutSession = feedItem.getResourceExternalWorkoutSession(new Gson());

                if(workoutSession != null && workoutSession.getActivity() != null) {
                    ROActivityInfo info = workoutSession.getActivity().getInfo();
                    String time = DateTimeUtils.getTimeForDuration(getContext(), workoutSession.getTotalDuration());

                    // External rows get this dialog as their click handler only when the user is
                    // logged in to the API, and null otherwise.
                    calendarItems.add(new CalendarItem(
                            feedItem,
                            info.getIconSmallDrawableRes(),
                            getString(info.getNameResString()),
                            time,
                            isLoggedInToApi ? this : null
                    ));
                }
            }
        }

        realm.close();
        return calendarItems;
    }

    public ApiCoordinator getApiCoordinator() {
        return ApiCoordinator.getInstance(getActivity());
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here, rather than when a row is tapped, keeps the reply listener registered
        // for the fragment's whole lifetime. It is paired with the unsubscribe in onDestroy.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, feedEventTypes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycler, null, false);

        // A missing argument falls back to 0, the epoch. If no challenge day matches that date,
        // buildCalendarItems returns an empty list.
        long timestamp = getArguments().getLong(ARG_TIMESTAMP, 0);
        SevenMonthChallengeDay day = SevenMonthChallengeController.getInstance().getSevenMonthChallenge().getDayForDate(new Date(timestamp));
        // The rows are built once, when the dialog is created, and are not refreshed while it
        // stays open.
        BaseAdapter adapter = new BaseAdapter(buildCalendarItems(day));
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, feedEventTypes);
    }

    @Override
    public void onSessionItemClicked(ROActivityFeed feedItem) {
        // A request is sent only when the host is a BaseActivity, the feed type is known and the
        // user is logged in. The result arrives later through onSingleFeedActivityAcquired, not as
        // a return value.
        if (getActivity() instanceof BaseActivity) {
            if (feedItem.getType() != null && AppPreferences.getInstance(getActivity()).isUserLoggedInToApi()) {
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, feedItem.getActivityResourceId(), feedItem.getType());
            }
        }

    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem result) {
        // A Seven session that has a live session id opens the live session's detail screen. Every
        // other result opens the feed item itself by its id and activity type. Both paths tag the
        // launch with the calendar referrer.
        ROSevenWorkoutSession workoutSession = result.getActivity().getResourceSevenWorkoutSession(new Gson());

        if (workoutSession != null && workoutSession.getLiveSessionId() != null) {
            WorkoutBrowsableActivity.startActivity(
                    getActivity(),
                    InnerFragmentType.FEED_DETAIL_FOR_RESOURCE,
                    new String[]{String.valueOf(workoutSession.getLiveSessionId()), ROActivityType.LIVE_SESSION.getValue(), Referrer.CALENDAR.getValue()}
            );
        } else {
            WorkoutBrowsableActivity.startActivity(
                    getActivity(),
                    InnerFragmentType.FEED_DETAIL_FOR_RESOURCE,
                    new String[]{String.valueOf(result.getId()), result.getActivity().getType().getValue(), Referrer.CALENDAR.getValue()}
            );
        }
    }
}
