/*
 * Protocol-buffer-lite style settings message with a version number, an enabled flag and two
 * target messages. Each setter records presence in bitField0, so the has methods can tell an unset
 * field from one set to its default value. Instances are created and inspected through dispatch,
 * and one shared default instance is registered at class load.
 */
package com.obsatro.online.sdk.common.internal;

public final class ProtoSettings extends LiteMessage implements LiteMessageView {

    private static final ProtoSettings DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 version, 2 primary target, 4 secondary target, 8 enabled; after setVersion
     * and setEnabled the value is 9.
     */
    private int bitField0;
    private boolean enabled;
    private TargetMessage primaryTarget;
    private TargetMessage secondaryTarget;
    private int version;

    public final boolean isEnabled() {
        return this.enabled;
    }

    static {
        // Created once and passed to LiteMessage.registerDefaultInstance, keyed by this class.
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        LiteMessage.registerDefaultInstance(ProtoSettings.class, protoSettings);
    }

    @Override
    public final Object dispatch(int i) {
        // The selector is shifted by one, so i of 1 returns the byte 1 and i of 6 returns the
        // shared default; values outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] newArr = {"", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", newArr);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public static void setVersion(ProtoSettings settings, int value) {
        settings.bitField0 |= 1;
        settings.version = value;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public static void setEnabled(ProtoSettings settings, boolean value) {
        settings.bitField0 |= 8;
        settings.enabled = value;
    }

    public final TargetMessage getPrimary() {
        TargetMessage value = this.primaryTarget;
        // A target that is unset or null reads as TargetMessage's default instance.
        return value == null ? TargetMessage.getDefaultInstance() : value;
    }

    public static void setPrimary(ProtoSettings settings, TargetMessage primary) {
        settings.primaryTarget = primary;
        settings.bitField0 |= 2;
    }

    public final boolean hasSecondary() {
        return (this.bitField0 & 4) != 0;
    }

    public final TargetMessage getSecondary() {
        TargetMessage value = this.secondaryTarget;
        return value == null ? TargetMessage.getDefaultInstance() : value;
    }

    public static void setSecondary(ProtoSettings settings, TargetMessage secondary) {
        settings.secondaryTarget = secondary;
        settings.bitField0 |= 4;
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoSettingsBuilder newBuilder() {
        // Builders come from the shared default instance's createBuilder.
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

}
