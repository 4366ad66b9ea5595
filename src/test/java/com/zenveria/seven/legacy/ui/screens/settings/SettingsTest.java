/*
 * Walks the settings screens the way a user does. openSettings marks onboarding as done, selects
 * the Profile tab, taps the Compose node whose content description is the Settings string, and
 * builds the WorkoutBrowsableActivity from the intent that tap started. From there, row taps a
 * settings-list row and returns the view of the fragment it opens, and dialogs are found among the
 * activity's fragments and answered through their buttons. Each test then checks the stored
 * AppPreferences, and the user record in one case, rather than only the UI. Screens are found by a
 * fragment tag equal to the class's simple name, and the looper is idled after each step so that
 * posted work has run.
 */
package com.zenveria.seven.legacy.ui.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment;
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.dialog.SeekBarDialog;
import com.zenveria.seven.ui.dialog.SimpleDatePickerDialog;
import com.zenveria.seven.ui.dialog.WeightDialog;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings as the user reaches them: Profile tab -> Settings -> Intervals / Circuits. What is set on
 * those screens is what the next session reads (WSActivity takes AppPreferences.getWSConfig()).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after every test, including one that fails.
        ProcessEnd.now();
    }

    /** Profile tab -> the Settings action of its top bar: the settings list in WorkoutBrowsableActivity. */
    private static WorkoutBrowsableActivity openSettings(AppPreferences preferences) {
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab only queues its content, and the idle below runs it before the Compose
        // tree is searched.
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        idle();
        click(main, main.getString(R.string.settings));
        // Robolectric does not start the settings activity itself, so the test builds it from the
        // intent the tap started.
        Intent settings = shadowOf(main).getNextStartedActivity();
        WorkoutBrowsableActivity browsable = Robolectric.buildActivity(WorkoutBrowsableActivity.class, settings).setup().get();
        idle();
        return browsable;
    }

    @Test
    public void intervalAndCircuitSettingsReachANewSession() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        WorkoutBrowsableActivity browsable = openSettings(preferences);

        // Intervals: exercise 30 s -> 45 s through the seek bar dialog (15..90 s in steps of 5)
        View intervals = row(browsable, R.id.settings_intervals, SettingsIntervalFragment.class);
        intervals.findViewById(R.id.exercise_interval).performClick();
        idle();
        SeekBarDialog seekBar = (SeekBarDialog) browsable.getSupportFragmentManager().findFragmentByTag("");
        // Progress 6, that is (45 - 15) / 5, is 15 + 6 × 5 = 45 s on the dialog's scale.
        seekBar.seekBar.setProgress((45 - 15) / 5);
        ((AlertDialog) seekBar.requireDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // The interval row's second text shows the value just confirmed.
        assertEquals("45 s", ((TextView) intervals.findViewById(R.id.exercise_interval).findViewById(R.id.text2)).getText().toString());

        // Back to the settings list, then Circuits: three
        browsable.onBackPressed();
        idle();
        row(browsable, R.id.settings_circuits, SettingsCircuitsFragment.class).findViewById(R.id.circuits_item_3).performClick();
        // Polls the stored circuits count at most 100 times, sleeping 20 ms and idling between
        // checks. If the count never reaches 3, the assertions below fail.
        for (int i = 0; i < 100 && preferences.getWSConfig().getCircuits() != 3; i++) {
            Thread.sleep(20);
            idle();
        }

        // Reads the WSConfig that, as the class comment says, the next session takes from
        // AppPreferences.
        WSConfig session = AppPreferences.getInstance(browsable).getWSConfig();
        assertEquals(45, session.getIntervalExercise());
        assertEquals(3, session.getCircuits());
    }

    /**
     * Body details keep UnitLocale's rules: a weight entered in pounds is stored in kilograms (and in
     * grams on the user record) and shown back in pounds; a logged-out user's date of birth can't be
     * later than four years ago (the picker's bound), and the picked date is stored with its month
     * counted from one.
     */
    @Test
    public void bodyDetailsStorePoundsAsKilogramsAndBoundTheBirthDate() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        WorkoutBrowsableActivity browsable = openSettings(preferences);
        row(browsable, R.id.settings_body_details, SettingsBodyDetailsFragment.class);
        SettingsBodyDetailsFragment bodyDetails = shown(browsable, SettingsBodyDetailsFragment.class);

        tap(bodyDetails.requireView().findViewById(R.id.weight_text_input));
        Dialog weight = dialogOf(browsable, WeightDialog.class);
        ((Spinner) weight.findViewById(R.id.units_spinner)).setSelection(1);
        ((NumberPicker) weight.findViewById(R.id.integer_picker)).setValue(150);
        ((NumberPicker) weight.findViewById(R.id.decimal_picker)).setValue(5);
        ((AlertDialog) weight).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Picker values 150 and 5 give 150.5 lb, and 150.5 / 2.20462 ≈ 68.266 kg is the stored
        // value, checked to within 1e-4.
        assertEquals(150.5f / 2.20462f, preferences.getBodyDetailsData().getWeight().getKg(), 1e-4f);
        // The user record holds the same weight in grams, about 68266, checked to within 0.1.
        assertEquals(150.5f / 2.20462f * 1000, UserManager.newInstance(bodyDetails.getRealm()).getCurrentUser(true).getWeight(), 0.1);
        assertEquals("150.5 lb", ((TextView) bodyDetails.requireView().findViewById(R.id.weight_text_input)).getText().toString());

        tap(bodyDetails.requireView().findViewById(R.id.date_of_birth_text_input));
        DatePickerDialog birthDate = (DatePickerDialog) dialogOf(browsable, SimpleDatePickerDialog.class);
        Calendar fourYearsAgo = Calendar.getInstance();
        fourYearsAgo.add(Calendar.YEAR, -4);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Only the day is compared, because the picker's maximum date also carries a time of day.
        assertEquals(day.format(fourYearsAgo.getTime()), day.format(birthDate.getDatePicker().getMaxDate()));
        // Calendar.JANUARY is 0, so picking 2 January 1990 must be stored as "1990-01-02".
        birthDate.updateDate(1990, Calendar.JANUARY, 2);
        birthDate.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-01-02", preferences.getBodyDetailsData().getDateOfBirth());
    }

    /** Taps a row of the settings list; returns the view of the screen it opens. */
    private static View row(WorkoutBrowsableActivity activity, int row, Class<? extends Fragment> opens) {
        // The click goes to the row's inner layout view, not to the row view itself.
        shown(activity, SettingsFragment.class).requireView().findViewById(row).findViewById(R.id.layout).performClick();
        idle();
        // Fails through shown's assertion if the tap did not open a fragment tagged with the
        // expected class's simple name.
        return shown(activity, opens).requireView();
    }

    private static void tap(View field) {
        long now = SystemClock.uptimeMillis();
        // Dispatches a single ACTION_UP at the field's origin, with no ACTION_DOWN before it, then
        // idles so that any dialog the field opens is in place.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static Dialog dialogOf(WorkoutBrowsableActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the dialog of the first fragment of the given type. requireDialog throws if
            // that fragment has no dialog yet.
            if (type.isInstance(fragment)) return ((DialogFragment) fragment).requireDialog();
        }
        // If no fragment of that type exists, the test fails with the class name in the message.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T shown(WorkoutBrowsableActivity activity, Class<T> type) {
        // Fragments are looked up by a tag equal to the class's simple name, and a missing one
        // fails the test under that name.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName(), fragment);
        return type.cast(fragment);
    }

    /** Taps the Compose node described as {@code label}, as a user's tap would. */
    private static void click(MainActivity activity, String label) {
        RootForTest root = composeRoot(activity.getWindow().getDecorView());
        // Searches the merged semantics nodes of the first Compose root and taps the first node
        // whose content descriptions include the label.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (description != null && description.contains(label)) {
                // get throws if the matching node has no OnClick action. Only the first match is
                // clicked, and the looper is idled after it.
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no node " + label);
    }

    private static RootForTest composeRoot(View view) {
        // Depth-first search in child order. The first RootForTest found wins, and null comes back
        // if the tree has none.
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) return root;
            }
        }
        return null;
    }
}
