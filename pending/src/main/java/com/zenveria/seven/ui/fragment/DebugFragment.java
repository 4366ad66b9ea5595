/*
 * A debug menu screen whose toolbar reads "God Mode". It shows every SupportItemsDebug constant as
 * a row, with constants marked by TITLE_PREFIX drawn as section headers. A tap is matched back to
 * its constant by display text and runs one branch of runActionForDebugItem. Those branches toggle
 * preference flags, reset or wipe Realm and preference data, switch the API backend, fire local
 * notifications, open dialogs or screens, and insert synthetic workout sessions through the insert
 * helpers. Nearly every action works on the fragment's Realm and the shared AppPreferences and
 * ApiCoordinator singletons, so the effects last beyond this screen.
 */
package com.zenveria.seven.ui.fragment;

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
import com.zenveria.seven.InitManager;
import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationGiftCard;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.resource.ModelResourcesManager;
import com.zenveria.seven.model.data.resource.RetentionOfferPrompt;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.purchases.PurchaseEndpointHandler;
import com.zenveria.seven.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.backend.ActiveApi;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.service.notifications.reminder.LiveSessionReminder;
import com.zenveria.seven.service.notifications.reminder.LiveSessionStartingReminder;
import com.zenveria.seven.service.notifications.reminder.OptOutReminder;
import com.zenveria.seven.service.notifications.reminder.PauseDaysReminder;
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.service.notifications.reminder.SecondaryWorkoutReminder;
import com.zenveria.seven.service.notifications.reminder.SundayTipReminder;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.DebugSimpleItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.ui.dialog.NotificationAllowDialog;
import com.zenveria.seven.ui.dialog.NotificationMissingDialog;
import com.zenveria.seven.ui.dialog.NotificationOptOutDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog;
import com.zenveria.seven.ui.dialog.retentionoffer.RetentionOfferBottomSheetDialog;
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.SevenToast;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.ExportImportData;
import com.zenveria.seven.util.Log;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Serves as the click listener for each DebugSimpleItem it builds, so all row taps come back
 * through onSimpleItemClicked.
 */
public class DebugFragment extends BrowsableBaseFragment implements DebugSimpleItem.OnRecyclerItemClickedListener{
    private final static String TAG = "DebugFragment";
    /**
     * Marker put in front of a constant's text to turn it into a section header. getAdapterItems
     * strips it off before display, and header constants have no action in the switch.
     */
    private static final String TITLE_PREFIX = "TITLE_PREFIX";

