/*
 * Each test starts after a classic session that the @Before method runs, waiting until the
 * challenge-accepted achievement has unlocked, so at least that achievement is always unlocked.
 * The tests then check that unlock from four sides: the Profile tab's count, the achievements
 * list's category texts, a single unlock dialog on the main screen, and a server sync that deletes
 * the record once deleting the session locks the achievement again. remoteId and onServer read
 * Realm and the backend, and the waitFor loops poll them; collect gathers the visible texts of a
 * view tree in traversal order.
 */
package com.zenveria.seven.ui.screens.achievements;

import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.runClassicSession;
import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.texts;
import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.achievement.AchievementRules;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog;
import com.zenveria.seven.legacy.ui.viewutils.LoginTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Achievements: a finished session that meets a rule unlocks its achievement, which the Profile
 * tab counts and the achievements list shows in its category.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /**
     * Fetched from Koin before each test and used by every test to read achievement state.
     */
    private AchievementsRepository achievements;

    @Before
    public void finishedSession() throws InterruptedException {
        achievements = KoinJavaComponent.get(AchievementsRepository.class);
        // Asserting that it starts locked proves the later unlock comes from the session.
        assertFalse(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID).isUnlocked());
        runClassicSession();
        // The unlock happens after the session ends and not at once, so this polls instead of
        // asserting.
        waitFor(() -> achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID).isUnlocked());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aSessionUnlocksItsAchievementsAndTheProfileTabCountsThem() {
        assertTrue(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_STARTING_OUT_ID).isUnlocked());
        assertFalse(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_HAT_TRICK_ID).isUnlocked());
        // Counted before MainActivity starts; the Profile tab must show this count in its
        // num_achievement text.
        int unlocked = achievements.getAllUnlockedAchievements(true).size();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the bottom-navigation item switches MainActivity to the Profile tab.
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        waitFor(() -> texts(main).contains(main.getString(R.string.num_achievement, unlocked)));
    }

    @Test
    public void theListShowsTheUnlockedAchievementsOfEachCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only records the start; the next line builds the list screen from that recorded intent.
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.ACHIEVEMENTS);
        WorkoutBrowsableActivity list = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = new ArrayList<>();
        View recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> {
            // The list is laid out in place, as the screen's Compose host does on a device.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 320, recycler.getMeasuredHeight());
            // Cleared first so that each poll reflects only the current layout and does not add to
            // the previous texts.
            texts.clear();
            collect(list.getWindow().getDecorView(), texts);
            return texts.contains("Consecutive Days");
        });
        int consecutiveDays = texts.indexOf("Consecutive Days");
        assertTrue(texts.toString(), consecutiveDays >= 0);
        // collect walks the tree depth-first, so the text right after the category title is that
        // category's progress line, formatted from out_of with 1 and 6.
        assertEquals(list.getString(R.string.out_of, 1, 6), texts.get(consecutiveDays + 1));
        Achievement accepted = achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID);
        assertTrue(texts.contains(accepted.getName()));
    }

    /** An unlock announced while the main screen is in front (after the session's complete flow closed) shows its dialog once. */
    @Test
    public void anUnlockOnTheMainScreenShowsItsDialogOnce() {
        int session;
        int backendId;
        // The try block closes the Realm once the session id and the achievement's backend id have
        // been read.
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            session = realm.where(WorkoutSessionSeven.class).findFirst().getId();
            backendId = AchievementManager.newInstance(realm)
                    .getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID).getBackendId();
        }
        // The complete flow the session opened is left: unlock dialogs show again (its onDestroy).
        Intent complete = new Intent(RuntimeEnvironment.getApplication(), WorkoutCompleteActivity.class)
                .putExtra(WorkoutCompleteActivity.ARG_WS_SEVEN_ID, session);
        ActivityController<WorkoutCompleteActivity> flow =
                Robolectric.buildActivity(WorkoutCompleteActivity.class, complete).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the complete flow is the step that re-enables unlock dialogs, so it must come
        // before MainActivity starts.
        flow.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As AchievementController announces an unlock it celebrates.
        DataChangeManager.getInstance().onAchievementUnlocked(backendId);
        shadowOf(Looper.getMainLooper()).idle();
        // Counting the dialog fragments catches a second copy; exactly 1 means it was shown and
        // shown once.
        long shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AchievementInfoDialog).count();
        assertEquals(1, shown);
    }

    /**
     * A signed-in user's synced achievement that the app locks again (its only session deleted, so
     * the progression no longer earns it) is deleted on the server by the next sync, and then no
     * longer waits to be deleted.
     */
    @Test
    public void aSyncedAchievementLockedAgainIsNoLongerPendingOnceTheSyncDeletedIt() throws Exception {
        BackendServer.start();
        String username = "ach_" + UUID.randomUUID().toString().substring(0, 8);
        String token = BackendServer.signUp(username + "@mail.test", username, "Ada");
        // Storing the token makes the app sync as this new server account.
        KoinJavaComponent.<AppPreferences>get(AppPreferences.class).setSyncToken(token);
        // The start's sync (read, then write) stores the session and the unlocked achievements on the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        SyncCoordinator sync = (SyncCoordinator) ApiCoordinator.getInstance(RuntimeEnvironment.getApplication())
                .getApiComponent(ApiComponentType.SYNC);
        int accepted = AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID;
        // A remote id other than -1 means the achievement has been stored on the server; waiting
        // for the sync to end as well leaves no write in flight before the deletion.
        LoginTest.waitFor(() -> remoteId(accepted) != -1 && !sync.isSyncInProgress());
        long record = remoteId(accepted);
        assertTrue(onServer(token, record));

        // The user deletes the session (the delete dialog's confirm): the progression's
        // AchievementController locks the achievement again and starts a sync write.
        try (Realm realm = DatabaseConfig.getDefaultRealmRefreshed()) {
            int session = realm.where(WorkoutSessionSeven.class).findFirst().getId();
            // The manager returns true when the session was marked; that mark is what locks the
            // achievement again and starts the sync write.
            assertTrue(WorkoutSessionSevenManager.newInstance(realm).markSingleSessionForDeletionByLocalId(session));
        }
        // Both checks are needed: the record has left the server and no sync is still running that
        // could change local state.
        LoginTest.waitFor(() -> !onServer(token, record) && !sync.isSyncInProgress());
        try (Realm realm = DatabaseConfig.getDefaultRealmRefreshed()) {
            AchievementManager manager = AchievementManager.newInstance(realm);
            assertFalse(manager.getAchievementByLocalId(accepted).isUnlocked());
            // An empty list shows the sync also cleared the local mark that was waiting for the
            // server deletion.
            assertEquals(0, manager.getAllAchievementsPendingDeletion().size());
        }
    }

    /** The server id of the stored achievement, -1 while it has none. */
    private static long remoteId(int localId) {
        try (Realm realm = DatabaseConfig.getDefaultRealmRefreshed()) {
            return AchievementManager.newInstance(realm).getAchievementByLocalId(localId).getSyncable().getRemoteId();
        }
    }

    /** Whether the account's achievements on the server still hold the record of this id (an unanswered read counts as held). */
    private static boolean onServer(String token, long remoteId) {
        // Reads the account's full sync state through a separate install's client, so the app's
        // own sync is not involved.
        JsonObject read = OtherInstall.getQuietly("account/sync/0", token);
        if (read == null) {
            // An unanswered read counts as held, so a polling caller keeps waiting and does not
            // pass on a failed request.
            return true;
        }
        JsonObject achievements = read.getAsJsonObject("resources").getAsJsonObject("achievement");
        // With no achievement resource in the response the record is absent and the method returns
        // false.
        if (achievements != null) {
            for (JsonElement item : achievements.getAsJsonArray("created")) {
                if (item.getAsJsonObject().get("id").getAsLong() == remoteId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pre-order walk: a TextView, including subclasses such as buttons, adds its text only if it
     * and all its ancestors are visible; children are visited in index order.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
