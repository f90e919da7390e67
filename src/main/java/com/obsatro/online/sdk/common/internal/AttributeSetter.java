/*
 * Forwards each key and value pair it receives to an OpenTelemetry span or span builder, so one
 * BiConsumer class can copy attributes onto either kind of target.
 */
package com.obsatro.online.sdk.common.internal;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;

import java.util.function.BiConsumer;

public final class AttributeSetter implements BiConsumer {
    public final int kind;
    public final Object target;

    public AttributeSetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Kind 0 treats target as a Span and any other kind treats it as a SpanBuilder; a target
        // of the wrong type raises ClassCastException.
        switch (this.kind) {
            case 0:
                ((Span) this.target).setAttribute((AttributeKey) obj, obj2);
                return;
            default:
                ((SpanBuilder) this.target).setAttribute((AttributeKey) obj, obj2);
                return;
        }
    }
}
