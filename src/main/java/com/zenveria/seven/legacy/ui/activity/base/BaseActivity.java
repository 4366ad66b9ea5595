/*
 * Base activity that the app's screens extend, wiring each one to the app-wide data-change bus,
 * the API UI event bus, the Wearable data layer and the billing helper. Bus subscriptions are made
 * in onCreate and removed in onDestroy, while the watch listener lives only between onResume and
 * onPause. The isResumed flag gates the UI reactions, so only the foreground activity shows toasts
 * and dialogs or sends analytics for events that every subscribed activity receives. It also
 * offers shared helpers for opening and starting workouts, plans and challenges, snackbars and
 * bottom sheets, orientation locking, exit transitions, one Realm instance per activity, and
 * checks for rating and reminder prompts.
 */
package com.zenveria.seven.legacy.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.snackbar.Snackbar;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.WhatsNewPopup;
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerTapped;
import com.zenveria.seven.service.analytics.events.profile.AccountRemoved;
import com.zenveria.seven.service.analytics.events.workout.PlanDisplayed;
import com.zenveria.seven.service.analytics.events.workout.WorkoutDetailsDisplayed;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.analytics.userProperties.UserLoggedIn;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.customview.common.CustomSnackbar;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseBottomSheetFragment;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.ListItemFooter;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter;
import com.zenveria.seven.ui.viewutils.WorkoutPlanStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PromptUtilsKt;
import com.zenveria.seven.util.SnackbarUtilsKt;
import com.zenveria.seven.legacy.wearable.WearSync;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements EventBus.ProgressionChangeListener,
        EventBus.ConfigChangeListener,
        EventBus.UnlockedItemListener,
        EventBus.AllDownloadsCompleteListener,
        EventBus.DayChangedListener,
        ApiUiEventBus.AcquireTokenResultListener,
        ApiUiEventBus.SignoutResultListener,
        ApiUiEventBus.RemoveAccountResultListener,
        DataClient.OnDataChangedListener,
        EventBus.WorkoutChangeListener,
        BillingHelper.OnClientConnectedListener{
    private static final String TAG = "BaseActivity";
    /**
     * Static, so one flag is shared by every activity at once; while it is true,
     * onAchievementUnlocked shows no dialog in any of them.
     */
    public static boolean hideAchievementToastsDuringWorkout = false;
    private static final boolean WHATS_NEW_SHOW_POPUP = true;
    /**
     * Events this activity receives from the data-change bus; the same array is passed to
     * subscribe in onCreate and to unsubscribe in onDestroy, so editing it keeps the two calls
     * matched.
     */
    private static final EventType[] UI_EVENTS = {EventType.WORKOUT_UNLOCKED,
            EventType.ACHIEVEMENT_UNLOCKED,
            EventType.DOWNLOAD_COMPLETED,
            EventType.WORKOUTS_CHANGED,
            EventType.DAY_CHANGED,
            EventType.CONFIG_CHANGE,
            EventType.PROGRESSION_CHANGED};
    /**
     * API bus events that reach onTokenAcquired, onSignedOut and onRemovedAccount; like UI_EVENTS,
     * it is used for both subscribing and unsubscribing.
     */
    private static final ApiEventType[] API_UI_EVENTS = {ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.REMOVE_ACCOUNT_RESULT};
    // region Constants
    public static final String ARG_HOME_PRESSED = "BaseActivity.ARG_HOME_PRESSED";
    // endregion
    // region Members
    private final Lazy<AchievementsRepository> achievementsRepository = KoinJavaComponent.inject(AchievementsRepository.class);
    /**
     * The info snackbar from showSnackbar, kept so a repeat of the same message can be ignored and
     * dismissSnackbar can close it; the annual-offer and billing-issue snackbars are local and not
     * stored here.
     */
    private Snackbar snackbar;
    /**
     * Text of the snackbar field; it is assigned together with the snackbar, so whenever snackbar
     * is non-null this is set too.
     */
    private String snackbarMessage;
    /**
     * The one bottom sheet this activity tracks; opening a new one dismisses the previous one
     * first.
     */
    private BaseBottomSheetFragment bottomSheetFragment;
    /**
     * True between onResume and onPause; callbacks that show UI or send analytics check it, so
     * activities sitting behind in the stack stay silent.
     */
    private boolean isResumed = false;
    /**
     * Created lazily by getRealm and closed in onDestroy; some methods read this field directly
     * rather than through getRealm.
     */
    private Realm realm;
    /**
     * When non-null, dispatchTouchEvent sends every touch to this listener and none to the views.
     */
    View.OnTouchListener onInterceptTouchListener = null;
    private boolean allowOrientationChange;
    /**
     * The action last given to initBillingManager, read later in onClientConnected once the
     * billing client connects.
     */
    private BillingAction billingAction;
    /**
     * Resolved through Koin on first getValue, so the billing helper is not built until billing is
     * actually used.
     */
    private final Lazy<BillingHelper> billingHelperLazy = KoinJavaComponent.inject(BillingHelper.class);
    // endregion
    // region Lifecycle
    // region OnCreate/OnResume
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The super call must come first; subscribing afterwards means bus callbacks cannot arrive
        // before the activity is created.
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
        ApiCoordinator.getInstance(this).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        // Handles a deep link in the launching intent; onNewIntent does the same for later intents
        // sent to an existing instance.
        onOpenedFromDeepLinkWear(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Watch data changes reach onDataChanged only while the activity is resumed; the listener
        // is removed again in onPause.
        Wearable.getDataClient(this).addListener(this);
        Timber.d("Resumed BaseActivity");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new one instead of
        // the intent the activity was first started with.
        setIntent(intent);
        onOpenedFromDeepLinkWear(intent);
    }
    // endregion
    // region OnPause/OnDestroy/OnSaveInstanceState
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        Wearable.getDataClient(this).removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm only if one was opened and is still open, since getRealm may never have
        // been called.
        if(realm != null && !realm.isClosed()){
            realm.close();
        }
        // Unsubscribes from both buses with the same event arrays used in onCreate, so the buses
        // stop calling back into a destroyed activity.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
    }
    // endregion
    // endregion
    @Override
    public void onTokenAcquired(final boolean isNewSignIn) {
        // isNewSignIn is true for a fresh sign-in and false when a token is only acquired again;
        // onSignedIn runs its billing and upload steps only for the first case.
        onSignedIn(isNewSignIn);
    }

    @Override
    public void onSignedOut(LogoutSource source) {
        // Only the resumed activity resets the fitness sync setting and the logged-in user
        // property, so they are written once, not once per subscribed activity.
        if(isResumed) {
            AppPreferences.getInstance(this).setGoogleFitEnabled(false);
            AnalyticsController.getInstance().setFirebaseUserProperty(new UserLoggedIn(false));
        }
    }

    @Override
    public void onRemovedAccount(boolean removedByUser) {
        // Same gate as sign-out: the foreground activity alone records the logged-out property and
        // sends the account-removed event.
        if (isResumed) {
            AnalyticsController.getInstance().setFirebaseUserProperty(new UserLoggedIn(false));
            AnalyticsController.getInstance().sendEvent(new AccountRemoved(removedByUser));
        }
    }

    @Override
    public void onAchievementUnlocked(final Integer achievementBackendId) {
        if (isResumed && !hideAchievementToastsDuringWorkout) {
            // The bus passes the backend id, so the achievement is looked up in the repository; a
            // null result shows nothing.
            final Achievement achievement =  this.achievementsRepository.getValue().getAchievementByBackendId(achievementBackendId);

            // A dialog is shown only for an achievement that is found and marked unlocked.
            if (achievement != null && achievement.isUnlocked()) {
                boolean isTrophy = (!achievement.isUnlocked() && achievement.getLocalId() == 56);

                final AchievementInfoDialog dialog = AchievementInfoDialog.newInstanceAchievement(
                        achievement,
                        true,
                        !achievement.isUnlocked(),
                        !isTrophy,
                        isTrophy,
                        new ROConnection(ROConnectionStatus.SELF),
                        Referrer.PROFILE);

                // Tapping the dialog's action starts onboarding through
                // openOnboardingFromAchievement.
                dialog.setListener(() -> openOnboardingFromAchievement());
                // Shown with the fixed tag "achievement_dialog" on this activity's fragment
                // manager.
                dialog.show(getSupportFragmentManager(), "achievement_dialog");
            }
        }
    }

    @Override
    public void onWorkoutChanged() {
        // Any workout change pushes the current data to the watch.
        WearSync.syncWatchData(this);
    }

    @Override
    public void onWorkoutUnlocked(final Integer workoutLocalId) {
        if (isResumed) {
            // Reads through the realm field, not getRealm; if the workout is found its name
            // becomes the toast subtitle, otherwise the toast has only the title.
            RealmWorkout workout = WorkoutManager.newInstance(realm).getWorkoutByLocalId(workoutLocalId);
            if (workout != null) {
                SevenToast.newInstance(this, getLifecycle())
                        .setType(SevenToastType.TOAST_SUCCESS)
                        .setTitle(getString(R.string.workout_unlocked))
                        .setSubtitle(workout.getName())
                        .show();
            } else {
                SevenToast.newInstance(this, getLifecycle())
                        .setType(SevenToastType.TOAST_SUCCESS)
                        .setTitle(getString(R.string.workout_unlocked))
                        .show();
            }
        }
    }

    @Override
    public void onAllAssetsDownloaded(final boolean areAllDownloaded, final boolean downloadedSomeAssets) {
    }

    @Override
    public void onDayChanged() {
        // Every subscribed activity receives DAY_CHANGED, so only MainActivity runs the
        // progression recalculation, which keeps it from running once per open screen.
        if(this instanceof MainActivity){
            Timber.d("Day Changed; recalculate progression");
            DataChangeManager.getInstance().onActivityResumedNextDay();
        }
    }

    public BillingHelper getBillingManager() {
        return billingHelperLazy.getValue();
    }

    /**
     * Stores the action before connecting, because onClientConnected reads it as soon as the
     * connection succeeds; this activity is registered as the connect listener.
     */
    public void initBillingManager(final BillingAction billingAction) {
        this.billingAction = billingAction;
        getBillingManager().setOnClientConnectedListener(this);
        getBillingManager().startConnection();
    }

    /**
     * Reports whether the billing client is already connected, so callers can query it directly
     * instead of connecting first.
     */
    public boolean isBillingReady() {
        return getBillingManager().isConnected();
    }

    private void onSignedIn(final boolean didSignInNow) {
        if (isResumed) {
            AnalyticsController.getInstance().setFirebaseUserProperty(new UserLoggedIn(true));

            if (didSignInNow) {
                // If billing is connected, owned subscriptions are queried at once; if not,
                // initBillingManager connects first and onClientConnected then queries all owned
                // purchases with SIGNED_IN_TO_ACCOUNT.
                if (isBillingReady()) {
                    getBillingManager().queryOwnedSubscriptions(BillingAction.SIGNED_IN_TO_ACCOUNT);
                } else {
                    initBillingManager(BillingAction.SIGNED_IN_TO_ACCOUNT);
                }
                // After a fresh sign-in, custom workout icons saved only locally are uploaded.
                uploadCustomWorkoutImagesIfNeeded();
            }
        }
    }

    /**
     * Pass null to end the capture; until then dispatchTouchEvent sends all touches here.
     */
    public void setOnInterceptTouchListener(final View.OnTouchListener onInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(onInterceptTouchListener != null){ //If this activity is waiting for input, then we will send all the touch events to the input listener
            // The listener gets a null view together with the event, and returning true stops the
            // event from reaching any view.
            onInterceptTouchListener.onTouch(null, ev);
            return true;
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Locks the current orientation: landscape stays landscape, portrait stays portrait, and an
     * undefined orientation uses NOSENSOR so rotating the device does not change it.
     */
    public void disallowOrientationChange(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }

    /**
     * USER hands orientation back to the sensor and the user's rotation setting, undoing
     * disallowOrientationChange.
     */
    public void restoreOrientationChangePreference(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /** Colours the navigation bar; light draws its buttons dark, for a light colour. */
    public void setNavigationBar(int colorResId, boolean light) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorResId));
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightNavigationBars(light);
    }

    /**
     * The session id, participant count and exercise id list go to WorkoutCompleteActivity as
     * extras under these three string keys.
     */
    public void startWorkoutCompleteFlow(int sessionId, int totalNumberOfParticipants, ArrayList<Integer> listOfExerciseIds){
        Intent intent = new Intent(this, WorkoutCompleteActivity.class);
        intent.putExtra("ARG_WS_SEVEN_ID", sessionId);
        intent.putExtra("ARG_LIVE_SESSION_PARTICIPANTS", totalNumberOfParticipants);
        intent.putExtra("ARG_LIST_OF_EXERCISE_IDS", listOfExerciseIds);
        startActivity(intent);
    }

    // region openWorkout

    public void openArenaWorkout(RealmWorkout workout, Referrer referrer, int totalNumberOfParticipants, long arenaId, boolean isArenaHost){
        // -1 for progression level and trigger type marks them as not given; the arena id and host
        // flag are passed through.
        openWorkout(workout, -1, false, referrer, -1, totalNumberOfParticipants, arenaId, isArenaHost);
    }
    public void openWorkout(RealmWorkout workout, Referrer referrer) {
        // Example: openWorkout(workout, referrer) calls the full form with -1 for level, trigger,
        // participants and arena, so a non-custom workout opens details with {localId, "-1",
        // referrer, "-1", "-1", "-1"}.
        openWorkout(workout, -1, false, referrer, -1,  -1, -1, false);
    }

    public void openWorkout(RealmWorkout workout, Referrer referrer, int triggerType) {
        openWorkout(workout, -1, false, referrer, triggerType, -1, -1, false);
    }

    public void openWorkout(int workoutLocalId, Referrer referrer, int triggerType) {
        // Resolves the local id through getRealm; if no workout matches, the full openWorkout gets
        // null and returns without doing anything.
        openWorkout(WorkoutManager.newInstance(getRealm()).getWorkoutByLocalId(workoutLocalId) , -1, false, referrer, triggerType, -1,  -1, false);
    }

    public void openWorkout(CommonWorkout commonWorkout, Referrer referrer) {
        // A default workout goes through the normal openWorkout path; otherwise, if workoutOthers
        // is set, its remote id opens the CUSTOM_WORKOUT screen; if both are null nothing happens.
        if (commonWorkout.getWorkoutDefault() != null) {
            openWorkout(commonWorkout.getWorkoutDefault(), referrer);
        } else if (commonWorkout.getWorkoutOthers() != null) {
            WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.CUSTOM_WORKOUT,
                    new String[]{String.valueOf(commonWorkout.getWorkoutOthers().getRemoteId())});
        }
    }

    public void openWorkout(RealmWorkout realmWorkout, int progressionLevel, boolean onlyDetail, Referrer referrer, int triggerType, int totalNumberOfParticipants, long arenaId, boolean isArenaHost) {
        // A null workout opens nothing and sends no analytics.
        if (realmWorkout == null) {
            return;
        }

        // Custom workouts skip the details screen and the analytics event: an unlocked one opens
        // MY_CUSTOM_WORKOUT with its local id and Referrer.NONE, and a locked one goes to the
        // payment screen.
        if (realmWorkout.isCustom()) {
            if(WorkoutManager.newInstance(getRealm()).isWorkoutUnlocked(realmWorkout)) {
                WorkoutBrowsableActivity.startActivity(
                        this,
                        InnerFragmentType.MY_CUSTOM_WORKOUT,
                        onlyDetail,
                        new String[]{
                                String.valueOf(realmWorkout.getLocalId()),
                                Referrer.NONE.getValue()});
            }else{
                handleCustomWorkoutLockedExercisesDialog(realmWorkout, referrer);
            }
            return;
        }
        // Every argument is passed as a string in a fixed order (local id, level, referrer,
        // trigger, participants, arena id), so the receiving screen depends on this order.
        WorkoutBrowsableActivity.startActivity(
                this,
                InnerFragmentType.WORKOUT_DETAILS,
                onlyDetail,
                -1,
                isArenaHost,
                new String[]{
                        String.valueOf(realmWorkout.getLocalId()),
                        String.valueOf(progressionLevel),
                        referrer.getValue(),
                        String.valueOf(triggerType),
                        String.valueOf(totalNumberOfParticipants),
                        String.valueOf(arenaId)});
        // Sent only for non-custom workouts, after the details screen has been started.
        AnalyticsController.getInstance().sendEvent(new WorkoutDetailsDisplayed(realmWorkout, referrer));
    }
    // endregion
    // region startWorkout
    public void startWorkout(
            final CommonWorkout commonWorkout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        // Each startWorkout, startPlan and startChallenge overload builds a new WorkoutPlanStarter
        // for this activity and hands it the arguments; the live-session and arena forms call the
        // matching starter method.
        WorkoutPlanStarter.newInstance(this)
                .startWorkout(commonWorkout, triggerType, referrer);
    }

    public void startWorkout(
            final RealmWorkout workout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        WorkoutPlanStarter.newInstance(this)
                .startWorkout(workout, triggerType, referrer);
    }

    public void startWorkout(
            final WSLiveSessionState liveSessionState,
            final RealmWorkout workout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        WorkoutPlanStarter.newInstance(this)
                .startLiveSession(liveSessionState, workout, triggerType, referrer);
    }

    public void startWorkout(
            final WSArenaState arenaState,
            final RealmWorkout workout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        WorkoutPlanStarter.newInstance(this)
                .startArenaSession(arenaState, workout, triggerType, referrer);
    }
    // endregion
    // region startPlan
    public void startPlan(
            final Plan plan,
            final RealmWorkout firstWorkout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        WorkoutPlanStarter.newInstance(this)
                .startPlan(plan, firstWorkout, triggerType, referrer);
    }
    // endregion
    // region startChallenge
    public void startChallenge(
            final ROChallenge challenge,
            final RealmWorkout firstWorkout,
            final WorkoutStartTapped.TriggerType triggerType,
            final Referrer referrer) {
        WorkoutPlanStarter.newInstance(this)
                .startChallenge(challenge, firstWorkout, triggerType, referrer);
    }
    // endregion

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // A null intent is replaced with an empty Intent before it reaches the framework.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only WorkoutBrowsableActivity forwards results on to its current fragment; other
        // subclasses get just the framework behaviour.
        if (BaseActivity.this instanceof WorkoutBrowsableActivity) {
            ((WorkoutBrowsableActivity) BaseActivity.this).passActivityResultToCurrentFragment(requestCode, resultCode, data);
        }
    }

    public void openPlan(Referrer referrer) {
        // The analytics event is sent first, then MainActivity is started.
        AnalyticsController.getInstance().sendEvent(new PlanDisplayed(referrer));
        //This should lead to the MainActivity
        startActivity(new Intent(BaseActivity.this, MainActivity.class));
    }

    @Override
    public void onClientConnected() {
        // Runs once the billing client connects and queries all owned purchases with the action
        // stored by initBillingManager.
        getBillingManager().queryAllOwnedPurchases(billingAction);
    }

    public void showNotEnoughExercisesToast() {
        // The message is formatted with 3 as the minimum number of exercises.
        Toast.makeText(this, getString(R.string.need_x_or_more_exercises_to_start, 3), Toast.LENGTH_LONG).show();
    }

    public Realm getRealm() {
        // A closed instance is dropped and reopened, so callers always get an open Realm; the
        // instance stays cached until onDestroy closes it.
        if(realm != null && realm.isClosed()){
            realm = null;
        }

        if (realm == null) {
            realm = DatabaseConfig.getDefaultRealm();
        }

        return realm;
    }

    public RemoteConfigPreferences getRemoteConfigPreferences() {
        // Passes null as the context, so this depends on RemoteConfigPreferences handling a null
        // context.
        return RemoteConfigPreferences.getInstance(null);
    }

    /** The title shown in the action bar. */
    public void changeToolbarTitle(String title) {
        setTitle(title);
    }

    /** The text of the screen's footer (a ListItemFooter with the id footer). */
    public void changeFooterText(String text) {
        ((ListItemFooter) findViewById(R.id.footer)).setFooterText(text);
    }

    /** A light navigation bar: white, with dark buttons. */
    public void setupBottomNavigationThemeLight() {
        getWindow().setNavigationBarColor(Color.WHITE);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightNavigationBars(true);
    }

    public void setAllowOrientationChange(boolean allow) {
        // true returns rotation to the user's setting; false locks whatever orientation is
        // current.
        if (allow) {
            restoreOrientationChangePreference();
        } else {
            disallowOrientationChange();
        }
    }

    public void showSnackbar(final String message,
                             final boolean isIndefinite,
                             final boolean matchParent) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        // Screens without a view whose id is coordinator_layout show the message as a long Toast
        // instead.
        if (coordinatorLayout == null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // If a snackbar with the same text is already shown or queued, the call does nothing; a
        // different text dismisses the old one so the new one replaces it.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            if (snackbarMessage.equals(message)) {
                return;
            }

            snackbar.dismiss();
        }

        snackbar = null;
        snackbarMessage = message;

        // An indefinite snackbar stays until dismissSnackbar or another message replaces it;
        // otherwise it uses the long duration.
        snackbar = CustomSnackbar.makeInfo(
                this,
                coordinatorLayout,
                message,
                isIndefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);

        if (matchParent) {
            CoordinatorLayout.LayoutParams snackbarLayoutParams =
                    (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();

            snackbar.getView().setLayoutParams(snackbarLayoutParams);
        }

        snackbar.show();
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    public void openBottomSheet(final BaseFragment fragment) {
        openBottomSheet(fragment, false);
    }

    public void openBottomSheet(final BaseFragment fragment, final Boolean showExpanded) {
        // Only one sheet is tracked, so any open sheet is closed before the new wrapper is made.
        dismissBottomSheet();
        bottomSheetFragment = new BaseBottomSheetFragment();
        bottomSheetFragment.setFragment(fragment);
        bottomSheetFragment.setShowExpanded(showExpanded);
        // The wrapped fragment is marked as in a bottom sheet before it is shown; the fragment's
        // class simple name is the transaction tag.
        bottomSheetFragment.getFragment().setIsBottomSheet(true);
        bottomSheetFragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public BaseFragment getBottomSheet() {
        // Returns null when no sheet was opened or it is no longer added, for example after being
        // dismissed.
        if (bottomSheetFragment != null && bottomSheetFragment.isAdded()) {
            return bottomSheetFragment.getFragment();
        }
        return null;
    }

    public void dismissBottomSheet() {
        if (bottomSheetFragment != null && bottomSheetFragment.isAdded()) {
            // dismissAllowingStateLoss lets this run even after state has been saved, where a
            // plain dismiss would throw.
            bottomSheetFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The volume keys always change the music stream and show the system volume UI,
            // whichever stream would otherwise be active; any exception is logged, and the key
            // then goes to the default handling.
            final AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audio != null) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Plays the tap sound when the options menu opens, then continues with the framework
        // behaviour.
        SoundManager.getInstance().playTapSound();
        return super.onMenuOpened(featureId, menu);
    }

    public void showBillingIssueDialog(final Integer remainingDaysOfGracePeriod) {
        // remainingDaysOfGracePeriod may be null; it is passed to the dialog unchanged, and the
        // dialog is shown with no tag.
        final BillingIssueDialog billingIssueDialog = BillingIssueDialog.newInstance(remainingDaysOfGracePeriod);
        billingIssueDialog.show(getSupportFragmentManager(), null);
    }

    private void exitApp() {
        // Removes the task, then ends the whole process with status 0.
        finishAndRemoveTask();
        Runtime.getRuntime().exit(0);
    }

    public void showAnnualOfferSnackbar(Integer snackbarHeight, Float tabBarHeight) {
        // An indefinite snackbar with empty text is only a host; its visible content is the
        // Compose view added below.
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);

        ComposeView composeView = new ComposeView(getApplicationContext());

        SnackbarUtilsKt.setAnnualOfferSnackbarContent(
                composeView,
                snackbarHeight,
                () -> onAnnualOfferTapped(snackbar),
                () -> onAnnualOfferDismissed(snackbar)
        );
        // A transparent background and zero padding make the Compose content fill the snackbar;
        // the negative translation lifts it by tabBarHeight so it sits above the tab bar.
        snackbar.getView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0,0,0,0);
        snackbarLayout.setTranslationY(-tabBarHeight);
        // Index 0 puts the Compose view before the snackbar's own text and action views.
        snackbarLayout.addView(composeView,0);
        snackbar.show();
    }

    /**
     * Returns Unit because it is used as a Kotlin lambda body; it logs the tap, opens the
     * upgrade-to-annual screen and then dismisses the banner.
     */
    private Unit onAnnualOfferTapped(Snackbar snackbar) {
        PromptUtilsKt.sendOnUpgradeToAnnualTappedAnalytics(AnalyticsController.getInstance());

        WorkoutBrowsableActivity.startActivity(
                this,
                InnerFragmentType.SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL,
                true,
                new String[]{Referrer.WORKOUT_ROOT.getValue()});

        snackbar.dismiss();

        return Unit.INSTANCE;
    }

    private Unit onAnnualOfferDismissed(Snackbar snackbar) {
        // Records that the banner was closed, in preferences and analytics, before dismissing it.
        PromptUtilsKt.closeUpgradeToAnnualBanner(
                AppPreferences.getInstance(getApplicationContext()),
                AnalyticsController.getInstance());

        snackbar.dismiss();

        return Unit.INSTANCE;
    }

    public void showBillingIssueSnackbar(Float tabBarHeight) {
        // A null grace period becomes 0 for the analytics value; the dialog itself asks the
        // manager again when the banner is tapped.
        final SubscriptionPurchaseManager spManager = SubscriptionPurchaseManager.newInstance();

        Integer remainingDays = spManager.getRemainingDaysOfGracePeriod();
        if (remainingDays == null) {
            remainingDays = 0;
        }

        // A final copy is needed because the lambdas below capture it.
        final int finalDays = remainingDays;

        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);

        ComposeView composeView = new ComposeView(getApplicationContext());

        // Both banner actions do the same thing: log the tap with the remaining days, open the
        // billing issue dialog and dismiss the banner.
        SnackbarUtilsKt.setBillingIssueSnackbarContent(
                composeView,
                () -> onBillingIssueActionOne(finalDays, spManager, snackbar),
                () -> onBillingIssueActionTwo(finalDays, spManager, snackbar)
        );
        // Laid out like the annual-offer banner: transparent, no padding, raised by tabBarHeight,
        // with the Compose content at index 0.
        snackbar.getView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0,0,0,0);
        snackbarLayout.setTranslationY(-tabBarHeight);
        snackbarLayout.addView(composeView,0);
        snackbar.show();
    }

    /**
     * Example: with a null grace period the event carries 0, while showBillingIssueDialog gets the
     * manager's current value, which may still be null.
     */
    private Unit onBillingIssueActionOne(final int  remainingDays, SubscriptionPurchaseManager spManager, Snackbar snackbar) {
        AnalyticsController.getInstance().sendEvent(new BillingBannerTapped(remainingDays));
        showBillingIssueDialog(spManager.getRemainingDaysOfGracePeriod());
        snackbar.dismiss();

        return Unit.INSTANCE;
    }

    private Unit onBillingIssueActionTwo(final int  remainingDays, SubscriptionPurchaseManager spManager, Snackbar snackbar) {
        AnalyticsController.getInstance().sendEvent(new BillingBannerTapped(remainingDays));
        showBillingIssueDialog(spManager.getRemainingDaysOfGracePeriod());
        snackbar.dismiss();

        return Unit.INSTANCE;
    }

    @Override
    public void finish() {
        // The custom transition is applied after finish and after back handling, so leaving a
        // screen uses the enter/exit animations below.
        super.finish();
        overridePendingTransitions();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitions();
    }

    /**
     * Subclasses override this and the exit animation to change the closing transition.
     */
    public int getPendingTransitionEnter() {
        return R.anim.enter_from_right;
    }

    public int getPendingTransitionExit() {
        return R.anim.exit_to_right;
    }

    /**
     * Subclasses return false to skip the custom transition unless it is forced.
     */
    public boolean overridesPendingTransitions() {
        return true;
    }

    public void overridePendingTransitions() {
        overridePendingTransitions(false);
    }

    public void overridePendingTransitions(boolean forced) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Example: with the default true and a back stack of 0 entries no animation is set; with
        // one or more entries, or when forced is true, enter_from_right and exit_to_right are
        // used.
        if ((overridesPendingTransitions() && fragmentManager.getBackStackEntryCount() >= 1) || forced) {
            overridePendingTransition(
                    getPendingTransitionEnter(),
                    getPendingTransitionExit());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state beyond what the framework stores.
        super.onSaveInstanceState(outState);
    }

    public void updateInstructor() {
        // Reads the saved workout config and the instructor it names, then checks the workout
        // sessions to see whether that instructor was already earned or used.
        WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
        Instructor currentInstructor = InstructorManager.getInstance(this).getInstructorById(wsConfig.getInstructorVoice().getInstructorId());
        boolean hasInstructorBeenEarnedOrUsed = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(WorkoutSessionSevenManager.newInstance(getRealm()), currentInstructor);
        // If not, the default instructor is saved back into the config and the data-change bus is
        // told that the config changed.
        if (!hasInstructorBeenEarnedOrUsed) {
            wsConfig.setInstructorVoice(ROInstructorVoice.getForNativeValue(InstructorManager.getDefaultInstructorId()));
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);
            DataChangeManager.getInstance().onConfigChanged();
        }
    }
    @Override
    public void onWorkoutConfigChanged() {
        // A workout config change also pushes the data to the watch.
        WearSync.syncWatchData(this);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Each changed item in the buffer is handed to WearSync, which applies the watch's data on
        // the phone side.
        for (DataEvent event : dataEventBuffer) {
            DataItem item = event.getDataItem();
            WearSync.readDataFromWatch(item, this);
        }
    }

    @Override
    public void onProgressionChanged() {
        // Progression changes are synced to the watch in the same way.
        WearSync.syncWatchData(this);
    }

    private void onOpenedFromDeepLinkWear(Intent intent) {
        // Only the host decides the target screen: it is compared with two string resources, and a
        // link with no scheme or host is ignored.
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            String host = data.getHost();
            if (scheme == null || host == null) {
                return;
            }
            if (host.equals(getString(R.string.favorites_deep_link))) {
                //go to favorites
                startActivity(ComposeNavigationActivity.Companion.newFavoriteIntent(this));
            } else if (host.equals(getString(R.string.instructors_deep_link))) {
                //open instructors screen
                startActivity(ComposeNavigationActivity.Companion.newInstructorsIntent(this));
            }
        }
    }

    private void openOnboardingFromAchievement(){
        // Starts onboarding with the fixed value 14.
        OnboardingActivityStarter.startOnboardingActivity(this, 14);
    }
    public Boolean inAppRatingWillShow(){
        // Logs the time until the next in-app review in days: (stored time minus now) divided by
        // 86,400,000 ms, so a stored time two days ahead logs 2.0.
        Timber.i("time remaining till next in-app review in days: " + (AppPreferences.getInstance(this).getRateShowTime() - System.currentTimeMillis())*1.0/(86400*1000));
        int numWorkouts = WorkoutSessionSevenManager.newInstance(realm).getNumOfSessions();
        // The rating state becomes true only when at least one session exists and the current time
        // is past the stored show time; the app is then marked rated and the stored state is
        // returned.
        AppPreferences.getInstance(this).setInAppRatingState(numWorkouts >= 1 && System.currentTimeMillis() > AppPreferences.getInstance(this).getRateShowTime());
        AppPreferences.getInstance(this).setAppRated(true);
        return AppPreferences.getInstance(this).inAppRatingState();
    }

    public Boolean scheduleDialogWillShow(){
        // Once the schedule dialog has been shown, this always returns false.
        if(AppPreferences.getInstance(this).isScheduleDialogShown()){
            return false;
        }
        //Shown when the user has exactly three plan sessions and has never set a reminder
        int numWorkouts = WorkoutSessionSevenManager.newInstance(realm).getNumOfPlanSessions();
        // Exactly three plan sessions is required: two or four give false.
        boolean isShowReminderDialog = numWorkouts == 3;
        return isShowReminderDialog && !AppPreferences.getInstance(this).getReminderPreferences().getHasSetReminderAtLeastOnce();
    }

    public boolean rateSevenPassedTimeLimit(){
        // three days in milliseconds
        long timePassed = 259200000L - System.currentTimeMillis();
        Timber.i("time remaining till next seven rate modal in days: " + (AppPreferences.getInstance(this).getRateSevenModalShowTime() + timePassed )*1.0/(86400*1000));

        // True once 259,200,000 ms or more have passed since the stored time, and false before
        // that.
        return System.currentTimeMillis() - AppPreferences.getInstance(this).getRateSevenModalShowTime() >= 259200000L;
    }

    public void handleCustomWorkoutLockedExercisesDialog(RealmWorkout workout, Referrer referrer) {
        // The referrer argument is not passed on; the payment screen is always opened with
        // CHALLENGE_DAY and the workout.
        PaymentScreenStarter.openPaymentScreen(this, Referrer.CHALLENGE_DAY, workout);
    }

    public void handleExercisesStillDownloading() {
        // Online, the workout data download is started again with true and no dialog is shown;
        // offline, a dialog explains there is no connection.
        if (AndroidUtils.hasConnectivity(this)) {
            AssetDownloadModelManager.newInstance(this).initDownloadWorkoutsData(true);
            return;
        }

        ConfirmationDialog.newInstance(this)
                .setTitleText(getString(R.string.downloading))
                .setContentText(getString(R.string.no_internet_connection_desc))
                .setPositiveButton(getString(R.string.ok))
                .showDialog();
    }

    public void showWhatsNewDialog(){
        if(WHATS_NEW_SHOW_POPUP){
            // The flag is cleared before the screen opens, so the popup is not shown again on
            // later checks.
            AppPreferences.getInstance(this).setShowWhatsNew(false);
            WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WHATS_NEW, true, new String[0]);
            AnalyticsController.getInstance().sendEvent(new WhatsNewPopup());
        }
    }

    public void uploadCustomWorkoutImagesIfNeeded() {
        // Runs only while the user is logged in to the API and checks every custom workout.
        if (AppPreferences.getInstance(this).isUserLoggedInToApi()) {
            final WorkoutManager wManager = WorkoutManager.newInstance(realm);
            List<RealmWorkout> workouts = wManager.getAllCustomWorkouts();

            PhotoHandler photoHandler = new PhotoHandler(this, PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE);

            final HashMap<String, RealmWorkout> urlToWorkout = new HashMap<>();

            for (RealmWorkout workout : workouts) {
                // Skips workouts with no custom icon path and those whose icon is already
                // uploaded.
                if (workout.getCustomIcon() == null || workout.isCustomIconUploaded()) {
                    continue;
                }

                // The local path is the map key, and imageUploaded uses the URL it receives to
                // look the workout up again.
                urlToWorkout.put(workout.getCustomIcon(), workout);
                photoHandler.uploadImageFromLocalFile(workout.getCustomIcon());

                // The listener is set once per workout that needs an upload, after that workout's
                // upload has been started.
                photoHandler.setUploadListener(new PhotoHandler.UploadListener() {
                    @Override
                    public void imageSaved(Bitmap bitmap, String imageUrl) {
                    }

                    @Override
                    public void imageUploaded(Bitmap bitmap, String imageUrl) {
                        // The workout is detached from Realm before the uploaded flag is set, then
                        // saved through the manager so the change is written.
                        RealmWorkout workout = urlToWorkout.get(imageUrl);
                        workout = wManager.getDetached(workout);
                        workout.setCustomIconUploaded(true);
                        wManager.saveWorkout(workout);
                    }

                    @Override
                    public void imageUploadingFailed() {

                    }
                });
            }
        }
    }
}
