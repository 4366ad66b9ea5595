/*
 * Gathers many unrelated single-method callbacks into one class, with behaviour picked by the mode
 * byte fixed at construction. It covers Task continuations and listeners, a Firebase version
 * extractor, a session-event transformer, a Media3 listener event, a Coil event-listener factory
 * and two exercise-list listeners. Methods that switch on mode send any unlisted value to a
 * fallback branch, so an unexpected mode takes that path instead of failing. Static helpers build
 * exception messages by concatenation and throw them, and adapters convert j$.time.Instant for
 * custom-audience request builders.
 */
package unnamed;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import coil3.EventListener;
import coil3.request.ImageRequest;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseFiltersView;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesItemsAdapter;
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListFragment;

import j$.time.Instant;
import j$.time.TimeConversions;

import java.io.IOException;
import java.nio.file.FileVisitResult;

import kotlin.text.Charsets;

import timber.log.Timber;

public final class MultiModeCallback implements Transformer, EventListener.Factory, ExerciseFiltersView.OnFilterSelectedListener, ExercisesItemsAdapter.OnShuffleClickListener, ListenerSet.Event, Continuation, OnCompleteListener, OnFailureListener, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    /**
     * Selects the branch taken in then, onFailure and extract. Because it is final, one instance
     * keeps a single behaviour for its whole life.
     */
    public final byte mode;

    public MultiModeCallback(byte b) {
        this.mode = b;
    }

    /**
     * The logger argument is not kept. Mode 0 sends every mode switch in this class to its
     * fallback branch.
     */
    public MultiModeCallback(EventGDTLogger eventGDTLogger) {
        this.mode = (byte) 0;
    }

    public static FetchAndJoinCustomAudienceRequest.Builder withActivationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        // TimeConversions.convert turns the desugared j$.time.Instant into the java.time.Instant
        // that the platform builder takes.
        return builder.setActivationTime(TimeConversions.convert(instant));
    }

    public static ApplicationExitInfo castToApplicationExitInfo(Object obj) {
        // Any other type throws ClassCastException; null passes through as null.
        return (ApplicationExitInfo) obj;
    }

    public static FileVisitResult castToFileVisitResult(Object obj) {
        return (FileVisitResult) obj;
    }

    public static void throwIllegalStateWithCode(int code, String message) {
        // The code is appended right after the message with no separator, so message "bad state: "
        // and code 7 give "bad state: 7".
        String text = new StringBuilder(message).append(code).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalArgumentWithChar(int ch, String message, Object first, Object second, Object third) {
        // Parts are joined as message, first, second, third, then ch. ch is cast to char, so it is
        // appended as a character rather than as digits.
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) ch).toString());
    }

    // Throws a checked IOException without declaring it.
    public static void throwIOException(Object detail, String message) {
        try {
            throw new IOException(new StringBuilder(message).append(detail).toString());
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // IOException reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(Object first, String message, Object second, Object third, Object fourth, Object fifth) {
        // The concatenation order differs from the parameter order: message comes first, then
        // first through fifth.
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).append(fifth).toString();
        throw new IllegalArgumentException(text);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder withExpirationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(TimeConversions.convert(instant));
    }

    public static void throwIllegalState(Object detail, String message) {
        String text = new StringBuilder(message).append(detail).toString();
        throw new IllegalStateException(text);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Only the type of the result is checked; the value itself is ignored.
        switch (this.mode) {
            case 21: {
                ConfigContainer container = (ConfigContainer) obj;
                return Tasks.forResult(null);
            }
            case 22: {
                ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            }
            default: {
                // Modes other than 21 and 22 also cast to FetchResponse, so a result of another
                // type throws ClassCastException here instead of completing the task.
                ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        switch (this.mode) {
            case 10:
                FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
                // getClass() makes a null exception throw NullPointerException before the log
                // call; the exception itself is not logged in this branch.
                exception.getClass();
                Timber.Forest.d("Review failed", new Object[0]);
                return;
            default:
                // The fallback branch logs through the Crashlytics Logger with the exception
                // attached.
                Logger.getLogger().e("Error fetching settings.", exception);
                return;
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // Mode 16 returns targetSdkVersion and 17 returns minSdkVersion. Mode 18 returns a
        // form-factor label, and any other mode returns the installer package name. Each branch
        // falls back to an empty string when its source is missing.
        String str;
        Context context = (Context) obj;
        byte b = this.mode;
        if (b == 16) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
        }
        if (b != 17) {
            if (b != 18) {
                // A null installer name gives an empty string; otherwise the name is passed
                // through safeValue before it is returned.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
            }
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                str = "tv";
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                str = "watch";
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                str = "auto";
            } else {
                // The embedded feature is checked only on API 26 and above. A device matching none
                // of the checked features gets an empty string.
                str = (Build.VERSION.SDK_INT < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            }
        } else {
            ApplicationInfo applicationInfo2 = context.getApplicationInfo();
            return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
        }
        return str;
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        EventGDTLogger.Companion.getClass();
        // The shared session-event encoder turns the event into a string, which is returned as
        // UTF-8 bytes after the event type is logged at debug level.
        String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(sessionEvent);
        Log.d("FirebaseSessions", "Session Event Type: " + sessionEvent.getEventType().name());
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        return bytes;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.mode) {
            case 7:
                // Mode 7 maps the task to 403 and every other mode to -1. The task is not
                // inspected, so its outcome does not change the value.
                return 403;
            default:
                return -1;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
        // The task is not inspected before this message is logged.
        Timber.Forest.d("Review was successfully completed!", new Object[0]);
    }

    @Override // com.zenveria.seven.legacy.ui.customview.exercise.ExerciseFiltersView.OnFilterSelectedListener
    public final void onFilterSelected(ExerciseFilter filter, boolean selected) {
        // Intentionally does nothing.
    }

    @Override // com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesItemsAdapter.OnShuffleClickListener
    public final void onShuffleClick(int position) {
        ExercisesListFragment.Companion companion = ExercisesListFragment.Companion;
    }

    @Override // coil3.EventListener.Factory
    public final EventListener create(ImageRequest request) {
        // Returns the shared no-op listener for every request, so image loads through this factory
        // report no events.
        return EventListener.NONE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