    /**
     * The enum's declaration order is the on-screen order, so moving a constant moves its row. Its
     * text is both the row label and the click identifier, which means every text must be unique
     * to map back to one constant.
     */
    public enum SupportItemsDebug {
        TITLE_DATA(TITLE_PREFIX+ "PURCHASES & AVAILABILITY"),
        SUPPORT_ITEM_ADD_1_HEART("Add 1 Extra heart"),
        SUPPORT_ITEM_ADD_20_HEARTS("Add 20 Extra hearts"),
        SUPPORT_ITEM_TOGGLE_MEMBERSHIP("Toggle membership"),
        SUPPORT_ITEM_REMOVE_PURCHASE_DATA("Remove purchases data"),
        TITLE_SOUNDS(TITLE_PREFIX+"SOUNDS"),
        SUPPORT_ITEM_SOUNDS("Sounds"),
        TITLE_DRIVE(TITLE_PREFIX+"DATA"),
        SUPPORT_ITEM_EXPORT_PREFS("Export preferences"),
        SUPPORT_ITEM_EXPORT_DB("Export Realm database"),
        SUPPORT_ITEM_IMPORT_DB("Import Realm Database"),
        SUPPORT_ITEM_CLEAR_ALL_DATA("Reset ALL preferences"),
        SUPPORT_ITEM_REMOVE_RESOURCES("Delete all resources"),
        SUPPORT_ITEM_CLEAR_UNSYNCED_DATA("Clear unsynced data & force logout"),
        SUPPORT_ITEM_UPDATE_ALL_RESOURCE("Update Dataset from Resources"),
        SUPPORT_ITEM_RESET_REMINDERS("Reset Reminder Persistence"),
        SUPPORT_ITEM_RESET_FREESTYLE_DATA("Reset freestyle data"),
        TITLE_API(TITLE_PREFIX+"API"),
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
        TITLE_WORKOUTS(TITLE_PREFIX+"WORKOUTS"),
        SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_TODAY("Insert x seven workout sessions from today"),
        SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_LATEST("Insert x seven workout sessions from oldest"),
        SUPPORT_ITEM_ADD_SEVEN_WORKOUT_SESSION("Insert Seven Workout Session"),
        SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_TODAY("Insert x external workout sessions from today"),
        SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_LATEST("Insert x external workout sessions from oldest"),
        SUPPORT_ITEM_OPEN_ALL_WORKOUTS_WORKOUT("Open workout with all exercises"),
        SUPPORT_ITEM_UNLOCK_ALL_INSTRUCTORS("Unlock all instructors"),
        TITLE_CHALLENGE(TITLE_PREFIX+"CHALLENGE"),
        SUPPORT_ITEM_LOST_CHALLENGE_THREE_DAYS_AGO("A challenge lost three days ago"),
        SUPPORT_ITEM_LOST_CHALLENGE_TEN_DAYS_AGO("A challenge lost ten days ago"),
        SUPPORT_ITEM_RECALCULATE_CHALLENGE("Recalculate challenge"),
        TITLE_30D_CHALLENGE(TITLE_PREFIX+"30 DAY CHALLENGES"),
        SUPPORT_ITEM_ADD_29_FULL_BODY_CHALLENGE_WORKOUTS("Add up to 29 Full Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_UPPER_BODY_CHALLENGE_WORKOUTS("Add up to 29 Upper Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_LOWER_BODY_CHALLENGE_WORKOUTS("Add up to 29 Lower Body Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_CORE_CHALLENGE_WORKOUTS("Add up to 29 Core Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_STRENGTH_CHALLENGE_WORKOUTS("Add up to 29 Strength Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_CARDIO_CHALLENGE_WORKOUTS("Add up to 29 Cardio Challenge Workouts"),
        SUPPORT_ITEM_ADD_29_FATBURN_CHALLENGE_WORKOUTS("Add up to 29 Fatburn Challenge Workouts"),
        TITLE_DIALOGS(TITLE_PREFIX+"DIALOGS"),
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
        TITLE_WORKOUT_COMPLETE(TITLE_PREFIX+"WORKOUT COMPLETE"),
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
        TITLE_NOTIFICATIONS(TITLE_PREFIX+"Local Notifications"),
        SUPPORT_ITEM_SHOW_ALL_LOCAL_NOTIFICATIONS("Instantly show all non live session notifications"),
        SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION("Show primary workout notification"),
        SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION("Show secondary workout notification"),
        SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION("Show sunday tip notification"),
        SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION("Show opt out notification"),
        SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION("Show pause days notification"),
        SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION("Show live session notification"),
        SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION("Show live session starting notification"),
        TITLE_OTHER(TITLE_PREFIX+"OTHER"),
        SUPPORT_ITEM_REINIT_IMPORTANT_STUFF("Reinit important stuff"),
        SUPPORT_ITEM_DEMONSTRATION_MODE("Toggle demonstration mode ON/OFF"),
        SUPPORT_ITEM_RESOURCES("Show all resources"),
        SUPPORT_ITEM_SET_UNREAD_NOTIFICATIONS("Set 3 unread notifications"),
        SUPPORT_ITEM_REMOVE_FIT_DATA("Remove Fit Data"),
        SUPPORT_ITEM_GIFT_CARD_RECEIVED("gift card received fragment"),
        SUPPORT_ITEM_GIFT_CARD_REDEEM("gift card redeem fragment");

        /**
         * Set once by the constructor and read through getValue. It is matched by exact string
         * equality in onSimpleItemClicked, so changing a label only changes display and dispatch
         * together.
         */
        String title;
        SupportItemsDebug(String title){
            this.title = title;
        }

        public String getValue() {
            return title;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared recycler layout through the base class. The list is filled later in
        // onResume, not here.
        return setupWithBaseView(inflater, container, R.layout.fragment_recycler_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle("God Mode");
        // Builds a fresh adapter on every resume, so the list is rebuilt each time the screen
        // comes back to the foreground rather than kept from an earlier pass.
        setupRecyclerView();
    }

    @Override
    public void onSimpleItemClicked(int position, String identifier) {
        // Scans every constant and compares its display text with the tapped row's identifier.
        // Only DebugSimpleItem rows call this, so header texts never reach it. The loop does not
        // stop after a match, so two constants with the same text would both run.
        for (SupportItemsDebug item : SupportItemsDebug.values()){
            if (item.getValue().equals(identifier)){
                runActionForDebugItem(item);
            }
        }
    }

    private void runActionForDebugItem(SupportItemsDebug item) {
        // Both singletons are fetched once per tap and shared by every branch below, including the
        // API-mode dialog callback, which captures them for later use.
        AppPreferences appPreferences = AppPreferences.getInstance(getBaseActivity());
        ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(getBaseActivity());
        switch (item){
            case SUPPORT_ITEM_ADD_SEVEN_WORKOUT_SESSION: {
                // Inserts one synthetic session timestamped eight minutes before now, using the
                // voice's instructor id and workout id 12. With number 1 the helper's loop runs
                // once with count 0, so the timestamp is exactly timeFrom.
                insertWorkoutSessions(1, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(8), ROInstructorVoice.Cheerleader.getInstructorId(), 12);
                break;
            }

            case SUPPORT_ITEM_ADD_1_HEART:{
                Toast.makeText(getActivity(), "bought 1 heart", Toast.LENGTH_LONG).show();
                // Hearts are added straight through HeartEventManager on the fragment's Realm. The
                // toast above is only feedback, and no purchase flow runs.
                HeartEventManager.newInstance(getRealm()).addHearts(1);
                break;
            }

            case SUPPORT_ITEM_ADD_20_HEARTS: {
                Toast.makeText(getActivity(), "bought 20 hearts", Toast.LENGTH_LONG).show();
                HeartEventManager.newInstance(getRealm()).addHearts(20);
                break;
            }

            case SUPPORT_ITEM_TOGGLE_MEMBERSHIP: {
                // Flips membership by writing the user's membership date. A non-member gets the
                // fixed constant below, and a member gets 0. MembershipStatus decides which branch
                // runs on the next tap.
                if(!MembershipStatus.isUserMember()) {
                    SevenToast.newInstance(requireActivity(), getLifecycle()).showSubscriptionActivatedToast();
                    UserManager.newInstance(getRealm()).setUserMembershipDate(4102444800000L);
                } else {
                    Toast.makeText(getBaseActivity(), "membership ended", Toast.LENGTH_LONG).show();
                    UserManager.newInstance(getRealm()).setUserMembershipDate(0);
                }
                break;
            }

            case SUPPORT_ITEM_REMOVE_PURCHASE_DATA: {
                // Runs the same handler used when signing out of an account, which clears purchase
                // data held by PurchaseEndpointHandler.
                PurchaseEndpointHandler.newInstance(getBaseActivity(), getRealm()).signedOutFromAccount();
                break;
            }

            case SUPPORT_ITEM_SOUNDS:{
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.DEBUG_SOUNDS);
                break;
            }

            case SUPPORT_ITEM_EXPORT_DB: {
                Log.d(TAG, "exportDbPos");
                // Starts a Realm database export. The true flag is passed straight to
                // ExportImportData.initExport.
                ExportImportData.initExport(getBaseActivity(), true);
                break;
            }

            case SUPPORT_ITEM_IMPORT_DB:{
                Log.d(TAG, "importDatabase");
                // Only starts file selection. The restore itself happens later in
                // passedActivityResult, once a result comes back.
                ExportImportData.selectRealmFile(getBaseActivity());
                break;
            }

            case SUPPORT_ITEM_EXPORT_PREFS:{
                Log.d(TAG, "export preferences");
                ExportImportData.exportPreferences(getBaseActivity());
                break;
            }

            case SUPPORT_ITEM_CLEAR_ALL_DATA:{
                Log.d(TAG, "clearAllData");
                // Wipes preferences and Realm data through clearAllUserData, which also keeps one
                // migration flag set afterwards.
                clearAllUserData(appPreferences);
                break;
            }

            case SUPPORT_ITEM_REMOVE_RESOURCES:{
                // Asks for confirmation first. The resources are deleted only if the positive
                // button is chosen in clearResourcesDialog.
                clearResourcesDialog();
                break;
            }

            case SUPPORT_ITEM_CLEAR_UNSYNCED_DATA:{
                Log.d(TAG, "clearUnsyncedData");
                // Logs the user out with true, the same call as the logout-keep-data item except
                // for that flag, which this item's label ties to discarding unsynced data.
                UserManager.newInstance(getRealm()).logoutUser(getBaseActivity(), true);
                break;
            }

            case SUPPORT_ITEM_UPDATE_ALL_RESOURCE:{
                // Reloads achievements, workouts, plans and exercises from bundled resources into
                // the Realm in this order, then clears the migration-triggered flag.
                ModelResourcesManager.updateDatabaseWithResourceDataForAchievements(getRealm(), requireActivity().getResources());
                ModelResourcesManager.updateDatabaseResourceDataForWorkouts(getRealm(),  requireActivity().getResources());
                ModelResourcesManager.updateDatabaseWithResourceDataForPlans(getRealm(),  requireActivity().getResources());
                ModelResourcesManager.updateDatabaseWithResourceDataForExercises(getRealm(),  requireActivity().getResources());
                appPreferences.setMigrationTriggered(false);
                break;
            }

            case SUPPORT_ITEM_RESET_FREESTYLE_DATA:{
                // The two freestyle lists are cleared in place on the config object, then written
                // back with saveWSConfig so the change is stored. The daily freestyle counter is
                // reset to 0 and its day timestamp set to now.
                WSConfig wsConfig = appPreferences.getWSConfig();
                wsConfig.getFreestyleSelectedFilters().clear();
                wsConfig.getFreestyleExerciseIds().clear();
                appPreferences.saveWSConfig(wsConfig);
                appPreferences.setFreestyleCountInDay(0);
                appPreferences.setFreestyleDayInUseTimestamp(System.currentTimeMillis());
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_RESET_REMINDERS:{
                AppPreferences appPrefs = getAppPreferences();
                // Copies five fields from a freshly built ReminderPreferences into the stored
                // ones, so only these five return to defaults and any other reminder fields keep
                // their values. The lambda returns Unit.INSTANCE because Java has to supply a
                // return value for a Kotlin Unit-returning function type.
                AppPreferencesKt.editReminderPreferences(appPrefs, reminderPrefs -> {
                    ReminderPreferences defaultPrefs = new ReminderPreferences();
                    reminderPrefs.setWorkoutNotificationsEnabled(defaultPrefs.isWorkoutNotificationsEnabled());
                    reminderPrefs.setPauseDaysNotificationsEnabled(defaultPrefs.isPauseDaysNotificationsEnabled());
                    reminderPrefs.setWorkoutTimeOfTheDay(defaultPrefs.getWorkoutTimeOfTheDay());
                    reminderPrefs.setSundayTipEnabled(defaultPrefs.isSundayTipEnabled());
                    reminderPrefs.setScheduleWorkoutsDismissed(defaultPrefs.getScheduleWorkoutsDismissed());
                    return Unit.INSTANCE;
                });
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_CLEAR_VERSION:{
                // Resets the stored sync version to 0 and leaves syncable records untouched. The
                // clear-syncables item below also deletes them.
                appPreferences.setSyncVersion(0);
                break;
            }

            case SUPPORT_ITEM_LOGOUT_KEEP_DATA: {
                Log.d(TAG, "SUPPORT_ITEM_LOGOUT_KEEP_DATA");
                // Logs out with false, the counterpart of the unsynced-data item above, which
                // passes true.
                UserManager.newInstance(getRealm()).logoutUser(getActivity(), false);
                break;
            }

            case SUPPORT_ITEM_CLEAR_SYNCABLES:{
                Log.d(TAG, "SUPPORT_ITEM_CLEAR_SYNCABLES");
                // The sync version is reset before the syncable cleanup runs, so both the version
                // and the stored syncables start over together.
                appPreferences.setSyncVersion(0);
                SyncableManager.newInstance(getRealm()).doCleanupAfterServerScrewedUp(0);
                break;
            }

            case SUPPORT_ITEM_CHOOSE_API_MODE:{
                // The three rows are added in a fixed order, and the click handler maps row index
                // 0, 1 and 2 back to the modes in that same order, so both places must change
                // together. The current mode gets " (selected)" appended to its label.
                final ActiveApi currentMode = appPreferences.getActiveApiMode();
                ArrayList<String> list = new ArrayList<>();
                list.add(ActiveApi.PRODUCTION.toString() + (currentMode == ActiveApi.PRODUCTION ? " (selected)" : ""));
                list.add(ActiveApi.DEV.toString() + (currentMode == ActiveApi.DEV ? " (selected)" : ""));
                list.add(ActiveApi.LOCAL.toString() + (currentMode == ActiveApi.LOCAL ? " (selected)" : ""));
                RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance("Change API to connect to", list);
                dialog.setOnItemClickedListener((identifier, which, description) -> {
                    if (which == 0) {
                        appPreferences.setActiveApiMode(ActiveApi.PRODUCTION);
                    } else if (which == 1) {
                        appPreferences.setActiveApiMode(ActiveApi.DEV);
                    } else if (which == 2) {
                        appPreferences.setActiveApiMode(ActiveApi.LOCAL);
                    }
                    // Re-initialises the coordinator after any row is chosen, even when the mode
                    // picked equals the current one, so the new preference takes effect without
                    // restarting the app.
                    apiCoordinator.reInit(getActivity());
                });
                dialog.show(requireFragmentManager(), "choose_api_mode");
                break;
            }

            case SUPPORT_ITEM_TOGGLE_SYNC:{
                // The old value is read once and its negation is written to both the stored
                // preference and the running SyncCoordinator, so both agree. The toast reports the
                // new state: if isEnabled was true, it shows "DISABLED".
                boolean isEnabled = appPreferences.isSyncEnabled();
                appPreferences.setSyncEnabled(!isEnabled);
                SyncCoordinator syncCoordinator = (SyncCoordinator)apiCoordinator.getApiComponent(ApiComponentType.SYNC);
                syncCoordinator.setSyncEnabledStatus(!isEnabled);
                Toast.makeText(getActivity(), "Sync is now " + (isEnabled ? "DISABLED" : "ENABLED"), Toast.LENGTH_LONG).show();
                break;
            }

            case SUPPORT_ITEM_READ_FROM_ZERO:{
                // Sends the READ_FROM_ZERO command through a freshly fetched coordinator instance
                // rather than the apiCoordinator local, which comes from the same getInstance call
                // on the activity.
                ApiCoordinator.getInstance(getActivity()).initCommand(SyncCoordinator.Command.READ_FROM_ZERO);
                break;
            }

            case SUPPORT_ITEM_HTTP_REQUEST_DELAY:{
                // Inverts the stored flag. The toast prints the negated old value, which is the
                // new setting.
                boolean incomingDelay = appPreferences.isHttpRequestDelayOn();
                appPreferences.setIsHttpRequestDelayOn(!incomingDelay);
                Toast.makeText(getActivity(), "HTTP request delay enabled: " + !incomingDelay, Toast.LENGTH_SHORT).show();
                break;
            }

            case  SUPPORT_ITEM_HTTP_REQUEST_LONG_DELAY:{
                // Same toggle pattern as the short delay, but on a separate preference with its
                // own setter.
                boolean currentValue = appPreferences.isHttpRequestLongDelayOn();
                appPreferences.setLongHttpRequestDelay(!currentValue);
                Toast.makeText(getActivity(), "HTTP request long delay enabled: " + !currentValue, Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_REMOVE_NOTIFICATION_TOKEN:{
                // Nothing is deleted here. The flag only marks the push token as changed, and per
                // the log line a new token is fetched on app start.
                appPreferences.setApiNotificationPushTokenChanged(true);
                Log.d(TAG, "Token removed. Will acquire new on on app start");
                break;
            }

            case SUPPORT_ITEM_RESET_PROGRESS_PUSH_NEEDED: {
                // Marks progression as needing a push. Per the toast it goes out on the next sync,
                // not now.
                appPreferences.setProgressionPushNeeded(true);
                Toast.makeText(getActivity(), "ROProgression will be pushed on next sync", Toast.LENGTH_LONG).show();
                break;
            }

            case SUPPORT_ITEM_CLEAR_OTHERS_WORKOUTS:{
                // Realm's deleteAllFromRealm must run inside a write transaction, so the bulk
                // delete of all OthersWorkoutManager results is wrapped in begin and commit.
                getRealm().beginTransaction();
                OthersWorkoutManager.newInstance(getRealm()).getAll().deleteAllFromRealm();
                getRealm().commitTransaction();
                Toast.makeText(getActivity(), "Workout cache cleared", Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_CLEAR_SCREWED_UP:{
                // Clears the counter and sets the sync version to the fixed constant below, not to
                // 0 as the clear-version item does.
                appPreferences.setSyncTimesScrewedUpValue(0);
                appPreferences.setSyncVersion(930300);
                break;
            }

            case SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_LATEST: {
                // The four add-x items share one dialog. The second argument picks own sessions
                // (true) or external sessions (false). The third picks the end point: true ends
                // one day before now, and false ends at the oldest existing session.
                showDialogAddXSessions("How many seven sessions?", true, false);
                break;
            }

            case SUPPORT_ITEM_ADD_X_SEVEN_WORKOUTS_FROM_TODAY: {
                showDialogAddXSessions("How many seven sessions?", true, true);
                break;
            }

            case SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_LATEST: {
                showDialogAddXSessions("How many external sessions?", false, false);
                break;
            }

            case SUPPORT_ITEM_ADD_X_EXTERNAL_WORKOUTS_FROM_TODAY: {
                showDialogAddXSessions("How many external sessions?", false, true);
                break;
            }

            case SUPPORT_ITEM_OPEN_ALL_WORKOUTS_WORKOUT:{
                WorkoutManager manager = WorkoutManager.newInstance(getRealm());
                // Builds a new custom workout and replaces its exercise list with an empty
                // RealmList before filling it. Exercises with ids 1 through 203 inclusive are
                // appended in id order, and each one is whatever getExerciseById returns for that
                // id. The workout is then started right away with the GOD_MODE trigger.
                RealmWorkout workout = manager.setupNewCustomWorkout();
                workout.setCustomName("GOD WORKOUT");
                workout.setExercises(new RealmList<>());
                ExerciseManager exerciseManager = ExerciseManager.newInstance();
                for (int count=1; count<=203; count++){
                    RealmExercise exercise = exerciseManager.getExerciseById(count);
                    workout.getExercises().add(exercise);
                }
                getBaseActivity().startWorkout(workout, WorkoutStartTapped.TriggerType.GOD_MODE, Referrer.NONE);
                break;
            }

            //30 day challenges
            case SUPPORT_ITEM_ADD_29_FULL_BODY_CHALLENGE_WORKOUTS:{
                // Each 30-day item differs only in the challenge whose id is passed in. The helper
                // tops that challenge up through day 29 from its current day.
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_FULL_BODY().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_UPPER_BODY_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_UPPER_BODY().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_LOWER_BODY_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_LOWER_BODY().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_CORE_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_CORE().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_CARDIO_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_CARDIO().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_STRENGTH_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_STRENGTH().getId());
                break;
            }

            case SUPPORT_ITEM_ADD_29_FATBURN_CHALLENGE_WORKOUTS:{
                insert29ChallengeWorkoutSessions(Workout30DayChallengesManager.INSTANCE.getCHALLENGES_FAT_BURN().getId());
                break;
            }

            case SUPPORT_ITEM_UNLOCK_ALL_INSTRUCTORS: {

                // The count starts one above the number of instructors and is post-decremented per
                // instructor. With 3 instructors the sessions land 4, 3 and 2 hours before now, in
                // sorted order.
                int instructorsCount = InstructorManager.getInstance(getActivity()).getAllInstructorsSorted().size()+1;

                WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());

                for (Instructor instructor : InstructorManager.getInstance(getActivity()).getAllInstructorsSorted()) {
                    RealmWorkout workout = null;

                    // Looks up the instructor's associated workout only when it has one. If none
                    // is set or none is found, the session uses workout id 1; otherwise it uses
                    // the workout's backend id.
                    if (instructor.getAssociatedWorkoutId() != null) {
                        workout = workoutManager.getWorkoutByLocalId(instructor.getAssociatedWorkoutId());
                    }

                    insertWorkoutSessions(
                            1,
                            System.currentTimeMillis() - TimeUnit.HOURS.toMillis(instructorsCount--),
                            instructor.getId(),
                            workout != null ? workout.getBackendId() : 1
                    );
                }

                break;
            }

            case SUPPORT_ITEM_OPEN_WS_COMPLETE: {
                Intent intent = new Intent(getActivity(), WorkoutCompleteActivity.class);
                // Opens the completion screen for the newest own session by id. The participants
                // extra of 100 is added only when that session has a live session id.
                WorkoutSessionSeven session = WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven();
                intent.putExtra("wsSevenId", session.getId());
                if (session.getLiveSessionId() != null) {
                    intent.putExtra("liveSessionParticipants", 100);
                }
                startActivity(intent);
                break;
            }

            case SUPPORT_ITEM_OPEN_EWS_COMPLETE: {
                Intent intent = new Intent(getActivity(), WorkoutCompleteActivity.class);
                // Uses the first external session in the manager's getAll results and passes its
                // id under a separate extra key from the one the own-session screen uses.
                WorkoutSessionExternal session = WorkoutSessionExternalManager.newInstance(getRealm()).getAll().first();
                intent.putExtra("wsExternalId", session.getId());
                startActivity(intent);
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_RATE_WORKOUT: {
                WorkoutSessionSeven session = WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven();
                // The debug rate-workout screen gets the latest session id as a string and false
                // for the boolean flag, while the sibling completion screens below pass true.
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_RATE_WORKOUT, false, Integer.toString(session.getId()));
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_PROGRESS: {
                WorkoutSessionSeven session = WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven();
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_PROGRESS, true, Integer.toString(session.getId()));
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_ACHIEVEMENTS: {
                // The achievement and instructor debug screens get the fixed string "1" instead of
                // a real session id.
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_ACHIEVEMENT, true, "1");
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_INSTRUCTOR: {
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_INSTRUCTOR, true, "1");
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_STREAKS: {
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_STREAKS, true);
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_NEXT_STEPS: {
                WorkoutSessionSeven session = WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven();
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_NEXT_STEPS, true, String.valueOf(session.getId()));
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_RATE_SEVEN: {
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_RATE_SEVEN, true);
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_SCHEDULE_WORKOUTS: {
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_SCHEDULE_WORKOUTS, true);
                break;
            }

            case SUPPORT_ITEM_OPEN_WS_POST_WORKOUT: {
                WorkoutSessionSeven session = WorkoutSessionSevenManager.newInstance(getRealm()).getLatestWorkoutSessionSeven();
                // Passes the latest session id and the fixed string "100" as the two extra
                // arguments after the flag.
                WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.DEBUG_WORKOUT_COMPLETE_POST_WORKOUT, true, String.valueOf(session.getId()), "100");
                break;
            }

            // Header constants never reach this switch from a tap, since they are drawn as
            // TitleItem rows. These empty cases only list them explicitly.
            case TITLE_SOUNDS:
                break;

            case TITLE_DRIVE:
                break;

            case TITLE_API:
                break;

            case SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION:
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION:
            {
                // getNotificationForItem maps all seven grouped items to a reminder. A null return
                // would only come from any other item, and the guard exits quietly in that case.
                Reminder reminder = getNotificationForItem(item);
                if (reminder == null) break;

                PendingIntent pendingIntent = reminder.getReceiverPendingIntent();
                AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
                // Schedules the reminder's receiver intent with an RTC alarm at the current time,
                // so it goes through the same receiver path as a normal schedule rather than
                // posting directly. RTC alarms do not wake a sleeping device, and since API 19
                // set() is inexact, so delivery can lag a little.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);

                break;
            }

            case TITLE_WORKOUTS:
                break;

            case TITLE_DATA:
                break;

            case SUPPORT_ITEM_SHOW_ALL_LOCAL_NOTIFICATIONS: {

                // Unlike the single-reminder cases, this calls sendNotification on each reminder
                // from getAllAutomaticallyScheduledNotifications directly and skips AlarmManager
                // entirely.
                List<Reminder> reminders = Reminder.Companion.getAllAutomaticallyScheduledNotifications(requireContext());

                for (Reminder r : reminders) {
                    r.sendNotification();
                }
                break;
            }

            case SUPPORT_ITEM_REINIT_IMPORTANT_STUFF: {
                // Re-runs the app-wide initialisation with the application context rather than the
                // activity, so nothing started there holds a reference to this screen.
                InitManager.initImportantStuff(requireActivity().getApplicationContext());
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_DEMONSTRATION_MODE: {
                boolean currentDemoMode = appPreferences.isInDemonstrationMode();
                // Inverts the stored demonstration flag, and the toast reports the new value.
                appPreferences.setIsInDemonstrationMode(!currentDemoMode);
                Toast.makeText(getActivity(), "Demonstration mode enabled: " + !currentDemoMode, Toast.LENGTH_LONG).show();
                break;
            }

            case SUPPORT_ITEM_RESET_ONBOARDING: {
                // Marks onboarding as neither completed nor skipped, while leaving the displayed
                // flag true.
                appPreferences.setOnboardingCompleted(false);
                appPreferences.setOnboardingSkipped(false);
                appPreferences.setOnboardingDisplayed(true);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                break;
            }

            case SUPPORT_ITEM_RESET_POLICY_ACCEPT:{
                appPreferences.setDidUserAcceptPolicy(false);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();

                break;
            }

            case SUPPORT_ITEM_RESET_HOW_TO_DO_WORKOUT:{
                appPreferences.setWorkoutInstructionsHidden(false);
                Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();

                break;
            }

            case TITLE_CHALLENGE:
                break;

            case SUPPORT_ITEM_LOST_CHALLENGE_THREE_DAYS_AGO: {
                // Seventy consecutive daily sessions ending four days before now. The loop gives
                // count 69 down to 0, so the first one lands 73 days back and the last 4 days
                // back.
                insertWorkoutSessions(70, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4), ROInstructorVoice.ActionHero.getInstructorId(), 12);
                break;
            }

            case SUPPORT_ITEM_LOST_CHALLENGE_TEN_DAYS_AGO: {
                // Same as the three-day case, but ending 11 days before now with a different
                // voice. The first session lands 80 days back.
                insertWorkoutSessions(70, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11), ROInstructorVoice.Superstar.getInstructorId(), 12);
                break;
            }

            case SUPPORT_ITEM_RECALCULATE_CHALLENGE: {
                // Asks the challenge controller to recompute progress as if the time had changed.
                // It inserts nothing.
                SevenMonthChallengeController.getInstance().updateProgress(UpdateCaller.CALLER_TIME_CHANGED);
                break;
            }

            case TITLE_OTHER:
                break;

            case SUPPORT_ITEM_SHOW_D1_D3_OFFER: {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SEVEN_CLUB_D1_D3_OFFER, true);
                break;
            }

            case SUPPORT_ITEM_SHOW_SOCIAL_MODAL: {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SOCIAL_MODAL, true);
                break;
            }

            case TITLE_DIALOGS:
                break;

            case SUPPORT_ITEM_OPEN_WHATS_NEW:
                getBaseActivity().showWhatsNewDialog();
                break;

            case TITLE_WORKOUT_COMPLETE:
                break;

            case SUPPORT_ITEM_SHOW_CLUB_DIALOG: {
                JoinSevenClubDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_SHOW_OPT_OUT_DIALOG: {
                NotificationOptOutDialog.show(requireContext());
                break;
            }

            case SUPPORT_ITEM_SHOW_ALLOW_OPT_OUT_DIALOG: {
                NotificationAllowDialog.show(requireContext(), null, null);
                break;
            }

            case SUPPORT_ITEM_MISSING_SHOW_OPT_OUT_DIALOG: {
                NotificationMissingDialog.show(requireContext(), null);
                break;
            }

            case SUPPORT_ITEM_SHOW_FEEDBACK_REVIEW_DIALOG: {
                FeedbackReviewBottomSheetDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_SHOW_ANNUAL_PROMPT_SNACKBAR: {
                // Both numbers are passed straight to the activity's snackbar method, which gives
                // them their meaning.
                getBaseActivity().showAnnualOfferSnackbar(50, 48f);
                break;
            }

            case SUPPORT_ITEM_SHOW_RETENTION_OFFER_BOTTOM_SHEET: {
                // The bottom sheet is shown with a default-constructed prompt, so it displays
                // whatever RetentionOfferPrompt's defaults hold.
                RetentionOfferPrompt offerPrompt = new RetentionOfferPrompt();
                RetentionOfferBottomSheetDialog.newInstance(offerPrompt)
                        .show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_SHOW_BILLING_ISSUE_SNACKBAR: {
                getBaseActivity().showBillingIssueSnackbar(48f);
                break;
            }

            case SUPPORT_ITEM_SHOW_SCHEDULE_WORKOUTS_DIALOG: {
                ScheduleWorkoutsDialog.newInstance().show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_GIFT_CARD_RECEIVED: {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.GIFT_CARD_RECEIVED);
                break;
            }

            case SUPPORT_ITEM_GIFT_CARD_REDEEM: {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.GIFT_CARD_REDEEM);
                break;
            }

            case SUPPORT_ITEM_SHOW_GIFT_CARD_RECEIVED_DIALOG: {
                // Builds a gift card notification from fixed sample values and a fixed sample
                // sender name, only to preview the received dialog.
                GiftCardReceivedDialog.newInstance(
                        new RONotificationGiftCard(false, "x6e94b"),
                        "Jordan"
                ).show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_SHOW_GIFT_CARD_CANT_REDEEM_DIALOG: {
                GiftCardCantRedeemDialog.newInstance()
                        .show(getParentFragmentManager(), null);
                break;
            }

            case SUPPORT_ITEM_RESOURCES:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.DEBUG_RESOURCES);
                break;

            case SUPPORT_ITEM_SET_UNREAD_NOTIFICATIONS:
                // Writes the unseen count directly, with no notification records behind it.
                appPreferences.setNumUnseenNotifications(3);
                break;

            case SUPPORT_ITEM_REMOVE_FIT_DATA:
                // Clears both sync read and write markers, replaces stored body data with a fresh
                // empty FitBodyData, clears the has-read flag and disables the integration, so the
                // next enable starts from nothing.
                appPreferences.clearLastGoogleFitSyncRead();
                appPreferences.clearLastGoogleFitSyncWrite();
                appPreferences.setGoogleFitBodyData(new FitBodyData());
                appPreferences.setHasReadBodyInfoFromGoogleFit(false);
                appPreferences.setGoogleFitEnabled(false);
                break;
        }
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 42 is handled, and only when the result is RESULT_OK. Any other code
        // or result is ignored.
        switch (requestCode) {
            case 42:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Log.d(TAG, "File Uri: " + uri.toString());

                    // Builds a File from the URI's path component, then starts the restore with
                    // the current time as its start time.
                    File selectedFile = new File(uri.getPath());
                    long startSyncTime =  System.currentTimeMillis();
                    ExportImportData.initDataRestore(selectedFile, startSyncTime, getBaseActivity());
                }

                break;
        }
    }

    private void clearResourcesDialog() {
        ConfirmationDialog.newInstance(getActivity())
                .setTitleText("Clear all Resources")
                .setContentText("This deletes all resources.  Please restart app after :)")
                .setPositiveButton(getString(R.string.reset))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((buttonText, type) -> {
                    // Only the positive button acts. It deletes the external exercises folder,
                    // marks the default bundle as not unpacked, then unpacks it again in that
                    // order. The dialog text asks for an app restart afterwards.
                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                        AssetsManager.deleteExternalExercisesFolder(getActivity());
                        AppPreferences.getInstance(getActivity()).setDefaultExercisesBundleUnpacked(false);
                        AssetsManager.unpackDefaultExercisesBundle(getActivity());
                    }
                }).showDialog();

    }

    /**
     * Maps each of the seven notification items to a new reminder of the matching type built on
     * the fragment's context, and returns null for every other item. It needs an attached fragment
     * because of requireContext.
     */
    private Reminder getNotificationForItem(SupportItemsDebug item) {
        Context context = requireContext();
        switch (item) {
            case SUPPORT_ITEM_SHOW_PRIMARY_WORKOUT_NOTIFICATION:
                return new PrimaryWorkoutReminder(context);
            case SUPPORT_ITEM_SHOW_SECONDARY_WORKOUT_NOTIFICATION:
                return new SecondaryWorkoutReminder(context);
            case SUPPORT_ITEM_SHOW_OPT_OUT_NOTIFICATION:
                return new OptOutReminder(context);
            case SUPPORT_ITEM_SHOW_SUNDAY_TIP_NOTIFICATION:
                return new SundayTipReminder(context);
            case SUPPORT_ITEM_SHOW_PAUSE_DAYS_NOTIFICATION:
                return new PauseDaysReminder(context);
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_NOTIFICATION:
                return new LiveSessionReminder(context);
            case SUPPORT_ITEM_SHOW_LIVE_SESSION_STARTING_NOTIFICATION:
                return new LiveSessionStartingReminder(context);
            default:
                return null;
        }
    }

    private void showDialogAddXSessions(String title, boolean sevenWorkout, boolean fromToday) {
        // The number field is limited to digits and starts at "1". If the text cannot be parsed,
        // such as an empty field or a value past int range, the OK handler returns and inserts
        // nothing.
        final EditText edittext = new EditText(getActivity());
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setText("1");
        AlertDialog.Builder alert = new MaterialAlertDialogBuilder(requireContext());
        alert.setMessage(title);
        alert.setView(edittext);

        alert.setNegativeButton("Cancel", null);

        alert.setPositiveButton("OK", (dialog, whichButton) -> {
            // The end point is read when OK is pressed, not when the dialog opens. Choosing "from
            // today" ends one day (86400000 ms) before now, and otherwise the end is the oldest
            // existing session time.
            long timeToStartFrom = fromToday ? System.currentTimeMillis() - 86400000L : oldestWorkoutSessionTime();
            int number;
            try {
                number = Integer.parseInt(edittext.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (sevenWorkout) {
                // Own sessions use the English voice and workout id 12, while external sessions
                // need only the count and end time.
                insertWorkoutSessions(number, timeToStartFrom, ROInstructorVoice.English.getInstructorId(), 12);
            } else {
                insertExternalSessions(number, timeToStartFrom);
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void setupRecyclerView() {
        BaseAdapter adapter = new BaseAdapter(getAdapterItems());
        // The view can be null if this runs before the view exists or after it is destroyed. In
        // that case the adapter is built but never attached.
        if (getView() != null){
            RecyclerView recyclerView = getView().findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    private List<AdapterItem> getAdapterItems() {
        List<AdapterItem> items = new ArrayList<>();
        SupportItemsDebug[] supportItems = DebugFragment.SupportItemsDebug.values();

        for (SupportItemsDebug supportItem : supportItems){
            String title = supportItem.getValue();
            int titlePrefixLength = TITLE_PREFIX.length();
            // A constant whose text starts with the marker becomes a padded header with the marker
            // cut off, so "TITLE_PREFIXAPI" shows as "API". Every other constant becomes a
            // clickable row that reports back to this fragment.
            if (title.startsWith(TITLE_PREFIX)){
                TitleItem titleItem = (TitleItem) new TitleItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                        .withText(title.substring(titlePrefixLength));
                items.add(titleItem);
            } else {
                DebugSimpleItem debugSimpleItem = new DebugSimpleItem(title, this);
                items.add(debugSimpleItem);
            }
        }

        // A padded footer always ends the list after the last enum row.
        items.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        return items;
    }

    private void clearAllUserData(AppPreferences appPreferences){
        // All preferences are wiped first, and then the legacy-migrated flag is set to true. That
        // order keeps the flag set after the wipe. Realm data is cleared last through UserManager.
        appPreferences.clearAllPreferences();
        appPreferences.setLegacyDataMigrated(true);
        UserManager.newInstance(getRealm()).clearAllData(getActivity());
    }

    private void insert29ChallengeWorkoutSessions(int challengeId){
        Log.d(TAG, "starting insertion of challenge 7 workout sessions");
        List<ROChallenge> challenges = WorkoutManager.newInstance(getRealm()).getAllActiveChallenges();
        // Finds the stored active entry for this challenge by indexOf with a probe object.
        // ROChallenge.equals decides whether an entry with the same id but a different day, level
        // or state matches.
        int indexOfChallenge = challenges.indexOf(new ROChallenge(challengeId, 0, 0, ChallengeState.INACTIVE));

        int days;
        int level = 1;
        if (indexOfChallenge >= 0) {
            // days is how many sessions remain through day 29. For current day 5 it is 29 - 4 =
            // 25, and the level is copied from the stored entry. With no entry, all 29 days are
            // filled at level 1.
            days = 29 - (challenges.get(indexOfChallenge).getDay()-1);
            level = challenges.get(indexOfChallenge).getLevel();
        } else {
            days = 29;
        }

        // This works out to the current day itself. Day 5 gives 29 - 24 = 5, so the loop fills
        // days 5 through 29. With no entry it starts at 1. A stored day of 30 or more leaves the
        // loop empty and inserts nothing.
        int daysToStartFrom = 29 - (days - 1);

        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm());
        SyncableManager syncableManager = SyncableManager.newInstance(getRealm());

        List<WorkoutSessionSeven> objectsToInsert = new ArrayList<>();
        // Every inserted session shares the current time as its timestamp and differs only in the
        // challenge day it carries.
        for (int count = daysToStartFrom; count <= 29; count++) {
            List<ROExerciseSession> exerciseSessions = new ArrayList<>();
            // Twelve identical exercise entries per session, with only the third argument counting
            // from 1 to 12. The other values are fixed samples.
            for (int i = 1; i <= 12; i++)
                exerciseSessions.add(new ROExerciseSession(30, 1, i, false, 115, 65, 128));

            ROSevenWorkoutSession workoutSession = new ROSevenWorkoutSession(null,
                    1,
                    7 * 60,
                    70,
                    3,
                    6,
                    92,
                    0,
                    exerciseSessions,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    new RODateTime(System.currentTimeMillis()),
                    ROInstructorVoice.ActionHero,
                    "manually inserted challenge by debug",
                    RODeviceFamily.Phone,
                    RODeviceOs.Android,
                    null,
                    null,
                    false,
                    new ROChallenge(
                            challengeId,
                            count,
                            level,
                            ChallengeState.ACTIVE),
                    null,
                    null
            );

            // Each session is built with its own new default syncable. All of them are collected
            // first and then written in one bulk call.
            WorkoutSessionSeven sessionSeven = workoutSessionSevenManager.createWorkoutSessionSeven(workoutSession,
                    syncableManager.getNewDefaultSyncable());
            objectsToInsert.add(sessionSeven);
        }

        Log.d(TAG, "inserting to database...");
        workoutSessionSevenManager.addWorkoutSessionsBulk(objectsToInsert, true);
        Log.d(TAG, "insertion complete!");
    }

    /**
     * Builds number sessions spaced exactly one day apart, ending at timeFrom. Count runs from
     * number - 1 down to 0 and each timestamp is timeFrom minus count days, so number 3 gives
     * timeFrom - 2d, timeFrom - 1d and timeFrom, oldest first. A number of 0 or below inserts
     * nothing but still makes the bulk call with an empty list.
     */
    private void insertWorkoutSessions(int number, long timeFrom, int voiceId, int workoutId) {
        Log.d(TAG, "starting insertion of " + number + " 7 workout sessions");
        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm());
        SyncableManager syncableManager = SyncableManager.newInstance(getRealm());

        List<WorkoutSessionSeven> objectsToInsert = new ArrayList<>();
        for (int count=number-1; count>=0; count--) {
            List<ROExerciseSession> exerciseSessions = new ArrayList<>();
            for (int i = 1; i <= 12; i++)
                exerciseSessions.add(new ROExerciseSession(30, 1, i, false, 115, 65, 128));

            // voiceId is turned back into a voice with getForNativeValue, and workoutId fills the
            // workout slot. Unlike the challenge helper, no challenge is attached here.
            ROSevenWorkoutSession workoutSession = new ROSevenWorkoutSession(null,
                    1,
                    7 * 60,
                    70,
                    3,
                    6,
                    92,
                    0,
                    exerciseSessions,
                    null,
                    null,
                    null,
                    null,
                    workoutId,
                    null,
                    new RODateTime(timeFrom - (86400000L*count)),
                    ROInstructorVoice.getForNativeValue(voiceId),
                    "manually inserted by debug",
                    RODeviceFamily.Phone,
                    RODeviceOs.Android,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null);

            WorkoutSessionSeven sessionSeven = workoutSessionSevenManager.createWorkoutSessionSeven(workoutSession,
                    syncableManager.getNewDefaultSyncable());
            objectsToInsert.add(sessionSeven);
        }

        Log.d(TAG, "inserting to database...");
        workoutSessionSevenManager.addWorkoutSessionsBulk(objectsToInsert, true);
        Log.d(TAG, "insertion complete!");
    }

    private void insertExternalSessions(int number, long timeFrom){
        Log.d(TAG, "starting insertion of " + number + " external sessions");
        // This manager is created without the fragment's Realm and is closed after the bulk
        // insert, so its Realm instance is released here and not by the fragment.
        WorkoutSessionExternalManager externalWsManager = WorkoutSessionExternalManager.newInstance();

        List<WorkoutSessionExternal> objectsToInsert = new ArrayList<>();
        // Same timing scheme as insertWorkoutSessions: one session per day ending at timeFrom,
        // built oldest first. Each one carries fixed sample origin, name and description values.
        for (int count=number-1; count>=0; count--) {
            WorkoutSessionExternal sessionExternal = externalWsManager.createWorkoutSessionExternal(timeFrom - (86400000L*count),
                    null,
                    null,
                    null,
                    null,
                    ROOrigin.Seven,
                    "se.zenveria.android.seven",
                    "Seven",
                    "External Debug",
                    ROActivity.Other,
                    "External workout from debug description");

            objectsToInsert.add(sessionExternal);
        }

        Log.d(TAG, "inserting to database...");
        externalWsManager.addWorkoutSessionExternalBulk(objectsToInsert, true);
        externalWsManager.closeRealmInstance();
        Log.d(TAG, "insertion complete!");
    }

    private long oldestWorkoutSessionTime(){
        long timestamp = WorkoutSessionManager.newInstance(getRealm()).getFirstWorkoutSessionTimestamp();
        // A timestamp of 0 is treated as having no sessions, and the current time is used instead.
        // The "from oldest" insertions then end at now.
        return timestamp != 0 ? timestamp : System.currentTimeMillis();
    }
}
