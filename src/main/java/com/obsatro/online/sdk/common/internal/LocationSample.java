/*
 * Message holding one location reading: timestamp, name, address, distance, accuracy and speed,
 * with the presence of set fields tracked by bits in bitField0. Static setters and clearers change
 * a given instance, updating the value and its presence bit together. Instance getters return the
 * stored value whatever the bit says. One shared default instance is created and registered in the
 * static block, and newBuilder starts from it.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class LocationSample extends LiteMessage implements LiteMessageOrBuilder
{
    // Presence bits for the optional fields.
    private int bitField0;
    private long timestamp;
    private String name = "";
    private String address = "";
    private long distance;
    private float accuracy;
    private double speed;
    private static final LocationSample DEFAULT_INSTANCE;

    // Runtime hook: returns the initialization flag, message info, new instances, builder or default instance.
    @Override
    public final Object dispatchMethod(int method) {
        // The switch is offset by one, so method 1 hits case 0 and returns the flag byte 1, method
        // 4 hits case 3 and yields a fresh instance, and any value below 1 or above 6 returns
        // null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2: {
                Object[] objectInfo = { "", "", "", "", "", "", "" };
                return new MessageInfo(LocationSample.DEFAULT_INSTANCE, "", objectInfo);
            }
            case 3:
                return new LocationSample();
            case 4:
                return new LocationSampleBuilder(null);
            case 5:
                return LocationSample.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setTimestamp(final LocationSample instance, final long timestamp) {
        instance.bitField0 |= 0x1;
        instance.timestamp = timestamp;
    }

    public static void setName(final LocationSample instance, final String name) {
        // The null check runs before the bit is set, so a null name throws and leaves the instance
        // untouched.
        Objects.requireNonNull(name);
        instance.bitField0 |= 0x2;
        instance.name = name;
    }

    public final boolean hasAddress() {
        return (this.bitField0 & 0x4) != 0x0;
    }

    public final String getAddress() {
        return this.address;
    }

    public static void setAddress(final LocationSample instance, final String address) {
        Objects.requireNonNull(address);
        instance.bitField0 |= 0x4;
        instance.address = address;
    }

    public static void clearAddress(final LocationSample instance) {
        // The mask is the complement of 0x4, so it clears only the address bit; the value is reset
        // from the default instance.
        instance.bitField0 &= 0xFFFFFFFB;
        instance.address = getDefaultInstance().getAddress();
    }

    public static void setDistance(final LocationSample instance, final long distance) {
        instance.bitField0 |= 0x8;
        instance.distance = distance;
    }

    public static void clearDistance(final LocationSample instance) {
        instance.bitField0 &= 0xFFFFFFF7;
        instance.distance = 0L;
    }

    public static void setSpeed(final LocationSample instance, final double speed) {
        // Speed uses bit 0x20 while distance uses 0x8, so each field's set, clear and has methods
        // must use the same mask.
        instance.bitField0 |= 0x20;
        instance.speed = speed;
    }

    public static void clearSpeed(final LocationSample instance) {
        instance.bitField0 &= 0xFFFFFFDF;
        instance.speed = 0.0;
    }

    public final boolean hasSpeed() {
        return (this.bitField0 & 0x20) != 0x0;
    }

    public final boolean hasDistance() {
        return (this.bitField0 & 0x8) != 0x0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 0x1) != 0x0;
    }

    public static LocationSample getDefaultInstance() {
        return LocationSample.DEFAULT_INSTANCE;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final long getDistance() {
        return this.distance;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public static LocationSampleBuilder newBuilder() {
        return (LocationSampleBuilder)LocationSample.DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // DEFAULT_INSTANCE is assigned inside the argument expression, so it is already non-null
        // when registration runs and before getDefaultInstance or newBuilder can be reached.
        LiteMessage.registerDefaultInstance(LocationSample.class, DEFAULT_INSTANCE = new LocationSample());
    }
}
