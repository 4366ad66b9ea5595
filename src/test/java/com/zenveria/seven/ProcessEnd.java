package com.zenveria.seven;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.zenveria.seven.model.livesession.LiveSessionsFetcher;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.GlobalSnapshotManager;

import com.zenveria.seven.util.AssetsManager;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.zenveria.seven.service.api.ApiCoordinator;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.zenveria.seven.annotations.AppBackgroundScope;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * Ends the app's "process" after a test: Robolectric keeps static state between tests of one
 * sandbox, while on a device every start is a new process. Stops Koin, drops the preferences
 * and reminder-scheduler singletons and empties the database, so the next test's start reads its
 * own (cleared) preferences and sets the database up again.
 */
public final class ProcessEnd {
    private ProcessEnd() {
    }

    public static void now() throws ReflectiveOperationException {
        // A device's runtime has a default handler for uncaught exceptions; the test JVM has none, and
        // Crashlytics' handler (set by the ended start) then ends the whole JVM. The next start's
        // Crashlytics hands on to this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        // View models of activities a test leaves open keep refreshing on background threads,
        // where they would bring back the singletons reset below: they are cleared first, as
        // destroying the activities would.
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.STOPPED)) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (activity instanceof FragmentActivity) {
                    clearViewModels(((FragmentActivity) activity).getSupportFragmentManager());
                    ((FragmentActivity) activity).getViewModelStore().clear();
                }
            }
        }
        settleBackgroundWork();
        // The ended test's activities end with its process: each is stopped and destroyed, and its
        // window goes, so that its screens' listeners, Compose compositions and their frame loops
        // (a loading spinner's endless animation) stop before the next test's first start.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.STOPPED)) {
            for (Activity activity : new java.util.ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (stage.compareTo(Stage.PAUSED) <= 0 && stage != Stage.CREATED) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
                android.view.View window = activity.getWindow().getDecorView();
                if (window.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(window);
                }
            }
        }
        endAppTimers();
        // What their ends handed on to the main thread (Compose's snapshot observer takes the
        // disposed compositions' last writes) runs now, before the queues below are dropped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The app's network threads end with its process: each Volley dispatcher finishes the
        // response it is handling (its writes land before the database is emptied) and stops; the
        // next start makes its own queues behind a new API coordinator.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                if (thread instanceof NetworkDispatcher) {
                    ((NetworkDispatcher) thread).quit();
                } else {
                    ((CacheDispatcher) thread).quit();
                }
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        reset(ApiCoordinator.class.getName(), "INSTANCE", null);
        // The app's background scope ends with its process: its waiting work (a download's next try)
        // stops here.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            CoroutineScopeKt.cancel(KoinJavaComponent.<CoroutineScope>get(CoroutineScope.class,
                    new TypeQualifier(JvmClassMappingKt.getKotlinClass(AppBackgroundScope.class))), null);
        }
        GlobalContext.INSTANCE.stopKoin();
        Field instance = AppPreferences.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Field configuration = DatabaseConfig.class.getDeclaredField("configuration");
        configuration.setAccessible(true);
        RealmConfiguration database = (RealmConfiguration) configuration.get(null);
        if (database != null) {
            try (Realm realm = Realm.getInstance(database)) {
                realm.executeTransaction(r -> r.deleteAll());
            }
        }
        configuration.set(null, null);
        // Statics a new process would not have: WorkManager and androidx.startup (bound to this app),
        // the reminder scheduler (its context), WorkoutBrowsableActivity's launch block (released by
        // a handler that the ended test never runs).
        reset("androidx.work.impl.WorkManagerImpl", "sDefaultInstance", null);
        reset("androidx.startup.AppInitializer", "sInstance", null);
        reset("com.squareup.picasso.Picasso", "singleton", null); // Picasso.get()'s, bound to this app
        reset(ReminderScheduler.class.getName(), "instance", null);
        // The live-session fetcher (its coordinator and its once-a-second timers) ends with its process.
        Field fetcher = LiveSessionsFetcher.class.getDeclaredField("instance");
        fetcher.setAccessible(true);
        if (fetcher.get(null) != null) {
            for (String timer : new String[] {"nextSessionTimer", "requestUpdateTimer"}) {
                Field field = LiveSessionsFetcher.class.getDeclaredField(timer);
                field.setAccessible(true);
                if (field.get(fetcher.get(null)) != null) {
                    ((java.util.Timer) field.get(fetcher.get(null))).cancel();
                }
            }
            fetcher.set(null, null);
        }
        reset(WorkoutBrowsableActivity.class.getName(), "activityInstanceBlockActive", false);
        AssetsManager.setBundleUnpacking(false); // a new start unpacks its own bundle
        // DataStore's record of the files the ended process holds open: a new process holds none, and its
        // stores (the progression's) open them again without being taken for a second store of the same file.
        Field dataStoreFiles = Class.forName("androidx.datastore.core.FileStorage").getDeclaredField("activeFiles");
        dataStoreFiles.setAccessible(true);
        ((java.util.Set<?>) dataStoreFiles.get(null)).clear();
        // Compose's main-thread dispatcher is made once per process; work the ended test left
        // queued on it waits on a looper message that Robolectric dropped, and would hold back
        // every later dispatch.
        Object compose = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String field : new String[] {"toRunTrampolined", "toRunOnFrame"}) {
            Field queue = AndroidUiDispatcher.class.getDeclaredField(field);
            queue.setAccessible(true);
            ((java.util.Collection<?>) queue.get(compose)).clear();
        }
        for (String field : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field scheduled = AndroidUiDispatcher.class.getDeclaredField(field);
            scheduled.setAccessible(true);
            scheduled.set(compose, false);
        }
        restartSnapshotNotifier();
    }

    /**
     * Compose hands state set outside a composition (a tap's, a LiveData value's) to the screens
     * through one coroutine per process on the dispatcher above: when the ended test's last such
     * write had queued it there, it went with the queue, and every later test's screens would take
     * those changes only along with some other recomposition. Its write observer goes with it, and
     * the next screen's content starts both afresh, as in a new process.
     */
    private static void restartSnapshotNotifier() throws ReflectiveOperationException {
        Field observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers");
        observers.setAccessible(true);
        List<Object> kept = new ArrayList<>();
        for (Object observer : (List<?>) observers.get(null)) {
            if (!observer.getClass().getName().startsWith(GlobalSnapshotManager.class.getName())) {
                kept.add(observer);
            }
        }
        observers.set(null, kept);
        // The global snapshot holds the observers it was made with: registering and disposing one makes it anew.
        Snapshot.Companion.registerGlobalWriteObserver(state -> Unit.INSTANCE).dispose();
        for (String flag : new String[] {"started", "sent"}) {
            Field state = GlobalSnapshotManager.class.getDeclaredField(flag);
            state.setAccessible(true);
            ((AtomicBoolean) state.get(null)).set(false);
        }
    }

    /**
     * The app's timers end with its process, the ones nothing keeps too (the arena summary's refresh
     * at the active arena's next turn, a new {@code Timer} each time): each timer thread that still
     * holds a task of the app's is ended as {@code Timer.cancel()} ends it, so none of them fires
     * into a later test. (Its thread and queue are the JDK's: the tests' JVM opens java.util.)
     */
    private static void endAppTimers() throws ReflectiveOperationException {
        Field queueOf = Class.forName("java.util.TimerThread").getDeclaredField("queue");
        Field tasksOf = Class.forName("java.util.TaskQueue").getDeclaredField("queue");
        Field mayScheduleOf = queueOf.getDeclaringClass().getDeclaredField("newTasksMayBeScheduled");
        java.lang.reflect.Method clear = tasksOf.getDeclaringClass().getDeclaredMethod("clear");
        for (java.lang.reflect.AccessibleObject member : new java.lang.reflect.AccessibleObject[] {queueOf, tasksOf, mayScheduleOf, clear}) {
            member.setAccessible(true);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (queueOf.getDeclaringClass().isInstance(thread)) {
                Object queue = queueOf.get(thread);
                synchronized (queue) {
                    boolean app = false;
                    for (Object task : (Object[]) tasksOf.get(queue)) {
                        app |= task != null && task.getClass().getName().startsWith("com.zenveria.seven.");
                    }
                    if (app) {
                        mayScheduleOf.set(thread, false);
                        clear.invoke(queue);
                        queue.notify();
                    }
                }
            }
        }
    }

    /**
     * Waits (at most five seconds) until the worker threads the app's background work runs on are
     * idle, so that none of it brings back a singleton of the ended test after the reset below.
     */
    private static void settleBackgroundWork() {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                String name = thread.getName();
                busy |= thread.getState() == Thread.State.RUNNABLE && (name.startsWith("DefaultDispatcher-worker")
                        || name.startsWith("pool-") || name.startsWith("Rx"));
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void reset(String type, String field, Object value) throws ReflectiveOperationException {
        Field state = Class.forName(type).getDeclaredField(field);
        state.setAccessible(true);
        state.set(null, value);
    }

    private static void clearViewModels(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            clearViewModels(fragment.getChildFragmentManager());
            fragment.getViewModelStore().clear();
        }
    }
}
