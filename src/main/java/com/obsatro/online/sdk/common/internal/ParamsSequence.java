package com.obsatro.online.sdk.common.internal;

/**
 * Encodable sequence of two integers followed by five octet strings.
 */
public final class ParamsSequence extends EncodableStructure {

    public int majorVersion;

    public int minorVersion;

    public byte[] alphaBytes;

    public byte[] betaBytes;

    public byte[] epsilonBytes;

    public byte[] deltaBytes;

    public byte[] gammaBytes;

    /**
     * Reads elements 0 to 6 in order: two integers, then alpha, beta, delta, gamma and epsilon.
     * Each cast throws ClassCastException if an element has a different type.
     */
    public ParamsSequence(final SequenceReader reader) {
        majorVersion = ((IntegerValue) reader.getElement(0)).intValue();
        minorVersion = ((IntegerValue) reader.getElement(1)).intValue();
        alphaBytes = ((OctetStringValue) reader.getElement(2)).bytes;
        betaBytes = ((OctetStringValue) reader.getElement(3)).bytes;
        // Element 4 is delta, not epsilon; the encoded order differs from the order the fields are
        // declared.
        deltaBytes = ((OctetStringValue) reader.getElement(4)).bytes;
        gammaBytes = ((OctetStringValue) reader.getElement(5)).bytes;
        epsilonBytes = ((OctetStringValue) reader.getElement(6)).bytes;
    }

    /**
     * Builds an instance of {@code ParamsSequence} from the passed values.
     *
     * @param pMajor  the first integer value
     * @param pMinor  the second integer value
     * @param alpha   the value for alpha
     * @param beta    the value for beta
     * @param delta   the value for delta
     * @param gamma   the value for gamma
     * @param epsilon the value for epsilon
     */
    public ParamsSequence(final int pMajor,
                          final int pMinor,
                          final ByteSource alpha,
                          final DigestSource beta,
                          final BytesSource delta,
                          final BytesSource gamma,
                          final SecretSource epsilon) {
        majorVersion = pMajor;
        minorVersion = pMinor;
        alphaBytes = alpha.getBytes();
        // Beta comes from the source's digest, not from a byte getter.
        betaBytes = beta.getDigest();
        epsilonBytes = epsilon.getBytes();
        deltaBytes = delta.getBytes();
        gammaBytes = gamma.getBytes();
    }

    /**
     * Writes elements in the same order the reader constructor reads them, so decoding the output
     * restores every field. Changing one order without the other swaps values silently.
     */
    @Override
    public final Primitive toPrimitive() {
        final VectorBuilder builder = new VectorBuilder();
        builder.add(new IntegerValue(majorVersion));
        builder.add(new IntegerValue(minorVersion));
        builder.add(new OctetStringWrapper(alphaBytes));
        builder.add(new OctetStringWrapper(betaBytes));
        builder.add(new OctetStringWrapper(deltaBytes));
        builder.add(new OctetStringWrapper(gammaBytes));
        builder.add(new OctetStringWrapper(epsilonBytes));
        return new SequenceWrapper(builder, 0);
    }
}
