/*
 * Writes an IntArrayBuilder into a ParseContext. The chronology converts the builder's values to
 * an int array, and each element is put at its own index: values {7, 9} become putInt(0, 7) then
 * putInt(1, 9).
 */
package com.obsatro.online.sdk.common.internal;

public final class IntArraySerializer extends BaseSerializer implements TypedSerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    @Override
    public final void writeTo(ParseContext parseContext, Object obj, Chronology chronology) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        ArrayConstants.Defaults defaults = ArrayConstants.DEFAULTS;
        int[] values = chronology.toIntArray(parseContext, builder.values());
        for (int i = 0; i < values.length; i++) {
            parseContext.putInt(i, values[i]);
        }
    }

    @Override
    public final Class<?> targetClass() {
        return IntArrayBuilder.class;
    }
}
