/*
 * Abstract read-only snapshot made of three nested value types, Account2, Device and Session, each
 * offering only getters. The outer class hands out one of each, and subclasses decide where every
 * value comes from.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class SettingsSnapshot {

    public static abstract class Account2 {
        public abstract String getKey();

        public abstract String getLabel();

        public abstract int getCount();

        public abstract String getName();

        public abstract String getTag();

        public abstract LocationInfo getLocation();
    }

    /**
     * Mixes text fields, int size and priority, long duration and timestamp, and an enabled flag.
     */
    public static abstract class Device {
        public abstract String getTitle();

        public abstract String getSubtitle();

        public abstract int getWidth();

        public abstract int getHeight();

        public abstract int getPriority();

        public abstract String getDescription();

        public abstract long getDuration();

        public abstract long getTimestamp();

        public abstract boolean isEnabled();
    }

    /**
     * Holds a value, a label and an active flag.
     */
    public static abstract class Session {
        public abstract String getValue();

        public abstract String getLabel();

        public abstract boolean isActive();
    }

    public abstract Account2 account();

    public abstract Device device();

    public abstract Session session();
}
