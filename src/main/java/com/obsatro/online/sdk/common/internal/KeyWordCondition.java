/*
 * Message condition that adds an optional keyword list to ExtendedWsMessage, prints itself as
 * KeyWord(...) followed by the result of a(), and also compares keyword lists in equals on top of
 * the parent's equality.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.List;

public class KeyWordCondition extends ExtendedWsMessage {
    public List<String> keywords;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringBuilder p = new StringBuilder("KeyWord(");
        p.append(this.b);
        Object obj;
        // Without keywords the text is b, a comma and extra, for example KeyWord(3,x); with
        // keywords it is KeyWord(3, x,[a, b]).
        if (keywords == null) {
            p.append(",");
            obj = this.extra;
        } else {
            p.append(", ");
            p.append(this.extra);
            p.append(",");
            obj = this.keywords;
        }
        p.append(obj);
        p.append(")");
        sb.append(p.toString());
        sb.append(a());
        return sb.toString();
    }

    public KeyWordCondition(int type, Object extra) {
        super(type, extra);
    }

    public KeyWordCondition(Object extra) {
        // Uses 1 as the type.
        super(1, extra);
    }

    @Override
    public boolean equals(Object o) {
        if (super.equals(o) && (o instanceof KeyWordCondition)) {
            KeyWordCondition e = (KeyWordCondition) o;
            List<String> list = this.keywords;
            List<String> list2 = e.keywords;
            return list != null ? list.equals(list2) : list2 == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Keywords are left out of the hash, so objects differing only in keywords share a hash
        // code, which equals still permits.
        return super.hashCode();
    }
}
