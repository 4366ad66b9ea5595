/*
 * Drives the app's asset download through a started MainActivity whose saved workout config picks
 * the FitnessBuddy voice, then calls handleExercisesStillDownloading or the instructor settings
 * view model. Results are read from the download folder, from the last notification posted to the
 * shadow NotificationManager, and from the AssetDownloadManager's queries. Background download
 * work is awaited with a local waitFor that polls in real time and idles the main looper between
 * checks. Only the voice test starts BackendServer, mounts external storage and opens a workout
 * session whose player requests are recorded.
 */
package com.zenveria.seven.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel;
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel.DownloadStatus;
import com.zenveria.seven.model.workoutsession.WSConfigPersistor;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AssetsManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Asset downloads: what a workout's start does while its exercises or voice are missing
 * (BaseActivity.handleExercisesStillDownloading, also behind the plan tab's and the "still
 * downloading" dialog's actions) downloads the chosen instructor's voice and the model's animations
 * from the asset store (stubs/server), stores them where the app reads them and tells through the
 * download notification; a download that fails ends, after the manager's retries, in the failed one.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDownloadTest {

    /**
     * Only the voice test sets this session screen; in the other tests it stays null and tearDown
     * skips it.
     */
    private ActivityController<WSActivity> ws;

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The session screen is finished and paused before ProcessEnd.now() runs.
        if (ws != null) {
            ws.get().finish();
            ws.pause();
        }
        ProcessEnd.now();
    }

    /**
     * Marks onboarding as shown and completed and saves FitnessBuddy as the instructor voice
     * before MainActivity is built, so every download in these tests targets
     * AUDIO_INSTRUCTOR_FITNESSBUDDY.
     */
    private static MainActivity startWithFitnessBuddy() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        WSConfig config = preferences.getWSConfig();
        config.setInstructorVoice(ROInstructorVoice.FitnessBuddy);
        preferences.saveWSConfig(config);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 20 s for the default exercises bundle to be unpacked, so each test starts
        // from that state.
        waitFor(preferences::isDefaultExercisesBundleUnpacked, 20);
        return main;
    }

    @Test
    public void aMissingVoiceIsDownloadedNotifiedAndPlayedByTheNextSession() throws Exception {
        BackendServer.start();
        // Storage is mounted here so the download can be written; the failing test keeps the
        // default.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's player: records what the app asks it to play.
        List<String> played = new CopyOnWriteArrayList<>();
        // Robolectric asks this provider for every data source a player is given; it records the
        // source and answers with a 500 ms clip that needs no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(ReflectionHelpers.<String>getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        MainActivity main = startWithFitnessBuddy();
        File voice = new File(AssetsManager.getDownloadFolder(main), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY.getFolderPath());
        // The voice folder must not exist yet, so any voice found later came from the download.
        assertFalse(voice.exists());

        main.handleExercisesStillDownloading();
        AssetDownloadManager downloads = KoinJavaComponent.get(AssetDownloadManager.class);
        // Both conditions are required: the asset counts as downloaded, and no further download is
        // still running.
        waitFor(() -> downloads.isAssetDownloaded(AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY) && !downloads.isDownloadInProgress(), 60);
        assertTrue(new File(voice, "start1_fitnessbuddy.aac").isFile());
        // The file under the asset's remote file name is no longer in the download folder; only
        // the folder with the voice files remains.
        assertFalse(new File(AssetsManager.getDownloadFolder(main), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY.getRemoteFileName()).exists());
        // notification() returns the most recent notification, so this is the one posted after the
        // download.
        Notification done = notification(main);
        assertTrue(title(done).endsWith(" downloaded"));
        assertEquals(main.getString(R.string.enjoy_new_workouts), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        main.startWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        // startWorkout only records the intent in the shadow; the session screen is built from it
        // by hand.
        Intent session = shadowOf(main).getNextStartedActivity();
        ws = Robolectric.buildActivity(WSActivity.class, session).setup();
        // The session's handler is read by reflection so timer ticks can be driven here instead of
        // by a clock.
        WSHandler handler = ReflectionHelpers.getField(ws.get(), "wsHandler");
        String downloaded = voice.getPath();
        // The loop runs at most 60 ticks, each advancing the main looper by 500 ms, so about 30 s
        // of session time. It stops as soon as any recorded source lies under the downloaded voice
        // folder.
        for (int tick = 0; tick < 60 && played.stream().noneMatch(s -> s.contains(downloaded)); tick++) {
            WSHandler.invokeOnTimerTick(handler);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // played.toString() is the failure message, so a failing run lists every source that was
        // played.
        assertTrue(played.toString(), played.stream().anyMatch(s -> s.contains(downloaded)));
    }

    /** Robolectric's device has its shared storage removed (its default): nothing can be stored. */
    @Test
    public void aDownloadThatFailsEndsInTheFailedNotificationAndStaysQueued() {
        MainActivity main = startWithFitnessBuddy();
        main.handleExercisesStillDownloading();
        // Four tries, 3 + 7.5 + 18.75 + 46.9 s apart.
        waitFor(() -> notification(main) != null && title(notification(main)).equals(main.getString(R.string.download_failed)), 100);
        assertEquals(main.getString(R.string.download_fail_info),
                notification(main).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        AssetDownloadManager downloads = KoinJavaComponent.get(AssetDownloadManager.class);
        assertTrue(downloads.isAssetDownloading(AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY)); // pending again
        // The failed download leaves no voice folder behind.
        assertFalse(new File(AssetsManager.getDownloadFolder(main), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY.getFolderPath()).exists());
    }

    /** Settings > instructor: a download that fails gives the Download button back instead of "Downloading". */
    @Test
    public void aFailedInstructorDownloadCanBeStartedAgain() {
        startWithFitnessBuddy();
        // The view model is built directly from the Koin instances rather than through a screen.
        SettingsInstructorGenderViewModel model = new SettingsInstructorGenderViewModel(KoinJavaComponent.get(WSConfigPersistor.class),
                KoinJavaComponent.get(AnalyticsController.class), KoinJavaComponent.get(AssetDownloadManager.class));
        // Tasks the view model queued on the main looper run first, so the click starts from a
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        model.onDownloadButtonClicked();
        model.refreshDownloadStatuses();
        // Right after the click and refresh, the selected instructor reads IN_PROGRESS; the wait
        // below expects it to drop back to NOT_DOWNLOADED within 20 s.
        assertEquals(DownloadStatus.IN_PROGRESS, model.getInstructorData().getValue().getSelectedDownloadStatus());
        waitFor(() -> model.getInstructorData().getValue().getSelectedDownloadStatus() == DownloadStatus.NOT_DOWNLOADED, 20);
    }

    /**
     * It returns the last of all posted notifications, or null when none has been posted yet; the
     * failure test checks for null first.
     */
    private static Notification notification(Context context) {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /**
     * The condition is checked before any sleep, so a condition that already holds returns at
     * once. After the deadline it throws with the number of seconds. Between checks it sleeps 50
     * ms of real time and then runs the main looper's due tasks, so results posted there by
     * background threads get delivered.
     */
    private static void waitFor(BooleanSupplier condition, int seconds) {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + seconds + " s");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
