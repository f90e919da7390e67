/*
 * Holds an octet string whose BER encoding uses the constructed, indefinite-length form. It is
 * built either from one byte array or from existing octet-string parts, which are concatenated
 * into the parent's string. chunks() yields the pieces that encode() writes and that
 * encodedLength() measures, so both methods see the same split.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class BerOctetString
    extends OctetStringValue
{
    /**
     * The caller's parts, or null when built from a plain array; chunks() chooses its split based
     * on this field.
     */
    public final OctetStringValue[] octs;
    /**
     * Largest piece, in bytes, that chunks() cuts from string when octs is null.
     */
    public final int chunkSize = 1000;

    /**
     * convert an array of octet strings into a single byte string
     */
    private static byte[] toBytes(
        OctetStringValue[] oct)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        for (int i = 0; i != oct.length; i++)
        {
            try
            {
                bOut.write(oct[i].string);
            }
            catch (IOException e)
            {
                throw new IllegalArgumentException("exception converting octets " + e.toString());
            }
        }

        return bOut.toByteArray();
    }

    public BerOctetString(
        byte[] string)
    {
        super(string);
        this.octs = null;
    }

    public BerOctetString(
        OctetStringValue[] octs)
        throws IOException
    {
        super(toBytes(octs));
        this.octs = octs;
    }

    public final Enumeration chunks()
    {
        if (octs == null)
        {
            return new Enumeration()
            {
                private int counter = 0;

                public boolean hasMoreElements()
                {
                    return counter < string.length;
                }

                public Object nextElement()
                {
                    if (counter >= string.length)
                    {
                        throw new NoSuchElementException();
                    }

                    // For 2500 bytes, successive calls yield pieces of 1000, 1000 and 500 bytes.
                    int end = Math.min(string.length, counter + chunkSize);
                    byte[] nStr = new byte[end - counter];

                    System.arraycopy(string, counter, nStr, 0, nStr.length);

                    OctetStringValue str = new OctetStringWrapper(nStr);

                    counter += nStr.length;

                    return str;
                }
            };
        }
        else
        {
            return new Enumeration()
            {
                private int counter = 0;

                public boolean hasMoreElements()
                {
                    return counter < octs.length;
                }

                public Object nextElement()
                {
                    if (counter >= octs.length)
                    {
                        throw new NoSuchElementException();
                    }

                    // Returns the caller's part objects themselves, in their given order.
                    return octs[counter++];
                }
            };
        }
    }

    /**
     * encode the object into its BER form.
     */
    @Override
    public final void encode(
        AsnOutputStream  out,
        boolean    withTag)
        throws IOException
    {
        Enumeration e = chunks();

        if (withTag)
        {
            // 36 is 0x24, the BER tag for a constructed OCTET STRING.
            out.write(36);
        }

        // 0x80 marks an indefinite length, so no total length is needed up front and the two zero
        // end-of-contents bytes close the value.
        out.write(0x80);

        out.writeObjects(e);

        out.write(0x00);
        out.write(0x00);
    }

    @Override
    public final int encodedLength()
        throws IOException
    {
        int length = 0;

        for (Enumeration e = chunks(); e.hasMoreElements();)
        {
            length += ((AsnEncodable)e.nextElement()).toPrimitive().encodedLength();
        }

        // Adds one tag byte and one length marker before the pieces, and two end-of-contents bytes
        // after them.
        return 2 + length + 2;
    }

    @Override
    public final boolean isConstructed()
    {
        return true;
    }
}
