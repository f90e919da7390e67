package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

public final class ScreenEngagement
{

    public ScreenEngagement(ScreenTrackingHost screenTrackingHost)
    {
        this.host = screenTrackingHost;
        this.timer = new EngagementTimer(this, host.runtime, 0);
        Objects.requireNonNull(host.runtime.clock);
        // Both times start at the same instant, so the first "_et" after construction covers the
        // whole span since then.
        this.lastEngagementTime = this.startTime = SystemClock.elapsedRealtime();
    }

    public long startTime;
    public long lastEngagementTime;
    public final EngagementTimer timer;
    public final ScreenTrackingHost host;

    /**
     * Records the time the screen was exposed and logs it as an "_e" event.
     * @param screenShowDeleted Records the engagement even if the screen was exposed for less than 1000 ms.
     * @param isPausing Skips the event and keeps the last engagement time.
     * @param timestamp Current elapsed time.
     * @return Whether the engagement was recorded.
     */
    public final boolean recordEngagement(boolean screenShowDeleted, boolean isPausing,
        long timestamp)
    {
        host.checkThread();
        host.checkInitialized();
        FlagStore.load();

        // With the flag on, the last active time is written only while the runtime is enabled.
        // With it off, it is always written.
        if (host.runtime.config.isFlagEnabled(null, FeatureFlags.CHECK_ENABLED_ON_ENGAGEMENT))
        {
            if (host.runtime.isEnabled())
            {
                LongPreference lastActiveTime = host.runtime.preferences().lastActiveTime;
                Objects.requireNonNull(host.runtime.clock);
                lastActiveTime.set(System.currentTimeMillis());
            }
        }
        else
        {
            LongPreference lastActiveTime = host.runtime.preferences().lastActiveTime;
            Objects.requireNonNull(host.runtime.clock);
            lastActiveTime.set(System.currentTimeMillis());
        }

        long timeDifference = timestamp - startTime;
        // The last active time is already updated before this check. For example, startTime 800
        // and timestamp 1500 give 700 ms, so the method returns false and leaves the timer as it
        // is.
        if (!screenShowDeleted && timeDifference < 1000)
        {
            host.runtime.logger().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time",
                Long.valueOf(timeDifference));
            return false;
        }

        // When pausing, "_et" stays measured from startTime and lastEngagementTime is kept. No
        // event is logged, but startTime still resets.
        if(!isPausing)
        {
            timeDifference = timestamp - lastEngagementTime;
            lastEngagementTime = timestamp;
        }
        host.runtime.logger().verbose.log("Recording user engagement, ms", Long.valueOf(timeDifference));
        Bundle timeParams = new Bundle();
        timeParams.putLong("_et", timeDifference);
        boolean deepLinkOrigin = host.runtime.config.isDeepLinkOrigin();

        EventBundles.addScreenInfo(host.runtime.screens().current(!deepLinkOrigin), timeParams, true);
        if (!isPausing)
        {
            host.runtime.events().logEvent("auto", "_e", timeParams);
        }
        startTime = timestamp;
        // Cancelling first leaves at most one pending run.
        timer.cancel();
        // reschedule in one hour
        timer.schedule(3600000L);

        return true;
    }
}
