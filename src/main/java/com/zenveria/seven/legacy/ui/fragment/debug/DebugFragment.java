/*
 * Builds a developer menu from one enum and runs the matching action when a row is tapped. Each
 * enum constant carries its display text. Constants whose text starts with the title marker become
 * section headers; the rest become clickable rows, and a footer closes the list. A tap comes back
 * as text and is matched against every constant's text. The chosen constant is then handled by one
 * large switch that edits preferences, writes generated workout sessions to the local database,
 * opens screens and dialogs, or fires reminders. The list is rebuilt on each resume from the view
 * inflated in onCreateView.
 */
package com.zenveria.seven.legacy.ui.fragment.debug;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ThirtyDayChallenge;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.legacy.InitManager;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RONotificationGiftCard;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.model.data.resource.RetentionOfferPrompt;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.backend.ActiveApi;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.service.notifications.reminder.LiveSessionReminder;
import com.zenveria.seven.service.notifications.reminder.LiveSessionStartingReminder;
import com.zenveria.seven.service.notifications.reminder.OptOutReminder;
import com.zenveria.seven.service.notifications.reminder.PauseDaysReminder;
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.service.notifications.reminder.SecondaryWorkoutReminder;
import com.zenveria.seven.service.notifications.reminder.SundayTipReminder;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.DebugSimpleItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.ui.dialog.NotificationAllowDialog;
import com.zenveria.seven.ui.dialog.NotificationMissingDialog;
import com.zenveria.seven.ui.dialog.NotificationOptOutDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.legacy.ui.dialog.giftcard.GiftCardCantRedeemDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog;
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferBottomSheetDialog;
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.screens.freetrial.PaywallType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.legacy.util.ExportImportData;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Implements the row click listener, so each DebugSimpleItem created in getAdapterItems reports
 * its taps back to this fragment.
 */
public class DebugFragment extends BrowsableBaseFragment implements DebugSimpleItem.OnRecyclerItemClickedListener {

    private static final String TAG = "DebugFragment";

    /**
     * Marker joined to the front of an enum title to tag it as a section header. getAdapterItems
     * strips it before display, so header text on screen never contains the marker, and clickable
     * rows are only built from unmarked titles.
     */
    private static final String TITLE_PREFIX = "TITLE_PREFIX";

    /**
     * Declaration order is the on-screen order, because getAdapterItems walks values() in order.
     * Each header constant is followed by the rows of its section. A constant placed after a
     * header without its own header shows under that section. The title text also serves as the
     * lookup key in onSimpleItemClicked.
     */
    public enum SupportItemsDebug {
        TITLE_DATA(TITLE_PREFIX + "PURCHASES & AVAILABILITY"),
        SUPPORT_ITEM_ADD_1_HEART("Add 1 Extra heart"),
        SUPPORT_ITEM_ADD_20_HEARTS("Add 20 Extra hearts"),
        SUPPORT_ITEM_TOGGLE_MEMBERSHIP("Toggle membership"),
        SUPPORT_ITEM_REMOVE_PURCHASE_DATA("Remove purchases data"),

        TITLE_SOUNDS(TITLE_PREFIX + "SOUNDS"),
        SUPPORT_ITEM_SOUNDS("Sounds"),

        TITLE_DRIVE(TITLE_PREFIX + "DATA"),
        SUPPORT_ITEM_EXPORT_PREFS("Export preferences"),
        SUPPORT_ITEM_EXPORT_DB("Export Realm database"),
        SUPPORT_ITEM_IMPORT_DB("Import Realm Database"),
        SUPPORT_ITEM_CLEAR_ALL_DATA("Reset ALL preferences"),
        SUPPORT_ITEM_REMOVE_RESOURCES("Delete all resources"),
        SUPPORT_ITEM_CLEAR_UNSYNCED_DATA("Clear unsynced data & force logout"),
        SUPPORT_ITEM_UPDATE_ALL_RESOURCE("Update Dataset from Resources"),
        SUPPORT_ITEM_RESET_REMINDERS("Reset Reminder Persistence"),
        SUPPORT_ITEM_RESET_FREESTYLE_DATA("Reset freestyle data"),

        TITLE_API(TITLE_PREFIX + "API"),
        SUPPORT_ITEM_CLEAR_VERSION("Clear Syncable version"),
        SUPPORT_ITEM_LOGOUT_KEEP_DATA("Logout and keep data"),
        SUPPORT_ITEM_CLEAR_SYNCABLES("Clear Syncables"),
        SUPPORT_ITEM_CHOOSE_API_MODE("Change API to connect to"),
        SUPPORT_ITEM_TOGGLE_SYNC("Sync ON/OFF toggle"),
        SUPPORT_ITEM_HTTP_REQUEST_DELAY("Toggle HTTP request delay ON/OFF"),
        SUPPORT_ITEM_HTTP_REQUEST_LONG_DELAY("Toggle HTTP request long delay ON/OFF"),
        SUPPORT_ITEM_READ_FROM_ZERO("Read from zero"),
        SUPPORT_ITEM_REMOVE_NOTIFICATION_TOKEN("Remove notification token"),
        SUPPORT_ITEM_RESET_PROGRESS_PUSH_NEEDED("Reset progress push needed"),
        SUPPORT_ITEM_CLEAR_OTHERS_WORKOUTS("Clear Others's workouts"),
        SUPPORT_ITEM_CLEAR_SCREWED_UP("Reset Screwed Up"),

        TITLE_WORKOUTS(TITLE_PREFIX + "WORKOUTS"),
        SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_TODAY("Insert x seven workout sessions from today"),
        SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_LATEST("Insert x seven workout sessions from oldest"),
        SUPPORT_ITEM_ADD_SEVEN_WORKOUT_SESSION("Insert Seven Workout Session"),
        SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_TODAY("Insert x external workout sessions from today"),
        SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_LATEST("Insert x external workout sessions from oldest"),
        SUPPORT_ITEM_OPEN_ALL_WORKOUTS_WORKOUT("Open workout with all exercises"),
        SUPPORT_ITEM_UNLOCK_ALL_INSTRUCTORS("Unlock all instructors"),

        TITLE_CHALLENGE(TITLE_PREFIX + "CHALLENGE"),
        SUPPORT_ITEM_LOST_CHALLENGE_THREE_DAYS_AGO("A challenge lost three days ago"),
        SUPPORT_ITEM_LOST_CHALLENGE_TEN_DAYS_AGO("A challenge lost ten days ago"),
        SUPPORT_ITEM_RECALCULATE_CHALLENGE("Recalculate challenge"),

