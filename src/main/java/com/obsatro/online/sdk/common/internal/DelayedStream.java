/*
 * A retrying call stream that opens each attempt on a transport picked from the channel's current
 * subchannel picker, and tracks itself in the channel's stream registry. The constructor takes
 * retry limits, timeouts and executors from the channel. newStream copies the call options with
 * the attempt's tracer factory appended, picks a transport and opens the stream with the call
 * context attached. getTransport registers the stream unless the registry already has a shutdown
 * status. cancelStream unregisters it and shuts down the fallback transport when the registry
 * empties while a shutdown status is set.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public final class DelayedStream<ReqT> extends RetryingStream<ReqT> {
    public final ChannelImpl.StreamProvider parent;
    public final MethodDescriptor method;
    public final CallOptions callOptions;
    public final CallContext contextHolder;

    public DelayedStream(ChannelImpl.StreamProvider parent, MethodDescriptor method, Metadata headers, CallOptions options, RetryPolicy retryPolicy, HedgingPolicy hedgingPolicy, RetryingStream.Throttle throttle, CallContext context) {
        super(
                method,
                headers,
                parent.outer.retryPolicy,
                parent.outer.inactivityTimeout,
                parent.outer.deadline,
                ((options.executor == null) ? parent.outer.executor : options.executor),
                parent.outer.config.getScheduledExecutor(),
                retryPolicy,
                hedgingPolicy,
                throttle
        );
        this.parent = parent;
        this.method = method;
        this.callOptions = options;
        this.contextHolder = context;
    }

    @Override
    public ClientStream newStream(Metadata headers, StreamTracer.Factory tracerFactory, int previousAttempts, boolean isTransparentRetry) {
        CallOptions newOptions = callOptions;
        Objects.requireNonNull(newOptions);
        // The options are copied so that appending this attempt's tracer factory leaves the shared
        // callOptions unchanged for later attempts.
        CallOptions options = new CallOptions(newOptions);
        // The capacity is the existing factory count plus one for the new factory, and the list is
        // exposed unmodifiable.
        ArrayList<StreamTracer.Factory> newList = new ArrayList<>(newOptions.streamTracerFactories.size() + 1);
        newList.addAll(newOptions.streamTracerFactories);
        newList.add(tracerFactory);
        options.streamTracerFactories = Collections.unmodifiableList(newList);
        StreamTracer[] tracers = GrpcUtils.getClientStreamTracers(options, headers, previousAttempts, isTransparentRetry);
        Preconditions2.checkNotNull(method, "method");
        int close_state = Preconditions2.state;
        int close_flag = Preconditions2.state;
        LoadBalancer.SubchannelPicker picker = parent.outer.subchannelPicker;
        ClientTransport transport;
        // A shut-down channel always uses the fallback transport, even when a picker exists.
        if (parent.outer.shutdown.get()) {
            transport = parent.outer.fallbackTransport;
        } else if (picker == null) {
            // With no picker yet, an ExitIdleModeTask is posted on the callback executor and this
            // attempt goes to the fallback transport.
            parent.outer.callbackExecutor.execute(new ExitIdleModeTask(parent));
            transport = parent.outer.fallbackTransport;
        } else {
            transport = GrpcUtils.getTransportFromPickResult(picker.pickSubchannel(), options.isWaitForReady());
            // A pick that yields no transport also falls back, so transport is never null below.
            if (transport == null) {
                transport = parent.outer.fallbackTransport;
            }
        }

        // The call context is attached only around opening the stream. The finally block restores
        // the previous context even when newStream throws.
        CallContext origContext = this.contextHolder.attach();
        try {
            return transport.newStream(method, headers, options, tracers);
        } finally {
            this.contextHolder.detach(origContext);
        }
    }

    @Override
    public void cancelStream() {
        Status transport = null;
        ChannelImpl.StreamRegistry subchannelPool = parent.outer.subchannelPool;
        // Removal and the emptiness check share the registry lock, so getTransport cannot add a
        // stream between them.
        synchronized (subchannelPool.lock) {
            subchannelPool.streams.remove(this);
            if (subchannelPool.streams.isEmpty()) {
                transport = subchannelPool.shutdownStatus;
                // The emptied registry gets a new set, and the captured shutdown status is acted
                // on after the lock is released.
                subchannelPool.streams = new HashSet();
            }
        }
        // Shutdown runs outside the lock and only when the last stream left after a shutdown
        // status was recorded.
        if (transport != null) {
            subchannelPool.outer.fallbackTransport.shutdown(transport);
        }
    }

    @Override
    public Status getTransport() {
        // Returns null once the stream is registered. It returns the shutdown status instead,
        // without registering, when the registry has one.
        ChannelImpl.StreamRegistry subchannelPool = parent.outer.subchannelPool;
        synchronized (subchannelPool.lock) {
            if (subchannelPool.shutdownStatus == null) {
                subchannelPool.streams.add(this);
                return null;
            }
            return subchannelPool.shutdownStatus;
        }
    }
}
