/*
 * Implements eleven single-method callback interfaces in one class, and the int kind chooses what
 * each method does. Each named constant is a shared instance fixed to one kind, so it should only
 * be handed to the interface its kind serves; in a switch, any other kind falls into the default
 * branch. The check and mapper kinds work in pairs: a stream of routing responses can be filtered
 * by kind 5 or 7 and then cast by kind 6 or 4 without a ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.SystemClock;

import com.obsatro.online.sdk.common.functional.Predicate;
import com.obsatro.online.sdk.common.service.ServiceResponse;
import com.obsatro.online.sdk.common.util.Preconditions;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.map.BaseGpsPositionIndicator;
import com.obsatro.online.sdk.map.DashDescriptor;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.RouteResponse;

import io.sentry.android.core.SentryAndroidOptions;

import java.nio.charset.Charset;
import java.util.Objects;

public final class CallbackAdapter implements Predicate, Mapper, Action, TimeSource, Task, Monitor.Listener,
        Hooks.Before, ScopeState.Callback, ValueSource, OptionsInitializer.Configuration, Hooks.After {
    public static final CallbackAdapter EMPTY_STRING_CHECK = new CallbackAdapter(0);
    public static final CallbackAdapter NOT_NULL_CHECK = new CallbackAdapter(1);
    public static final CallbackAdapter DASH_PATTERN_MAPPER = new CallbackAdapter(2);
    public static final CallbackAdapter NOT_PREPARED_CHECK = new CallbackAdapter(3);
    public static final CallbackAdapter ROUTE_RESPONSE_MAPPER = new CallbackAdapter(4);
    public static final CallbackAdapter REACHABLE_RANGE_CHECK = new CallbackAdapter(5);
    public static final CallbackAdapter REACHABLE_RANGE_MAPPER = new CallbackAdapter(6);
    public static final CallbackAdapter ROUTE_RESPONSE_CHECK = new CallbackAdapter(7);
    public static final CallbackAdapter STATE_RESET_ACTION = new CallbackAdapter(8);
    public static final CallbackAdapter RESET_ROUTE_STATE = new CallbackAdapter(9);
    public static final CallbackAdapter OPTIONS_CONFIGURATION = new CallbackAdapter(10);
    public static final CallbackAdapter RESET_CHARSET_BUFFER = new CallbackAdapter(11);
    public static final CallbackAdapter UPTIME_SOURCE = new CallbackAdapter(13);
    public static final CallbackAdapter NULL_SUPPLIER = new CallbackAdapter(14);
    public static final CallbackAdapter DISABLE_TOGGLEABLE_A = new CallbackAdapter(15);
    public static final CallbackAdapter ACTIVATE_A = new CallbackAdapter(16);
    public static final CallbackAdapter ACTIVATE_B = new CallbackAdapter(17);
    public static final CallbackAdapter DISABLE_TOGGLEABLE_B = new CallbackAdapter(18);
    public static final CallbackAdapter LOGO_NOT_VISIBLE_FAILURE = new CallbackAdapter(20);
    public static final CallbackAdapter NO_OP = new CallbackAdapter(21);
    /**
     * Fixed at construction and read by every switch below; uptime, get, run and configure ignore
     * it.
     */
    public final int kind;

    public CallbackAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScope(final ScopeState scope) {
        // Kind 9 clears the whole scope; any other kind only installs a fresh hook.
        switch (this.kind) {
            case 9:
                scope.level = null;
                scope.user = null;
                scope.request = null;
                scope.fingerprint.clear();
                scope.breadcrumbs.clear();
                // Breadcrumbs are cleared before this loop, so every observer is handed the same,
                // now empty, list.
                for (ScopeObserver observer : scope.options.getScopeObservers()) {
                    observer.setBreadcrumbs(scope.breadcrumbs);
                }
                scope.tags.clear();
                scope.extras.clear();
                scope.contexts.clear();
                scope.clearTransaction();
                scope.attachments.clear();
                return;
            default:
                // The new hook is assigned while holding hookLock, so it cannot interleave with
                // other code that synchronizes on that lock.
                synchronized (scope.hookLock) {
                    scope.hook = new ScopeHook(5);
                    return;
                }
        }
    }

    @Override
    public final void accept(final Object o) {
        // Kind 11 resets a buffer, 15 and 18 disable, and 16 and 17 activate; other kinds ignore
        // the argument, and a mismatched argument type throws ClassCastException.
        switch (this.kind) {
            case 11: {
                DataBuffer buffer = (DataBuffer) o;
                Charset charset = Encodings.DEFAULT_CHARSET;
                buffer.reset();
                return;
            }
            case 15:
                ((Toggleable) o).setEnabled(false);
                return;
            case 16:
                ((Activatable) o).setActive(true);
                return;
            case 17:
                ((Activatable) o).setActive(true);
                return;
            case 18:
                ((Toggleable) o).setEnabled(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final Object map(final Object o) {
        switch (this.kind) {
            case 2: {
                // For example, a dash length of 4 and a gap of 2 become the Float list [4.0, 2.0],
                // always in the order length then gap.
                DashDescriptor descriptor = (DashDescriptor) o;
                Float dashLength = (float) descriptor.getDashLength();
                Float dashGap = (float) descriptor.getDashGap();
                Objects.requireNonNull(dashLength, "The first item is null");
                Objects.requireNonNull(dashGap, "The second item is null");
                return ListFactory.of(new Object[]{dashLength, dashGap});
            }
            // Both casts throw ClassCastException for the other subtype, so each mapper should
            // only see items already accepted by its matching check (5 before 6, 7 before 4).
            case 6:
                return (ReachableRangeResponse) (BatchableRoutingResponse) o;
            default:
                return (RouteResponse) (BatchableRoutingResponse) o;
        }
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0:
                // A null string throws NullPointerException rather than returning false.
                return ((String) o).isEmpty();
            case 1:
                return Preconditions.isNotNull((ServiceResponse) o);
            case 3:
                return !((BaseGpsPositionIndicator) o).isPrepared();
            case 5:
                // instanceof is false for null, so a null item fails both type checks instead of
                // throwing.
                return (BatchableRoutingResponse) o instanceof ReachableRangeResponse;
            default:
                return (BatchableRoutingResponse) o instanceof RouteResponse;
        }
    }

    @Override
    public final void configure(final BaseOptions baseOptions) {
        SentryAndroidOptions options = (SentryAndroidOptions) baseOptions;
        SdkInstance instance = InstanceHolder.INSTANCE;
    }

    @Override
    public final long uptime() {
        int startMarker = io.sentry.android.core.a.l;
        // Milliseconds since boot, not counting deep sleep, so the value does not jump when the
        // wall clock is changed.
        return SystemClock.uptimeMillis();
    }

    @Override
    public final Object get() {
        // Returns null for every kind.
        return null;
    }

    @Override
    public final void run() {
        // Ignores kind, so any instance that is run as a Task throws this exception.
        throw new RuntimeException("Logo image is not visible!");
    }
}
