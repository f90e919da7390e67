/*
 * Declares abstract hooks over type parameters T and B, plus one concrete reader, l. l takes the
 * current tag from input and passes the value it reads to the hook chosen by the tag's wire type.
 * Groups recurse: a fresh B from m is filled by repeated calls to l, and q's T result is handed to
 * c with the group's field number.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B>
{
  public abstract void a(B unknownFields, int number, int value);

  public abstract void b(B unknownFields, int number, long value);

  public abstract void d(B unknownFields, int number, bz value);

  public abstract void e(B unknownFields, int number, long value);

  public abstract void c(B unknownFields, int number, T subFieldUnknownFields);

  public abstract B m();

  public abstract T q(B builder);

  public abstract void o(Object message, T unknowFields);

  public abstract void n(Object mutableMessage, B builderUnknowFields);

  public abstract B f(Object mutableMessage);

  public abstract T g(Object message);

  public abstract void j(Object message);

  public abstract int h(T unknowFields);

  public abstract int i(T unknowFields);

  public abstract void r(T unknowFields, z26 writer) throws IOException;

  public abstract void s(T unknowFields, z26 writer) throws IOException;

  public abstract T k(T destinationFields, T sourceFields);

  public abstract void p();

  // Reads one field by its wire type; returns false on an end-group tag.
  public final boolean l(B unknownFields, nj4 input) throws IOException
  {
    int tag = input.getTag();
    // The low three bits hold the wire type and the rest the field number; tag 26 gives field 3,
    // wire type 2.
    int fieldNumber = tag >>> 3;
    switch (tag & 7)
    {
      case 0:
        e(unknownFields, fieldNumber, input.K());
        return true;
      case 1:
        b(unknownFields, fieldNumber, input.c());
        return true;
      case 2:
        d(unknownFields, fieldNumber, input.D());
        return true;
      case 3:
        B subFieldUnknownFields = m();
        // For field 5 this is 5 << 3 | 4 = 44, the tag that must close the group.
        final int endGroupTag = fieldNumber << 3 | 4;
        while (input.z() != Integer.MAX_VALUE)
        {
          if (!l(subFieldUnknownFields, input))
          {
            break;
          }
        }
        // The loop also ends when input.z() returns Integer.MAX_VALUE, so the current tag is
        // checked against endGroupTag and any other tag throws.
        if (endGroupTag != input.getTag())
        {
          throw kl2.a();
        }
        T subFieldImmutable = q(subFieldUnknownFields);
        c(unknownFields, fieldNumber, subFieldImmutable);
        return true;
      case 4:
        return false;
      case 5:
        a(unknownFields, fieldNumber, input.g());
        return true;
      // Wire types 6 and 7 have no case and throw.
      default:
        throw kl2.c();
    }
  }
}
