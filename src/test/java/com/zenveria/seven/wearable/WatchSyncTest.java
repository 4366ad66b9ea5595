/*
 * Drives the app through one workout under Robolectric and checks what it puts into the Wearable
 * data layer, as recorded by WatchDataLayer, whose shadow the class config installs. The test
 * saves a config with two circuits, starts MainActivity so the start-up puts happen, then runs a
 * session in WSActivity to completion with runToEnd and reads the items back as JSON. It then
 * resolves the refresh listener service by its message action and hands it REFRESH, expecting the
 * same six paths put again in the same order. tearDown finishes the session, ends the process
 * state and resets WatchDataLayer.
 */
package com.zenveria.seven.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.WatchDataLayer;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Watch sync: the app puts its data for the watch into the Wearable data layer (the watch's end is
 * {@link WatchDataLayer}) at its start and when its data changes, and the watch's refresh message
 * makes it put them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchDataLayer.ShadowWearable.class, instrumentedPackages = "com.google.android.gms.wearable.Wearable")
public class WatchSyncTest {

    /**
     * Held in a field so tearDown can finish and pause the session activity even when an assertion
     * fails midway.
     */
    private ActivityController<WSActivity> ws;

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (ws != null) {
            ws.get().finish();
            ws.pause();
        }
        ProcessEnd.now();
        // Clears what WatchDataLayer recorded, so the puts of this test do not reach the next one.
        WatchDataLayer.reset();
    }

    /**
     * A message from a node named "watch" on the "/refresh" path with an empty payload, handed
     * straight to the listener's onMessageReceived below rather than delivered by Play services.
     */
    private static final MessageEvent REFRESH = new MessageEvent() {
        @Override public int getRequestId() { return 1; }
        @Override public String getPath() { return "/refresh"; }
        @Override public byte[] getData() { return new byte[0]; }
        @Override public String getSourceNodeId() { return "watch"; }
    };

    @Test
    public void aFinishedWorkoutAndTheSettingsReachTheWatchAndItsRefreshSendsThemAgain() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // Two circuits are saved before MainActivity starts, so the /ws-config-phone item read
        // after the workout must carry circuits 2.
        WSConfig config = preferences.getWSConfig();
        config.setCircuits(2);
        preferences.saveWSConfig(config);

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what start-up posted to the main looper before the puts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = mainController.get();
        WatchDataLayer watch = WatchDataLayer.get(main);
        // containsAll checks neither order nor repeats here, unlike the refresh check below, which
        // compares an exact ordered slice.
        assertTrue(watch.puts().containsAll(List.of("/ws-config-phone", "/freestyle", "/recent", "/customs", "/plan", "/user")));
        assertFalse(watch.item("/recent").containsKey("recentWorkout")); // nothing done yet

        // Starts the workout with local id 0, which the /recent check after the run expects as
        // recentWorkout; under Robolectric the start is only recorded as an intent, which the next
        // lines build into WSActivity by hand.
        main.startWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        Intent session = shadowOf(main).getNextStartedActivity();
        ws = Robolectric.buildActivity(WSActivity.class, session).setup();
        runToEnd(ws.get());
        // MainActivity is torn down after the session ends; the later checks read items through
        // watch, fetched from it before teardown.
        mainController.pause().stop().destroy();

        Gson gson = new Gson();
        // The recentWorkout string is decoded with Gson into STWorkout, so this holds only if the
        // item stores the workout as that JSON.
        assertEquals(0, gson.fromJson(watch.item("/recent").getString("recentWorkout"), STWorkout.class).getLocalId());
        assertEquals(2, gson.fromJson(watch.item("/ws-config-phone").getString("wsConfig"), WSConfig.class).getCircuits());
        assertTrue(watch.item("/plan").containsKey("planWeek"));
        assertNotNull(watch.item("/user").getString("userData"));

        // The watch asks for its data: Play services' host finds the app's listener by the message
        // action and hands it the message.
        Intent message = new Intent(WearableListenerService.class.getPackage().getName() + ".MESSAGE_RECEIVED",
                Uri.parse("wear://watch/refresh")).setPackage(main.getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(message, 0);
        // Only the first matching service is checked, so the test expects the refresh listener to
        // sort first among services answering this action.
        assertEquals(DataLayerListenerServiceForRefreshingData.class.getName(), found.get(0).serviceInfo.name);
        // With the start-up and post-workout puts already made, the slice from this count holds
        // only what the refresh itself puts.
        int before = watch.puts().size();
        Robolectric.buildService(DataLayerListenerServiceForRefreshingData.class, message).create().get().onMessageReceived(REFRESH);
        shadowOf(Looper.getMainLooper()).idle();
        // An exact, ordered list: a missing, extra or reordered path after the refresh fails here.
        assertEquals(List.of("/ws-config-phone", "/freestyle", "/recent", "/customs", "/plan", "/user"),
                watch.puts().subList(before, watch.puts().size()));
        assertEquals(0, gson.fromJson(watch.item("/recent").getString("recentWorkout"), STWorkout.class).getLocalId());
    }

    /** Runs the session on its timer's beats until it is saved and the screen closes. */
    private static void runToEnd(WSActivity activity) throws InterruptedException {
        WSHandler handler = ReflectionHelpers.getField(activity, "wsHandler");
        // Each pass is one 0.5 s timer beat, so the 4000-beat cap allows 2000 s of session time;
        // the loop stops early at WORKOUT_COMPLETE, and if that never comes the later asserts fail
        // rather than this loop.
        for (int tick = 0; tick < 4000 && handler.getState().getStatus() != WSState.WSStatus.WORKOUT_COMPLETE; tick++) {
            WSHandler.invokeOnTimerTick(handler);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Waits up to 20 s of real time for the screen to finish, idling the looper every 10 ms so
        // posted work runs; on timeout it returns without failing.
        for (long end = System.currentTimeMillis() + 20_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
