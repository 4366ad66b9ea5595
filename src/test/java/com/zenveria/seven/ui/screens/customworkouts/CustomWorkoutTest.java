/*
 * Drives the app under Robolectric from the Workout tab through creating, opening, starting,
 * renaming and deleting a custom workout, checking each step both on screen and in the stored
 * workouts. Each user action is followed by settle, which advances the main looper and lays out
 * every Compose root in every open window, so that the semantics searches afterwards see the
 * updated screen. find and click search Compose semantics across all windows, while view and the
 * id-based collect walk classic View trees. windows reads the window list out of
 * WindowManagerGlobal by reflection, so dialogs, popups and bottom sheets are searched along with
 * the activities.
 */
package com.zenveria.seven.ui.screens.customworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.dialog.CreateCustomWorkoutBottomSheet;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment;
import com.zenveria.seven.util.AndroidUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Workout tab -> Custom made -> Create a workout: three exercises (of the unpaid user's unlocked
 * ones), then a name, a description and a picture from the gallery make a custom workout (id from
 * 10000) that the list shows; its screen starts it, renames it through Edit / Done and Delete
 * removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // the tab's Custom made card is laid out without scrolling
public class CustomWorkoutTest {

    /**
     * JUnit runs this after every test, including one that failed partway.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void createEditAndDeleteACustomWorkout() throws ReflectiveOperationException {
        // Both onboarding flags are set before MainActivity is built, so they are already in place
        // when the activity starts.
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // No endless animations (the tab's loading indicators), as with animations turned off.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android does from the manifest
        // setup() takes the activity through create, start and resume before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        settle(main);
        click(main, main.getString(R.string.custom_made_card_description));
        // The card's tap only records a started intent; the test builds that activity itself, and
        // a null intent here would mean the card did not open anything.
        WorkoutBrowsableActivity browsable = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle(browsable);

        // Create a workout: the unpaid user picks from the unlocked exercises; the footer button
        // shows once three are picked.
        click(browsable, browsable.getString(R.string.create_a_workout));
        RecyclerView exercises = browsable.findViewById(R.id.list_exercises);
        // The unpaid user's list holds 12 exercises.
        assertEquals(12, exercises.getAdapter().getItemCount());
        // The create button is checked to be hidden before each pick, so it stays absent with 0, 1
        // and 2 exercises picked; the first three rows must already be laid out for getChildAt to
        // return them.
        for (int i = 0; i < 3; i++) {
            assertNull(view(browsable.getWindow().getDecorView(), browsable.getString(R.string.create_a_workout)));
            exercises.getChildAt(i).findViewById(R.id.plus).performClick();
            settle(browsable);
        }
        View create = null;
        // Polls for up to 25 settles, each about two seconds of looper time; if the button never
        // shows, create stays null and the click below throws.
        for (int wait = 0; create == null && wait < 25; wait++) {
            settle(browsable);
            create = view(browsable.getWindow().getDecorView(), browsable.getString(R.string.create_a_workout));
        }
        create.performClick();
        settle(browsable);

        // The sheet asks for a picture (the gallery's pick is saved on the device), a name and a description.
        CreateCustomWorkoutBottomSheet sheet = (CreateCustomWorkoutBottomSheet) browsable.getBottomSheet();
        // Registers a made-up gallery activity for the gallery intent on the shadow package
        // manager, so the picker finds an app to handle it.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(browsable.getPackageManager()).addResolveInfoForIntent(AndroidUtils.getImageCaptureFromGalleryIntent(), gallery);
        sheet.requireView().findViewById(R.id.editButton).performClick();
        settle(browsable);
        // The chooser opened by the edit button is the newest window; the matched label's
        // grandparent is the row that takes the click.
        List<View> windows = windows();
        ((View) view(windows.get(windows.size() - 1), browsable.getString(R.string.dialog_choose_gallery)).getParent().getParent()).performClick();
        settle(browsable);
        // Answers the gallery request with RESULT_OK and a 300 by 300 bitmap under the "data"
        // extra.
        Intent pick = shadowOf(browsable).getNextStartedActivityForResult().intent;
        shadowOf(browsable).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        settle(browsable);
        List<View> inputs = new ArrayList<>();
        // Text fields are collected in tree order, so the first is the name and the second the
        // description.
        collect(sheet.requireView(), R.id.text_input_edit_text, inputs);
        ((TextView) inputs.get(0)).setText("Morning burn");
        ((TextView) inputs.get(1)).setText("Three moves");
        view(sheet.requireView(), browsable.getString(R.string.done)).performClick();
        settle(browsable);

        // Read back from the database after Done, with the first custom workout being the one just
        // made.
        RealmWorkout created = WorkoutManager.newInstance().getAllCustomWorkouts().get(0);
        assertEquals(10000, created.getLocalId());
        assertEquals("Morning burn", created.getName());
        assertEquals("Three moves", created.getCustomDescription());
        assertEquals(3, created.getExercises().size());
        assertNotNull(created.getCustomIcon());

        // The list shows it; its screen shows Start workout under the picture, the name and the
        // subtitle (no subtitle of the time before its data), and Start workout starts it.
        click(browsable, "Morning burn");
        // The list row's tap replaces the fragment in activity_root_view with the workout's own
        // screen.
        CustomWorkoutFragment screen = (CustomWorkoutFragment) browsable.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
        // Guards against the subtitle being formatted from values that have not loaded yet.
        assertNull(view(browsable.getWindow().getDecorView(), "null • null min • null"));
        View start = screen.requireView().findViewById(R.id.start_workout);
        // True only if some part of the button lies within the visible screen area.
        assertTrue(start.getGlobalVisibleRect(new Rect()));
        start.performClick();
        settle(browsable);
        // Starting the workout launches WSActivity.
        assertEquals(WSActivity.class.getName(), shadowOf(browsable).getNextStartedActivity().getComponent().getClassName());

        // Edit, a new title, Done.
        overflow(screen, browsable.getString(R.string.me_edit));
        ((TextView) screen.getCustomWorkoutHeader().findViewById(R.id.workout_title)).setText("Evening burn");
        click(browsable, browsable.getString(R.string.done));
        // The rename is checked in the database under the same local id, 10000.
        assertEquals("Evening burn", WorkoutManager.newInstance().getWorkoutByLocalId(10000).getName());

        // Delete, confirmed: the row goes and the list is empty again.
        overflow(screen, browsable.getString(R.string.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(browsable);
        assertNull(WorkoutManager.newInstance().getWorkoutByLocalId(10000));
        assertTrue(WorkoutManager.newInstance().getAllCustomWorkouts().isEmpty());
        // After deletion no Compose node in any window carries the old title.
        assertNull(find(browsable, "Evening burn"));
    }

    /**
     * Picks an item of the top bar's drop-down menu (its Compose popup polls its position every
     * frame, which never idles here, so the item's action runs as its row's tap would).
     */
    private static void overflow(BrowsableBaseFragment screen, String item) {
        // The loop does not stop at the first match, so every item carrying that title has its
        // action run.
        for (BrowsableBaseFragment.ActionMenuItem menuItem : screen.getDropDownMenuItems()) {
            if (menuItem.getTitle().equals(item)) {
                menuItem.getOnClick().invoke();
            }
        }
        settle(screen.requireActivity());
    }

