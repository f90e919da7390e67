/*
 * WsMessage subtype carrying an optional extra payload that takes part in equality and hashing
 * after the inherited checks pass.
 */
package com.obsatro.online.sdk.common.internal;

public class ExtendedWsMessage extends WsMessage {
    public MessageExtra extra;

    public ExtendedWsMessage(int type, Object content) {
        super(type, content);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof ExtendedWsMessage)) {
            return false;
        }

        ExtendedWsMessage that = (ExtendedWsMessage) o;
        // Null-safe: two messages whose extra is null on both sides still compare equal.
        return extra != null ? extra.equals(that.extra) : that.extra == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null extra contributes 0, so the hash is then 31 times the inherited hash.
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }
}
