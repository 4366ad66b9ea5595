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

/**
 * Friends and the feed (job 14) through the screens, against the replacement
 * backend: a second account, made through the server's API as a second install would, with a
 * private profile: the first account finds it and follows it, the request waits until accepted,
 * and once they follow each other its finished session shows in the first account's feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {

    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @org.junit.Before
    public void frames() {
        // Frames only as the clock moves: a screen's endless loading animation asks for the next
        // frame from within each frame, so the looper would never fall idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false); // the next test's frames run as usual
        ProcessEnd.now();
    }

    @Test
    public void friendsFollowCommentAndNotify() throws Exception {
        String a = "a" + UUID.randomUUID().toString().substring(0, 8);
        String b = "b" + UUID.randomUUID().toString().substring(0, 8);
        String tokenA = account(a);
        String tokenB = account(b);
        String idA = call("GET", "/account", tokenA, null).get("id").getAsString();
        String idB = call("GET", "/account", tokenB, null).get("id").getAsString();
        // The second install makes its profile private, as its privacy setting syncs it.
        sync(tokenB, "user_info", "{\"uuid\":\"u1\",\"private_profile\":true}");

        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(tokenA);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity first = main.get();
        waitFor(first, () -> ComposeScreen.composeRoot(first.getWindow().getDecorView()) != null
                && ComposeScreen.find(first, first.getString(R.string.friends)) != null);
        ComposeScreen.click(main.get(), main.get().getString(R.string.friends));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<WorkoutBrowsableActivity> friends = Robolectric.buildActivity(WorkoutBrowsableActivity.class, intent).setup();
        WorkoutBrowsableActivity screen = friends.get();
        // Search the second account by name and follow it: a private profile gets a request.
        waitFor(screen, () -> ComposeScreen.composeRoot(screen.getWindow().getDecorView()) != null
                && node(ComposeScreen.root(screen), SemanticsActions.INSTANCE.getSetText()) != null);
        node(ComposeScreen.root(screen), SemanticsActions.INSTANCE.getSetText()).getConfig()
                .get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString.Builder(b).toAnnotatedString());
        waitFor(screen, () -> ComposeScreen.find(screen, "@" + b) != null);
        picture(screen, "friends-search");
        SemanticsNode row = ComposeScreen.find(screen, "@" + b);
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            row = row.getParent();
        }
        SemanticsNode follow = null;
        for (SemanticsNode child : row.getChildren()) {
            SemanticsNode clickable = node(child, SemanticsActions.INSTANCE.getOnClick());
            follow = clickable != null ? clickable : follow;
        }
        ComposeScreen.click(screen, follow);
        waitFor(screen, () -> has(call("GET", "/account/profiles/" + idB + "/connections?status=friend-request-received", tokenB, null), a));
        // The request waits: A sees nothing of B's until B accepts.
        assertTrue(call("GET", "/account/feed-activities?from=all", tokenA, null).getAsJsonArray("data").isEmpty());
        call("PUT", "/account/profiles/" + idA + "/connections", tokenB, "{\"status\":\"follower\"}");
        call("POST", "/account/profiles/" + idA + "/connections", tokenB, "{\"status\":\"following\"}");
        sync(tokenB, "seven_session", "{\"uuid\":\"s1\",\"workout_id\":0,\"laps\":1,\"total_time\":420,"
                + "\"started_at\":{\"timestamp\":" + (System.currentTimeMillis() / 1000 - 600) + ",\"offset\":0}}");
        friends.pause().stop().destroy();

        // A's profile feed shows B's finished session.
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity home = main.get();
        waitFor(home, () -> {
            // The feed is below the profile's rows: scroll the list down to it.
            SemanticsNode list = ComposeScreen.composeRoot(home.getWindow().getDecorView()) == null ? null
                    : node(ComposeScreen.root(home), SemanticsActions.INSTANCE.getScrollBy());
            if (list != null) {
                list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 400f);
            }
            return texts(home).toString().contains("[Full body]");
        });
        picture(home, "feed");

        // Its detail: an empty comment is not sent, one with a mention is.
        long activity = call("GET", "/account/feed-activities?from=all", tokenA, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsLong();
        WorkoutBrowsableActivity.startActivity(home, InnerFragmentType.FEED_DETAIL_BY_ID, String.valueOf(activity), "PROFILE");
        ActivityController<WorkoutBrowsableActivity> detail =
                Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WorkoutBrowsableActivity feed = detail.get();
        waitFor(feed, () -> feed.findViewById(R.id.edit_text) != null);
        android.widget.EditText text = feed.findViewById(R.id.edit_text);
        View send = feed.findViewById(R.id.image_view_send);
        text.setText("   ");
        send.performClick();
        ComposeScreen.settle(feed);
        assertTrue(comments(tokenB, activity).isEmpty());
        text.setText("@" + b + " well done");
        send.performClick();
        waitFor(feed, () -> comments(tokenB, activity).size() == 1);
        picture(feed, "feed-detail");
        assertTrue(comments(tokenB, activity).toString().contains(idB));
        detail.pause().stop().destroy();
        main.pause().stop().destroy();

        // The second install: its Profile badge counts the request, the follow, the comment and the mention.
        preferences.setSyncToken(tokenB);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        second.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity other = second.get();
        String unseen = call("GET", "/account/notifications-meta", tokenB, null).get("unseen").getAsString();
        waitFor(other, () -> texts(other).contains("[" + unseen + "]"));
        picture(other, "badge");
        // Its Notifications list the comment.
        ComposeScreen.click(other, other.getString(R.string.notifications));
        ActivityController<WorkoutBrowsableActivity> inbox =
                Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(other).getNextStartedActivity()).setup();
        WorkoutBrowsableActivity list = inbox.get();
        waitFor(list, () -> texts(list).toString().contains("well done"));
        picture(list, "notifications");
    }

    static com.google.gson.JsonArray comments(String token, long activity) {
        try {
            return call("GET", "/account/feed-activities/" + activity + "/comments", token, null).getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean has(JsonObject profiles, String username) {
        return profiles.getAsJsonArray("data").toString().contains("\"" + username + "\"");
    }

    /** A record made on an install and synced up, as its sync sends it. */
    static void sync(String token, String kind, String item) throws Exception {
        long version = call("GET", "/account/sync/0", token, null).get("version").getAsLong();
        call("POST", "/account/sync/" + version, token, "{\"created\":{\"" + kind + "\":[" + item + "]}}");
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    public static void waitFor(Activity activity, Check check) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (check.holds()) {
                return;
            }
            ComposeScreen.settle(activity);
        }
        picture(activity, "timeout");
        System.out.println("TIMEOUT " + texts(activity));
        assertTrue("timed out", check.holds());
    }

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
        String email = username + "@mail.test";
        call("POST", "/v1/access-requests", null, "{\"email\":\"" + email + "\"}");
        JsonObject access = call("POST", "/v2/access-tokens", null,
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendServer.code(email) + "\"}");
        String auth = "{\"auth_provider\":\"perigee_email_auth\",\"auth_arguments\":{\"access_token\":\""
                + access.get("access_token").getAsString() + "\"}";
        call("POST", "/accounts", null, auth + ",\"username\":\"" + username + "\",\"first_name\":\"" + username + "\"}");
        return call("POST", "/tokens", null, auth + "}").get("token").getAsString();
    }

    static JsonObject call(String method, String path, String token, String body) throws Exception {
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
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (connection.getResponseCode() >= 400) {
                throw new IllegalStateException(method + " " + path + ": " + connection.getResponseCode() + " " + text);
            }
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    public static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target/social").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/social/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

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
