/*
 * Keeps a stack of State entries in a thread-safe deque, seeded with one initial State; current
 * returns the top entry without removing it. A State pairs a fixed source ClientContext with a
 * volatile session and snapshot. Its copy constructor shares the source and session but builds a
 * new StateSnapshot from the old one.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.LinkedBlockingDeque;

public final class StateStack {
    public final Logger2 logger;
    public final LinkedBlockingDeque stack = new LinkedBlockingDeque();

    public StateStack(Logger2 logger, State state) {
        xn5.r0(logger, "logger is required");
        this.logger = logger;
        // LinkedBlockingDeque rejects null with NullPointerException, so the initial state must be
        // non-null; this push keeps the stack from starting empty.
        this.stack.push(state);
    }

    public final State current() {
        // peek returns null if the deque has been emptied, and the top entry otherwise.
        return (State) this.stack.peek();
    }

    public static final class State {
        public final ClientContext source;
        public volatile SessionHandle session;
        public volatile StateSnapshot snapshot;

        public State(ClientContext clientContext, SessionHandle session, StateSnapshot snapshot) {
            this.session = session;
            this.snapshot = snapshot;
            this.source = clientContext;
        }

        public State(State state) {
            this.source = state.source;
            this.session = state.session;
            // Only the snapshot is rebuilt; the source and session are the same objects as in the
            // copied state.
            this.snapshot = new StateSnapshot(state.snapshot);
        }
    }
}
