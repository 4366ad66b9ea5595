/*
 * Packs one of ten small deferred tasks into a Runnable so that it can be posted for later
 * execution. The tag chooses the task, and the three Object fields carry that task's arguments,
 * cast to the types it expects. The tasks cover video sink errors, WorkManager completion
 * handling, server-side ad timeline updates, future chaining, listener dispatch, starting work and
 * removing views. Each case reads only its own arguments and returns at once, so the constructor's
 * argument order must match the case the tag selects.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MultiTaskRunnable implements Runnable {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        byte tag = this.tag;
        int index = 0;
        switch (tag) {
            case 0:
                androidx.media3.exoplayer.video.g sink = (androidx.media3.exoplayer.video.g) this.first;
                VideoSink.Listener listener = (VideoSink.Listener) this.second;
                VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) this.third;
                // Wraps the processing error in a VideoSinkException together with the sink's d
                // field. checkNotNull throws NullPointerException if d is null, and then the
                // listener is never called.
                listener.onError(new VideoSink.VideoSinkException(videoFrameProcessingException, Preconditions.checkNotNull(sink.d)));
                return;
            // Case 1 passes the period and its id to the a method of the preload g object.
            case 1:
                ((androidx.media3.exoplayer.source.preload.g) this.first).a((MediaPeriod) this.second, (MediaSource.MediaPeriodId) this.third);
                return;
            case 2:
                Processor processor = (Processor) this.first;
                Future future = (ListenableFuture) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                String logTag = Processor.l;
                // If the future fails or the wait is interrupted, reschedule keeps its default of
                // true, so the work is reported as needing a reschedule.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // Holding processor.k makes the removal and the notifications one atomic step for
                // any other code that synchronizes on that object.
                synchronized (processor.k) {
                    WorkGenerationalId workGenerationalId = workerWrapper.getWorkGenerationalId();
                    String workSpecId = workGenerationalId.getWorkSpecId();
                    WorkerWrapper current = processor.b(workSpecId);
                    // a is called only when b returns this very wrapper object for the id,
                    // compared by identity. A different wrapper returned for the same id is left
                    // alone.
                    if (current == workerWrapper) {
                        processor.a(workSpecId);
                    }
                    Logger.get().debug(Processor.l, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList listeners = processor.j;
                    int size = listeners.size();
                    // Every ExecutionListener in j is told the generational id and the reschedule
                    // flag, in list order and inside the lock.
                    while (index < size) {
                        Object executionListener = listeners.get(index);
                        index++;
                        ((ExecutionListener) executionListener).onExecuted(workGenerationalId, reschedule);
                    }
                }
                return;
            case 3:
                ServerSideAdInsertionMediaSource serverSideAdInsertionMediaSource = (ServerSideAdInsertionMediaSource) this.first;
                Timeline timeline = (Timeline) this.second;
                ImmutableMap immutableMap = (ImmutableMap) this.third;
                Timeline.Period period = serverSideAdInsertionMediaSource.t;
                // Case 3 applies new ad playback states only when the given timeline equals the
                // source's x. Any other timeline leaves everything unchanged.
                if (timeline.equals(serverSideAdInsertionMediaSource.x)) {
                    serverSideAdInsertionMediaSource.w = immutableMap;
                    serverSideAdInsertionMediaSource.y = new AdInsertionTimeline(immutableMap, serverSideAdInsertionMediaSource.x);
                    // Each shared period in p whose periodUid has a state in the map is updated
                    // against the new AdInsertionTimeline. Periods missing from the map keep their
                    // old state.
                    for (SharedAdPeriod sharedPeriod : (Collection<SharedAdPeriod>) serverSideAdInsertionMediaSource.p.values()) {
                        AdPlaybackState adPlaybackState = (AdPlaybackState) immutableMap.get(sharedPeriod.periodUid);
                        if (adPlaybackState != null) {
                            sharedPeriod.updateAdPlaybackState(serverSideAdInsertionMediaSource.y, adPlaybackState, period);
                        }
                    }
                    // v is handled separately and may be null. It gets the same update when its
                    // uid has an entry.
                    SharedAdPeriod playingPeriod = serverSideAdInsertionMediaSource.v;
                    if (playingPeriod != null) {
                        AdPlaybackState playingAdState = (AdPlaybackState) immutableMap.get(playingPeriod.periodUid);
                        if (playingAdState != null) {
                            serverSideAdInsertionMediaSource.v.updateAdPlaybackState(serverSideAdInsertionMediaSource.y, playingAdState, period);
                        }
                    }
                    // Publishes the rebuilt timeline only after all periods are updated.
                    serverSideAdInsertionMediaSource.refreshSourceInfo(serverSideAdInsertionMediaSource.y);
                    return;
                }
                return;
            case 4:
                // Case 4 forwards the coordinator, the request enum and the arguments to
                // SocialCoordinator.dispatchBuildRequest.
                SocialCoordinator.dispatchBuildRequest((SocialCoordinator) this.first, (Enum) this.second, (Object[]) this.third);
                return;
            case 5:
                ListenableFuture listenableFuture = (ListenableFuture) this.first;
                SettableFuture settableFuture = (SettableFuture) this.second;
                AsyncFunction asyncFunction = (AsyncFunction) this.third;
                int sdkInt = Util.SDK_INT;
                Object done;
                // Propagates the input's failure or cancellation before applying the function
                try {
                    done = Futures.getDone(listenableFuture);
                } catch (CancellationException e) {
                    settableFuture.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The cause is unwrapped so that the output fails with the original error. A
                    // missing cause falls back to the ExecutionException itself.
                    Throwable cause = e.getCause();
                    settableFuture.setException(cause == null ? e : cause);
                    return;
                } catch (RuntimeException | Error e) {
                    settableFuture.setException(e);
                    return;
                }
                try {
                    // setFuture makes the output follow the function's future. A throw from apply,
                    // or a null future rejected by setFuture, lands in the catch and fails the
                    // output.
                    settableFuture.setFuture((ListenableFuture) asyncFunction.apply(done));
                } catch (Throwable failure) {
                    settableFuture.setException(failure);
                }
                return;
            case 6:
                SettableFuture guardedFuture = (SettableFuture) this.first;
                Runnable runnable = (Runnable) this.second;
                Object result = this.third;
                int sdkVersion = Util.SDK_INT;
                try {
                    // Case 6 skips the runnable when the output is already cancelled. Otherwise a
                    // normal run completes the output with third, and any throw fails it.
                    if (!guardedFuture.isCancelled()) {
                        runnable.run();
                        guardedFuture.set(result);
                        return;
                    }
                    return;
                } catch (Throwable failure) {
                    guardedFuture.setException(failure);
                    return;
                }
            // Case 7 reports the new input format and the decoder reuse evaluation to the
            // dispatcher's b listener.
            case 7:
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                Format format = (Format) this.second;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
                ((VideoRendererEventListener) Util.castNonNull(eventDispatcher.b)).onVideoInputFormatChanged(format, decoderReuseEvaluation);
                return;
            // Case 8 starts work for the token with its runtime extras, through the launcher's a
            // field.
            case 8:
                ((WorkLauncherImpl) this.first).a.startWork((StartStopToken) this.second, (WorkerParameters.RuntimeExtras) this.third);
                return;
            // The default case removes both image views from the overlay's container.
            default:
                ImageOverlayController overlay = (ImageOverlayController) this.first;
                ImageView firstImage = (ImageView) this.second;
                ImageView secondImage = (ImageView) this.third;
                ViewGroup viewGroup = overlay.container;
                viewGroup.removeView(firstImage);
                viewGroup.removeView(secondImage);
                return;
        }
    }
}