        TITLE_30D_CHALLENGE(TITLE_PREFIX + "30 DAY CHALLENGES"),
        SUPPORT_ITEM_ADD_29_FULL_BODY_CHALLENGE_WORKOUTS("Add up to 29 Full Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_UPPER_BODY_CHALLENGE_WORKOUTS("Add up to 29 Upper Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_LOWER_BODY_CHALLENGE_WORKOUTS("Add up to 29 Lower Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_CORE_CHALLENGE_WORKOUTS("Add up to 29 Core Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_STRENGTH_CHALLENGE_WORKOUTS("Add up to 29 Strength Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_CARDIO_CHALLENGE_WORKOUTS("Add up to 29 Cardio Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_FATBURN_CHALLENGE_WORKOUTS("Add up to 29 Fatburn Challenge Workouts"),

        TITLE_DIALOGS(TITLE_PREFIX + "DIALOGS"),
        SUPPORT_ITEM_OPEN_WHATS_NEW("Open Whats New Dialog"),
        SUPPORT_ITEM_RESET_ONBOARDING("Reset onboarding"),
        SUPPORT_ITEM_RESET_POLICY_ACCEPT("Reset Policy upgrade compliance"),
        SUPPORT_ITEM_RESET_HOW_TO_DO_WORKOUT("Reset how to do workout instructions"),
        SUPPORT_ITEM_SHOW_D1_D3_OFFER("Show D1&D3 Offer"),
        SUPPORT_ITEM_SHOW_SOCIAL_MODAL("Show Social Modal"),
        SUPPORT_ITEM_SHOW_CLUB_DIALOG("Show 7 Club Dialog"),
        SUPPORT_ITEM_SHOW_OPT_OUT_DIALOG("Show notification opt out Dialog"),
        SUPPORT_ITEM_SHOW_ALLOW_OPT_OUT_DIALOG("Show allow notification opt out Dialog"),
        SUPPORT_ITEM_MISSING_SHOW_OPT_OUT_DIALOG("Show missing notification opt out Dialog"),
        SUPPORT_ITEM_SHOW_FEEDBACK_REVIEW_DIALOG("Show feedback review rating Dialog"),
        SUPPORT_ITEM_SHOW_ANNUAL_PROMPT_SNACKBAR("Show Annual prompt Snackbar"),
        SUPPORT_ITEM_SHOW_RETENTION_OFFER_BOTTOM_SHEET("Show retention offer bottom sheet"),
        SUPPORT_ITEM_SHOW_BILLING_ISSUE_SNACKBAR("Show billing issue snackbar"),
        SUPPORT_ITEM_SHOW_SCHEDULE_WORKOUTS_DIALOG("Show schedule workouts dialog"),
        SUPPORT_ITEM_SHOW_GIFT_CARD_RECEIVED_DIALOG("Show gift card received dialog"),
        SUPPORT_ITEM_SHOW_GIFT_CARD_CANT_REDEEM_DIALOG("Show gift card cant redeem dialog"),
        SUPPORT_ITEM_SHOW_ACTIVITY_MOVED_DIALOG("Show activity moved dialog"),

        TITLE_WORKOUT_COMPLETE(TITLE_PREFIX + "WORKOUT COMPLETE"),
        SUPPORT_ITEM_OPEN_WS_COMPLETE("Open WS complete fragment"),
        SUPPORT_ITEM_OPEN_EWS_COMPLETE("Open EWS complete fragment"),
        SUPPORT_ITEM_OPEN_WS_RATE_WORKOUT("Open WS Rate Workout fragment"),
        SUPPORT_ITEM_OPEN_WS_PROGRESS("Open WS progress fragment"),
        SUPPORT_ITEM_OPEN_WS_ACHIEVEMENTS("Open WS achievements fragment"),
        SUPPORT_ITEM_OPEN_WS_INSTRUCTOR("Open WS instructor fragment"),
        SUPPORT_ITEM_OPEN_WS_STREAKS("Open WS streaks fragment"),
        SUPPORT_ITEM_OPEN_WS_NEXT_STEPS("Open WS next steps fragment"),
        SUPPORT_ITEM_OPEN_WS_RATE_SEVEN("Open WS rate seven fragment"),
        SUPPORT_ITEM_OPEN_WS_SCHEDULE_WORKOUTS("Open WS schedule workouts"),
        SUPPORT_ITEM_OPEN_WS_POST_WORKOUT("Open WS post workout"),

        /**
         * Declared without a header of its own, so this row appears at the end of the WORKOUT
         * COMPLETE section.
         */
        SUPPORT_COMPOSE("Open Compose Screen"),

        TITLE_NOTIFICATIONS(TITLE_PREFIX + "Local Notifications"),
        SUPPORT_ITEM_SHOW_ALL_LOCAL_NOTIFICATIONS("Instantly show all non live session notifications"),
        SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION("Show primary workout notification"),
        SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION("Show secondary workout notification"),
        SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION("Show sunday tip notification"),
        SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION("Show opt out notification"),
        SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION("Show pause days notification"),
        SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION("Show live session notification"),
        SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION("Show live session starting notification"),

        TITLE_OTHER(TITLE_PREFIX + "OTHER"),
        SUPPORT_ITEM_REINIT_IMPORTANT_STUFF("Reinit important stuff"),
        SUPPORT_ITEM_DEMONSTRATION_MODE("Toggle demonstration mode ON/OFF"),
        SUPPORT_ITEM_RESOURCES("Show all resources"),
        SUPPORT_ITEM_SET_UNREAD_NOTIFICATIONS("Set 3 unread notifications"),
        SUPPORT_ITEM_REMOVE_FIT_DATA("Remove Fit Data"),
        SUPPORT_ITEM_GIFT_CARD_RECEIVED("gift card received fragment"),
        SUPPORT_ITEM_GIFT_CARD_REDEEM("gift card redeem fragment"),
        SUPPORT_ITEMS_SEVEN_CLUB_INFO("seven club info fragment"),

        UNLOCK_RANDOM_WORKOUT("unlock random workout");


        /**
         * Either a visible row label, or TITLE_PREFIX followed by a section name. It is compared
         * by value when a tap is routed back.
         */
        String title;

        SupportItemsDebug(String title) {
            this.title = title;
        }

        public String getValue() {
            return title;
        }
    }

    /**
     * Kept from onCreateView so that setupRecyclerView, run from onResume, can find the list view
     * inside it.
     */
    private View rootView;


    public DebugFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. setupWithBaseView decides
        // the final view hierarchy, and its return value is what the fragment shows.
        rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        return setupWithBaseView(rootView);
    }

    @Override
    public void onResume() {
        // The title is reapplied and the adapter is rebuilt on every resume. Rows therefore always
        // reflect the current enum, and any state changed while away is redrawn.
        super.onResume();
        setTitle("God Mode");
        setupRecyclerView();
    }

    @Override
    public void onSimpleItemClicked(int position, String itemName) {
        // The position argument is not used. itemName is compared with the text of every constant,
        // and the loop does not stop at the first match, so every constant whose text equals
        // itemName is run. Header constants cannot match, because rows are only created for
        // unmarked text.
        for (SupportItemsDebug supportItemDebug : SupportItemsDebug.values()) {
            if (supportItemDebug.getValue().equals(itemName)) {
                runActionForDebugItem(supportItemDebug);
            }
        }
    }

    private void runActionForDebugItem(SupportItemsDebug supportItem) {
        // Preferences and the API coordinator are fetched once, up front. Many branches use them,
        // and so does the API-mode dialog's listener, which captures them after this method
        // returns. A constant without a case in the switch does nothing.
        final AppPreferences prefs = AppPreferences.getInstance(getBaseActivity());
        final ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(getBaseActivity());

        switch (supportItem) {
            case SUPPORT_ITEM_CLEAR_ALL_DATA:
                Timber.d("clearAllData");
                clearAllUserData(prefs);
                break;
            case SUPPORT_ITEM_REMOVE_RESOURCES:
                clearResourcesDialog();
                break;
            case SUPPORT_ITEM_CLEAR_UNSYNCED_DATA:
                Timber.d("clearUnsyncedData");
                // Passing true to logoutUser is the variant this menu labels as clearing unsynced
                // data. The keep-data logout further down passes false.
                UserManager.newInstance(getRealm()).logoutUser(getBaseActivity(), true);
                break;
            case SUPPORT_ITEM_EXPORT_DB:
                Timber.d("exportDbPos");
                ExportImportData.initExport(getBaseActivity(), true);
                break;
            case SUPPORT_ITEM_IMPORT_DB:
                Timber.d("importDatabase");
                // Only starts selecting a file. The restore handling in this class is in
                // passedActivityResult, which acts on the returned URI.
                ExportImportData.selectRealmFile(getBaseActivity());
                break;
            case SUPPORT_ITEM_EXPORT_PREFS:
                Timber.d("export preferences");
                ExportImportData.exportPreferences(getBaseActivity());
                break;
            case SUPPORT_ITEM_ADD_1_HEART:
                Toast.makeText(getActivity(), "bought 1 heart", Toast.LENGTH_LONG).show();
                HeartEventManager.newInstance(getRealm()).addHearts(1);
                break;
            case SUPPORT_ITEM_ADD_20_HEARTS:
                Toast.makeText(getActivity(), "bought 20 hearts", Toast.LENGTH_LONG).show();
                HeartEventManager.newInstance(getRealm()).addHearts(20);
                break;
            case SUPPORT_ITEM_TOGGLE_MEMBERSHIP:
                // Membership is flipped by rewriting the stored membership date, with the
                // direction chosen by the current MembershipStatus. Zero ends it, and the fixed
                // constant in the else branch starts it. The toast is shown before the write in
                // both branches.
                if (MembershipStatus.isUserMember()) {
                    Toast.makeText(getBaseActivity(), "membership ended", Toast.LENGTH_LONG).show();
                    UserManager.newInstance(getRealm()).setUserMembershipDate(0L);
                } else {
                    SevenToast.newInstance(requireActivity(), getLifecycle()).showSubscriptionActivatedToast();
                    UserManager.newInstance(getRealm()).setUserMembershipDate(4102444800000L);
                }
                break;
            case SUPPORT_ITEM_REMOVE_PURCHASE_DATA:
                PurchaseEndpointHandler.newInstance(getBaseActivity(), getRealm()).signedOutFromAccount();
                break;
            case SUPPORT_ITEM_SOUNDS:
                // Debug screens open inside WorkoutBrowsableActivity, which picks the inner screen
                // from the InnerFragmentType value passed to it.
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.DEBUG_SOUNDS);
                break;
            case SUPPORT_COMPOSE:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.DEBUG_COMPOSE);
                break;
            case SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_TODAY:
                showDialogAddXSessions("How many seven sessions?", true, true);
                break;
            case SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_LATEST:
                showDialogAddXSessions("How many seven sessions?", true, false);
                break;
            case SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_TODAY:
                showDialogAddXSessions("How many external sessions?", false, true);
                break;
            case SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_LATEST:
                showDialogAddXSessions("How many external sessions?", false, false);
                break;
            case SUPPORT_ITEM_OPEN_ALL_WORKOUTS_WORKOUT:
                // Builds a throwaway custom workout. Assigning a new empty list replaces whatever
                // exercises setupNewCustomWorkout put there. The loop then appends the exercise
                // with each id from 1 to 203 in ascending order, each fetched one by one. The
                // workout is started with the GOD_MODE trigger and no referrer.
                RealmWorkout customWorkout = WorkoutManager.newInstance(getRealm()).setupNewCustomWorkout();
                customWorkout.setCustomName("GOD WORKOUT");
                customWorkout.setExercises(new RealmList<>());
                ExerciseManager exerciseManager = ExerciseManager.newInstance();
                for (int i = 1; i <= 203; i++) {
                    RealmExercise exercise = exerciseManager.getExerciseById(i);
                    customWorkout.getExercises().add(exercise);
                }
                getBaseActivity().startWorkout(customWorkout, WorkoutStartTapped.TriggerType.GOD_MODE, Referrer.NONE);

                break;
            case SUPPORT_ITEM_UNLOCK_ALL_INSTRUCTORS:
                WorkoutManager manager = WorkoutManager.newInstance(getRealm());
                List<Instructor> instructors = InstructorManager.getInstance(getActivity()).getAllInstructorsSorted();
                // Inserts one session per instructor, one hour apart, and the last always lands
                // two hours before now. Example: with 5 instructors, time starts at 6, so the
                // sessions land 6, 5, 4, 3 and 2 hours ago. The list is fetched again for the loop
                // itself.
                int time = instructors.size() + 1;
                for (Instructor instructor : InstructorManager.getInstance(getActivity()).getAllInstructorsSorted()) {

                    RealmWorkout workout = null;
                    if (instructor.associatedWorkoutId != null) {
                        workout = manager.getWorkoutByLocalId(instructor.associatedWorkoutId);
                    }
                    // The instructor's workout is resolved from its local id when it has one.
                    // Without one, or when the lookup returns null, backend workout id 1 is used.
                    // With a count of 1, insertWorkoutSessions stamps the session exactly at the
                    // time given.
                    insertWorkoutSessions(1, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(time), instructor.id, workout != null ? workout.getBackendId() : 1);
                    time -= 1;
                }
                break;
            case SUPPORT_ITEM_ADD_SEVEN_WORKOUT_SESSION:
                // One session stamped 8 minutes before now (1000*60*8 ms), with the Cheerleader
                // voice and backend workout id 12.
                insertWorkoutSessions(1, System.currentTimeMillis() - (1000 * 60 * 8), ROInstructorVoice.Cheerleader.getInstructorId(), 12);
                break;
            case SUPPORT_ITEM_OPEN_WHATS_NEW:
                getBaseActivity().showWhatsNewDialog();
                break;
            case SUPPORT_ITEM_CLEAR_VERSION:
                // Only the stored sync version is reset to zero. The Clear Syncables row does the
                // same and then also cleans up the local syncables.
                prefs.setSyncVersion(0L);
                break;
            case SUPPORT_ITEM_LOGOUT_KEEP_DATA:
                Timber.d("SUPPORT_ITEM_LOGOUT_KEEP_DATA");
                UserManager.newInstance(getRealm()).logoutUser(getActivity(), false);
                break;
            case SUPPORT_ITEM_CLEAR_SYNCABLES:
                Timber.d("SUPPORT_ITEM_CLEAR_SYNCABLES");
                prefs.setSyncVersion(0L);
                // The version is zeroed first, and the cleanup is also given 0L, so both start
                // from zero.
                SyncableManager.newInstance(getRealm()).doCleanupAfterServerScrewedUp(0L);
                break;
            case SUPPORT_ITEM_CHOOSE_API_MODE:
                // The option text gets a " (selected)" suffix for the current mode. The click
                // handler therefore goes by list position, not by text: 0 is production, 1 is dev
                // and 2 is local, matching the order of the add calls below.
                ActiveApi activeApi = prefs.getActiveApiMode();

                ArrayList<String> items = new ArrayList<>();
                items.add(ActiveApi.PRODUCTION + (activeApi == ActiveApi.PRODUCTION ? " (selected)" : ""));
                items.add(ActiveApi.DEV + (activeApi == ActiveApi.DEV ? " (selected)" : ""));
                items.add(ActiveApi.LOCAL + (activeApi == ActiveApi.LOCAL ? " (selected)" : ""));

                RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance("Change API to connect to", items);
                dialog.setOnItemClickedListener((dialogTag, position, itemText) -> {
                    if (position == 0) {
                        prefs.setActiveApiMode(ActiveApi.PRODUCTION);
                    } else if (position == 1) {
                        prefs.setActiveApiMode(ActiveApi.DEV);
                    } else if (position == 2) {
                        prefs.setActiveApiMode(ActiveApi.LOCAL);
                    }
                    // The coordinator is re-initialised after every click so the new mode takes
                    // effect. A position outside 0..2 leaves the mode unchanged but still
                    // re-initialises.
                    apiCoordinator.reInit(getActivity());
                });
                dialog.show(requireFragmentManager(), "choose_api_mode");
                break;
            case SUPPORT_ITEM_TOGGLE_SYNC:
                // The stored flag and the running sync component are both set to the inverse of
                // the value read here. The toast reports the new state, so a previous value of
                // true shows DISABLED. The cast assumes the SYNC component is a SyncCoordinator;
                // any other type throws ClassCastException.
                boolean isSyncOn = prefs.isSyncEnabled();
                prefs.setSyncEnabled(!isSyncOn);
                SyncCoordinator syncCoordinator = (SyncCoordinator) apiCoordinator.getApiComponent(ApiComponentType.SYNC);
                syncCoordinator.setSyncEnabledStatus(!isSyncOn);
                Toast.makeText(getActivity(), "Sync is now " + (isSyncOn ? "DISABLED" : "ENABLED"), Toast.LENGTH_LONG).show();
                break;
            case SUPPORT_ITEM_READ_FROM_ZERO:
                ApiCoordinator.getInstance(getActivity()).initCommand(SyncCoordinator.Command.READ_FROM_ZERO);
                break;
            case SUPPORT_ITEM_LOST_CHALLENGE_TEN_DAYS_AGO:
                // Writes 70 daily sessions. The newest is 11 days old, and the oldest is 69 days
                // earlier, 80 days ago. The offset is int arithmetic: 1000*60*60*24*11 is
                // 950,400,000 and fits in an int, but a multiplier of 25 days or more would exceed
                // Integer.MAX_VALUE before it is subtracted from the long.
                insertWorkoutSessions(70, System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 11, ROInstructorVoice.Superstar.getInstructorId(), 12);
                break;
            case SUPPORT_ITEM_LOST_CHALLENGE_THREE_DAYS_AGO:
                // Same scheme as above with a 4-day offset and the ActionHero voice. The newest
                // session is 4 days old and the oldest 73 days old.
                insertWorkoutSessions(70, System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 4, ROInstructorVoice.ActionHero.getInstructorId(), 12);
                break;
            case SUPPORT_ITEM_RECALCULATE_CHALLENGE:
                // Recomputes progression immediately, reported to the calculator as a time-change
                // caller.
                LegacyProgressionCalculator.getInstance().updateProgress(UpdateCaller.CALLER_TIME_CHANGED);
                break;
            case SUPPORT_ITEM_ADD_29_FULL_BODY_CHALLENGE_WORKOUTS:
                // Each 30-day row passes its own type id. insert29ChallengeWorkoutSessions reads
                // that challenge's current day and level and fills the remaining days.
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.FullBody.getId());
                break;
            case SUPPORT_ITEM_ADD_29_UPPER_BODY_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.UpperBody.getId());
                break;
            case SUPPORT_ITEM_ADD_29_LOWER_BODY_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.LowerBody.getId());
                break;
            case SUPPORT_ITEM_ADD_29_CORE_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.Core.getId());
                break;
            case SUPPORT_ITEM_ADD_29_CARDIO_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.Cardio.getId());
                break;
            case SUPPORT_ITEM_ADD_29_STRENGTH_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.Strength.getId());
                break;
            case SUPPORT_ITEM_ADD_29_FATBURN_CHALLENGE_WORKOUTS:
                insert29ChallengeWorkoutSessions(ThirtyDayChallengeType.FatBurn.getId());
                break;
            case SUPPORT_ITEM_REMOVE_NOTIFICATION_TOKEN:
                // Nothing is deleted. The token is only flagged as changed, and the log line
                // states that a new one is acquired on the next app start.
                prefs.setApiNotificationPushTokenChanged(true);
                Timber.d("Token removed. Will acquire new on on app start");
                break;
            case SUPPORT_ITEM_RESET_PROGRESS_PUSH_NEEDED:
                // Setting the flag is all this does. The toast says the progression is pushed with
                // the next sync.
                prefs.setProgressionPushNeeded(true);
                Toast.makeText(getActivity(), "ROProgression will be pushed on next sync", Toast.LENGTH_LONG).show();
                break;
            case SUPPORT_ITEM_CLEAR_OTHERS_WORKOUTS:
                // Deleting objects from query results requires an open write transaction, so the
                // delete is wrapped in begin and commit on the same realm.
                getRealm().beginTransaction();
                OthersWorkoutManager.newInstance(getRealm()).getAll().deleteAllFromRealm();
                getRealm().commitTransaction();
                Toast.makeText(getActivity(), "Workout cache cleared", Toast.LENGTH_LONG).show();
                break;
            case SUPPORT_ITEM_CLEAR_SCREWED_UP:
                // Zeroes the screwed-up counter and sets the sync version to a fixed non-zero
                // constant, unlike the other rows here, which reset it to zero.
                prefs.setSyncTimesScrewedUpValue(0);
                prefs.setSyncVersion(930300L);
                break;
            case SUPPORT_ITEM_DEMONSTRATION_MODE:
                boolean isDemoMode = prefs.isInDemonstrationMode();
                prefs.setIsInDemonstrationMode(!isDemoMode);
                Toast.makeText(getActivity(), "Demonstration mode enabled: " + !isDemoMode, Toast.LENGTH_LONG).show();
                break;
            case SUPPORT_ITEM_HTTP_REQUEST_DELAY:
                // The value is read, inverted and stored. The toast shows the stored new value.
                // The long-delay row below works the same way on a separate flag.
                boolean delay = prefs.isHttpRequestDelayOn();
                delay = !delay;
                prefs.setIsHttpRequestDelayOn(delay);
                Toast.makeText(getActivity(), "HTTP request delay enabled: " + delay, Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_HTTP_REQUEST_LONG_DELAY:
                boolean longDelay = prefs.isHttpRequestLongDelayOn();
                longDelay = !longDelay;
                prefs.setLongHttpRequestDelay(longDelay);
                Toast.makeText(getActivity(), "HTTP request long delay enabled: " + longDelay, Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_UPDATE_ALL_RESOURCE:
                // Reloads achievements, workouts, plans and then exercises from the bundled
                // resources into the database. The migration-triggered flag is cleared only after
                // all four updates have run.
                ModelResourcesManager.updateDatabaseWithResourceDataForAchievements(getRealm(), requireActivity().getResources());
                ModelResourcesManager.updateDatabaseResourceDataForWorkouts(getRealm(), requireActivity().getResources());
                ModelResourcesManager.updateDatabaseWithResourceDataForPlans(getRealm(), requireActivity().getResources());
                ModelResourcesManager.updateDatabaseWithResourceDataForExercises(getRealm(), requireActivity().getResources());
                prefs.setMigrationTriggered(false);
                break;
            case SUPPORT_ITEM_RESET_REMINDERS:
                // A default-constructed ReminderPreferences supplies the defaults. Five fields are
                // copied onto the stored preferences inside the edit callback, so any field not
                // listed keeps its stored value. The lambda returns Unit.INSTANCE because the
                // editor takes a Kotlin function type.
                AppPreferencesKt.editReminderPreferences(getAppPreferences(), reminderPreferences -> {
                    ReminderPreferences preferences = new ReminderPreferences();
                    reminderPreferences.setWorkoutNotificationsEnabled(preferences.isWorkoutNotificationsEnabled());
                    reminderPreferences.setPauseDaysNotificationsEnabled(preferences.isPauseDaysNotificationsEnabled());
                    reminderPreferences.setWorkoutTimeOfTheDay(preferences.getWorkoutTimeOfTheDay());
                    reminderPreferences.setSundayTipEnabled(preferences.isSundayTipEnabled());
                    reminderPreferences.setScheduleWorkoutsDismissed(preferences.getScheduleWorkoutsDismissed());
                    return Unit.INSTANCE;
                });
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_RESET_FREESTYLE_DATA:
                // The filters and exercise ids are cleared in the config read from preferences and
                // written back with saveWSConfig. The daily counter is reset to zero, with its day
                // stamped as now.
                WSConfig config = prefs.getWSConfig();
                config.getFreestyleSelectedFilters().clear();
                config.getFreestyleExerciseIds().clear();
                prefs.saveWSConfig(config);
                prefs.setFreestyleCountInDay(0);
                prefs.setFreestyleDayInUseTimestamp(System.currentTimeMillis());
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_SHOW_ALL_LOCAL_NOTIFICATIONS:
                // Every reminder the companion lists as scheduled automatically is sent right away
                // with sendNotification, one after another, instead of waiting for its schedule.
                List<Reminder> notifications = Reminder.Companion.getAllAutomaticallyScheduledNotifications(requireContext());
                for (Reminder notification : notifications) {
                    notification.sendNotification();
                }
                break;
            case SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION:
                // Unlike the show-all row, a single reminder goes through its receiver
                // PendingIntent. An RTC alarm set for the current time fires at once. RTC does not
                // wake a sleeping device, so delivery may wait for the screen. A null reminder
                // skips the alarm.
                Reminder focusReminder = getNotificationForItem(supportItem);
                if (focusReminder != null) {
                    PendingIntent receiverPendingIntent = focusReminder.getReceiverPendingIntent();
                    AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), receiverPendingIntent);
                }
                break;

            case SUPPORT_ITEM_REINIT_IMPORTANT_STUFF:
                InitManager.initImportantStuff(requireActivity().getApplicationContext());
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_RESET_ONBOARDING:
                prefs.setOnboardingCompleted(false);
                prefs.setOnboardingSkipped(false);
                prefs.setOnboardingDisplayed(true);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_RESET_POLICY_ACCEPT:
                prefs.setDidUserAcceptPolicy(false);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_RESET_HOW_TO_DO_WORKOUT:
                prefs.setWorkoutInstructionsHidden(false);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            case SUPPORT_ITEM_OPEN_WS_COMPLETE:
                // Opens the complete screen for the most recent seven session, identified by the
                // wsSevenId extra. A session linked to a live session also gets a participant
                // count of 100.
                Intent intent = new Intent(getActivity(), WorkoutCompleteActivity.class);
                WorkoutSessionSevenManager managerr = WorkoutSessionSevenManager.newInstance(getRealm());
                WorkoutSessionSeven ws = managerr.getLatestWorkoutSessionSeven();
                intent.putExtra("wsSevenId", ws.getId());
                if (ws.getLiveSessionId() != null) {
                    intent.putExtra("liveSessionParticipants", 100);
                }
                startActivity(intent);
                break;
            case SUPPORT_ITEM_OPEN_EWS_COMPLETE:
                Intent intent1 = new Intent(getActivity(), WorkoutCompleteActivity.class);
                WorkoutSessionExternalManager externalManager = WorkoutSessionExternalManager.newInstance(getRealm());
                // first() on an empty query result throws, so at least one external session must
                // exist. Add one with the external-insert rows first.
                WorkoutSessionExternal workoutSessionExternal = externalManager.getAll().first();
                intent1.putExtra("wsExternalId", workoutSessionExternal.getId());
                startActivity(intent1);
                break;
            case SUPPORT_ITEM_OPEN_WS_RATE_WORKOUT:
                // The rate-workout, progress, next-steps and post-workout screens all get the
                // latest seven session id as a string argument. Only this screen passes false for
                // the boolean argument; the others here pass true.
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_RATE_WORKOUT, false,
                        Integer.toString(WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven().getId()));
                break;
            case SUPPORT_ITEM_OPEN_WS_PROGRESS:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_PROGRESS, true,
                        Integer.toString(WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven().getId()));
                break;
            case SUPPORT_ITEM_OPEN_WS_ACHIEVEMENTS:
                // The achievements and instructor screens receive the literal string "1" instead
                // of a session id.
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_ACHIEVEMENT, true,
                        "1");
                break;
            case SUPPORT_ITEM_OPEN_WS_INSTRUCTOR:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_INSTRUCTOR, true,
                        "1");
                break;
            case SUPPORT_ITEM_OPEN_WS_STREAKS:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_STREAKS, true);
                break;
            case SUPPORT_ITEM_OPEN_WS_NEXT_STEPS:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_NEXT_STEPS, true,
                        String.valueOf(WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven().getId()));
                break;
            case SUPPORT_ITEM_OPEN_WS_RATE_SEVEN:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_RATE_SEVEN, true);
                break;
            case SUPPORT_ITEM_OPEN_WS_SCHEDULE_WORKOUTS:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_SCHEDULE_WORKOUTS, true);
                break;
            case SUPPORT_ITEM_OPEN_WS_POST_WORKOUT:
                WorkoutBrowsableActivity.startActivity(requireActivity(),
                        InnerFragmentType.DEBUG_WORKOUT_COMPLETE_POST_WORKOUT, true,
                        String.valueOf(WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven().getId()), "100");
                break;
            case SUPPORT_ITEM_SHOW_D1_D3_OFFER:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SEVEN_CLUB_D1_D3_OFFER, true);
                break;
            case SUPPORT_ITEM_SHOW_SOCIAL_MODAL:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SOCIAL_MODAL, true);
                break;
            case SUPPORT_ITEM_SHOW_CLUB_DIALOG:
                // Dialog fragments in this group are shown on the parent fragment manager with no
                // tag, so nothing looks them up later. Each tap shows a new instance.
                JoinSevenClubDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_OPT_OUT_DIALOG:
                NotificationOptOutDialog.show(requireContext());
                break;
            case SUPPORT_ITEM_SHOW_ALLOW_OPT_OUT_DIALOG:
                NotificationAllowDialog.show(requireContext(), null, null);
                break;
            case SUPPORT_ITEM_MISSING_SHOW_OPT_OUT_DIALOG:
                NotificationMissingDialog.show(requireContext(), null);
                break;
            case SUPPORT_ITEM_SHOW_FEEDBACK_REVIEW_DIALOG:
                FeedbackReviewBottomSheetDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_ANNUAL_PROMPT_SNACKBAR:
                getBaseActivity().showAnnualOfferSnackbar(50, 48f);
                break;
            case SUPPORT_ITEM_SHOW_RETENTION_OFFER_BOTTOM_SHEET:
                RetentionOfferBottomSheetDialog.newInstance(new RetentionOfferPrompt()).show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_BILLING_ISSUE_SNACKBAR:
                getBaseActivity().showBillingIssueSnackbar(48f);
                break;
            case SUPPORT_ITEM_SHOW_SCHEDULE_WORKOUTS_DIALOG:
                ScheduleWorkoutsDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_GIFT_CARD_RECEIVED_DIALOG:
                // Built from hardcoded sample values for the gift card and the sender name.
                GiftCardReceivedDialog.newInstance(new RONotificationGiftCard(false, "x6e94b"), "Alex").show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_GIFT_CARD_CANT_REDEEM_DIALOG:
                GiftCardCantRedeemDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_SHOW_ACTIVITY_MOVED_DIALOG:
                ActivityMovedBottomSheetDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            case SUPPORT_ITEM_RESOURCES:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.DEBUG_RESOURCES);
                break;
            case SUPPORT_ITEM_SET_UNREAD_NOTIFICATIONS:
                prefs.setNumUnseenNotifications(3);
                break;
            case SUPPORT_ITEM_REMOVE_FIT_DATA:
                // Both sync timestamps are cleared, the body details are replaced with an empty
                // BodyDetailsData, and the read flag and the enabled flag are both turned off.
                prefs.clearLastGoogleFitSyncRead();
                prefs.clearLastGoogleFitSyncWrite();
                prefs.setBodyDetailsData(new BodyDetailsData());
                prefs.setHasReadBodyInfoFromGoogleFit(false);
                prefs.setGoogleFitEnabled(false);
                break;
            case SUPPORT_ITEM_GIFT_CARD_RECEIVED:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.GIFT_CARD_RECEIVED);
                break;
            case SUPPORT_ITEM_GIFT_CARD_REDEEM:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.GIFT_CARD_REDEEM);
                break;
            case SUPPORT_ITEMS_SEVEN_CLUB_INFO:
                // The paywall type is passed as the string name of the enum constant.
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SEVEN_CLUB_INFO, true, PaywallType.SUBSCRIBE.name());
                break;
            case UNLOCK_RANDOM_WORKOUT:
                // unlockRandomWorkout returns an id. Only a positive id is reported to
                // DataChangeManager, so a return of zero or less posts no unlock event.
                int unlockedWorkoutId = WorkoutManager.newInstance(getRealm()).unlockRandomWorkout();
                if (unlockedWorkoutId > 0) {
                    DataChangeManager.getInstance().onWorkoutUnlocked(unlockedWorkoutId);
                }
                break;
        }
    }

    /**
     * Maps each single-notification row to a newly built reminder bound to the current context.
     * Each of the seven constants grouped in runActionForDebugItem has a case here. Any other
     * constant, including the show-all row, yields null. requireContext throws if the fragment is
     * detached.
     */
    @Nullable
    private Reminder getNotificationForItem(@NonNull SupportItemsDebug supportItem) {
        Context ctx = requireContext();
        switch (supportItem) {
            case SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION:
                return new PrimaryWorkoutReminder(ctx);
            case SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION:
                return new SecondaryWorkoutReminder(ctx);
            case SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION:
                return new SundayTipReminder(ctx);
            case SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION:
                return new OptOutReminder(ctx);
            case SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION:
                return new PauseDaysReminder(ctx);
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION:
                return new LiveSessionReminder(ctx);
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION:
                return new LiveSessionStartingReminder(ctx);
            default:
                return null;
        }
    }

    /**
     * Fills the remaining days of the 30-day challenge of the given type, one session per day, all
     * stamped with the current time. Each session carries the challenge's current level and ACTIVE
     * state. The day and level come from the live progression, so running it twice starts from
     * wherever the first run left progression.
     */
    private void insert29ChallengeWorkoutSessions(int typeId) {
        Timber.d("starting insertion of challenge 7 workout sessions");
        ThirtyDayChallengeType type = ThirtyDayChallengeType.Companion.fromId(typeId);
        ThirtyDayChallenge challenge = LegacyProgressionCalculator.getInstance().getProgression().get30DayChallenge(type);
        int day = challenge.currentDay();
        int level = challenge.level();

        day -= 1;
        WorkoutSessionSevenManager manager = WorkoutSessionSevenManager.newInstance(getRealm());
        SyncableManager syncableManager = SyncableManager.newInstance(getRealm());
        List<WorkoutSessionSeven> sessionSevens = new ArrayList<>();
        int numToPopulate = 28 - day;
        // These three steps leave currentDayTmp equal to currentDay(). For example, a current day
        // of 5 becomes 4, then 24 sessions to populate, then 29 minus 24, which is 5.
        int currentDayTmp = 29 - numToPopulate;
        // The bound is inclusive, so days currentDay to 29 are written: 30 minus currentDay
        // sessions. A current day of 1 gives 29, which is where the row labels get their number. A
        // day of 30 or more writes none and bulk-adds an empty list.
        for (int i = currentDayTmp; i <= 29; i++) {
            List<ROExerciseSession> exSessions = new ArrayList<>();
            // Twelve exercise entries with ids 1 to 12, each with 30 repetitions and pause 1. The
            // remaining constructor numbers are fixed sample values.
            for (int j = 1; j <= 12; j++) {
                int repetitions = 30;
                int pause = 1;
                ROExerciseSession exSession = new ROExerciseSession(repetitions, pause, j, false, 115, 65, 128);
                exSessions.add(exSession);
            }
            // Unlike insertWorkoutSessions, the workout-id slot is null here. An ROChallenge
            // carries the type, day i, level and ACTIVE state. The time is the same moment for
            // every day rather than spaced a day apart.
            ROSevenWorkoutSession sevenWSession = new ROSevenWorkoutSession(null, 1, 420, 70, 3, 6,
                    92, 0, exSessions, null, null,
                    null, null, null, null, new RODateTime(System.currentTimeMillis()),
                    ROInstructorVoice.ActionHero, "manually inserted challenge by debug",
                    RODeviceFamily.Phone, RODeviceOs.Android, null, null, false, new ROChallenge(typeId, i, level, ChallengeState.ACTIVE), null, null);

            // Each session gets a fresh default syncable. All rows are collected first and written
            // in one bulk call after the loop.
            WorkoutSessionSeven sessionSeven = manager.createWorkoutSessionSeven(sevenWSession, syncableManager.getNewDefaultSyncable());
            sessionSevens.add(sessionSeven);
        }

        Timber.d("inserting to database...");
        manager.addWorkoutSessionsBulk(sessionSevens, true);
        Timber.d("insertion complete!");
    }

    /**
     * Creates external sessions one day apart, with the oldest created first and the newest
     * exactly at startEpchTs. For example, 3 sessions from T give T minus 2 days, T minus 1 day
     * and T. The cast to long before multiplying keeps large day counts from overflowing int. A
     * count of zero or less creates none.
     */
    private void insertExternalSessions(int sessionsToInsert, long startEpchTs) {
        Timber.d("starting insertion of " + sessionsToInsert + " external sessions");
        // Unlike the seven-session paths, this manager is built without the fragment's realm and
        // is closed with closeRealmInstance once the bulk write finishes.
        WorkoutSessionExternalManager manager = WorkoutSessionExternalManager.newInstance();
        List<WorkoutSessionExternal> sessionExternals = new ArrayList<>();
        for (int i = sessionsToInsert - 1; i >= 0; i--) {
            WorkoutSessionExternal sessionExternal = manager.createWorkoutSessionExternal(
                    startEpchTs - ((long) 24 * 60 * 60 * 1000 * i), null,
                    null, null, null, ROOrigin.Seven,
                    "se.zenveria.android.seven", "Seven", "External Debug", ROActivity.Other,
                    "External workout from debug description");
            sessionExternals.add(sessionExternal);
        }

        Timber.d("inserting to database...");
        manager.addWorkoutSessionExternalBulk(sessionExternals, true);
        manager.closeRealmInstance();
        Timber.d("insertion complete!");
    }

    /**
     * Session i is stamped startEpchTs minus i days, with the oldest created first. For example,
     * 70 sessions from S span S minus 69 days to S. The instructor id is converted through
     * ROInstructorVoice.getForNativeValue, and workoutBackendId fills the workout slot. All other
     * values are constants.
     */
    private void insertWorkoutSessions(int sessionsToInsert, long startEpchTs, int instrVoice, int workoutBackendId) {
        Timber.d("starting insertion of " + sessionsToInsert + " 7 workout sessions");
        WorkoutSessionSevenManager manager = WorkoutSessionSevenManager.newInstance(getRealm());
        SyncableManager syncableManager = SyncableManager.newInstance(getRealm());
        List<WorkoutSessionSeven> sessionSevens = new ArrayList<>();
        for (int i = sessionsToInsert - 1; i >= 0; i--) {
            List<ROExerciseSession> exSessions = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                int repetitions = 30;
                int pause = 1;
                ROExerciseSession exSession = new ROExerciseSession(repetitions, pause, j, false, 115, 65, 128);
                exSessions.add(exSession);
            }
            ROSevenWorkoutSession sevenWSession = new ROSevenWorkoutSession(null, 1, 420, 70, 3, 6,
                    92, 0, exSessions, null, null,
                    null, null, workoutBackendId, null, new RODateTime(startEpchTs - ((long) 24 * 60 * 60 * 1000 * i)),
                    ROInstructorVoice.getForNativeValue(instrVoice), "manually inserted by debug",
                    RODeviceFamily.Phone, RODeviceOs.Android, null, null, false, null, null, null);

            WorkoutSessionSeven sessionSeven = manager.createWorkoutSessionSeven(sevenWSession, syncableManager.getNewDefaultSyncable());
            sessionSevens.add(sessionSeven);
        }

        Timber.d("inserting to database...");
        manager.addWorkoutSessionsBulk(sessionSevens, true);
        Timber.d("insertion complete!");
    }

    /**
     * Only asks for confirmation. Deletion happens in handleClearResourcesResult, and only for the
     * positive button.
     */
    private void clearResourcesDialog() {
        ConfirmationDialog.newInstance(getActivity())
                .setTitleText("Clear all Resources")
                .setContentText("This deletes all resources.  Please restart app after :)")
                .setPositiveButton(getString(R.string.reset))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener(this::handleClearResourcesResult)
                .showDialog();
    }

    /**
     * Any button other than positive leaves everything untouched. On confirm, the external
     * exercise folder is deleted, the unpacked flag is reset to false, and the default bundle is
     * then unpacked again.
     */
    private void handleClearResourcesResult(String tag, ConfirmationDialog.ButtonType buttonType) {
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            AssetsManager.deleteExternalExercisesFolder(getActivity());
            AppPreferences.getInstance(getActivity()).setDefaultExercisesBundleUnpacked(false);
            AssetsManager.unpackDefaultExercisesBundle(getActivity(), false);
        }
    }

    /**
     * Every preference is wiped, then the legacy-migrated flag is set back to true straight away,
     * so it is the only value this path writes after the wipe. UserManager then clears the user's
     * stored data.
     */
    private void clearAllUserData(AppPreferences prefs) {
        prefs.clearAllPreferences();
        prefs.setLegacyDataMigrated(true);
        UserManager.newInstance(getRealm()).clearAllData(getActivity());
    }

    /**
     * Anchor for the from-oldest inserts. It is the first session's timestamp, or the current time
     * when the manager reports 0.
     */
    private long oldestWorkoutSessionTime() {
        long oldestWSTime = WorkoutSessionManager.newInstance(getRealm()).getFirstWorkoutSessionTimestamp();
        if (oldestWSTime == 0) {
            oldestWSTime = System.currentTimeMillis();
        }
        return oldestWSTime;
    }

    /**
     * Numeric input with a default of 1. From-today inserts end at now minus 86,400,000 ms (one
     * day), so none lands today. From-oldest inserts end at the oldest session's time, so the
     * newest inserted session shares that timestamp and the rest come before it.
     */
    private void showDialogAddXSessions(String title, boolean is7session, boolean fromTodayTsDay) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText("1");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setMessage(title);
        builder.setView(input);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("OK", (dialog, which) -> {
            // The anchor time is read when OK is pressed, not when the dialog opens.
            long timeStamp = fromTodayTsDay ? System.currentTimeMillis() - 86400000 : oldestWorkoutSessionTime();
            int count;
            try {
                // Empty text, or a number too large for int, makes parseInt throw. The handler
                // then returns and inserts nothing.
                count = Integer.parseInt(input.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (is7session) {
                insertWorkoutSessions(count, timeStamp,
                        ROInstructorVoice.English.getInstructorId(), 12);
            } else {
                insertExternalSessions(count, timeStamp);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Walks the constants in declaration order. A marked title becomes a TitleItem with the marker
     * cut off, so "TITLE_PREFIX" + "SOUNDS" shows as SOUNDS, with large top and small bottom
     * padding. Every other constant becomes a DebugSimpleItem row that reports to this fragment.
     * Exactly one footer is appended last.
     */
    private List<AdapterItem> getAdapterItems() {
        List<AdapterItem> adapterItems = new ArrayList<>();
        for (SupportItemsDebug simpleItem : SupportItemsDebug.values()) {
            String value = simpleItem.getValue();
            if (value.startsWith(TITLE_PREFIX)) {
                final String title = value.substring(TITLE_PREFIX.length());
                TitleItem titleItem = new TitleItem().withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                        .withText(title);
                adapterItems.add(titleItem);
            } else {
                adapterItems.add(new DebugSimpleItem(value, this));
            }
        }
        FooterItem footer = new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m));
        adapterItems.add(footer);
        return adapterItems;
    }

    private void setupRecyclerView() {
        // A new adapter is built on each call. If rootView is null the adapter is built but never
        // attached.
        BaseAdapter adapter = new BaseAdapter(getAdapterItems());

        if (rootView != null) {
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent resultData) {
        // A picked database file is restored from the returned URI
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();
            Timber.d("File Uri: " + uri.toString());
            ExportImportData.initDataRestore(new File(uri.getPath()), System.currentTimeMillis(), getBaseActivity());
        }
    }

}
