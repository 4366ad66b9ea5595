package com.zenveria.seven;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.time.Duration;

/**
 * Compose screens as the tests see them (no compose-ui-test here): finds nodes by their text in the
 * semantics tree, taps them through their own click action, and lets the screen settle.
 */
public final class ComposeScreen {
    private ComposeScreen() {
    }

    /** The screens load on background dispatchers: lets them and the frames run. */
    public static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewRootForTest root = composeRoot(activity.getWindow().getDecorView());
            if (root != null) {
                root.measureAndLayoutForTest();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the node showing text, once the screen shows it (its data loads on background threads). */
    public static void click(Activity activity, String text) {
        SemanticsNode node = clickable(find(activity.getWindow().getDecorView(), text, true));
        for (int wait = 0; node == null && wait < 25; wait++) {
            settle(activity);
            node = clickable(find(activity.getWindow().getDecorView(), text, true));
        }
        assertNotNull(text, node);
        click(activity, node);
    }

    /** The node itself or the nearest ancestor that takes a tap; null if none does. */
    private static SemanticsNode clickable(SemanticsNode node) {
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        return node;
    }

    public static void click(Activity activity, SemanticsNode node) {
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(activity);
    }

    public static SemanticsNode root(Activity activity) {
        return composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** Searches every Compose view of the screen (a screen's title bar may be one of its own). */
    public static SemanticsNode find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, false);
    }

    /** The first match in any Compose view (also one inside another's AndroidView); with tappable, the first that takes a tap. */
    private static SemanticsNode find(View view, String text, boolean tappable) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, tappable);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static SemanticsNode find(SemanticsNode node, String text) {
        return find(node, text, false);
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean tappable) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")
                && (!tappable || clickable(node) != null)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }
}
