/*
 * Immutable value holding the OS release and codename from Build.VERSION plus the boolean passed
 * in, exposed through the Session getters getValue, getLabel and isActive.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Build;

public final class OsData extends SettingsSnapshot.Session {
    public final String osRelease;
    public final String osCodeName;
    public final boolean isRooted;

    public OsData(boolean z) {
        super();
        String str = Build.VERSION.RELEASE;
        String str2 = Build.VERSION.CODENAME;
        // Both Build fields are checked before construction completes. A null release throws
        // before the codename is even read, and each check has its own message.
        if (str != null) {
            this.osRelease = str;
            if (str2 != null) {
                this.osCodeName = str2;
                this.isRooted = z;
                return;
            }
            throw new NullPointerException("Null osCodeName");
        }
        throw new NullPointerException("Null osRelease");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality goes through the Session getters, so it holds for any Session whose value,
        // label and active flag all match, not only for OsData.
        if (obj instanceof SettingsSnapshot.Session) {
            SettingsSnapshot.Session session = (SettingsSnapshot.Session) obj;
            if (this.osRelease.equals(session.getValue()) && this.osCodeName.equals(session.getLabel()) && this.isRooted == session.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the 1000003 multiplier. The flag contributes 1231 when true and
        // 1237 when false, the same values Boolean.hashCode uses.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (true != this.isRooted ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        String str = this.osRelease;
        String str2 = this.osCodeName;
        boolean z = this.isRooted;
        StringBuilder builder = new StringBuilder("OsData{osRelease=");
        builder.append(str);
        builder.append(", osCodeName=");
        builder.append(str2);
        builder.append(", isRooted=");
        builder.append(z);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean isActive() {
        return this.isRooted;
    }

    @Override
    public final String getLabel() {
        return this.osCodeName;
    }

    @Override
    public final String getValue() {
        return this.osRelease;
    }
}
