/*
 * sendReport wraps each report as an urgent Event and schedules it with a ReportSendCallback
 * holding this limiter, the completion source and the report. The level and its last check time
 * are mutable fields, and the bounded send queue also backs the single-thread executor.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends Crashlytics reports through a {@link Transport} and keeps a back-off level for on-demand
 * uploads.
 */
public final class ReportRateLimiter {

  public final double backoffBase;
  public final long backoffStepMillis;
  public final ArrayBlockingQueue<Runnable> sendQueue;
  public final ThreadPoolExecutor sendExecutor;
  public final Transport transport;
  public final double uploadRatePerMinute;
  public final OnDemandCounter onDemandCounter;

  /** Time when limiter was initialized */
  public final long startTimeMillis;

  public int availableRate;
  public long lastCheckTimeMillis;
  public final int queueCapacity;

  public ReportRateLimiter(Transport transport, Settings settings, OnDemandCounter onDemandCounter) {
    double uploadRatePerMinute = settings.onDemandUploadRatePerMinute;
    double backoffBase = settings.onDemandBackoffBase;
    // Settings give seconds; for example 60 seconds becomes a 60000 ms step.
    long backoffStepTimeMillis = settings.onDemandBackoffStepDurationSeconds * 1000L;
    this.uploadRatePerMinute = uploadRatePerMinute;
    this.backoffBase = backoffBase;
    this.backoffStepMillis = backoffStepTimeMillis;
    this.transport = transport;
    this.onDemandCounter = onDemandCounter;
    this.startTimeMillis = SystemClock.elapsedRealtime();

    // The rate is truncated to the queue capacity, e.g. 9.7 gives 9; a rate below 1 gives capacity
    // 0, which ArrayBlockingQueue rejects with IllegalArgumentException.
    queueCapacity = (int) uploadRatePerMinute;
    sendQueue = new ArrayBlockingQueue<>(queueCapacity);
    // One core and one maximum thread, so tasks beyond the running one wait in sendQueue, whose
    // size calculateAvailableRate reads.
    sendExecutor =
        new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, sendQueue);

    availableRate = 0;
    lastCheckTimeMillis = 0;
  }

  /**
   * Moves the level by one per elapsed back-off step: up (at most 100) while the send queue is
   * full, down (at least 0) otherwise.
   *
   * @return The updated level.
   */
  public final int calculateAvailableRate() {

    // Zero marks an unset check time; the first call starts the clock, so it yields zero steps.
    if (lastCheckTimeMillis == 0) {
      lastCheckTimeMillis = System.currentTimeMillis();
    }

    // Whole steps only, e.g. 150000 ms elapsed with a 60000 ms step gives 2; a zero step length
    // throws ArithmeticException.
    int steps = (int) ((System.currentTimeMillis() - lastCheckTimeMillis) / backoffStepMillis);

    int newAvailableRate;
    if (sendQueue.size() == queueCapacity) {
      newAvailableRate = Math.min(100, availableRate + steps);
    } else {
      newAvailableRate = Math.max(0, availableRate - steps);
    }

    // The check time resets only on a change, which drops the leftover part of a step; while the
    // level stays at a bound, elapsed time keeps accumulating.
    if (availableRate != newAvailableRate) {
      availableRate = newAvailableRate;
      lastCheckTimeMillis = System.currentTimeMillis();
    }

    return newAvailableRate;
  }

  public final void sendReport(
      final CrashlyticsReportWithSessionId reportWithSessionId,
      final TaskCompletionSource tcs) {
    Logger.getLogger()
        .d("Sending report through Google DataTransport: " + reportWithSessionId.getSessionId());

    // True only within 2000 ms of construction, measured on the same elapsedRealtime clock as
    // startTimeMillis.
    boolean isAppForeground = (SystemClock.elapsedRealtime() - startTimeMillis) < 2000;

    Event event =
        Event.ofUrgent(reportWithSessionId.getReport());

    ReportSendCallback callback =
        new ReportSendCallback(isAppForeground, this, tcs, reportWithSessionId);

    transport.schedule(
        event,
        callback);
  }
}
