/*
 * Runs one of many small deferred actions, chosen by a byte code and applied to a single target
 * object whose type depends on that code. The constructor stores both, and run() casts the target
 * to the type its case expects, then performs that one action. The actions close Lottie readers
 * and streams, finish UI steps on Material widgets and app screens, and release media surfaces.
 * Others persist a topic operation queue, advance a side sheet's settling and recompute network
 * state. Code and target must match, since a mismatched pair fails with a ClassCastException only
 * when run() executes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import androidx.compose.material.ripple.RippleHostView;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.RoomTrackingLiveData;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ToolbarUtils;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.zenveria.seven.R;
import com.zenveria.seven.model.util.SimilarWorkoutsCalculator;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.legacy.ui.customview.progress.ProgressPlanView;
import com.zenveria.seven.ui.dialog.RecyclerCheckableDialog;
import com.zenveria.seven.legacy.ui.fragment.plan.PlanEditFragment;
import com.zenveria.seven.legacy.ui.fragment.retentionOffer.RetentionOfferFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.PlanReadyHeaderView;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment;
import com.zenveria.seven.util.PhotoHandler;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import okio.Source;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the action in run(). Values 0 through 28 each have their own case, and any other
     * byte value, including negative ones, falls to the default case.
     */
    public final byte kind;
    /**
     * Object the chosen action works on. Its runtime type must be the one cast to in the matching
     * case.
     */
    public final Object target;

    public DispatchRunnable3(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JsonReader jsonReader = (JsonReader) this.target;
                HashMap hashMap = LottieCompositionFactory.a;
                // Cases 0 to 2 close a Lottie JSON reader, an okio source or an input stream
                // through closeQuietly, so a failing close does not escape from run().
                Utils.closeQuietly(jsonReader);
                return;
            case 1:
                Source source = (Source) this.target;
                HashMap hashMap2 = LottieCompositionFactory.a;
                Utils.closeQuietly(source);
                return;
            case 2:
                InputStream inputStream = (InputStream) this.target;
                HashMap hashMap3 = LottieCompositionFactory.a;
                Utils.closeQuietly(inputStream);
                return;
            case 3:
                LottieTask task = (LottieTask) this.target;
                Executor executor = LottieTask.EXECUTOR;
                task.a();
                return;
            case 4:
                MaterialButton button = (MaterialButton) this.target;
                int[] iArr = MaterialButton.U;
                button.q();
                return;
            case 5:
                TimePickerPresenter presenter = ((MaterialTimePicker) this.target).o;
                // Only a presenter of this exact type is acted on; any other presenter, or none,
                // is left untouched.
                if (presenter instanceof com.google.android.material.timepicker.o) {
                    ((com.google.android.material.timepicker.o) presenter).b();
                }
                return;
            case 6:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 7:
                androidx.media3.common.util.e registration = (androidx.media3.common.util.e) this.target;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) registration.a.get();
                // The listener comes from a reference that can return null; when it does, no
                // notification is sent and the network type is not queried.
                if (listener != null) {
                    listener.onNetworkTypeChanged(registration.c.getNetworkType());
                    return;
                }
                return;
            case 8:
                ServiceBindingConnection connection = (ServiceBindingConnection) this.target;
                // The flag is cleared before unbindService, so a second run finds it false and
                // reports an illegal state instead of unbinding twice.
                if (connection.bound) {
                    connection.bound = false;
                    connection.context.unbindService(connection);
                    return;
                }
                // Reached when unbinding without a prior bind, or on a repeated unbind.
                MultiCallbackAdapter.throwIllegalState("bindService must be called before unbind");
                return;
            case 9:
                ((PhotoHandler) this.target).downloadListener.imageDownloadingFailed();
                return;
            case 10:
                PlanEditFragment.refreshOnResume((PlanEditFragment) this.target);
                return;
            case 11:
                PlanReadyHeaderView.runPendingUpdate((PlanReadyHeaderView) this.target);
                return;
            case 12:
                ((PlaybackVideoGraphWrapper) this.target).w--;
                return;
            case 13:
                androidx.media3.exoplayer.source.preload.f preloadTask = ((PreCacheHelper) this.target).g;
                // Nothing happens when the helper holds no task.
                if (preloadTask != null) {
                    preloadTask.a(false);
                    return;
                }
                return;
            case 14:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                ProcessLifecycleOwner.Companion companion = ProcessLifecycleOwner.Companion;
                // Pause is dispatched before stop, so observers see the process lifecycle step
                // down in order.
                owner.dispatchPauseIfNeeded$lifecycle_process();
                owner.dispatchStopIfNeeded$lifecycle_process();
                return;
            case 15:
                ProgressPlanView progressPlanView = (ProgressPlanView) this.target;
                // Replaces the subtitle with the text stored for the state after the progress
                // change.
                progressPlanView.binding.planSubtitle.setText(progressPlanView.planSubtitleAfter);
                return;
            case 16:
                RecyclerCheckableDialog recyclerCheckableDialog = (RecyclerCheckableDialog) this.target;
                // Dismissal is skipped once the dialog is detached or its activity is finishing.
                // dismissAllowingStateLoss also lets it close after the activity has saved its
                // state.
                if (recyclerCheckableDialog.isAdded() && !recyclerCheckableDialog.requireActivity().isFinishing()) {
                    recyclerCheckableDialog.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 17:
                RemoteConfigPreferences.onFetchTimeout((RemoteConfigPreferences) this.target);
                return;
            case 18:
                RetentionOfferFragment.goHome((RetentionOfferFragment) this.target);
                return;
            case 19:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 20:
                RoomTrackingLiveData._access$invalidated((RoomTrackingLiveData) this.target);
                return;
            case 21:
                SearchBar searchBar = (SearchBar) this.target;
                int i2 = SearchBar.E0;
                com.google.android.material.search.c animationHelper = searchBar.l0;
                // Each registered load-animation callback is told that the animation starts before
                // any animator is built.
                Iterator it = animationHelper.a.iterator();
                while (it.hasNext()) {
                    ((SearchBar.OnLoadAnimationCallback) it.next()).onAnimationStart();
                }
                View textView = searchBar.getTextView();
                View centerView = searchBar.getCenterView();
                View secondaryActionMenuItemView = ToolbarUtils.getSecondaryActionMenuItemView(searchBar);
                AnimatorSet animatorSet = new AnimatorSet();
                // Text view and secondary action fade from 0 to 1 together over 250 ms, starting
                // 250 ms after the set starts.
                animatorSet.setStartDelay(250);
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.addUpdateListener(MultiViewUpdateListener.alphaListener(textView));
                TimeInterpolator timeInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
                ofFloat.setInterpolator(timeInterpolator);
                ofFloat.setDuration(250);
                animatorSet.play(ofFloat);
                if (secondaryActionMenuItemView != null) {
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat2.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView));
                    ofFloat2.setInterpolator(timeInterpolator);
                    ofFloat2.setDuration(250);
                    animatorSet.play(ofFloat2);
                }
                animatorSet.addListener(new com.google.android.material.search.b(animationHelper));
                animationHelper.d = animatorSet;
                // Views are made transparent before the set runs, so they do not show at full
                // alpha during the start delay.
                textView.setAlpha(0.0f);
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.setAlpha(0.0f);
                }
                if (centerView instanceof AnimatableView) {
                    ((AnimatableView) centerView).startAnimation(animatorSet::start);
                    return;
                } else if (centerView != null) {
                    centerView.setAlpha(0.0f);
                    centerView.setVisibility(0);
                    ValueAnimator ofFloat3 = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat3.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    ofFloat3.setInterpolator(timeInterpolator);
                    // With the helper's h flag set, the center view fades in over 250 ms after a
                    // 500 ms delay; otherwise it appears at once.
                    ofFloat3.setDuration(animationHelper.h ? 250 : 0);
                    ofFloat3.setStartDelay(animationHelper.h ? 500 : 0);
                    ValueAnimator ofFloat4 = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat4.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    ofFloat4.setInterpolator(timeInterpolator);
                    ofFloat4.setDuration(250);
                    // The fade-out delay counts from the end of the fade-in, because the two play
                    // in sequence. With h set, it runs from 1500 to 1750 ms; without h, from 750
                    // to 1000 ms.
                    ofFloat4.setStartDelay(750);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playSequentially(ofFloat3, ofFloat4);
                    animationHelper.e = animatorSet2;
                    // The text fade set is handed to the end listener rather than started here, so
                    // it does not overlap the center view blink.
                    animatorSet2.addListener(new AnimatorEndListener(centerView, animatorSet, (byte) 3));
                    animatorSet2.start();
                    return;
                } else {
                    // With no center view at all, the text fade starts directly.
                    animatorSet.start();
                    return;
                }
            case 22:
                ((EditText) this.target).requestFocus();
                return;
            case 23:
                SelectPlanFragment fragment = (SelectPlanFragment) this.target;
                SelectPlanFragment.Companion companion2 = SelectPlanFragment.Companion;
                fragment.setTitle(fragment.getResources().getString(R.string.select_goal));
                return;
            case 24:
                ByteKindBase byteKindBase = (ByteKindBase) this.target;
                // Locks on the deque so that operations added or removed elsewhere cannot change
                // it mid-iteration.
                synchronized (((ArrayDeque) byteKindBase.queue)) {
                    StringBuilder sb = new StringBuilder();
                    for (String operation : (ArrayDeque<String>) byteKindBase.queue) {
                        sb.append(operation);
                        sb.append(",");
                    }
                    ((SharedPreferences) byteKindBase.preferences).edit().putString("topic_operation_queue", sb.toString()).apply();
                }
                return;
            case 25:
                SideSheetSettler sideSheetSettler = (SideSheetSettler) this.target;
                // Cleared first so the settler can be posted again by the call below.
                sideSheetSettler.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettler.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.p;
                // Settling has stopped, or there is no drag helper. The target state is applied
                // only when the behavior's n equals 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    int i3 = sideSheetBehavior.n;
                    int i4 = sideSheetSettler.targetState;
                    if (i3 == 2) {
                        sideSheetBehavior.a(i4);
                        return;
                    }
                    return;
                }
                // The drag helper is still moving the sheet, so settling toward the same target
                // state continues.
                sideSheetSettler.continueSettlingToState(sideSheetSettler.targetState);
                return;
            case 26:
                SimilarWorkoutsCalculator.runCalculation((SimilarWorkoutsCalculator) this.target);
                return;
            case 27:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                int i5 = SphericalGLSurfaceView.r;
                Surface surface = sphericalGLSurfaceView.n;
                if (surface != null) {
                    // Iterates a copy-on-write snapshot, so listeners added or removed during the
                    // loop do not disturb it.
                    Iterator it2 = ((CopyOnWriteArrayList) sphericalGLSurfaceView.e).iterator();
                    while (it2.hasNext()) {
                        ((SphericalGLSurfaceView.VideoSurfaceListener) it2.next()).onVideoSurfaceDestroyed(surface);
                    }
                }
                // Listeners are told the surface is gone before it is released, so they never hold
                // a released surface unknowingly.
                SurfaceTexture surfaceTexture = sphericalGLSurfaceView.m;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both references are cleared, so a later run finds nothing to notify or release.
                sphericalGLSurfaceView.m = null;
                sphericalGLSurfaceView.n = null;
                return;
            case 28:
                NetworkChangeReceiver networkChangeReceiver = (NetworkChangeReceiver) this.target;
                StateUpdater stateUpdater = (StateUpdater) networkChangeReceiver.owner;
                NetworkChangeReceiver networkChangeReceiver2 = stateUpdater.receiver;
                BackgroundThreadStateHandler backgroundThreadStateHandler = stateUpdater.stateHandler;
                // State is recomputed only while the updater still has a receiver. The new state
                // is derived from the value in the current snapshot and set from the background
                // thread handler.
                if (networkChangeReceiver2 != null) {
                    backgroundThreadStateHandler.setStateInBackground(stateUpdater.computeState(((StateSnapshot) backgroundThreadStateHandler.get()).value));
                    return;
                }
                return;
            // Any kind not matched above reports a failed HardwareBuffer copy as a
            // VideoFrameProcessingException.
            default:
                ((SurfaceHolderFrameWriter) this.target).q.onError(new VideoFrameProcessingException("Failed to copy HardwareBuffer via JNI."));
                return;
        }
    }
}
