package com.obsatro.online.sdk.common.internal;

/**
 * Holds a default message, an encoded info string and its objects; the leading characters of
 * the info string carry the flags.
 */
public final class EncodedMessageInfo implements MessageLayoutInfo {
    public final DefaultMessage schema;

    public final String info;

    public final Object[] objects;

    public final int flags;

    @Override
    public final boolean isProto2() {
        // Flag bit value 1 marks proto2, as getSyntax reads it.
        return (flags & 1) == 1;
    }

    public EncodedMessageInfo(
            DefaultMessage defaultInstance, String info, Object[] objects) {
        this.schema = defaultInstance;
        this.info = info;
        this.objects = objects;

        int position = 0;
        // info must hold at least one character or charAt throws.
        char c = info.charAt(position++);
        if (c < '\ud800') {
            flags = c;
            return;
        }
        // Characters from U+D800 up carry 13 bits each; the first one below U+D800 ends the value.
        int result = c & 0x1fff;
        int shift = 13;
        while ((c = info.charAt(position++)) >= '\ud800') {
            result |= (c & 0x1fff) << shift;
            shift += 13;
        }
        // E.g. U+E001 then U+0002 gives 1 | (2 << 13) = 16385.
        flags = result | (c << shift);
    }

    @Override
    public final int getSyntax() {
        // Flag bit value 1 gives syntax 1; otherwise syntax 2.
        return (flags & 1) == 1
                ? 1
                : 2;
    }

    @Override
    public final DefaultMessage getSchema() {
        return schema;
    }
}
