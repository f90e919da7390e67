/*
 * Holds an immutable, non-empty list of socket addresses together with gRPC Attributes. Two groups
 * are equal when their addresses match in the same order and their attributes are equal. The hash
 * is computed once from the addresses.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.common.base.Preconditions;
import io.grpc.Attributes;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    public final List<SocketAddress> addresses;
    public final Attributes attributes;
    /**
     * Cached at construction; it covers only the addresses, which stays consistent with equals
     * because equal groups always have equal address lists.
     */
    public final int hash;

    /**
     * The gRPC attribute key under which an authority override string can be stored in the
     * attributes.
     */
    public static final Attributes.Key<String> AUTHORITY_OVERRIDE_KEY =
            Attributes.Key.create("io.grpc.EquivalentAddressGroup.authorityOverride");

    public EquivalentAddressGroup(List<SocketAddress> addresses, Attributes attributes) {
        // An empty list throws IllegalArgumentException; a null list throws NullPointerException
        // from isEmpty.
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty");

        // The list is copied first, so later changes to the caller's list do not reach this group
        // or its hash.
        List<SocketAddress> copy = new ArrayList<SocketAddress>(addresses);
        this.addresses = Collections.unmodifiableList(copy);

        Preconditions.checkNotNull(attributes, "attrs");
        this.attributes = attributes;
        this.hash = this.addresses.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EquivalentAddressGroup)) {
            return false;
        }

        EquivalentAddressGroup other = (EquivalentAddressGroup) obj;

        if (this.addresses.size() != other.addresses.size()) {
            return false;
        }

        // Comparison goes by position, so the same addresses in a different order, such as [a,b]
        // against [b,a], are not equal.
        for (int i = 0; i < this.addresses.size(); i++) {
            SocketAddress a1 = this.addresses.get(i);
            SocketAddress a2 = other.addresses.get(i);
            if (!a1.equals(a2)) {
                return false;
            }
        }

        return this.attributes.equals(other.attributes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.addresses);
        sb.append("/");
        sb.append(this.attributes);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
