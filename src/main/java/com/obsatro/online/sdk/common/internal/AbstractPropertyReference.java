/*
 * Base for Kotlin property references that keeps owner, name, signature and bound receiver through
 * CallableReference and defines identity from them. Two references built separately to the same
 * property and receiver compare equal and hash alike. Text output defers to the reflected object
 * that compute returns, falling back to a plain description when that object is this reference
 * itself.
 */
package com.obsatro.online.sdk.common.internal;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class AbstractPropertyReference extends CallableReference implements KProperty {
    public AbstractPropertyReference() {
    }

    @Override
    public final KProperty getReflected() {
        return (KProperty) super.getReflected();
    }

    @Override
    public final int hashCode() {
        // Computed as ((owner * 31) + name) * 31 + signature; the bound receiver is left out,
        // which still agrees with equals because equal references share all three parts.
        return getSignature().hashCode() + ((getName().hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractPropertyReference)) {
            // A KProperty of another type is compared with the computed reflected object.
            if (obj instanceof KProperty) {
                // Equality with a foreign KProperty is delegated to that object, so the answer
                // depends on its own equals.
                return obj.equals(compute());
            }
            return false;
        }
        AbstractPropertyReference abstractPropertyReference = (AbstractPropertyReference) obj;
        // The bound receivers must also match; Intrinsics.areEqual treats two nulls as equal and
        // does not throw on null.
        return getOwner().equals(abstractPropertyReference.getOwner()) && getName().equals(abstractPropertyReference.getName()) && getSignature().equals(abstractPropertyReference.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), abstractPropertyReference.getBoundReceiver());
    }

    @Override
    public final String toString() {
        KCallable compute = compute();
        // When no separate reflected property exists, compute hands back this reference, and the
        // name-only text is built instead.
        if (compute != this) {
            return compute.toString();
        }
        StringBuilder builder = new StringBuilder("property ");
        builder.append(getName());
        builder.append(" (Kotlin reflection is not available)");
        return builder.toString();
    }

    public AbstractPropertyReference(Object obj, Class cls, String str, String str2, int i) {
        // Only the lowest bit of the flags is read and passed to CallableReference as its
        // top-level flag: i = 3 gives true, i = 2 gives false.
        super(obj, cls, str, str2, (i & 1) == 1);
    }
}
