/*
 * Decides whether an installation result's auth token is missing or will expire within the next
 * hour. A lazily created shared instance reads the current time.
 */
package com.obsatro.online.sdk.common.internal;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ExpiryChecker {
    /**
     * Accepts a string that starts with "A" followed by exactly 38 word characters or hyphens, 39
     * characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static ExpiryChecker instance;
    public final Exceptions clock;

    public ExpiryChecker(Exceptions exceptions) {
        this.clock = exceptions;
    }

    public final long currentMillis() {
        // A null clock makes this throw NullPointerException, but the time itself always comes
        // from System.currentTimeMillis.
        Objects.requireNonNull(this.clock);
        return System.currentTimeMillis();
    }

    public final long currentSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentMillis());
    }

    /**
     * Each holder is created on first call and the same ExpiryChecker is returned afterwards.
     */
    public static ExpiryChecker getInstance() {
        if (Exceptions.instance == null) {
            Exceptions.instance = new Exceptions();
        }
        Exceptions exceptions = Exceptions.instance;
        if (instance == null) {
            instance = new ExpiryChecker(exceptions);
        }
        return instance;
    }

    public final boolean isExpired(InstallationResult installationResult) {
        if (TextUtils.isEmpty(installationResult.getAuthToken())) {
            return true;
        }
        // A token counts as expired one hour early: created at 1000 with 3600 seconds to live, it
        // expires at 4600, and at now = 1100 the sum 1100 + 3600 = 4700 already exceeds it.
        return installationResult.getCreationTimeSeconds() + installationResult.getExpiresInSeconds() < currentSeconds() + HOUR_IN_SECONDS;
    }
}
