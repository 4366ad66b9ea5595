/*
 * Drives the app from its launcher in Robolectric with native graphics, after starting the backend
 * stub in the same JVM. start follows a chain of at most five activities. Each one is created,
 * started, resumed and idled. If it has not finished, it is made visible, its texts are printed
 * and its window is drawn into a PNG. MainActivity also has three more tabs pictured. The next
 * activity is the intent the current one started, so the chain stops when none was started. Text
 * printing walks the View tree and, inside Compose hosts, their semantics trees.
 */
package com.zenveria.seven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.util.List;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (tools/start): Robolectric creates the Application from the manifest, launches
 * the launcher activity and follows the activities it opens, printing each screen's texts and
 * saving a picture of it (and of each of MainActivity's tabs) in start-output/. With
 * -Dseven.onboarded=true the start finds onboarding done, as after its last step. The replacement
 * backend (stubs/server) runs beside it in this JVM. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The stub is started before any activity is launched, so screens that load data can reach
        // it.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        // The launcher intent comes from the manifest. It is null when no activity declares the
        // launcher category.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("No launcher activity is in the build yet: only the Application was started.");
            return;
        }
        // Boolean.getBoolean reads a system property and is true only when that property equals
        // "true", ignoring case.
        if (Boolean.getBoolean("seven.onboarded")) {
            // As the last onboarding step leaves the preferences (tools/start --onboarded).
            AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
            preferences.setOnboardingDisplayed(true);
            preferences.setOnboardingCompleted(true);
        }
        // The cap of five steps bounds a chain in which screens keep starting one another.
        for (int step = 0; intent != null && step < 5; step++) {
            // The class is resolved from the component name the previous activity put in its
            // intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            // Advances the virtual clock by 5 s and runs due main-looper work, so delayed posts
            // can finish or start the next activity before it is checked.
            idle();
            Activity activity = controller.get();
            if (activity.isFinishing()) {
                // Finished before it was shown (the launcher's splash): nothing to picture.
                System.out.println("== " + type.getName() + " (finished at once)");
            } else {
                // visible() attaches the window, so the decor view is laid out with a real size
                // before it is drawn.
                controller.visible();
                idle();
                show(activity, step + "-" + type.getSimpleName());
                if (activity instanceof MainActivity) {
                    showTabs((MainActivity) activity, step);
                }
            }
            // getNextStartedActivity returns null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void showTabs(MainActivity main, int step) throws Exception {
        // The tab shown at first is already in the picture taken before this call. Only these
        // three are selected here.
        int[] tabs = {R.id.navigation_workout, R.id.navigation_leagues, R.id.navigation_profile_new};
        for (int tab : tabs) {
            main.bottomNavigationView.setSelectedItemId(tab);
            idle();
            // The file is named from the step and the tab's resource entry name; for example, step
            // 1 and navigation_workout give 1-navigation_workout.png.
            show(main, step + "-" + main.getResources().getResourceEntryName(tab));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        // Each side is at least 1 pixel, because createBitmap rejects zero sizes. An unmeasured
        // view gives a 1x1 picture.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("start-output", name + ".png");
        // start-output is created relative to the working directory on first use.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality argument has no effect for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getPath());
    }

    private static void printTexts(SemanticsNode node) {
        // getOrNull gives null when the node has no Text property, so such nodes print nothing
        // themselves.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) {
                System.out.println("  " + text);
            }
        }
        // Children are visited after the node's own texts, so the output follows the tree's order.
        for (SemanticsNode child : node.getChildren()) {
            printTexts(child);
        }
    }

    private static void printTexts(View view) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // A Compose host holds its texts in the semantics tree rather than in child Views. The
        // unmerged tree is walked so each text node is reached on its own.
        if (view instanceof ViewRootForTest) {
            printTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        // Plain groups recurse child by child in index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
