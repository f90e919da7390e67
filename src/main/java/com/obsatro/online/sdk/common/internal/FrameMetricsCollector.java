/*
 * Reports the counts of total, slow and frozen frames from an androidx FrameMetricsAggregator, and
 * runs work on the main thread. The constructor creates the aggregator only if its class can be
 * loaded, so frame tracking depends on both that and the Sentry options flag. collectFrameCounts
 * sums the aggregator's first timing array into a FrameCounts value. runOnMainThread runs work at
 * once on the main thread and posts it through the executor from any other thread.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Looper;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class FrameMetricsCollector {

  public static final class FrameCounts {

    public final int total;
    public final int slow;
    public final int frozen;

    public FrameCounts(int total, int slow, int frozen) {
      this.total = total;
      this.slow = slow;
      this.frozen = frozen;
    }
  }

  public final ConcurrentHashMap traces;
  public final WeakHashMap listeners;
  public final SentryAndroidOptions options;
  public final TaskExecutor executor;
  public FrameMetricsAggregator frameMetricsAggregator;

  public FrameMetricsCollector(Exceptions exceptions, SentryAndroidOptions options) {
    this.executor = new TaskExecutor(6);
    this.frameMetricsAggregator = null;
    this.traces = new ConcurrentHashMap();
    this.listeners = new WeakHashMap();
    // A null result from loadClass leaves the aggregator null, which turns frame tracking off for
    // this instance.
    boolean isFrameMetricsAggregatorLoadable =
        exceptions.loadClass("androidx.core.app.FrameMetricsAggregator", options.getLogger()) != null;
    if (isFrameMetricsAggregatorLoadable) {
      this.frameMetricsAggregator = new FrameMetricsAggregator();
    }

    this.options = options;
  }

  public boolean isFrameTrackingEnabled() {
    return this.frameMetricsAggregator != null && this.options.isEnableFramesTracking();
  }

  /**
   * Returns null when tracking is off; otherwise returns counts, all zero if the aggregator has no
   * timing data yet.
   */
  public FrameCounts collectFrameCounts() {
    if (!this.isFrameTrackingEnabled()) {
      return null;
    } else {
      if (this.frameMetricsAggregator == null) {
        return null;
      }

      SparseIntArray[] frameTimings = this.frameMetricsAggregator.a.b;
      int total = 0;
      int slow = 0;
      int frozen = 0;
      if (frameTimings != null && frameTimings.length > 0) {
        SparseIntArray frameTimingSparseArray = frameTimings[0];
        if (frameTimingSparseArray != null) {
          for (int i = 0; i < frameTimingSparseArray.size(); ++i) {
            int frameTime = frameTimingSparseArray.keyAt(i);
            int numFrames = frameTimingSparseArray.valueAt(i);
            total += numFrames;
            // Each key is a frame time and each value a frame count, so every frame counts toward
            // total and at most one bucket. For example, key 20 with 5 frames adds 5 to total and
            // slow, key 800 with 2 frames adds 2 to total and frozen, and key 10 adds only to
            // total.
            if (frameTime > 700) {
              frozen += numFrames;
            } else if (frameTime > 16) {
              slow += numFrames;
            }
          }
        }
      }
      return new FrameCounts(total, slow, frozen);
    }
  }

  /**
   * On the main thread the runnable runs synchronously; on other threads it is wrapped in a
   * SafeRunnable with the error reason and posted.
   */
  public void runOnMainThread(Runnable runnable, String errorReason) {
    try {
      long threadId = Thread.currentThread().getId();
      boolean isMainThread = Looper.getMainLooper().getThread().getId() == threadId;
      if (isMainThread) {
        runnable.run();
      } else {
        this.executor.post(new SafeRunnable(this, runnable, errorReason, 3));
      }
    } catch (Throwable throwable) {
      // The throwable is swallowed; a warning is logged only when a reason was supplied.
      if (errorReason != null) {
        this.options.getLogger().d(LogLevel.WARNING, "Failed to execute " + errorReason);
      }
    }
  }
}
