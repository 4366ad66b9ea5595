/*
 * Shows a dialog listing the workout sessions recorded on one calendar day, with the list built
 * once when the dialog is created. newInstance stores the day's timestamp in the arguments.
 * onCreateDialog resolves the challenge day for that date, reads the feed entries for its session
 * ids from Realm, and turns seven-workout and external sessions into CalendarItem rows. Tapping a
 * row asks the API coordinator for the matching feed activity. The event bus subscription made in
 * onCreate and removed in onDestroy delivers the answer to onSingleFeedActivityAcquired, which
 * opens the feed detail screen.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROFeedItemsRetriever;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.CalendarItem;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.ui.extensions.ThirtyDayChallengeTypeKt;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarDayDetailsDialog
        extends DialogFragment
        implements CalendarItem.OnCalendarItemClicked, ApiUiEventBus.FeedSingleActivityListener {
    /**
     * Argument key for the day's timestamp; the fully qualified value keeps it distinct from keys
     * used by other fragments.
     */
    private static final String ARG_TIMESTAMP = "com.zenveria.seven.legacy.ui.dialog.CalendarDayDetailsDialog.ARG_TIMESTAMP";

    /**
     * Shared by subscribe and unsubscribe so both calls always cover the same set of events.
     */
    public static final ApiEventType[] subscribedEvents = {
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
    };

    /**
     * The timestamp is in milliseconds, since onCreateDialog passes it to new Date; keeping it in
     * the arguments lets a recreated fragment rebuild the same day.
     */
    public static CalendarDayDetailsDialog newInstance(long timestamp) {
        CalendarDayDetailsDialog fragment = new CalendarDayDetailsDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_TIMESTAMP, timestamp);
        fragment.setArguments(args);
        return fragment;
    }

    public CalendarDayDetailsDialog() {
        // Required empty public constructor
    }

    /**
     * Looked up through the current activity on every call instead of being cached in a field.
     */
    public ApiCoordinator getApiCoordinator() {
        return ApiCoordinator.getInstance(getActivity());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy, so this dialog receives feed events only
        // between creation and destruction.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, subscribedEvents);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycler, null, false);
        // A missing argument falls back to 0, the start of the epoch.
        long currentTimestamp = requireArguments().getLong(ARG_TIMESTAMP, 0);

        // A null day leaves the list empty, and the dialog then shows an empty recycler view.
        final SevenMonthChallengeDay day = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge().getDayForDate(new Date(currentTimestamp));
        List<AdapterItem> list = new ArrayList<>();
        // Reset for each feed entry in the loop, so an epic flag from one workout is not carried
        // into the next row; external sessions keep false.
        Boolean isEpic = false;

        if(day != null) {
            // Opened only when there is a day to read, and closed after the loop once all rows are
            // built.
            final Realm realm = DatabaseConfig.getDefaultRealm();
            // Read once for the whole list; it decides whether external-session rows get a click
            // listener.
            final boolean isLoggedIn = AppPreferences.getInstance(getActivity()).isUserLoggedInToApi();

            final List<ROActivityFeed> feedActivities = ROFeedItemsRetriever.newInstance(realm)
                    .getActivityFeedForWorkoutSessions(day.getWorkoutSessionIds());

            // Rows appear in the order the retriever returns the feed entries, and entry types
            // other than the two handled below add no row.
            for(ROActivityFeed activityFeed : feedActivities) {
                isEpic = false;

                if(activityFeed.getType() == ROActivityType.WORKOUT_SESSION_SEVEN) {
                    // A null result means the resource could not be read as a seven-workout
                    // session, so that entry adds no row.
                    final ROSevenWorkoutSession session = activityFeed.getResourceSevenWorkoutSession(new Gson());
                    if (session == null) {
                        continue;
                    }

                    final String time = DateTimeUtils.getTimeForDuration(getContext(), session.getTotalDuration());
                    int iconImageId;
                    String title;

                    // Icon and title are chosen in this order: custom name, then arena day, then
                    // the local workout found by backend id, then the challenge, then a generic
                    // custom-workout label. A session with neither a custom name nor a backend id
                    // is skipped.
                    if (session.getCustomWorkoutName() != null) {
                        iconImageId = R.drawable.icon_custom_workout;
                        title = session.getCustomWorkoutName();
                    } else if (session.getWorkoutBackendId() != null) {
                        if (session.getArenaDay() != null) {
                            iconImageId = R.drawable.icon_arena_calendar_item;
                            title = getString(R.string.arena_day, session.getArenaDay());
                        } else {
                            // Only this branch can mark a row as epic, because only a locally
                            // stored workout carries that flag.
                            RealmWorkout workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(session.getWorkoutBackendId());

                            if (workout != null) {
                                iconImageId = workout.getIconResId(getActivity(), WorkoutIconType.ICON_SMALL);
                                title = workout.getName();
                                isEpic = workout.isEpic();
                            } else if(session.getChallenge() != null) {
                                // The challenge id is mapped to its type, which supplies the icon
                                // and the title resource shown inside the challenge_name string.
                                final ThirtyDayChallengeType challengeType = ThirtyDayChallengeType.Companion.fromId(session.getChallenge().getChallengeId());

                                iconImageId = ThirtyDayChallengeTypeKt.icon(challengeType);
                                title = getResources().getString(R.string.challenge_name, getResources().getString(ThirtyDayChallengeTypeKt.titleRes(challengeType)));
                            } else {
                                iconImageId = R.drawable.icon_custom_workout;
                                title = getString(R.string.custom_workout);
                            }
                        }
                    } else {
                        continue;
                    }

                    // Seven-workout rows always get this dialog as their click listener.
                    list.add(new CalendarItem(
                            activityFeed,
                            iconImageId,
                            title,
                            time,
                            this,
                            isEpic
                    ));
                } else if(activityFeed.getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
                    final ROExternalWorkoutSession session = activityFeed.getResourceExternalWorkoutSession(new Gson());

                    // The activity is checked here because getInfo is called on it just below.
                    if(session == null || session.getActivity() == null) {
                        continue;
                    }

                    final ROActivityInfo activityInfo = session.getActivity().getInfo();
                    final String time = DateTimeUtils.getTimeForDuration(getContext(), session.getTotalDuration());

                    // When logged out, the listener is null, so external rows are shown without a
                    // click handler.
                    list.add(new CalendarItem(
                            activityFeed,
                            activityInfo.getIconSmallDrawableRes(),
                            getString(activityInfo.getNameResString()),
                            time,
                            isLoggedIn ? this : null,
                            isEpic
                    ));
                }
            }

            realm.close();
        }

        // Built even when the list is empty.
        BaseAdapter adapter = new BaseAdapter(list);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        MaterialAlertDialogBuilder mbuilder = new MaterialAlertDialogBuilder(requireContext());
        mbuilder.setView(view);
        return mbuilder.create();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, subscribedEvents);
    }

    @Override
    public void onSessionItemClicked(ROActivityFeed sessionFeed) {
        // The request is sent only when the host is a BaseActivity, the feed entry has a type and
        // the user is logged in to the API; otherwise the tap does nothing.
        if(getActivity() instanceof BaseActivity && sessionFeed.getType() != null && AppPreferences.getInstance(getActivity()).isUserLoggedInToApi()) {
            // The result comes back later through the event bus as onSingleFeedActivityAcquired.
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, sessionFeed.getActivityResourceId(), sessionFeed.getType());
        }
    }

    @Override
    public void onSingleFeedActivityAcquired(ROFeedItem roFeedItem) {
        // If the session resource has a live session id, the detail screen opens on that live
        // session instead of on the feed item. For example, a session with live id 42 opens with
        // arguments "42", the LIVE_SESSION type value and the calendar referrer.
        final ROSevenWorkoutSession session = roFeedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
        if(session == null || session.getLiveSessionId() == null) {
            // Arguments in order: the feed item id, the activity type value and the calendar
            // referrer value.
            WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.FEED_DETAIL_FOR_RESOURCE, new String[]{String.valueOf(roFeedItem.getId()), roFeedItem.getActivity().getType().getValue(), Referrer.CALENDAR.getValue()});
        } else {
            WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.FEED_DETAIL_FOR_RESOURCE, new String[]{String.valueOf(session.getLiveSessionId()), ROActivityType.LIVE_SESSION.getValue(), Referrer.CALENDAR.getValue()});
        }
    }
}
