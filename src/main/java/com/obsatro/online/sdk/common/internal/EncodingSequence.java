/*
 * Encodes an external value as a sequence of its parts in one of two modes. Mode 0 asks each part
 * for its "DER" encoding, and any other mode asks for "DL". The VectorBuilder constructor always
 * picks mode 1, while the six-argument constructor takes the mode from its caller. encode joins
 * the parts that are present in a fixed order and hands the bytes to the output stream, and the
 * conversion methods use the same mode to decide whether this object already serves as the
 * requested form.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EncodingSequence extends ExternalValue
{
    public final int encodingMode;

    public EncodingSequence(VectorBuilder vector)
    {
        super(vector);
        this.encodingMode = 1;
    }

    @Override
    public final int encodedLength() throws IOException
    {
        // Both branches return the full length of getEncoded, so the mode does not change the
        // reported size.
        switch (encodingMode) {
            case 0:
                return getEncoded().length;
            default:
                return getEncoded().length;
        }
    }

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag)
            throws IOException {
        switch (encodingMode) {
            case 0: {
                // Parts are written in a fixed order: direct reference, indirect reference,
                // descriptor, then content. A null part is left out entirely instead of being
                // written as an empty value.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                EncodableObject direct = this.directReference;
                if (direct != null) {
                    byteArrayOutputStream.write(direct.getEncoded("DER"));
                }
                EncodableObject indirect = this.indirectReference;
                if (indirect != null) {
                    byteArrayOutputStream.write(indirect.getEncoded("DER"));
                }
                EncodableObject descriptor = this.dataValueDescriptor;
                if (descriptor != null) {
                    byteArrayOutputStream.write(descriptor.getEncoded("DER"));
                }
                // The content is always written, wrapped in a TaggedValue whose last argument
                // follows the mode: 0 here and 1 in the other branch.
                byteArrayOutputStream.write(new TaggedValue(true, this.encoding, this.externalContent, 0).getEncoded("DER"));
                out.writeEncoding(withTag, 32, 8, byteArrayOutputStream.toByteArray());
                return;
            }
            default: {
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                EncodableObject direct = this.directReference;
                if (direct != null) {
                    byteArrayOutputStream2.write(direct.getEncoded("DL"));
                }
                EncodableObject indirect = this.indirectReference;
                if (indirect != null) {
                    byteArrayOutputStream2.write(indirect.getEncoded("DL"));
                }
                EncodableObject descriptor = this.dataValueDescriptor;
                if (descriptor != null) {
                    byteArrayOutputStream2.write(descriptor.getEncoded("DL"));
                }
                byteArrayOutputStream2.write(new TaggedValue(true, this.encoding, this.externalContent, 1).getEncoded("DL"));
                out.writeEncoding(withTag, 32, 8, byteArrayOutputStream2.toByteArray());
                return;
            }
        }
    }

    public EncodingSequence(Digest directReference, IntegerValue indirectReference, Primitive dataValueDescriptor, int encoding, Primitive externalContent, int mode)
    {
        super(directReference, indirectReference, dataValueDescriptor, encoding, externalContent);
        this.encodingMode = mode;
    }

    @Override
    public final Primitive toDerObject(){
        // In mode 0 this object is already in the requested form and is returned as is; otherwise
        // the parent builds the conversion.
        switch (encodingMode) {
            case 0:
                return this;
            default:
                return super.toDerObject();
        }
    }

    @Override
    public final Primitive toDlObject(){
        // Returned as is in every mode.
        return this;
    }
}