    /** The screens load on background dispatchers: lets them and the frames run. */
    private static void settle(Activity activity) {
        // Twenty rounds of 100 ms of looper time give about two seconds of simulated time per
        // call.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Each round measures and lays out every Compose root in every window, so
                // semantics and bounds follow state changes that the idle produced.
                for (View window : windows()) {
                    for (ViewRootForTest root : composeRoots(window, new ArrayList<>())) {
                        root.measureAndLayoutForTest();
                    }
                }
                // A real 20 ms sleep (about 400 ms per call) gives the background dispatcher
                // threads wall-clock time to finish their work.
                Thread.sleep(20);
            } catch (ReflectiveOperationException | InterruptedException e) {
                // Checked exceptions are turned into an AssertionError so the calling test fails
                // at this point.
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the Compose node (text or content description) in any window, through its clickable parent. */
    private static void click(Activity activity, String text) throws ReflectiveOperationException {
        SemanticsNode node = find(activity, text);
        assertNotNull(text, node);
        // Climbs to the nearest ancestor that has a click action, because the text node itself
        // usually has none.
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        // Runs the click action directly instead of sending a touch event, so hit testing and
        // overlapping views play no part.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(activity);
    }

    private static SemanticsNode find(Activity activity, String text) throws ReflectiveOperationException {
        for (SemanticsNode node : all(activity)) {
            for (androidx.compose.ui.semantics.SemanticsPropertyKey<? extends List<?>> key : List.of(
                    SemanticsProperties.INSTANCE.getText(), SemanticsProperties.INSTANCE.getContentDescription())) {
                // Text and content description are lists, so a node whose single text is Morning
                // burn gives "[Morning burn]"; only nodes with exactly one matching entry are
                // found.
                if (node.getConfig().contains(key) && node.getConfig().get(key).toString().equals("[" + text + "]")) {
                    return node;
                }
            }
        }
        return null;
    }

    private static List<SemanticsNode> all(Activity activity) throws ReflectiveOperationException {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View window : windows()) {
            for (ViewRootForTest root : composeRoots(window, new ArrayList<>())) {
                // The unmerged tree keeps child text nodes separate rather than folding them into
                // their clickable parents.
                collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            }
        }
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static List<ViewRootForTest> composeRoots(View view, List<ViewRootForTest> out) {
        // Every Compose root in the tree is collected, including nested ones, since the search
        // continues into children after a match.
        if (view instanceof ViewRootForTest) {
            out.add((ViewRootForTest) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The root views of the open windows (activities, dialogs, popups), oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        // WindowManagerGlobal and its mViews field are hidden platform APIs, reached by
        // reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Copying the list lets callers iterate over it while settling opens or closes windows.
        return new ArrayList<>((List<View>) views.get(global));
    }

    private static void collect(View view, int id, List<View> out) {
        // Adds every view carrying the id, in depth-first pre-order, starting with the given view
        // itself.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The shown view whose text is text. */
    private static View view(View view, String text) {
        // isShown requires the view and all of its ancestors to be visible and attached, so hidden
        // copies of the same text are skipped; the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
