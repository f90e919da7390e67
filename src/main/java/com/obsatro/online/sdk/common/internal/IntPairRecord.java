/*
 * Holds two integers, a byte-string name and algorithm info, encoded as a four-element sequence.
 * The record can be parsed from a sequence reader or built from values, and toPrimitive writes the
 * fields back out in the same order the parser reads them.
 */
package com.obsatro.online.sdk.common.internal;

public final class IntPairRecord extends EncodableStructure {
    public final int major;
    public final int minor;
    public final SecretSource name;
    public final AlgorithmInfo extra;

    public IntPairRecord(SequenceReader reader) {
        // Expects an integer, an integer, an octet string and algorithm info at positions 0 to 3;
        // a wrong element type throws ClassCastException.
        this.major = ((IntegerValue) reader.getObjectAt(0)).intValue();
        this.minor = ((IntegerValue) reader.getObjectAt(1)).intValue();
        this.name = new SecretSource(((OctetStringValue) reader.getObjectAt(2)).octets);
        this.extra = AlgorithmInfo.getInstance(reader.getObjectAt(3));
    }

    public IntPairRecord(int major, int minor, SecretSource name, AlgorithmInfo extra) {
        this.major = major;
        this.minor = minor;
        // Wraps the name's bytes in a new SecretSource instead of keeping the caller's instance.
        this.name = new SecretSource(name.getBytes());
        this.extra = extra;
    }

    public static IntPairRecord fromObject(Object obj) {
        if (obj instanceof IntPairRecord) {
            return (IntPairRecord) obj;
        }

        // Null maps to null, and an existing record is returned as is without copying.
        return obj != null ? new IntPairRecord(SequenceReader.getInstance(obj)) : null;
    }

    @Override
    public final Primitive toPrimitive() {
        VectorBuilder vector = new VectorBuilder();
        vector.add(new IntegerValue(this.major));
        vector.add(new IntegerValue(this.minor));
        vector.add(new OctetStringWrapper(this.name.getBytes()));
        vector.add(this.extra);
        // Elements go in the same order that the sequence constructor reads them, so a parse of
        // this output gives the same fields.
        return new SequenceWrapper(vector, 0);
    }
}
