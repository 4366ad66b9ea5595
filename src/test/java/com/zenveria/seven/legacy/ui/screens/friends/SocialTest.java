/*
 * Drives the app's social screens under Robolectric against a local backend that is started once
 * for the class. Each test creates two accounts through HTTP calls to the API, arranges their
 * connections and records directly on the server, then signs the app in as one account and works
 * its screens through Compose semantics actions and plain views. Progress is checked in two ways:
 * `waitFor` polls a condition and lets frames and the looper settle between checks, while `call`
 * reads the server's state back. The Choreographer is paused from each test's setup until its
 * teardown, and the app's `AppPreferences` carry the onboarding flags and the token of the account
 * signed in. Screens are saved as PNG files under target/social.
 */
package com.zenveria.seven.legacy.ui.screens.friends;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends and the feed (job 14) through the screens, against the replacement
 * backend: a second account, made through the server's API as a second install would, with a
 * private profile: the first account finds it and follows it, the request waits until accepted,
 * and once they follow each other its finished session shows in the first account's feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {

    /**
     * Runs once before any test in the class, so every `account` and `call` made by the tests
     * finds the backend already running.
     */
    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
        // Sends Robolectric's log output to standard out, so app logs show up next to the TIMEOUT
        // and PROFILE prints.
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @org.junit.Before
    public void frames() {
        // Frames only as the clock moves: a screen's endless loading animation asks for the next
        // frame from within each frame, so the looper would never fall idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs after every test, whether it passed or failed, so the Choreographer pause set in
     * `frames` never carries into another test class.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false); // the next test's frames run as usual
        ProcessEnd.now();
    }

    /**
     * `setup()` takes the activity through create, start and resume until it is visible; a null
     * intent gives the activity its default launch intent.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void friendsFollowCommentAndNotify() throws Exception {
        // Eight hex characters of a random UUID give a fresh username on each run, such as "a"
        // followed by eight characters, so accounts left on the server by earlier runs don't
        // clash.
        String a = "a" + UUID.randomUUID().toString().substring(0, 8);
        String b = "b" + UUID.randomUUID().toString().substring(0, 8);
        String tokenA = account(a);
        String tokenB = account(b);
        // The numeric profile ids are needed in the connection paths below; usernames alone are
        // used only for searching and matching.
        String idA = call("GET", "/account", tokenA, null).get("id").getAsString();
        String idB = call("GET", "/account", tokenB, null).get("id").getAsString();
        // The second install makes its profile private, as its privacy setting syncs it.
        sync(tokenB, "user_info", "{\"uuid\":\"u1\",\"private_profile\":true}");

        // These flags and the token must be set before MainActivity is built, so it skips
        // onboarding and syncs as account A.
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(tokenA);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity first = main.get();
        // The Compose root appears only after a few settles, so the check needs both the root and
        // the Friends entry before clicking.
        waitFor(first, () -> ComposeScreen.composeRoot(first.getWindow().getDecorView()) != null
                && ComposeScreen.find(first, first.getString(R.string.friends)) != null);
        ComposeScreen.click(main.get(), main.get().getString(R.string.friends));
        // Robolectric records started activities without launching them, so the next screen is
        // built by hand from the recorded intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<WorkoutBrowsableActivity> friends = open(WorkoutBrowsableActivity.class, intent);
        WorkoutBrowsableActivity screen = friends.get();
        // Search the second account by name and follow it: a private profile gets a request.
        waitFor(screen, () -> ComposeScreen.composeRoot(screen.getWindow().getDecorView()) != null
                && node(ComposeScreen.root(screen), SemanticsActions.INSTANCE.getSetText()) != null);
        // The first node that offers SetText is taken to be the search field; invoking the action
        // types B's username as if entered by the keyboard.
        node(ComposeScreen.root(screen), SemanticsActions.INSTANCE.getSetText()).getConfig()
                .get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString.Builder(b).toAnnotatedString());
        waitFor(screen, () -> ComposeScreen.find(screen, "@" + b) != null);
        picture(screen, "friends-search");
        SemanticsNode row = ComposeScreen.find(screen, "@" + b);
        // Climbs from the username's text node to the nearest clickable ancestor, which stands for
        // the whole search result row.
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            row = row.getParent();
        }
        SemanticsNode follow = null;
        // Keeps the last child that contains a clickable node, so the Follow control is taken to
        // be the row's last clickable child; if no child has one, `follow` stays null.
        for (SemanticsNode child : row.getChildren()) {
            SemanticsNode clickable = node(child, SemanticsActions.INSTANCE.getOnClick());
            follow = clickable != null ? clickable : follow;
        }
        ComposeScreen.click(screen, follow);
        // The follow is confirmed on the server, not on screen: B's received requests must list
        // A's username before the test goes on.
        waitFor(screen, () -> has(call("GET", "/account/profiles/" + idB + "/connections?status=friend-request-received", tokenB, null), a));
        // The request waits: A sees nothing of B's until B accepts.
        assertTrue(call("GET", "/account/feed-activities?from=all", tokenA, null).getAsJsonArray("data").isEmpty());
        // B accepts A's request by turning it into a follower connection, then follows A back, so
        // the two accounts follow each other before B's session is synced.
        call("PUT", "/account/profiles/" + idA + "/connections", tokenB, "{\"status\":\"follower\"}");
        call("POST", "/account/profiles/" + idA + "/connections", tokenB, "{\"status\":\"following\"}");
        // The session started 600 seconds before now and lasted 420 seconds, so it has already
        // finished; the timestamp is in Unix seconds with a zero offset.
        sync(tokenB, "seven_session", "{\"uuid\":\"s1\",\"workout_id\":0,\"laps\":1,\"total_time\":420,"
                + "\"started_at\":{\"timestamp\":" + (System.currentTimeMillis() / 1000 - 600) + ",\"offset\":0}}");
        friends.close();

        // A's profile feed shows B's finished session.
        main.close();
        // A fresh MainActivity loads the profile again, so the feed is fetched after the mutual
        // follow and B's session exist.
        main = open(MainActivity.class, null);
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity home = main.get();
        waitFor(home, () -> {
            // The feed is below the profile's rows: scroll the list down to it.
            SemanticsNode list = ComposeScreen.composeRoot(home.getWindow().getDecorView()) == null ? null
                    : node(ComposeScreen.root(home), SemanticsActions.INSTANCE.getScrollBy());
            if (list != null) {
                // Scrolls 400 pixels further on each poll until the feed card is composed; the
                // scroll is repeated because the list may not be there yet.
                list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 400f);
            }
            // A Compose text node adds its whole text list to `texts`, so "[Full body]" matches a
            // node whose only text is exactly "Full body".
            return texts(home).toString().contains("[Full body]");
        });
        picture(home, "feed");

        // Its detail shows the session and its comments.
        long activity = call("GET", "/account/feed-activities?from=all", tokenA, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsLong();
        call("POST", "/account/feed-activities/" + activity + "/comments", tokenB, "{\"content\":\"thanks all\"}");
        // `startActivity` only records an intent here; the following lines build the detail screen
        // from it.
        WorkoutBrowsableActivity.startActivity(home, InnerFragmentType.FEED_DETAIL_BY_ID, String.valueOf(activity), "PROFILE");
        ActivityController<WorkoutBrowsableActivity> detail =
                open(WorkoutBrowsableActivity.class, shadowOf(home).getNextStartedActivity());
        WorkoutBrowsableActivity feed = detail.get();
        waitFor(feed, () -> feed.findViewById(R.id.edit_text) != null && texts(feed).contains("thanks all"));
        assertTrue(texts(feed).containsAll(List.of("Full body", "@" + b, "thanks all")));
        picture(feed, "feed-detail");
        // Reactions: Like on the session, a double tap likes B's comment.
        feed.findViewById(R.id.reactionActionButton).performClick();
        View commentRow = ((androidx.recyclerview.widget.RecyclerView) feed.findViewById(R.id.comments_list)).getChildAt(0);
        // Two ACTION_DOWN events at (5, 5), 100 ms apart, make up the double tap that likes B's
        // comment; the times start one second ahead of the current uptime.
        long down = android.os.SystemClock.uptimeMillis() + 1000;
        for (long at : new long[] {down, down + 100}) {
            android.view.MotionEvent tap = android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
            commentRow.dispatchTouchEvent(tap);
            tap.recycle();
        }
        // Both reactions are checked on the server: the session's reactions must contain "like",
        // and the first comment's JSON must show a like count of 1.
        waitFor(feed, () -> call("GET", "/account/feed-activities/" + activity + "/reactions", tokenB, null).toString().contains("like")
                && comments(tokenB, activity).get(0).toString().contains("\"like\":1"));
        // The screen must show the reaction badge with exactly one reaction view in the holder,
        // which is the Like just sent.
        waitFor(feed, () -> feed.findViewById(R.id.reactionBadge).isShown()
                && ((ViewGroup) feed.findViewById(R.id.reactions_holder)).getChildCount() == 1);
        // B's comment is reported: long press, More, Report, Offensive.
        String reported = comments(tokenB, activity).get(0).getAsJsonObject().get("id").getAsString();
        ((androidx.recyclerview.widget.RecyclerView) feed.findViewById(R.id.comments_list)).getChildAt(0).performLongClick();
        // Each step opens a new dialog, so the test settles after every click before taking
        // `getLatestDialog`.
        ComposeScreen.settle(feed);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_more_holder).performClick();
        ComposeScreen.settle(feed);
        // The sheet reference is kept because the reasons show inside this same dialog, and the
        // Offensive option is clicked there after the screenshot.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.action_report).performClick();
        ComposeScreen.settle(feed);
        picture(sheet.getWindow().getDecorView(), "report-comment");
        sheet.findViewById(R.id.report_offensive).performClick();
        // The optional quote and `\b` accept numeric or string ids while keeping id 12 from
        // matching a report on id 123; the test report list needs no token.
        waitFor(feed, () -> call("GET", "/__test/reports", null, null).toString().matches(".*\"resource_id\":\"?" + reported + "\\b.*"));
        // An empty comment is not sent, one with a mention is.
        android.widget.EditText text = feed.findViewById(R.id.edit_text);
        View send = feed.findViewById(R.id.image_view_send);
        // A comment of only spaces must not reach the server, so the count stays at the single
        // comment that B posted.
        text.setText("   ");
        send.performClick();
        ComposeScreen.settle(feed);
        assertTrue(comments(tokenB, activity).size() == 1);
        text.setText("@" + b + " well done");
        send.performClick();
        waitFor(feed, () -> comments(tokenB, activity).size() == 2);
        // The posted mention is expected to carry B's profile id in the comment's JSON, not just
        // the "@name" text.
        assertTrue(comments(tokenB, activity).toString().contains(idB));
        detail.close();
        main.close();

        // The second install: its Profile badge counts the request, the follow, the comment and the mention.
        preferences.setSyncToken(tokenB);
        ActivityController<MainActivity> second = open(MainActivity.class, null);
        second.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity other = second.get();
        // The expected badge number is read from the server's unseen count, and the screen must
        // show a text node whose only text is that number, such as "[4]".
        String unseen = call("GET", "/account/notifications-meta", tokenB, null).get("unseen").getAsString();
        waitFor(other, () -> texts(other).contains("[" + unseen + "]"));
        picture(other, "badge");
        // Its Notifications list the comment.
        ComposeScreen.click(other, other.getString(R.string.notifications));
        ActivityController<WorkoutBrowsableActivity> inbox =
                open(WorkoutBrowsableActivity.class, shadowOf(other).getNextStartedActivity());
        WorkoutBrowsableActivity list = inbox.get();
        waitFor(list, () -> texts(list).toString().contains("well done"));
        picture(list, "notifications");
        // The comment's row opens the commented session with its comments.
        SemanticsNode comment = containing(ComposeScreen.root(list), "well done");
        while (!comment.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            comment = comment.getParent();
        }
        ComposeScreen.click(list, comment);
        // The notification opens the session inside the same activity, so `list` is polled for the
        // session title and the first comment.
        waitFor(list, () -> texts(list).containsAll(List.of("Full body", "thanks all")));
        picture(list, "notification-opened");
    }

    /**
     * Another user's profile (job 14): from the Friends list, a friend's profile shows its statistics and
     * custom workouts, compares stats, is reported, and blocked (hidden from the other's search) until unblocked.
     */
    @Test
    public void otherProfileCompareReportBlock() throws Exception {
        String a = "a" + UUID.randomUUID().toString().substring(0, 8);
        String b = "b" + UUID.randomUUID().toString().substring(0, 8);
        String tokenA = account(a);
        String tokenB = account(b);
        String idA = call("GET", "/account", tokenA, null).get("id").getAsString();
        String idB = call("GET", "/account", tokenB, null).get("id").getAsString();
        // The follows are made directly through the API in both directions; B's profile is not
        // private here, so no request waits for acceptance.
        call("POST", "/account/profiles/" + idB + "/connections", tokenA, "{\"status\":\"following\"}");
        call("POST", "/account/profiles/" + idA + "/connections", tokenB, "{\"status\":\"following\"}");
        sync(tokenB, "seven_session", "{\"uuid\":\"s1\",\"workout_id\":0,\"laps\":1,\"total_time\":420,"
                + "\"started_at\":{\"timestamp\":" + (System.currentTimeMillis() / 1000 - 600) + ",\"offset\":0}}");
        // One custom workout named Stairs, which gives the "1 Created" entry and the name looked
        // for below.
        sync(tokenB, "custom_workout", "{\"uuid\":\"c1\",\"name\":\"Stairs\"}");

        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(tokenA);
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity home = main.get();
        waitFor(home, () -> ComposeScreen.composeRoot(home.getWindow().getDecorView()) != null
                && ComposeScreen.find(home, home.getString(R.string.friends)) != null);
        ComposeScreen.click(home, home.getString(R.string.friends));
        ActivityController<WorkoutBrowsableActivity> screens = open(WorkoutBrowsableActivity.class, shadowOf(home).getNextStartedActivity());
        WorkoutBrowsableActivity friends = screens.get();
        waitFor(friends, () -> ComposeScreen.composeRoot(friends.getWindow().getDecorView()) != null
                && ComposeScreen.find(friends, "@" + b) != null);
        SemanticsNode row = ComposeScreen.find(friends, "@" + b);
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            row = row.getParent();
        }
        ComposeScreen.click(friends, row);
        // Clicking the friend shows the profile inside the same WorkoutBrowsableActivity, so no
        // new activity has to be built.
        WorkoutBrowsableActivity profile = friends; // its screens stack in the activity
        waitFor(profile, () -> ComposeScreen.composeRoot(profile.getWindow().getDecorView()) != null
                && ComposeScreen.find(profile, profile.getString(R.string.total_time)) != null);
        picture(profile, "profile-others");
        System.out.println("PROFILE " + texts(profile));

        // Its custom workouts: scroll down to them and open the list.
        String created = "1 " + profile.getString(R.string.created);
        waitFor(profile, () -> {
            SemanticsNode list = node(ComposeScreen.root(profile), SemanticsActions.INSTANCE.getScrollBy());
            // Scrolls 300 pixels per poll until the Created entry has been composed into view.
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 300f);
            return ComposeScreen.find(profile, created) != null;
        });
        picture(profile, "profile-others-workouts");
        ComposeScreen.click(profile, created);
        waitFor(profile, () -> texts(profile).contains("Stairs"));
        picture(profile, "friends-custom-workouts");
        // Back leaves the custom workouts list and returns to the profile within the same
        // activity.
        profile.onBackPressed();
        ComposeScreen.settle(profile);

        // Compare stats.
        ComposeScreen.click(profile, profile.getString(R.string.total_time));
        picture(profile, "compare-stats");
        System.out.println("COMPARE " + texts(profile));
        profile.onBackPressed();
        ComposeScreen.settle(profile);

        // Report the profile, then block it: the profile hides its stats until unblocked.
        menu(profile, profile.getString(R.string.action_report));
        ComposeScreen.settle(profile);
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        picture(reasons.getWindow().getDecorView(), "report-profile");
        // The reason list is made of plain views in a dialog, so it is searched by its TextView
        // text, not through semantics.
        clickText(reasons.getWindow().getDecorView(), profile.getString(R.string.reason_spam_scam));
        // Matches B's profile id as the report's resource id, using the same quoting and word
        // boundary as the comment report.
        waitFor(profile, () -> call("GET", "/__test/reports", null, null).toString().matches(".*\"resource_id\":\"?" + idB + "\\b.*"));
        menu(profile, profile.getString(R.string.me_block));
        // Blocking is confirmed both in A's blocked list on the server and by the Unblock button
        // that replaces Friends on screen.
        waitFor(profile, () -> has(call("GET", "/account/profiles/me/profiles?status=blocked", tokenA, null), b)
                && ComposeScreen.find(profile, profile.getString(R.string.me_unblock)) != null);
        // Blocked, A is hidden from B's search.
        assertTrue(!has(call("GET", "/account/profiles?username=" + a, tokenB, null), a));
        picture(profile, "profile-blocked");
        ComposeScreen.click(profile, profile.getString(R.string.me_unblock)); // the button that replaced Friends
        // After unblocking, B must drop out of A's blocked list before the screens are closed.
        waitFor(profile, () -> !has(call("GET", "/account/profiles/me/profiles?status=blocked", tokenA, null), b));
        screens.close();
        main.close();
    }

    /** Opens the top bar's menu and taps its item (the menu shows in a popup window of its own). */
    static void menu(Activity activity, String item) throws Exception {
        // The top bar folds away as the list scrolls down: scrolled back up, as the user would, it shows again.
        SemanticsNode list = node(ComposeScreen.root(activity), SemanticsActions.INSTANCE.getScrollBy());
        // Without a scrollable list there is no bar to bring back; -10000 pixels scrolls far
        // enough up to reach the top of any list used here.
        if (list != null) {
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, -10000f);
            ComposeScreen.settle(activity);
        }
        // The menu button is found by its "Menu" content description, then the search climbs up to
        // its clickable ancestor.
        SemanticsNode more = described(ComposeScreen.root(activity), "Menu");
        while (!more.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            more = more.getParent();
        }
        ComposeScreen.click(activity, more);
        // A one-element array lets the lambda store the node it found, because lambdas can only
        // capture effectively final locals.
        SemanticsNode[] shown = new SemanticsNode[1];
        // Polls every window on each try, because the popup holding the menu item appears only
        // after a few frames.
        waitFor(activity, () -> (shown[0] = inWindows(item)) != null);
        SemanticsNode node = shown[0];
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        ComposeScreen.click(activity, node);
    }

    /** The node showing text in any window's Compose view (a menu shows in a popup window of its own). */
    @SuppressWarnings("unchecked")
    static SemanticsNode inWindows(String text) throws ReflectiveOperationException {
        // WindowManagerGlobal keeps the root view of every window in its private mViews field,
        // popups included, so it is read through reflection.
        java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        // Copies the list before looping, so windows added or removed while searching don't break
        // the iteration.
        for (View window : new ArrayList<>((List<View>) views.get(global))) {
            androidx.compose.ui.platform.ViewRootForTest root = ComposeScreen.composeRoot(window);
            // Windows without Compose are skipped, and the first window in which the text is found
            // wins.
            SemanticsNode node = root == null ? null : ComposeScreen.find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /**
     * A depth-first search that returns the first node whose text list, joined into a string,
     * contains `text`, or null when no node matches.
     */
    static SemanticsNode containing(SemanticsNode node, String text) {
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = containing(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static SemanticsNode described(SemanticsNode node, String description) {
        // `contains` is tested on the description list, so an element must equal `description`
        // exactly: ["Menu"] matches, while ["Menu button"] does not.
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())
                && node.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription()).contains(description)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = described(child, description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Walks the whole view tree and clicks every TextView whose text equals `text` exactly, each
     * through its nearest ancestor that has a click listener.
     */
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Failures are turned into AssertionError, so the call can sit inside `assertTrue` expressions
     * and conditions like any other check.
     */
    static com.google.gson.JsonArray comments(String token, long activity) {
        try {
            return call("GET", "/account/feed-activities/" + activity + "/comments", token, null).getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Matches the username as a quoted JSON value anywhere in the data array, so a username or
     * first_name equal to it counts; `account` sets both to the same value.
     */
    static boolean has(JsonObject profiles, String username) {
        return profiles.getAsJsonArray("data").toString().contains("\"" + username + "\"");
    }

    /** A record made on an install and synced up, as its sync sends it. */
    static void sync(String token, String kind, String item) throws Exception {
        // Reads the account's current sync version, then posts the record as created at that
        // version, as an install's sync upload would.
        long version = call("GET", "/account/sync/0", token, null).get("version").getAsLong();
        call("POST", "/account/sync/" + version, token, "{\"created\":{\"" + kind + "\":[" + item + "]}}");
    }

    /**
     * Like a BooleanSupplier but allowed to throw, so conditions can make HTTP calls directly.
     */
    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Checks up to 100 times with a settle between tries; if the check holds on the third try, two
     * settles have run. On timeout it saves the screen and prints its texts, then asserts one last
     * check so the failure message reads "timed out".
     */
    public static void waitFor(Activity activity, Check check) throws Exception {
        for (int i = 0; i < 100; i++) { // under load the backend work behind a screen can take tens of seconds
            if (check.holds()) {
                return;
            }
            ComposeScreen.settle(activity);
        }
        picture(activity, "timeout");
        System.out.println("TIMEOUT " + texts(activity));
        assertTrue("timed out", check.holds());
    }

    /**
     * Returns the first node in depth-first order whose config has `key`, or null when none has
     * it.
     */
    static SemanticsNode node(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<?> key) {
        if (node.getConfig().contains(key)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new account as an install makes it: e-mail code, access token, sign-up, sync token. */
    static String account(String username) throws Exception {
        // Follows the e-mail sign-in path: request a code, read it from the test backend, trade it
        // for an access token, create the account, then get the sync token.
        String email = username + "@mail.test";
        call("POST", "/v1/access-requests", null, "{\"email\":\"" + email + "\"}");
        JsonObject access = call("POST", "/v2/access-tokens", null,
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendServer.code(email) + "\"}");
        // `auth` leaves its outer brace open, so the sign-up body can append username and
        // first_name, while the token request just closes it.
        String auth = "{\"auth_provider\":\"perigee_email_auth\",\"auth_arguments\":{\"access_token\":\""
                + access.get("access_token").getAsString() + "\"}";
        call("POST", "/accounts", null, auth + ",\"username\":\"" + username + "\",\"first_name\":\"" + username + "\"}");
        return call("POST", "/tokens", null, auth + "}").get("token").getAsString();
    }

    static JsonObject call(String method, String path, String token, String body) throws Exception {
        // Every request goes to the same HTTPS host, with the path attached; the token, when
        // given, is sent as a Bearer header.
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.trainer.example" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 or higher reads the error stream, which can be null, and a null stream is
        // read as an empty string.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any error status throws with the method, path, code and body, so a failed setup call
            // stops the test right away.
            if (connection.getResponseCode() >= 400) {
                throw new IllegalStateException(method + " " + path + ": " + connection.getResponseCode() + " " + text);
            }
            // An empty body gives an empty JsonObject; a body that is not a JSON object makes
            // `getAsJsonObject` throw.
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    public static void picture(Activity activity, String name) throws Exception {
        picture(activity.getWindow().getDecorView(), name);
    }

    static void picture(View root, String name) throws Exception {
        // `Bitmap.createBitmap` rejects a width or height of zero, so a view that hasn't been laid
        // out yet gets a 1 by 1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target/social").mkdirs();
        // Pictures with the same name replace each other, so the last "timeout" picture from a run
        // is the one left.
        try (FileOutputStream out = new FileOutputStream("target/social/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the texts of shown TextViews first, then the text of every Compose node, each as its
     * list form such as "[Full body]". Compose nodes are not filtered by whether they are visible.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (ComposeScreen.composeRoot(activity.getWindow().getDecorView()) != null) {
            compose(ComposeScreen.root(activity), texts);
        }
        return texts;
    }

    private static void compose(androidx.compose.ui.semantics.SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            texts.add(node.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()).toString());
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            compose(child, texts);
        }
    }

    /**
     * `isShown` checks ancestors as well, so a TextView inside a hidden group is skipped even
     * though the search still goes into that group.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
