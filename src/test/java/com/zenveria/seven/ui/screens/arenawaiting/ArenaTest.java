package com.zenveria.seven.ui.screens.arenawaiting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arenas (job 17) against the replacement backend: the Workout tab's arena card opens the next
 * arena's waiting room, whose button joins it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArenaTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    private static SemanticsNode scrollable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The smallest tappable node under the text's middle. */
    private static SemanticsNode under(SemanticsNode node, androidx.compose.ui.geometry.Rect text, SemanticsNode best) {
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
        float x = (text.getLeft() + text.getRight()) / 2, y = (text.getTop() + text.getBottom()) / 2;
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && bounds.getLeft() <= x && x <= bounds.getRight() && bounds.getTop() <= y && y <= bounds.getBottom()
                && (best == null || bounds.getWidth() * bounds.getHeight() < best.getBoundsInRoot().getWidth() * best.getBoundsInRoot().getHeight())) {
            best = node;
        }
        for (SemanticsNode child : node.getChildren()) {
            best = under(child, text, best);
        }
        return best;
    }

    @Test
    public void theArenaCardOpensTheNextArenaWhoseWaitingRoomJoinsIt() throws Exception {
        OtherInstall me = OtherInstall.signUp("eve");
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setSyncToken(me.token);
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "arena" + me.id);
        long next = me.call("GET", "account/arenas", null).getAsJsonObject().getAsJsonObject("next_arena").get("arena_id").getAsLong();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        // The events row is the tab list's fourth item; its arena card's surface takes the tap.
        SemanticsNode card = null;
        for (int i = 0; i < 50 && card == null; i++) {
            ComposeScreen.settle(main);
            SemanticsNode list = scrollable(ComposeScreen.root(main));
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(3);
            ComposeScreen.settle(main);
            card = ComposeScreen.find(main, main.getString(R.string.group_challenge));
        }
        ComposeScreen.click(main, under(ComposeScreen.root(main), card.getBoundsInRoot(), null));
        WorkoutBrowsableActivity room = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ComposeScreen.click(room, room.getString(R.string.join_arena));
        for (int i = 0; i < 50 && ComposeScreen.find(room, room.getString(R.string.arena_joined)) == null; i++) {
            ComposeScreen.settle(room);
        }
        LeaguesTest.picture(room, "arena-waiting");
        assertTrue(ComposeScreen.find(room, room.getString(R.string.arena_joined)) != null);
        assertTrue(me.call("GET", "account/arenas/" + next, null).toString().contains(me.name));
    }
}
