/*
 * Packs many unrelated one-argument callbacks into one Function1, and the byte kind fixed at
 * construction picks which body invoke runs. The branches touch several areas: Compose semantics,
 * focus, layout and font types, reminder and billing values, list keys, a view factory, snapshot
 * callbacks and DataStore preferences. Branches share no state with each other. Case 24 reads a
 * list under the snapshot lock, and case 25 rewrites the preferences it is given.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesImpl;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.service.notifications.reminder.schedulers.FreeTrialExpiringReminderScheduler;
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorGenderView;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.CompareAchievementsData;
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.WorkoutFilterModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.zenveria.android.billing.SubscriptionType;

// Function1 that runs one of several small actions, picked by kind.
public final class MultiActionFunction3 implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, falls to the default, which sets the checkbox role.
     */
    public final byte kind;

    public MultiActionFunction3(byte kind) {
        this.kind = kind;
    }

    /**
     * The store argument is not kept. Case 25 reaches PersistentStore only through its static
     * members, so this constructor only fixes kind at 25.
     */
    public MultiActionFunction3(PersistentStore store) {
        kind = 25;
    }

    /**
     * Every branch except 24 first casts p to the type it expects, so a mismatched argument throws
     * ClassCastException before any work. Branches 2, 6, 9, 15, 18, 19, 20 and 23 return a
     * computed value, 25 returns null, and the rest return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p) {
        switch (kind) {
        // Marks the node as a button; case 28 does exactly the same.
        case 0: {
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, Role.Companion.getButton_o7Vup1c());
            return Unit.INSTANCE;
        }
        case 1: {
            // Only the cast runs here; nothing is set on the receiver.
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            return Unit.INSTANCE;
        }
        case 2: {
            // Accepts every Throwable: the result is TRUE whatever it holds.
            Throwable it = (Throwable) p;
            return Boolean.TRUE;
        }
        case 3: {
            // Cases 3, 4 and 5 only cast the placement scope and place nothing.
            Placeable.PlacementScope layout = (Placeable.PlacementScope) p;
            return Unit.INSTANCE;
        }
        case 4: {
            Placeable.PlacementScope layout = (Placeable.PlacementScope) p;
            return Unit.INSTANCE;
        }
        case 5: {
            Placeable.PlacementScope layout = (Placeable.PlacementScope) p;
            return Unit.INSTANCE;
        }
        case 6: {
            FocusDirection it = (FocusDirection) p;
            FocusProperties.Companion companion = FocusProperties.Companion;
            // Cases 6 and 9 answer every focus direction with the same FocusRequester.Default.
            return FocusRequester.Companion.getDefault();
        }
        case 7: {
            // Cases 7, 8, 10 and 11 only read a companion or a constant and leave the enter/exit
            // scope untouched.
            FocusEnterExitScope scope = (FocusEnterExitScope) p;
            FocusProperties.Companion companion = FocusProperties.Companion;
            return Unit.INSTANCE;
        }
        case 8: {
            FocusEnterExitScope scope = (FocusEnterExitScope) p;
            FocusProperties.Companion companion = FocusProperties.Companion;
            return Unit.INSTANCE;
        }
        case 9: {
            FocusDirection it = (FocusDirection) p;
            FocusProperties.Companion companion = FocusProperties.Companion;
            return FocusRequester.Companion.getDefault();
        }
        case 10: {
            FocusEnterExitScope scope = (FocusEnterExitScope) p;
            int stable = FocusPropertiesImpl.$stable;
            return Unit.INSTANCE;
        }
        case 11: {
            FocusEnterExitScope scope = (FocusEnterExitScope) p;
            int stable = FocusPropertiesImpl.$stable;
            return Unit.INSTANCE;
        }
        case 12: {
            // Cases 12, 13 and 14 take the typeface result or request and return Unit without
            // using it.
            TypefaceResult.Immutable it = (TypefaceResult.Immutable) p;
            return Unit.INSTANCE;
        }
        case 13: {
            TypefaceResult.Immutable it = (TypefaceResult.Immutable) p;
            return Unit.INSTANCE;
        }
        case 14: {
            TypefaceRequest it = (TypefaceRequest) p;
            FontListFontFamilyTypefaceAdapter.Companion companion = FontListFontFamilyTypefaceAdapter.Companion;
            return Unit.INSTANCE;
        }
        case 15: {
            ReminderPreferences reminderPreferences = (ReminderPreferences) p;
            // The result is whatever FreeTrialExpiringReminderScheduler.shouldSchedule gives for
            // these preferences.
            return FreeTrialExpiringReminderScheduler.shouldSchedule(reminderPreferences);
        }
        case 16: {
            // Cases 16, 17 and 21 accept their value and do nothing further.
            SubscriptionType type = (SubscriptionType) p;
            return Unit.INSTANCE;
        }
        case 17: {
            SubscriptionType type = (SubscriptionType) p;
            return Unit.INSTANCE;
        }
        case 18: {
            WorkoutFilterModel model = (WorkoutFilterModel) p;
            // Returns the model's filter id as the function result.
            return model.getFilterId();
        }
        case 19: {
            CompareAchievementsData it = (CompareAchievementsData) p;
            // Cases 19 and 20 delegate the item key and the content type for compare-achievements
            // data to helpers in FriendsCompareAchievementsScreenKt.
            return FriendsCompareAchievementsScreenKt.callItemKeyLambda(it);
        }
        case 20: {
            CompareAchievementsData it = (CompareAchievementsData) p;
            return FriendsCompareAchievementsScreenKt.callContentTypeLambda(it);
        }
        case 21: {
            ROProfile profile = (ROProfile) p;
            return Unit.INSTANCE;
        }
        case 22: {
            // The unboxing still runs, so a null Boolean throws NullPointerException here.
            boolean it = ((Boolean) p).booleanValue();
            return Unit.INSTANCE;
        }
        case 23: {
            Context context = (Context) p;
            // Builds a new InstructorGenderView on each call, bound to the given context.
            return new InstructorGenderView(context);
        }
        case 24: {
            // The lock is held across the whole loop, so every element's invoke runs while holding
            // it. The size is read once before iterating, and p is passed to each element
            // unchanged.
            synchronized (SnapshotKt.getLock()) {
                List observers = SnapshotKt.i;
                int n = observers.size();
                for (int i = 0; i < n; i++) {
                    ((Function1) observers.get(i)).invoke(p);
                }
            }
            return Unit.INSTANCE;
        }
        case 25: {
            // Keeps only today's date in each string-set entry, drops the others and stores how many remain.
            MutablePreferences preferences = (MutablePreferences) p;
            long counter = 0;
            // Example: with today's string T, an entry {T, Y} becomes {T} and adds 1 to counter,
            // while an entry {Y} is removed. Only Set-valued entries are touched, so the Long
            // stored under countKey is skipped.
            for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    @SuppressWarnings("unchecked")
                    Preferences.Key<Set<String>> key = (Preferences.Key<Set<String>>) entry.getKey();
                    Set<String> dateStrings = (Set<String>) entry.getValue();
                    // today is recomputed for each Set entry from the current clock through
                    // PersistentStore.formatDate and compared as a string.
                    String today = PersistentStore.formatDate(System.currentTimeMillis());
                    if (dateStrings.contains(today)) {
                        HashSet<String> single = new HashSet<>(1);
                        Objects.requireNonNull(today);
                        if (!single.add(today)) {
                            ErrorHelper.fail(StringHelper.withPrefix(today, "duplicate element: "));
                            return null;
                        }
                        // The entry now holds a fresh one-element unmodifiable set, so today's
                        // date is its only value.
                        preferences.set(key, Collections.unmodifiableSet(single));
                        counter++;
                    } else {
                        preferences.remove(key);
                    }
                }
            }
            // When no entry is kept, the count key is removed instead of storing 0, so a missing
            // count means zero.
            if (counter == 0) {
                preferences.remove(PersistentStore.countKey);
            } else {
                preferences.set(PersistentStore.countKey, counter);
            }
            // Returns null rather than Unit; the effect lives in the preferences passed in.
            return null;
        }
        case 26: {
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
        }
        case 27: {
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
        }
        case 28: {
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, Role.Companion.getButton_o7Vup1c());
            return Unit.INSTANCE;
        }
        // Cases 26, 27 and this default all set the checkbox role.
        default: {
            SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) p;
            SemanticsPropertiesKt.setRole_kuIjeqM(clearAndSetSemantics, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
        }
        }
    }
}
